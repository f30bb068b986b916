/*
 * Carries a caller's identity and granted authorities; Lombok generates accessors, equality and a
 * copy-and-modify builder.
 */
package co.com.bancolombia.model.authentication;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class AuthenticationToken {
    private String principal;
    private String name;
    private String email;
    private List<String> authorities;
    private boolean authenticated;
}
