/*
 * Saves a new group only when no group with the same description exists, and fails with
 * GROUP_EXIST otherwise.
 */
package co.com.bancolombia.usecase.group;

import co.com.bancolombia.model.exception.BusinessException;
import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.exception.message.BusinessErrorMessage;
import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.group.gateways.GroupRepository;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class CreateGroupUseCase {
    private final GroupRepository groupRepository;

    public Mono<Group> createGroup(Group group) {
        // filter turns a true existence flag into an empty signal, and switchIfEmpty turns that
        // into GROUP_EXIST; an empty reply from existsByDescription fails the same way. Errors
        // other than BusinessException become TechnicalException.
        return groupRepository.existsByDescription(group.getDescription())
                .filter(exists -> !exists)
                .switchIfEmpty(Mono.defer(() -> Mono.error(new BusinessException(BusinessErrorMessage.GROUP_EXIST))))
                .flatMap(groupNotExist -> groupRepository.save(group))
                .onErrorMap(e -> !(e instanceof BusinessException),
                        e2 -> new TechnicalException(e2.getMessage()));
    }
}
