/*
 * Implements the domain GroupRepository gateway over GroupDataRepository. Rows are converted with
 * GroupMapper on the way out, and for save the Group is first turned into GroupData on the way in.
 * The existence checks pass their Boolean results through without mapping.
 */
package co.com.bancolombia.group;

import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.group.gateways.GroupRepository;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Repository
@AllArgsConstructor
public class GroupRepositoryAdapter implements GroupRepository {

    private final GroupDataRepository groupDataRepository;
    private final GroupMapper groupMapper;

    @Override
    public Flux<Group> getGroups() {
        return groupDataRepository.findAll()
                .map(groupMapper::toEntity);
    }

    @Override
    public Mono<Group> getGroupById(Long id) {
        return groupDataRepository.findById(id)
                .map(groupMapper::toEntity);
    }

    @Override
    public Mono<Group> save(Group group) {
        // The repository returns the saved row and that row is mapped back, so the caller sees any
        // id the database assigned.
        return groupDataRepository.save(groupMapper.toData(group))
                .map(groupMapper::toEntity);
    }

    @Override
    public Mono<Boolean> existsByDescription(String description) {
        return groupDataRepository.existsByDescription(description);
    }

    @Override
    public Flux<Group> getGroupsByDescription(String description) {
        // Matches on a substring of the description, so "adm" finds a group described as "Sales
        // admins".
        return groupDataRepository.findByDescriptionContaining(description).map(groupMapper::toEntity);
    }

    public Mono<Boolean> existsByDescriptionAndIdNot(String description, Long id) {
        return groupDataRepository.existsByDescriptionAndIdNot(description, id);
    }
}
