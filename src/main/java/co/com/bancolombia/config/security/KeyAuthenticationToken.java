/*
 * Authentication value that the key converter builds on both the API key route and the JWT route.
 * The builder sets every field, and only the authenticated flag can change afterwards. Spring
 * Security reads it through the getters, which map credentials to apiKey, details to email,
 * principal to principal and name to userName.
 */
package co.com.bancolombia.config.security;

import java.util.Collection;
import java.util.List;

import lombok.Builder;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;

@Builder(toBuilder = true)
public class KeyAuthenticationToken implements Authentication {

    private final String apiKey;
    private final String principal;
    private final String userName;
    private final String email;
    private final List<SimpleGrantedAuthority> authorities;
    /**
     * The only non-final field, so setAuthenticated can change it.
     */
    private boolean authenticated;

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return authorities;
    }

    @Override
    public Object getCredentials() {
        return apiKey;
    }

    @Override
    public Object getDetails() {
        return email;
    }

    @Override
    public Object getPrincipal() {
        return principal;
    }

    @Override
    public boolean isAuthenticated() {
        return authenticated;
    }

    /**
     * Stores whatever value it is given and never throws, even though it declares an exception.
     */
    @Override
    public void setAuthenticated(boolean isAuthenticated) throws IllegalArgumentException {
        this.authenticated = isAuthenticated;
    }

    @Override
    public String getName() {
        return userName;
    }

    /**
     * Includes every field except authorities.
     */
    @Override
    public String toString() {
        return "KeyAuthenticationToken{" +
                "apiKey='" + apiKey + '\'' +
                ", principal='" + principal + '\'' +
                ", userName='" + userName + '\'' +
                ", email='" + email + '\'' +
                ", authenticated=" + authenticated +
                '}';
    }
}
