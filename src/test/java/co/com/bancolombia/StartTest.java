/*
 * Checks how the application is wired at startup. It queries the context injected through
 * ServiceTestBase for its database identity, RabbitMQ settings and use-case beans. It then starts
 * a second context from MainApplication with only command-line settings, and that context must
 * take its Postgres and RabbitMQ credentials from JSON files. The @BeforeAll hook writes those
 * files and points secrets.dir at their folder, and @AfterAll clears the property again.
 */
package co.com.bancolombia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.com.bancolombia.model.secrets.SecretPostgres;
import co.com.bancolombia.model.secrets.SecretRabbit;
import co.com.bancolombia.usecase.secretmanager.SecretManagerUseCase;

import com.rabbitmq.client.ConnectionFactory;

import io.r2dbc.pool.ConnectionPool;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.reactivecommons.async.rabbit.config.ConnectionFactoryProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.r2dbc.core.DatabaseClient;

import reactor.test.StepVerifier;

/**
 * The start in the local and in the default profile, and the secret store.
 */
class StartTest extends ServiceTestBase {
    /**
     * Expected contents of the two secret files, exactly as written in secretStore, with schema
     * public rather than the schsaf that the started application uses.
     */
    static final SecretPostgres POSTGRES = SecretPostgres.builder().host("localhost").port(5432).dbname("saf")
            .schema("public").username("postgres").password("postgres").build();
    static final SecretRabbit RABBIT = SecretRabbit.builder().host("rabbit.example").port(1).username("saf").password("clave").build();

    @TempDir
    static Path secrets;

    @Autowired
    ApplicationContext context;
    @Autowired
    SecretManagerUseCase secretManagerUseCase;

    @BeforeAll
    static void secretStore() throws Exception {
        Files.writeString(secrets.resolve("saf-postgres.json"), "{\"host\":\"localhost\",\"port\":5432,\"dbname\":\"saf\","
                + "\"schema\":\"public\",\"username\":\"postgres\",\"password\":\"postgres\"}");
        Files.writeString(secrets.resolve("saf-rabbit.json"),
                "{\"host\":\"rabbit.example\",\"port\":1,\"username\":\"saf\",\"password\":\"clave\"}");
        // The stub connector reads this property on each lookup, so every getSecret call made
        // afterwards reads from the temporary folder.
        System.setProperty("secrets.dir", secrets.toString());
    }

    @AfterAll
    static void noSecretStore() {
        System.clearProperty("secrets.dir");
    }

    /**
     * Runs one query on the pool and blocks for its single row: user, database and search_path
     * joined by spaces, for example "postgres saf schsaf".
     */
    static String databaseAndSchema(ApplicationContext app) {
        return DatabaseClient.create(app.getBean(ConnectionPool.class))
                .sql("SELECT current_user || ' ' || current_database() || ' ' || current_setting('search_path')")
                .map(row -> row.get(0, String.class)).one().block();
    }

    @Test
    void localStartUsesTheSettingsAndRegistersEveryUseCase() {
        ConnectionFactory rabbit = context.getBean(ConnectionFactoryProvider.class).getConnectionFactory();

        assertEquals("postgres saf schsaf", databaseAndSchema(context));
        assertEquals("localhost:5672 guest", rabbit.getHost() + ":" + rabbit.getPort() + " " + rabbit.getUsername());
        assertFalse(rabbit.isSSL());
        // Counts the bean names ending in UseCase, so adding or removing such a bean means
        // changing the 13.
        assertEquals(13, Arrays.stream(context.getBeanDefinitionNames()).filter(name -> name.endsWith("UseCase")).count());
    }

    @Test
    void defaultProfileTakesTheCredentialsFromTheSecretStore() {
        // Port 0 lets this context take a free port beside the injected one, and
        // try-with-resources closes it and its pool when the test ends.
        try (ConfigurableApplicationContext app = new SpringApplicationBuilder(MainApplication.class).run("--server.port=0",
                "--spring.rabbitmq.host=localhost", "--spring.rabbitmq.port=5671", "--API_KEY=clave", "--CLIENT_ID=saf",
                "--JWKS={\"keys\":[]}")) {
            ConnectionFactory rabbit = app.getBean(ConnectionFactoryProvider.class).getConnectionFactory();

            // The bean equals the file's values except for the schema, so the schema is replaced
            // after the secret is read.
            assertEquals(POSTGRES.toBuilder().schema("schsaf").build(), app.getBean(SecretPostgres.class));
            assertEquals("postgres saf schsaf", databaseAndSchema(app));
            // Host and port come from the arguments, while username and password come from
            // saf-rabbit.json, whose host rabbit.example and port 1 go unused.
            assertEquals("localhost:5671 saf clave", rabbit.getHost() + ":" + rabbit.getPort() + " "
                    + rabbit.getUsername() + " " + rabbit.getPassword());
            assertTrue(rabbit.isSSL());
        }
    }

    @Test
    void secretsComeBackAsTheClassAskedFor() {
        assertEquals(POSTGRES, secretManagerUseCase.<SecretPostgres>getSecret(SecretPostgres.class, "us-east-1", "saf-postgres").block());
        assertEquals(RABBIT, secretManagerUseCase.<SecretRabbit>getSecret(SecretRabbit.class, "us-east-1", "saf-rabbit").block());
        // A name with no file must end the Mono in an error, not complete it empty.
        StepVerifier.create(secretManagerUseCase.getSecret(SecretRabbit.class, "us-east-1", "no-existe")).verifyError();
    }
}
