/*
 * Thin read layer over the group repository that passes empty and multi-valued results through as
 * they are and turns every error into a TechnicalException carrying only the message.
 */
package co.com.bancolombia.usecase.group;

import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.group.gateways.GroupRepository;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class GetGroupUseCase {
    private final GroupRepository groupRepository;

    public Flux<Group> getGroups() {
        return groupRepository.getGroups()
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    public Flux<Group> getGroupsByDescription(String description) {
        return groupRepository.getGroupsByDescription(description)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    /**
     * An id with no stored group completes empty; BuildGroupUseCase turns that into
     * GROUP_NOT_FOUND.
     */
    public Mono<Group> getGroupById(Long id) {
        return groupRepository.getGroupById(id)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }
}
