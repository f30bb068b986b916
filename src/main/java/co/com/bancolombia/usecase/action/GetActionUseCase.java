/*
 * Passes action lookups straight through to the action repository, turning any error from the
 * repository stream into a TechnicalException that keeps only the original message.
 */
package co.com.bancolombia.usecase.action;

import co.com.bancolombia.model.action.Action;
import co.com.bancolombia.model.action.gateways.ActionRepository;
import co.com.bancolombia.model.exception.TechnicalException;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class GetActionUseCase {
    private final ActionRepository actionRepository;

    public Flux<Action> getActions() {
        return actionRepository.getActions()
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    /**
     * Yields the single action linked to the given group; an empty repository result stays empty
     * rather than failing.
     */
    public Mono<Action> getActionByGroupId(Long groupId){
        return actionRepository.getActionByGroupId(groupId)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

}
