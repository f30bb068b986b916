/*
 * Port that fetches a named secret from a region as a Mono of a caller-chosen type.
 */
package co.com.bancolombia.model.secrets.gateways;

import reactor.core.publisher.Mono;

public interface SecretsGateway {
    <T> Mono<T> getSecrets(Class<?> clazz, String secretRegion, String secretName);
}
