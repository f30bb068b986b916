/*
 * Modifies stored groups by reading the current record, copying it with toBuilder and saving the
 * copy, so fields not set here keep their stored values. Business failures pass through; anything
 * else becomes TechnicalException.
 */
package co.com.bancolombia.usecase.group;

import co.com.bancolombia.model.common.State;
import co.com.bancolombia.model.exception.BusinessException;
import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.exception.message.BusinessErrorMessage;
import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.group.gateways.GroupRepository;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class UpdateGroupUseCase {
    private final GroupRepository groupRepository;

    /**
     * Changes only the state; a missing id fails with GROUP_NOT_FOUND before anything is saved.
     */
    public Mono<Group> updateGroupState(Long id, State state) {
        return groupRepository.getGroupById(id)
                .switchIfEmpty(Mono.defer(() -> Mono.error(new BusinessException(BusinessErrorMessage.GROUP_NOT_FOUND))))
                .map(group -> group.toBuilder().state(state).build())
                .flatMap(groupRepository::save)
                .onErrorMap(e -> !(e instanceof BusinessException),
                        e2 -> new TechnicalException(e2.getMessage()));
    }

    public Mono<Group> updateGroup(Group group) {
        // The uniqueness check leaves out the group's own id, so keeping its current description
        // is allowed, while taking another group's description fails with GROUP_EXIST.
        return groupRepository.existsByDescriptionAndIdNot(group.getDescription(), group.getId())
                .filter(exists -> !exists)
                .switchIfEmpty(Mono.defer(() -> Mono.error(new BusinessException(BusinessErrorMessage.GROUP_EXIST))))
                .flatMap(groupNotExist -> groupRepository.getGroupById(group.getId()))
                .map(groupBd -> groupBd.toBuilder()
                        .description(group.getDescription())
                        .objectGUID(group.getObjectGUID())
                        .state(group.getState())
                        .build())
                .flatMap(groupRepository::save)
                .onErrorMap(e -> !(e instanceof BusinessException),
                        e2 -> new TechnicalException(e2.getMessage()));
    }

}
