/*
 * Turns the headers of an incoming request into an Authentication by one of two routes, chosen by
 * the Authorization header. If that header is exactly API Key, the configured API key header must
 * match the configured key, and a ROLE_ADMIN token is returned. If it starts with Bearer, the JWT
 * is read from the configured JWT header and verified against the configured JWKS with RS256, a
 * time check and an audience check; its groups claim becomes the authorities. Every other case
 * throws BadCredentialsException.
 */
package co.com.bancolombia.config.security;

import co.com.bancolombia.logging.technical.logger.TechLogger;

import com.nimbusds.jose.jwk.JWKSet;

import java.math.BigInteger;
import java.text.ParseException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.oauth2.core.DelegatingOAuth2TokenValidator;
import org.springframework.security.oauth2.core.OAuth2TokenValidator;
import org.springframework.security.oauth2.jose.jws.SignatureAlgorithm;
import org.springframework.security.oauth2.jwt.Jwt;
import org.springframework.security.oauth2.jwt.JwtClaimNames;
import org.springframework.security.oauth2.jwt.JwtClaimValidator;
import org.springframework.security.oauth2.jwt.JwtTimestampValidator;
import org.springframework.security.oauth2.jwt.NimbusReactiveJwtDecoder;
import org.springframework.security.web.server.authentication.ServerAuthenticationConverter;
import org.springframework.stereotype.Component;
import org.springframework.web.server.ServerWebExchange;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Component
@RequiredArgsConstructor
public class KeyAuthenticationConverter implements ServerAuthenticationConverter {

    @Autowired
    private TechLogger logger;

    /**
     * Name of the header that carries the key on the API Key route.
     */
    @Value("${spring.security.oauth2.resourceserver.api-key.auth-key-header-name}")
    private String apiKeyHeaderName;

    /**
     * Expected API key, compared by exact string equality.
     */
    @Value("${spring.security.oauth2.resourceserver.api-key.auth-key}")
    private String apiKeyAuthKey;

    /**
     * Header the JWT is read from. convert checks only that Authorization starts with Bearer, and
     * it then takes the token from this header, which can be a different one.
     */
    @Value("${spring.security.oauth2.resourceserver.jwt.auth-jwt-header-name}")
    private String tokenJwtHeaderName;

    /**
     * JWKS document as JSON text; it is parsed again on each key lookup.
     */
    @Value("${spring.security.oauth2.resourceserver.jwt.jwks}")
    private String jwks;

    /**
     * A token passes only if its aud claim contains this value.
     */
    @Value("${spring.security.oauth2.resourceserver.jwt.client-id}")
    private String clientId;

    private static final String GROUPS = "groups";

    private static final String ROL_ADMIN = "ROLE_ADMIN";

    private static final String HEADER = "Authorization";

    private static final String PREFIX = "Bearer ";

    /**
     * Compared to the whole Authorization value, not as a prefix. So API Key abc fails: it is not
     * equal to API Key and does not start with Bearer.
     */
    private static final String PREFIX_API_KEY = "API Key";

    @Override
    public Mono<Authentication> convert(final ServerWebExchange exchange) {
        ServerHttpRequest request = exchange.getRequest();
        String header = request.getHeaders().getFirst(HEADER);
        if (header != null){
            if(header.equals(PREFIX_API_KEY)){
                final String apiKeyHeader = request.getHeaders().getFirst(apiKeyHeaderName);
                if (apiKeyHeader != null) {
                    // The key is compared here and again in validateApiKey; a wrong value throws
                    // before validateApiKey runs.
                    if (apiKeyHeader.equals(apiKeyAuthKey)) {
                        return validateApiKey(exchange);
                    } else {
                        throw new BadCredentialsException("Access Denied");
                    }
                } else {
                    throw new BadCredentialsException("Access Denied");
                }
            } else {
                // Any Authorization value other than API Key must start with Bearer and a space.
                if (existJWTToken(request)) {
                    return validateToken(exchange);
                } else {
                    throw new BadCredentialsException("Access Denied");
                }
            }
        } else {
            throw new BadCredentialsException("Access Denied");
        }
    }

    private boolean existJWTToken(ServerHttpRequest request) {
        String authenticationHeader = request.getHeaders().getFirst(HEADER);
        return authenticationHeader != null && authenticationHeader.startsWith(PREFIX);
    }

