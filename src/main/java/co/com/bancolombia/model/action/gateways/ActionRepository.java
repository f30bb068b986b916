/*
 * Reactive gateway that reads actions, either as a full stream or as at most one action per
 * lookup.
 */
package co.com.bancolombia.model.action.gateways;

import co.com.bancolombia.model.action.Action;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface ActionRepository {
    Flux<Action> getActions();
    Mono<Action> getActionByGroupId(Long groupId);
    Mono<Action> getActionById(Long actionId);
}
