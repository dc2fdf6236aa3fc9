/*
 * Checks the framework routes of the shared TestServer instance. Metrics are served only as
 * Prometheus text, the OpenAPI document comes as YAML by default and as JSON on request, and the
 * Swagger UI page has its redirect and bundled script.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The metrics, OpenAPI and Swagger UI routes under /q/. */
class FrameworkRoutesTest {
    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    @Test
    void metricsInPrometheusTextOnlyForPlainText() throws Exception {
        for (String path : new String[] { "/q/metrics", "/q/metrics/any" }) {
            HttpResponse<String> text = TestServer.get(path);
            assertEquals(200, text.statusCode());
            assertTrue(text.body().contains("# TYPE jvm_memory_used_bytes gauge"), text.body());
            // Asking for OpenMetrics text is refused with 406, on both the root and a sub-path.
            assertEquals(406, TestServer.get(path, "Accept", "application/openmetrics-text").statusCode());
        }
    }

    @Test
    void openApiDocumentInYamlOrJson() throws Exception {
        HttpResponse<String> yaml = TestServer.get("/q/openapi");
        // YAML is the default format and opens with a document marker.
        assertTrue(yaml.body().startsWith("---\nopenapi:"), yaml.body());
        // The document lists /api/v1 as a server, with the trees log path relative to it.
        assertTrue(yaml.body().contains("- url: /api/v1\n") && yaml.body().contains("  /trees/{ref}/log:"), yaml.body());
        assertTrue(TestServer.get("/q/openapi.yml").body().startsWith("---\nopenapi:"));
        // JSON is chosen by the .json suffix, the format query parameter or an Accept header.
        for (HttpResponse<String> json : new HttpResponse[] { TestServer.get("/q/openapi.json"),
                TestServer.get("/q/openapi?format=json"), TestServer.get("/q/openapi", "Accept", "application/json") }) {
            assertTrue(json.body().startsWith("{") && json.body().contains("\"/trees\" : {"), json.body());
        }
    }

    @Test
    void swaggerUiPageAndScripts() throws Exception {
        HttpResponse<String> redirect = TestServer.get("/q/swagger-ui");
        // The bare path redirects to its trailing-slash form, where the page loads the bundle and
        // points at /q/openapi.
        assertEquals(302, redirect.statusCode());
        assertEquals("/q/swagger-ui/", redirect.headers().firstValue("Location").orElse(null));
        String page = TestServer.get("/q/swagger-ui/").body();
        assertTrue(page.contains("swagger-ui-bundle.js") && page.contains("/q/openapi"), page);
        HttpResponse<String> script = TestServer.get("/q/swagger-ui/swagger-ui-bundle.js");
        assertEquals(200, script.statusCode());
        assertTrue(script.body().contains("SwaggerUIBundle"));
    }
}
