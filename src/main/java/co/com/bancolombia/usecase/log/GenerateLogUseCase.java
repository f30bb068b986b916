/*
 * Forwards a log record to the injected log gateway and returns only its completion or error
 * signal.
 */
package co.com.bancolombia.usecase.log;

import co.com.bancolombia.model.log.GenericLog;
import co.com.bancolombia.model.log.gateways.GenerateLogService;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class GenerateLogUseCase {

    private final GenerateLogService generateLogService;

    public Mono<Void> generateLog(GenericLog genericLog) {
        // then() drops any value the gateway emits, and errors pass through unmapped.
        return generateLogService.generateLog(genericLog)
                .then();
    }

}
