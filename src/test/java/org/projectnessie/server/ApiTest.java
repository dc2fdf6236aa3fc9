package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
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

    private static JsonNode json(HttpResponse<String> response, int status) throws Exception {
        assertEquals(status, response.statusCode(), response.body());
        return response.body().isEmpty() ? null : MAPPER.readTree(response.body());
    }

    private static JsonNode call(String method, String path, String body, int status) throws Exception {
        return json(TestServer.send(method, path, body, new String[0]), status);
    }

    private static String commit(String branch, String body) throws Exception {
        return call("POST", "/api/v1/trees/branch/" + branch + "/commit", body, 200).get("hash").asText();
    }

    /** The error body that every mapper answers with. */
    private static void assertError(String method, String path, String body, int status) throws Exception {
        JsonNode error = call(method, path, body, status);
        assertEquals(status, error.get("status").asInt());
        assertTrue(error.get("reason").asText().length() > 0, error.toString());
        assertTrue(error.has("message"), error.toString());
    }

    @Test
    void healthRoutesAreUp() throws Exception {
        for (String path : new String[] { "", "/live", "/ready", "/group", "/well", "/started" }) {
            assertEquals("UP", json(TestServer.get("/q/health" + path), 200).get("status").asText(), path);
        }
    }

    @Test
    void config() throws Exception {
        assertEquals("main", call("GET", "/api/v1/config", null, 200).get("defaultBranch").asText());
    }

    @Test
    void treesFlow() throws Exception {
        JsonNode branch = call("POST", "/api/v1/trees/branch/flow", null, 200);
        assertEquals("BRANCH", branch.get("type").asText());
        assertEquals(call("GET", "/api/v1/trees/main", null, 200).get("hash"), branch.get("hash"));

        String first = commit("flow", "{\"message\": \"two keys\", \"operations\": ["
                + "{\"key\": \"a.b\", \"content\": {\"x\": 1}}, {\"key\": \"c\", \"content\": [1, 2]}]}");
        String second = commit("flow", "{\"message\": \"drop c\", \"operations\": [{\"key\": \"c\"}]}");
        JsonNode log = call("GET", "/api/v1/trees/flow/log", null, 200);
        assertEquals(2, log.size());
        assertEquals(second, log.get(0).get("hash").asText());
        assertEquals("two keys", log.get(1).get("message").asText());
        assertEquals(first, log.get(1).get("hash").asText());
        assertError("GET", "/api/v1/contents/c?ref=flow", null, 404);

        JsonNode tag = call("POST", "/api/v1/trees/TAG/flow-tag?from=flow", null, 200);
        assertEquals("TAG", tag.get("type").asText());
        assertEquals(second, tag.get("hash").asText());
        assertTrue(call("GET", "/api/v1/trees", null, 200).findValuesAsText("name").contains("flow-tag"));
        call("DELETE", "/api/v1/trees/tag/flow-tag", null, 204);
        assertError("GET", "/api/v1/trees/flow-tag", null, 404);
    }

    @Test
    void contentsAtReference() throws Exception {
        call("POST", "/api/v1/trees/branch/contents", null, 200);
        commit("contents", "{\"message\": \"m\", \"operations\": [{\"key\": \"t.u\", \"content\": {\"v\": true}}]}");
        assertEquals(MAPPER.readTree("{\"v\": true}"), call("GET", "/api/v1/contents/t.u?ref=contents", null, 200));
        assertError("GET", "/api/v1/contents/t.u", null, 404);
    }

    @Test
    void diffBetweenReferences() throws Exception {
        call("POST", "/api/v1/trees/branch/diff-a", null, 200);
        commit("diff-a", "{\"message\": \"m\", \"operations\": [{\"key\": \"same\", \"content\": 1}, "
                + "{\"key\": \"gone\", \"content\": 2}, {\"key\": \"changed\", \"content\": 3}]}");
        call("POST", "/api/v1/trees/branch/diff-b?from=diff-a", null, 200);
        commit("diff-b", "{\"message\": \"m\", \"operations\": [{\"key\": \"gone\"}, {\"key\": \"changed\", \"content\": 4}, "
                + "{\"key\": \"new\", \"content\": 5}]}");
        assertEquals(MAPPER.readTree("[{\"key\": \"changed\", \"from\": 3, \"to\": 4}, {\"key\": \"gone\", \"from\": 2, \"to\": null},"
                + " {\"key\": \"new\", \"from\": null, \"to\": 5}]"), call("GET", "/api/v1/diffs/diff-a...diff-b", null, 200));
    }

    @Test
    void refLogsSince() throws Exception {
        Instant before = Instant.now();
        Thread.sleep(5);
        call("POST", "/api/v1/trees/branch/reflog", null, 200);
        String hash = commit("reflog", "{\"message\": \"m\", \"operations\": [{\"key\": \"k\", \"content\": 1}]}");
        JsonNode since = call("GET", "/api/v1/reflogs?since=" + before, null, 200);
        assertEquals(2, since.size(), since.toString());
        assertEquals("COMMIT", since.get(0).get("operation").asText());
        assertEquals(hash, since.get(0).get("hash").asText());
        assertEquals("CREATE", since.get(1).get("operation").asText());
        assertEquals("reflog", since.get(1).get("reference").asText());
        JsonNode all = call("GET", "/api/v1/reflogs", null, 200);
        assertTrue(all.size() > since.size());
        assertEquals("main", all.get(all.size() - 1).get("reference").asText());
    }

    @Test
    void storeRefusals() throws Exception {
        assertError("GET", "/api/v1/trees/unknown", null, 404);
        assertError("GET", "/api/v1/trees/unknown/log", null, 404);
        assertError("POST", "/api/v1/trees/branch/other?from=unknown", null, 404);
        assertError("DELETE", "/api/v1/trees/branch/unknown", null, 404);
        assertError("POST", "/api/v1/trees/branch/unknown/commit", "{\"message\": \"m\", \"operations\": [{\"key\": \"a\"}]}", 404);
        assertError("POST", "/api/v1/trees/branch/main", null, 409);
    }

    @Test
    void badParametersAndBodies() throws Exception {
        assertError("POST", "/api/v1/trees/leaf/x", null, 400);
        assertError("GET", "/api/v1/contents/a..b", null, 400);
        assertError("GET", "/api/v1/reflogs?since=yesterday", null, 400);
        String commit = "/api/v1/trees/branch/main/commit";
        assertError("POST", commit, "{\"message\": \" \", \"operations\": [{\"key\": \"a\"}]}", 400);
        assertError("POST", commit, "{\"message\": \"m\", \"operations\": []}", 400);
        assertError("POST", commit, "{\"message\": \"m\", \"operations\": [{\"key\": \"a\"}", 400);
        assertError("POST", commit, "{\"message\": \"m\", \"operations\": \"a\"}", 400);
        assertError("POST", commit, "", 400);
    }

    @Test
    void unknownPathAndWrongMethod() throws Exception {
        assertError("GET", "/api/v1/nothing", null, 404);
        assertError("PUT", "/api/v1/config", "{}", 405);
    }
}
