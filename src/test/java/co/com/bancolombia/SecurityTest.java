/*
 * Sends requests to /grupos through WebTestClient and reads only the status code. It also calls
 * KeyAuthenticationConverter directly on mock exchanges to see the authorities it grants. JWTs are
 * signed here with ServiceTestBase.KEY, whose public half the service is given as its JWKS.
 */
package co.com.bancolombia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import co.com.bancolombia.config.security.KeyAuthenticationConverter;

import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.crypto.RSASSASigner;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jwt.JWTClaimsSet;
import com.nimbusds.jwt.SignedJWT;

import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.mock.http.server.reactive.MockServerHttpRequest;
import org.springframework.mock.web.server.MockServerWebExchange;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.test.web.reactive.server.WebTestClient;

/**
 * API-key and JWT authentication and CORS on the running service: it has no routes, so a request
 * that passes authentication is answered 404 and one that fails it 401.
 */
class SecurityTest extends ServiceTestBase {
    /**
     * These header name, key and audience values are the ones the service accepts under the local
     * profile, as the passing cases show.
     */
    static final String KEY_HEADER = "x-api-key";
    static final String API_KEY = "local-api-key";
    static final String CLIENT_ID = "back-end";

    @Autowired
    WebTestClient client;
    @Autowired
    KeyAuthenticationConverter converter;

    /**
     * Headers come as alternating name and value arguments, so an odd count would throw
     * ArrayIndexOutOfBoundsException. Only the status matters, so the body is read as Void.
     */
    int status(String... headers) {
        WebTestClient.RequestHeadersSpec<?> request = client.get().uri("/grupos");
        for (int i = 0; i < headers.length; i += 2) {
            request = request.header(headers[i], headers[i + 1]);
        }
        return request.exchange().returnResult(Void.class).getStatus().value();
    }

    /**
     * Issues an RS256 token whose issue time is 600 seconds before its expiry. The kid header
     * carries the key's id so the verifier can choose the JWKS entry, and the groups claim is
     * added only when asked.
     */
    static String token(RSAKey key, String audience, Instant expires, boolean groups) throws Exception {
        JWTClaimsSet.Builder claims = new JWTClaimsSet.Builder().subject("user").audience(audience)
                .issueTime(Date.from(expires.minusSeconds(600))).expirationTime(Date.from(expires));
        if (groups) {
            claims.claim("groups", List.of("ROLE_AUDIT", "ROLE_READ"));
        }
        SignedJWT jwt = new SignedJWT(new JWSHeader.Builder(JWSAlgorithm.RS256).keyID(key.getKeyID()).build(), claims.build());
        jwt.sign(new RSASSASigner(key));
        return jwt.serialize();
    }

    int bearer(String token) {
        return status(HttpHeaders.AUTHORIZATION, "Bearer " + token);
    }

    /**
     * Builds a bare mock exchange with the given header pairs and runs the converter on it.
     * block() returns null if the converter emits nothing, so this helper only suits headers that
     * pass.
     */
    List<String> authorities(String... headers) {
        MockServerHttpRequest.BaseBuilder<?> request = MockServerHttpRequest.get("/");
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return converter.convert(MockServerWebExchange.from(request)).block()
                .getAuthorities().stream().map(GrantedAuthority::getAuthority).toList();
    }

    @Test
    void apiKeyPassesAsAdmin() {
        // Success needs both the Authorization value API Key and the right x-api-key header, and
        // yields the single authority ROLE_ADMIN.
        assertEquals(404, status(HttpHeaders.AUTHORIZATION, "API Key", KEY_HEADER, API_KEY));
        assertEquals(List.of("ROLE_ADMIN"), authorities(HttpHeaders.AUTHORIZATION, "API Key", KEY_HEADER, API_KEY));
    }

    @Test
    void apiKeyFailures() {
        // The cases are, in turn: a wrong key, no key header, an Authorization value with extra
        // text after API Key, the key without Authorization, and no headers at all.
        assertEquals(401, status(HttpHeaders.AUTHORIZATION, "API Key", KEY_HEADER, "otra"));
        assertEquals(401, status(HttpHeaders.AUTHORIZATION, "API Key"));
        assertEquals(401, status(HttpHeaders.AUTHORIZATION, "API Key x", KEY_HEADER, API_KEY));
        assertEquals(401, status(KEY_HEADER, API_KEY));
        assertEquals(401, status());
    }

    @Test
    void jwtPassesWithItsGroupsAsAuthorities() throws Exception {
        String token = token(KEY, CLIENT_ID, Instant.now().plusSeconds(300), true);

        assertEquals(404, bearer(token));
        // The token's groups become the authorities as they stand, with no prefix added.
        assertEquals(List.of("ROLE_AUDIT", "ROLE_READ"), authorities(HttpHeaders.AUTHORIZATION, "Bearer " + token));
        assertEquals(404, bearer(token(KEY, CLIENT_ID, Instant.now().minusSeconds(30), true)));
    }

    @Test
    void jwtFailures() throws Exception {
        Instant later = Instant.now().plusSeconds(300);

        // A freshly generated key with the same kid fails, because the signature is checked
        // against the public key in the JWKS and not just matched by id.
        assertEquals(401, bearer(token(rsaKey(KEY.getKeyID()), CLIENT_ID, later, true)));
        assertEquals(401, bearer(token(KEY, CLIENT_ID, Instant.now().minusSeconds(120), true)));
        assertEquals(401, bearer(token(KEY, "otro-cliente", later, true)));
        // A token without the groups claim is refused even though its signature, audience and
        // expiry are valid.
        assertEquals(401, bearer(token(KEY, CLIENT_ID, later, false)));
        assertEquals(401, bearer("no.es.jwt"));
    }

    @Test
    void corsPreflight() {
        // Both FRONT, which ServiceTestBase sets as front.url, and the localhost:4200 origin may
        // send GET, POST and PUT with these headers, and the response echoes the requesting
        // origin.
        for (String origin : List.of(FRONT, "http://localhost:4200")) {
            for (String method : List.of("GET", "POST", "PUT")) {
                client.options().uri("/grupos").header(HttpHeaders.ORIGIN, origin)
                        .header(HttpHeaders.ACCESS_CONTROL_REQUEST_METHOD, method)
                        .header(HttpHeaders.ACCESS_CONTROL_REQUEST_HEADERS, "Authorization, Content-Type")
                        .exchange().expectStatus().isOk()
                        .expectHeader().valueEquals(HttpHeaders.ACCESS_CONTROL_ALLOW_ORIGIN, origin);
            }
        }
        // An origin outside the allowed ones, or a method outside GET, POST and PUT, gets 403 on
        // preflight.
        client.options().uri("/grupos").header(HttpHeaders.ORIGIN, "http://otro.example")
                .header(HttpHeaders.ACCESS_CONTROL_REQUEST_METHOD, "GET").exchange().expectStatus().isEqualTo(HttpStatus.FORBIDDEN);
        client.options().uri("/grupos").header(HttpHeaders.ORIGIN, FRONT)
                .header(HttpHeaders.ACCESS_CONTROL_REQUEST_METHOD, "DELETE").exchange().expectStatus().isEqualTo(HttpStatus.FORBIDDEN);
    }
}
