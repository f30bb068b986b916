/*
 * Port that takes a GenericLog and returns an empty Mono that either completes or errors.
 */
package co.com.bancolombia.model.log.gateways;

import co.com.bancolombia.model.log.GenericLog;

import reactor.core.publisher.Mono;

public interface GenerateLogService {
    Mono<Void> generateLog(GenericLog log);
}
