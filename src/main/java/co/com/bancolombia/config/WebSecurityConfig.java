/*
 * Builds the WebFlux security chain and the CORS policy it uses; a request gets through only after
 * the key authentication filter accepts it. The filter asks the converter to turn the request into
 * an Authentication, then passes that to the manager. The CORS source allows the fixed localhost
 * origin plus the front.url property.
 */
package co.com.bancolombia.config;

import co.com.bancolombia.config.security.KeyAuthenticationConverter;
import co.com.bancolombia.config.security.KeyAuthenticationManager;

import java.util.Arrays;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.config.annotation.method.configuration.EnableReactiveMethodSecurity;
import org.springframework.security.config.annotation.web.reactive.EnableWebFluxSecurity;
import org.springframework.security.config.web.server.SecurityWebFiltersOrder;
import org.springframework.security.config.web.server.ServerHttpSecurity;
import org.springframework.security.web.server.SecurityWebFilterChain;
import org.springframework.security.web.server.authentication.AuthenticationWebFilter;
import org.springframework.web.cors.CorsConfiguration;
import org.springframework.web.cors.reactive.UrlBasedCorsConfigurationSource;

@EnableWebFluxSecurity
@Configuration
@EnableReactiveMethodSecurity
public class WebSecurityConfig {

    /**
     * Second allowed CORS origin, read when corsWebFilter builds its configuration.
     */
    @Value("${front.url}")
    private String url;

    @Bean
    public SecurityWebFilterChain securityWebFilterChain(ServerHttpSecurity http,
                                                         KeyAuthenticationManager keyAuthenticationManager,
                                                         KeyAuthenticationConverter keyAuthenticationConverter) {

        // The filter pairs the manager with the converter, so the converter reads credentials from
        // the headers before the manager checks them.
        AuthenticationWebFilter keyAuthenticationWebFilter = new AuthenticationWebFilter(keyAuthenticationManager);
        keyAuthenticationWebFilter.setServerAuthenticationConverter(keyAuthenticationConverter);

        // CORS comes from corsWebFilter and CSRF is off; any exchange needs an authenticated
        // principal, and the key filter takes the standard authentication slot in the chain.
        http.cors(cors -> cors.configurationSource(this.corsWebFilter()))
                .csrf(ServerHttpSecurity.CsrfSpec::disable)
                .authorizeExchange(authorizeExchangeSpec ->
                        authorizeExchangeSpec.anyExchange().authenticated())
                .addFilterAt(keyAuthenticationWebFilter, SecurityWebFiltersOrder.AUTHENTICATION);

        // Basic auth, form login and logout are turned off, leaving the key filter as the way in.
        http.httpBasic(ServerHttpSecurity.HttpBasicSpec::disable)
                .formLogin(ServerHttpSecurity.FormLoginSpec::disable)
                .logout(ServerHttpSecurity.LogoutSpec::disable);

        return http.build();
    }

    @Bean
    public UrlBasedCorsConfigurationSource corsWebFilter() {
        UrlBasedCorsConfigurationSource source = new UrlBasedCorsConfigurationSource();
        final CorsConfiguration config = new CorsConfiguration();
        // Credentials are allowed for the two listed origins; methods are limited to GET, POST and
        // PUT, and only the five named headers pass.
        config.setAllowCredentials(true);
        config.addAllowedOrigin("http://localhost:4200");
        config.addAllowedOrigin(url);
        config.setAllowedMethods(Arrays.asList("GET", "POST", "PUT"));
        config.setAllowedHeaders(Arrays.asList("X-Requested-With", "Origin", "Content-Type", "Accept", "Authorization"));
        // The one policy covers every path.
        source.registerCorsConfiguration("/**", config);
        return source;
    }

}
