/*
 * Supplies the SecretPostgres that holds the database connection settings, choosing by profile.
 * Outside the local profile it is fetched through the secret manager use case; under local it is
 * built from PostgresqlConnectionProperties. The two profile conditions exclude each other, so
 * exactly one of the beans is created.
 */
package co.com.bancolombia.config.secrets;

import co.com.bancolombia.config.PostgresqlConnectionProperties;
import co.com.bancolombia.model.secrets.SecretPostgres;
import co.com.bancolombia.usecase.secretmanager.SecretManagerUseCase;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Profile;

@Configuration
public class PostgresConfig {

    @Autowired
    SecretManagerUseCase secretManagerUseCase;

    @Bean
    @Profile("!local")
    public SecretPostgres secretsModel(@Value("${aws.region}") String region,
                                                     @Value("${aws.secretName}") String secretNamePostgres) {
        // block() waits for the secret while the bean is created, so startup pauses until the
        // secret arrives.
        SecretPostgres secretPostgres = secretManagerUseCase.<SecretPostgres>getSecret(SecretPostgres.class, region, secretNamePostgres).block();
        // The schema is forced to schsaf, whatever the secret holds.
        secretPostgres.setSchema("schsaf");
        return secretPostgres;
    }

    @Bean
    @Profile("local")
    public SecretPostgres secretsModelLocal(PostgresqlConnectionProperties postgresqlProperties) {
        // Every field, the schema included, comes from the local properties.
        return SecretPostgres.builder()
                .dbname(postgresqlProperties.getDatabase())
                .host(postgresqlProperties.getHost())
                .password(postgresqlProperties.getPassword())
                .username(postgresqlProperties.getUsername())
                .port(postgresqlProperties.getPort())
                .schema(postgresqlProperties.getSchema())
                .build();
    }

}
