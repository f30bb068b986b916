/*
 * RabbitMQ connection credentials as a mutable bean: setters and a no-args constructor, plus the
 * all-args constructor that the builder calls.
 */
package co.com.bancolombia.model.secrets;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SecretRabbit {
    private String host;
    private Integer port;
    private String username;
    private String password;
}