    private Mono<Authentication> validateToken(ServerWebExchange exchange) {
        // Passing null as the default sends an absent header to the Error with token branch.
        List<String> jwtHeader = exchange.getRequest().getHeaders().getOrDefault(tokenJwtHeaderName, null);
        if (jwtHeader != null && !jwtHeader.isEmpty() && jwtHeader.get(BigInteger.ZERO.intValue()) != null) {

            try {
                // The value is split on spaces and the second part is decoded, so Bearer abc gives
                // abc. A value with no space causes an index error, which the catch turns into
                // Access Denied. Failures that happen later, during decoding or validation, arrive
                // through the Mono and become The jwt caduce or wrong.
                return jwtDecoder().decode(jwtHeader.get(BigInteger.ZERO.intValue()).split(" ")[BigInteger.ONE.intValue()])
                        .flatMap(this::buildAuthorization)
                        .onErrorMap(e1 -> new BadCredentialsException("The jwt caduce or wrong"));
            } catch (Exception e) {
                throw new BadCredentialsException("Access Denied");
            }
        } else {
            throw new BadCredentialsException("Error with token");
        }
    }

    /**
     * Builds an authenticated token from a verified JWT: the subject becomes the credentials and
     * the raw token the principal.
     */
    private Mono<Authentication> buildAuthorization(final Jwt jwt) {
        // Each groups entry becomes one SimpleGrantedAuthority. A missing name claim falls back to
        // the literal string name, and a missing preferred_username claim to the literal string
        // email.
        return Flux.fromIterable(jwt.getClaimAsStringList(GROUPS)).map(SimpleGrantedAuthority::new).collectList()
                .flatMap(groups -> Mono.just(KeyAuthenticationToken.builder()
                        .apiKey(jwt.getSubject())
                        .principal(jwt.getTokenValue())
                        .userName(jwt.getClaims().getOrDefault("name", "name").toString())
                        .email(jwt.getClaims().getOrDefault("preferred_username", "email").toString())
                        .authorities(groups)
                        .authenticated(true)
                        .build()));
    }

    /**
     * Rereads the API key header and builds a ROLE_ADMIN token. Its credentials and principal are
     * both the key, and its name and details are both the literal apiKey.
     */
    private Mono<Authentication> validateApiKey(ServerWebExchange exchange) {
        List<String> apiKeyHeader = exchange.getRequest().getHeaders().getOrDefault(apiKeyHeaderName, null);
        if (apiKeyHeader != null && !apiKeyHeader.isEmpty() && apiKeyHeader.get(BigInteger.ZERO.intValue()) != null) {
            String apiKey = apiKeyHeader.get(BigInteger.ZERO.intValue());
            if (apiKeyAuthKey.equals(apiKey)) {
                // Crear y devolver el objeto Authentication
                return Mono.just(KeyAuthenticationToken.builder()
                        .apiKey(apiKey)
                        .principal(apiKey)
                        .userName("apiKey")
                        .authorities(Collections.singletonList(new SimpleGrantedAuthority(ROL_ADMIN)))
                        .email("apiKey")
                        .authenticated(true)
                        .build());
            } else {
                throw new BadCredentialsException("The API key incorrect value.");
            }
        } else {
            throw new BadCredentialsException("The ApiKey was not found");
        }
    }

    /**
     * Builds a new decoder on each call that accepts only RS256 signatures made with keys from the
     * configured JWKS.
     */
    public NimbusReactiveJwtDecoder jwtDecoder() {
        NimbusReactiveJwtDecoder jwtDecoder = NimbusReactiveJwtDecoder
                .withJwkSource(jwt -> Flux.fromIterable(parseJWKSet(this.jwks).getKeys()))
                .jwsAlgorithm(SignatureAlgorithm.RS256)
                .build();
        // Timestamps get 60 seconds of clock skew: a token whose exp passed 30 seconds ago still
        // passes, and one 90 seconds past fails. The aud claim must be present and must contain
        // clientId.
        OAuth2TokenValidator<Jwt> tokenValidator = new DelegatingOAuth2TokenValidator<>(
                new JwtTimestampValidator(Duration.ofSeconds(60)),
                new JwtClaimValidator<List<String>>(JwtClaimNames.AUD, aud -> aud != null && aud.contains(this.clientId)));
        jwtDecoder.setJwtValidator(tokenValidator);
        return jwtDecoder;
    }

    /**
     * A malformed JWKS string surfaces as an IllegalArgumentException during key lookup.
     */
    private JWKSet parseJWKSet(final String jwkSet) {
        try {
            return JWKSet.parse(jwkSet);
        } catch (ParseException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

}
