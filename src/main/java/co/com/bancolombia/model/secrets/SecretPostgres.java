package co.com.bancolombia.model.secrets;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Also read from the secret store's JSON, hence the no-args constructor and setters.
 */
@Data
@Builder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SecretPostgres {
    private String host;
    private Integer port;
    private String dbname;
    private String schema;
    private String username;
    private String password;
}
