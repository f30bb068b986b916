/*
 * Implements the domain ActionRepository gateway by handing each lookup to ActionDataRepository
 * and converting every row through ActionMapper. Both collaborators arrive through the Lombok
 * constructor.
 */
package co.com.bancolombia.action;

import co.com.bancolombia.model.action.Action;
import co.com.bancolombia.model.action.gateways.ActionRepository;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Repository
@AllArgsConstructor
public class ActionRepositoryAdapter implements ActionRepository {
    private final ActionDataRepository actionDataRepository;
    private final ActionMapper actionMapper;

    @Override
    public Flux<Action> getActions() {
        // Streams every action row with no filter or ordering.
        return actionDataRepository.findAll()
                .map(actionMapper::toEntity);
    }

    @Override
    public Mono<Action> getActionByGroupId(Long groupId) {
        // Completes empty when the group has no granted action; of several, the first row is taken.
        return actionDataRepository.findByGroupId(groupId).next()
                .map(actionMapper::toEntity);
    }

    @Override
    public Mono<Action> getActionById(final Long actionId) {
        // Completes empty when no row has that id, and the mapper is then never called.
        return actionDataRepository.findById(actionId)
                .map(actionMapper::toEntity);
    }

}
