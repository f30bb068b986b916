/*
 * Starts the full application on a random port with the local profile and supplies the JWKS and
 * front URL through DynamicPropertySource. Before every test it truncates the seven tables, and it
 * gives subclasses SQL helpers that insert rows and return their ids, count rows, and check that a
 * Mono fails with a given BusinessErrorMessage.
 */
package co.com.bancolombia;

import co.com.bancolombia.model.exception.BusinessException;
import co.com.bancolombia.model.exception.message.BusinessErrorMessage;

import com.nimbusds.jose.jwk.JWKSet;
import com.nimbusds.jose.jwk.RSAKey;
import com.nimbusds.jose.jwk.gen.RSAKeyGenerator;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.r2dbc.core.DatabaseClient;
import org.springframework.test.context.ActiveProfiles;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import reactor.core.publisher.Mono;
import reactor.test.StepVerifier;

/**
 * The service as the local profile starts it, on the local PostgreSQL, with an emptied schema and
 * a JWKS holding the public half of KEY.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ActiveProfiles("local")
public abstract class ServiceTestBase {
    /**
     * Generated once when the class loads and shared by every subclass. SecurityTest signs tokens
     * with it, and the service gets its public half below.
     */
    protected static final RSAKey KEY = rsaKey("test-key");
    protected static final String FRONT = "http://front.example";

    @Autowired
    protected DatabaseClient db;

    @DynamicPropertySource
    static void settings(DynamicPropertyRegistry registry) {
        // Passes the JWKS as JSON text holding only KEY's public JWK, not as a URL.
        registry.add("spring.security.oauth2.resourceserver.jwt.jwks", () -> new JWKSet(KEY.toPublicJWK()).toString());
        registry.add("front.url", () -> FRONT);
    }

    /**
     * Turns the key generator's checked exception into an unchecked one so the method can
     * initialise a static field.
     */
    protected static RSAKey rsaKey(String id) {
        try {
            return new RSAKeyGenerator(2048).keyID(id).generate();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @BeforeEach
    void emptyTables() {
        // PostgreSQL refuses to truncate a table that other tables reference by foreign key unless
        // those tables are truncated in the same statement, so all seven go together. RESTART
        // IDENTITY resets the ids to 1, which the subclasses' expected ids rely on.
        db.sql("TRUNCATE tbl_system_privileges, tbl_system_groups, tbl_system_options_actions, tbl_system_options, "
                + "tbl_system_actions, tbl_system_submodules, tbl_system_modules RESTART IDENTITY").then().block();
    }

    /**
     * Binds values by zero-based index, so values[0] fills $1, values[1] fills $2, and so on.
     */
    protected DatabaseClient.GenericExecuteSpec sql(String sql, Object... values) {
        DatabaseClient.GenericExecuteSpec spec = db.sql(sql);
        for (int i = 0; i < values.length; i++) {
            spec = spec.bind(i, values[i]);
        }
        return spec;
    }

    /** Runs an INSERT with $1.. bound to values and returns the new row's id. */
    protected Long insert(String sql, Object... values) {
        // RETURNING id is PostgreSQL syntax that returns the generated id in the same round trip.
        // one() fails if more than one row comes back.
        return sql(sql + " RETURNING id", values).map(row -> row.get("id", Long.class)).one().block();
    }

    protected Long action(String name) {
        return insert("INSERT INTO tbl_system_actions (name) VALUES ($1)", name);
    }

    protected Long option(String description, int order) {
        // The order column is quoted because ORDER is an SQL reserved word.
        return insert("INSERT INTO tbl_system_options (description, \"order\") VALUES ($1, $2)", description, order);
    }

    protected Long module(String name, int order) {
        return insert("INSERT INTO tbl_system_modules (name, icon, \"order\") VALUES ($1, $2, $3)", name, "icon", order);
    }

    protected Long submodule(Long module, String name, int order) {
        return insert("INSERT INTO tbl_system_submodules (system_module_id, name, \"order\") VALUES ($1, $2, $3)", module, name, order);
    }

    protected Long optionAction(Long option, Long action, Long submodule, String url, String role) {
        return insert("INSERT INTO tbl_system_options_actions (system_option_id, system_action_id, system_submodule_id, url, role) "
                + "VALUES ($1, $2, $3, $4, $5)", option, action, submodule, url, role);
    }

    protected Long count(String sql, Object... values) {
        // PostgreSQL returns count(*) as bigint, read here as Long from the first column.
        return sql(sql, values).map(row -> row.get(0, Long.class)).one().block();
    }

    /**
     * verify() blocks until the Mono ends. The check passes only on a BusinessException whose
     * message equals the enum's description, so a successful completion or any other error fails
     * the test.
     */
    protected static void failsWith(Mono<?> mono, BusinessErrorMessage message) {
        StepVerifier.create(mono)
                .expectErrorMatches(e -> e instanceof BusinessException && e.getMessage().equals(message.getDescription()))
                .verify();
    }
}
