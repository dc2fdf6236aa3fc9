/*
 * Boots the application in-process once, configured through system properties for a free local
 * port, CORS and OIDC with a fresh RSA key, with TRACER registered globally. send and get then
 * call it with the JDK HttpClient. start must run first, since port stays 0 until then.
 */
package org.projectnessie.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import java.util.Base64;

import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;

import io.opentracing.mock.MockTracer;
import io.opentracing.util.GlobalTracer;
import io.quarkus.runtime.Application;

/** Starts the application once for all tests, in this JVM, as GeneratedMain does; then sends requests to it. */
final class TestServer {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    /** Stands in for Jaeger's reporter: the spans that REST calls make end here. */
    static final MockTracer TRACER = new MockTracer();
    /** Signs tokens that the OIDC mechanism verifies with the public key alone. */
    static RsaJsonWebKey key;
    private static int port;

    private TestServer() {
    }

    static synchronized void start() throws Exception {
        // A nonzero port marks the server as started, so repeated calls from each test class
        // return early; synchronized keeps two callers from starting it twice.
        if (port != 0) {
            return;
        }
        // Binding port 0 lets the OS pick a free port, which is released before the application
        // binds it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("quarkus.http.port", String.valueOf(port));
        System.setProperty("quarkus.http.host", "127.0.0.1");
        System.setProperty("quarkus.http.cors", "true");
        key = RsaJwkGenerator.generateJwk(2048);
        System.setProperty("quarkus.oidc.tenant-enabled", "true");
        // The public key is passed as Base64 of its X.509 encoding.
        System.setProperty("quarkus.oidc.public-key", Base64.getEncoder().encodeToString(key.getPublicKey().getEncoded()));
        GlobalTracer.registerIfAbsent(TRACER);
        // The class named by Application.APP_CLASS_NAME is instantiated reflectively and started
        // with no arguments.
        Application application = (Application) Class.forName(Application.APP_CLASS_NAME).getDeclaredConstructor()
                .newInstance();
        application.start(new String[0]);
    }

    static HttpResponse<String> send(String method, String path, String json, String... headers)
            throws IOException, InterruptedException {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + path))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json));
        if (json != null) {
            request.header("Content-Type", "application/json");
        }
        // headers() rejects an empty array, so it is only called when name and value pairs were
        // given.
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path, String... headers) throws IOException, InterruptedException {
        return send("GET", path, null, headers);
    }
}
