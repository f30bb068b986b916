/*
 * Reactive repository for group rows, whose extra finders Spring Data derives from the method
 * names.
 */
package co.com.bancolombia.group;

import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface GroupDataRepository extends ReactiveCrudRepository<GroupData, Long> {

    Mono<Boolean> existsByDescription(String description);
    Flux<GroupData> findByDescriptionContaining(String description);
    /**
     * True when some row other than the given id already has this description.
     */
    Mono<Boolean> existsByDescriptionAndIdNot(String description, Long id);
}
