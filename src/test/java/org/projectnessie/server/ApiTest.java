/*
 * Drives the started application over HTTP through TestServer and checks the status codes and JSON
 * bodies of the health routes and every REST resource. All tests share one server and its store,
 * so each creates branches under its own names. call asserts the status and parses any body,
 * commit posts a commit and returns its hash, and assertError also checks the error body's fields.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/** The health routes and the REST API of the started application. */
class ApiTest {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    private static JsonNode call(String method, String path, String body, int status) throws Exception {
        var response = TestServer.send(method, path, body);
        assertEquals(status, response.statusCode(), response.body());
        // An empty body, as from a 204 DELETE, gives null instead of a parse error.
        return response.body().isEmpty() ? null : MAPPER.readTree(response.body());
    }

    private static String commit(String branch, String operations) throws Exception {
        String body = "{\"message\": \"m\", \"operations\": [" + operations + "]}";
        // The returned reference's hash is the new commit's, which the log check in treesFlow
        // relies on.
        return call("POST", "/api/v1/trees/branch/" + branch + "/commit", body, 200).get("hash").asText();
    }

    /** Asserts the status and the error body that every mapper answers with. */
    private static void assertError(String method, String path, String body, int status) throws Exception {
        JsonNode error = call(method, path, body, status);
        assertEquals(status, error.get("status").asInt());
        assertTrue(!error.get("reason").asText().isEmpty() && error.has("message"), error.toString());
    }

