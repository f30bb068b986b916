// Stand-in for the secrets-manager connector, which no registry here serves, and for the secret
// store it reads: each secret is the JSON file <name>.json in the folder given by the system
// property secrets.dir or the environment variable SECRETS_DIR (default: secrets).
package co.com.bancolombia.secretsmanager.connector;

import co.com.bancolombia.secretsmanager.config.AWSSecretsManagerConfig;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.file.Path;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class AWSSecretManagerConnectorAsync {

    private final AWSSecretsManagerConfig config;
    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Raw Mono, so callers may return it as the Mono of the type they chose for the class given.
     */
    @SuppressWarnings("rawtypes")
    public Mono getSecret(String secretName, Class<?> cls) {
        String folder = System.getProperty("secrets.dir", System.getenv().getOrDefault("SECRETS_DIR", "secrets"));
        return Mono.fromCallable(() -> mapper.readValue(Path.of(folder, secretName + ".json").toFile(), cls));
    }
}
