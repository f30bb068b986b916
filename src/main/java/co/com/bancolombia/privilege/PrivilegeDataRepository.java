/*
 * Reactive repository for privilege rows, adding a derived delete of the rows sharing one group
 * id.
 */
package co.com.bancolombia.privilege;

import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Mono;

public interface PrivilegeDataRepository extends ReactiveCrudRepository<PrivilegeData, Long> {
    Mono<Void> deleteByGroupId(Long groupId);
}
