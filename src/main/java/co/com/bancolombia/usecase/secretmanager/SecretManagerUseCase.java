package co.com.bancolombia.usecase.secretmanager;

import co.com.bancolombia.model.secrets.gateways.SecretsGateway;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class SecretManagerUseCase {

    private final SecretsGateway secretsGateway;
    /**
     * Nothing here ties T to clazz, so callers choose a matching T. Errors are not mapped.
     */
    public <T> Mono<T> getSecret(Class<?> clazz, String secretRegion, String secretName) {
        return secretsGateway.getSecrets(clazz, secretRegion, secretName);
    }
}
