/*
 * Builds the application's R2DBC connection pool for PostgreSQL from the host, port, database,
 * schema and credentials held by the injected SecretPostgres. It wraps a
 * PostgresqlConnectionFactory in a ConnectionPool bean.
 */
package co.com.bancolombia.config;

import co.com.bancolombia.model.secrets.SecretPostgres;

import io.r2dbc.pool.ConnectionPool;
import io.r2dbc.pool.ConnectionPoolConfiguration;
import io.r2dbc.postgresql.PostgresqlConnectionConfiguration;
import io.r2dbc.postgresql.PostgresqlConnectionFactory;

import java.time.Duration;

import lombok.AllArgsConstructor;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({PostgresqlConnectionProperties.class})
@AllArgsConstructor
public class PostgreSQLConnectionPool {
    public static final int INITIAL_SIZE = 3;
    public static final int MAX_SIZE = 6;
    // Counted in minutes and converted with Duration.ofMinutes when the pool is built.
    public static final int MAX_IDLE_TIME = 30;
    // Package-private and filled by the Lombok all-args constructor, so Spring injects it as the
    // only constructor argument; the static constants are not part of that constructor.
    SecretPostgres secretPostgres;

    @Bean
    public ConnectionPool getConnectionConfig() {

        PostgresqlConnectionConfiguration dbConfiguration = PostgresqlConnectionConfiguration.builder()
                .host(secretPostgres.getHost())
                .port(secretPostgres.getPort())
                .database(secretPostgres.getDbname())
                .schema(secretPostgres.getSchema())
                .username(secretPostgres.getUsername())
                .password(secretPostgres.getPassword())
                .build();

        // Opens 3 connections up front and grows to at most 6. It drops connections that stay idle
        // for 30 minutes and runs SELECT 1 to validate a connection.
        ConnectionPoolConfiguration poolConfiguration = ConnectionPoolConfiguration.builder()
                .connectionFactory(new PostgresqlConnectionFactory(dbConfiguration))
                .name("api-postgres-connection-pool")
                .initialSize(INITIAL_SIZE)
                .maxSize(MAX_SIZE)
                .maxIdleTime(Duration.ofMinutes(MAX_IDLE_TIME))
                .validationQuery("SELECT 1")
                .build();

        return new ConnectionPool(poolConfiguration);
    }
}
