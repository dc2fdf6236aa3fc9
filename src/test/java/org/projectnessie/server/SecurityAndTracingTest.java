/*
 * Checks behaviour that TestServer switches on through its system properties and MockTracer.
 * Bearer tokens are verified against its generated RSA key, CORS preflights are answered, and REST
 * calls record tracing spans.
 */
package org.projectnessie.server;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** OIDC bearer tokens, CORS and tracing, as TestServer switches them on. */
class SecurityAndTracingTest {
    @BeforeAll
    static void start() throws Exception {
        TestServer.start();
    }

    /**
     * Builds an RS256 JWT for subject alice, valid five minutes from now and signed with the given
     * private key, then prefixes it for an Authorization header.
     */
    private static String token(java.security.Key signingKey) throws Exception {
        JwtClaims claims = new JwtClaims();
        claims.setSubject("alice");
        claims.setIssuedAtToNow();
        claims.setExpirationTimeMinutesInTheFuture(5);
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        jws.setKey(signingKey);
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        return "Bearer " + jws.getCompactSerialization();
    }

    @Test
    void bearerTokens() throws Exception {
        assertEquals(200, TestServer.get("/api/v1/config", "Authorization", token(TestServer.key.getPrivateKey())).statusCode());
        // A token signed by a fresh key fails verification against the configured public key, so
        // it is 401.
        String forged = token(RsaJwkGenerator.generateJwk(2048).getPrivateKey());
        assertEquals(401, TestServer.get("/api/v1/config", "Authorization", forged).statusCode());
        // A request with no token at all still gets 200: a token is checked when sent but not
        // required.
        assertEquals(200, TestServer.get("/api/v1/config").statusCode());
    }

    @Test
    void corsPreflight() throws Exception {
        HttpResponse<String> response = TestServer.send("OPTIONS", "/api/v1/trees", null, "Origin", "http://example.org",
                "Access-Control-Request-Method", "POST");
        // The preflight echoes the request's origin and allows the requested method.
        assertEquals("http://example.org", response.headers().firstValue("Access-Control-Allow-Origin").orElse(null));
        assertTrue(response.headers().firstValue("Access-Control-Allow-Methods").orElse("").contains("POST"));
    }

    @Test
    void restCallMakesSpan() throws Exception {
        TestServer.get("/api/v1/trees");
        // The span for the call is named after the resource method and tagged with status 200 as
        // an Integer.
        assertTrue(TestServer.TRACER.finishedSpans().stream()
                .anyMatch(span -> span.operationName().endsWith("RestTreeResource.getAllReferences")
                        && Integer.valueOf(200).equals(span.tags().get("http.status_code"))));
    }
}
