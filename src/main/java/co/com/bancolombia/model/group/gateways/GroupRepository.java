/*
 * Reactive gateway for storing and querying groups, with existence checks on the description.
 */
package co.com.bancolombia.model.group.gateways;

import co.com.bancolombia.model.group.Group;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface GroupRepository {
    Flux<Group> getGroups();
    Mono<Group> getGroupById(Long id);
    Mono<Group> save(Group group);
    Mono<Boolean> existsByDescription(String description);
    Flux<Group> getGroupsByDescription(String description);
    /**
     * Looks for another group with this description while leaving out the given id, so an update
     * does not clash with its own description.
     */
    Mono<Boolean> existsByDescriptionAndIdNot(String description, Long id);
}
