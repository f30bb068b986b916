package co.com.bancolombia.usecase.secretmanager;

import co.com.bancolombia.model.secrets.gateways.SecretsGateway;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class SecretManagerUseCase {

    private final SecretsGateway secretsGateway;
    /**
     * Nothing here ties T to clss, so callers choose a matching T. Errors are not mapped.
     */
    public <T> Mono<T> getSecret(Class<?> clss, String secretRegion, String secretName) {
        return secretsGateway.getSecrets(clss, secretRegion, secretName);
    }
}
