/*
 * Holds PostgreSQL connection settings bound from configuration keys under the postgresql prefix,
 * such as postgresql.host; any key left unset stays null.
 */
package co.com.bancolombia.config;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = "postgresql")
public class PostgresqlConnectionProperties {
    private String host;
    private Integer port;
    private String database;
    private String schema;
    private String username;
    private String password;
}
