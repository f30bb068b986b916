/*
 * Serves secret lookups for the secrets gateway by passing each one to the injected asynchronous
 * connector, which fetches the secret by name and maps it to the requested class.
 */
package co.com.bancolombia.secretmanager.config;

import co.com.bancolombia.model.secrets.gateways.SecretsGateway;
import co.com.bancolombia.secretsmanager.connector.AWSSecretManagerConnectorAsync;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import reactor.core.publisher.Mono;

@Component
@RequiredArgsConstructor
public class SecretsManager implements SecretsGateway {

    private static final Logger logger = LoggerFactory.getLogger(SecretsManager.class);
    private final AWSSecretManagerConnectorAsync awsSecretManagerConnector;

    @Override
    public <T> Mono<T> getSecrets(Class<?> clazz, String secretRegion, String secretName) {
        // doOnSuccess also fires when the Mono completes empty, so the message is logged even with
        // no value; connector errors pass through unchanged.
        return awsSecretManagerConnector.getSecret(secretName, clazz).doOnSuccess(e -> {
                    logger.info("Secret was obtained successfully");
                })
                .onErrorMap(error -> error);
    }
}