    @Test
    void healthRoutesAreUp() throws Exception {
        // The empty string tests /q/health itself; each route must report UP.
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            assertEquals("UP", MAPPER.readTree(TestServer.get("/q/health" + path).body()).get("status").asText(), path);
        }
    }

    @Test
    void config() throws Exception {
        assertEquals("main", call("GET", "/api/v1/config", null, 200).get("defaultBranch").asText());
    }

    @Test
    void treesFlow() throws Exception {
        JsonNode branch = call("POST", "/api/v1/trees/branch/flow", null, 200);
        // A branch created without from starts at main's current hash.
        assertEquals(call("GET", "/api/v1/trees/main", null, 200).get("hash"), branch.get("hash"));
        String first = commit("flow", "{\"key\": \"a.b\", \"content\": {\"x\": 1}}, {\"key\": \"c\", \"content\": [1]}");
        // An operation without content deletes key c.
        String second = commit("flow", "{\"key\": \"c\"}");
        JsonNode log = call("GET", "/api/v1/trees/flow/log", null, 200);
        // The log lists newest first, so the second commit's hash comes before the first's.
        assertEquals(second + first, log.get(0).get("hash").asText() + log.get(1).get("hash").asText());
        assertEquals(2, log.size());
        // c was deleted by the second commit, so reading it on flow is 404.
        assertError("GET", "/api/v1/contents/c?ref=flow", null, 404);
        // Uppercase TAG is accepted by the converter, and from=flow places the tag at flow's head,
        // the second commit.
        JsonNode tag = call("POST", "/api/v1/trees/TAG/flow-tag?from=flow", null, 200);
        assertEquals("TAG" + second, tag.get("type").asText() + tag.get("hash").asText());
        assertTrue(call("GET", "/api/v1/trees", null, 200).findValuesAsText("name").contains("flow-tag"));
        call("DELETE", "/api/v1/trees/tag/flow-tag", null, 204);
        assertError("GET", "/api/v1/trees/flow-tag", null, 404);
    }

    @Test
    void contentsAtReference() throws Exception {
        call("POST", "/api/v1/trees/branch/contents", null, 200);
        commit("contents", "{\"key\": \"t.u\", \"content\": {\"v\": true}}");
        assertEquals(MAPPER.readTree("{\"v\": true}"), call("GET", "/api/v1/contents/t.u?ref=contents", null, 200));
        // Without ref, the key committed only on the contents branch is not found.
        assertError("GET", "/api/v1/contents/t.u", null, 404);
    }

    @Test
    void diffBetweenReferences() throws Exception {
        call("POST", "/api/v1/trees/branch/diff-a", null, 200);
        commit("diff-a", "{\"key\": \"same\", \"content\": 1}, {\"key\": \"gone\", \"content\": 2}, {\"key\": \"x\", \"content\": 3}");
        call("POST", "/api/v1/trees/branch/diff-b?from=diff-a", null, 200);
        commit("diff-b", "{\"key\": \"gone\"}, {\"key\": \"x\", \"content\": 4}, {\"key\": \"new\", \"content\": 5}");
        // same is unchanged and omitted. gone was deleted (to null), new was added (from null) and
        // x changed from 3 to 4; entries come sorted by key.
        assertEquals(MAPPER.readTree("[{\"key\": \"gone\", \"from\": 2, \"to\": null}, {\"key\": \"new\", \"from\": null, \"to\": 5},"
                + " {\"key\": \"x\", \"from\": 3, \"to\": 4}]"), call("GET", "/api/v1/diffs/diff-a...diff-b", null, 200));
    }

    @Test
    void refLogsSince() throws Exception {
        Instant before = Instant.now();
        // The pause keeps the branch creation strictly later than before, so the since filter
        // includes it.
        Thread.sleep(5);
        call("POST", "/api/v1/trees/branch/reflog", null, 200);
        String hash = commit("reflog", "{\"key\": \"k\", \"content\": 1}");
        JsonNode since = call("GET", "/api/v1/reflogs?since=" + before, null, 200);
        assertEquals(2, since.size(), since.toString());
        // Newest first: the commit, then the branch creation.
        assertEquals("COMMIT" + hash, since.get(0).get("operation").asText() + since.get(0).get("hash").asText());
        assertEquals("CREATEreflog", since.get(1).get("operation").asText() + since.get(1).get("reference").asText());
        JsonNode all = call("GET", "/api/v1/reflogs", null, 200);
        // Without since, all entries come back, and the oldest, listed last, concerns main.
        assertEquals("main", all.get(all.size() - 1).get("reference").asText());
    }

    @Test
    void storeRefusals() throws Exception {
        assertError("GET", "/api/v1/trees/unknown/log", null, 404);
        assertError("POST", "/api/v1/trees/branch/other?from=unknown", null, 404);
        assertError("DELETE", "/api/v1/trees/branch/unknown", null, 404);
        assertError("POST", "/api/v1/trees/branch/unknown/commit", "{\"message\": \"m\", \"operations\": [{\"key\": \"a\"}]}", 404);
        // main already exists, so creating it again is a conflict.
        assertError("POST", "/api/v1/trees/branch/main", null, 409);
    }

    @Test
    void badParametersAndBodies() throws Exception {
        // leaf is not a reference type, and the converter's failure becomes 400.
        assertError("POST", "/api/v1/trees/leaf/x", null, 400);
        assertError("GET", "/api/v1/contents/a..b", null, 400);
        assertError("GET", "/api/v1/reflogs?since=yesterday", null, 400);
        String commit = "/api/v1/trees/branch/main/commit";
        // A blank message, empty operations, truncated JSON, a wrong field shape and an empty body
        // each take a different path to 400.
        for (String body : new String[] { "{\"message\": \" \", \"operations\": [{\"key\": \"a\"}]}",
                "{\"message\": \"m\", \"operations\": []}", "{\"message\": \"m\", \"operations\": [", "{\"operations\": \"a\"}", "" }) {
            assertError("POST", commit, body, 400);
        }
    }

    @Test
    void unknownPathAndWrongMethod() throws Exception {
        assertError("GET", "/api/v1/nothing", null, 404);
        // config has only GET, so PUT is 405, and it still gets an error body.
        assertError("PUT", "/api/v1/config", "{}", 405);
    }
}
