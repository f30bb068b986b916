/*
 * Privilege gateway backed by R2DBC. Creation converts the domain object to a row, saves it and
 * maps the stored row back. Deletion by group is delegated directly and completes without a value.
 */
package co.com.bancolombia.privilege;

import co.com.bancolombia.model.privilege.Privilege;
import co.com.bancolombia.model.privilege.gateways.PrivilegeRepository;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Mono;

@Repository
@RequiredArgsConstructor
public class PrivilegeRepositoryAdapter implements PrivilegeRepository {
    private final PrivilegeDataRepository privilegeDataRepository;
    private final PrivilegeMapper privilegeMapper;

    @Override
    public Mono<Privilege> create(Privilege privilege) {
        // The saved row is mapped back, so the caller receives the values as persisted, such as
        // the id set on insert.
        return privilegeDataRepository.save(privilegeMapper.toData(privilege))
                .map(privilegeMapper::toEntity);
    }

    @Override
    public Mono<Void> deleteByGroupId(Long groupId) {
        return privilegeDataRepository.deleteByGroupId(groupId);
    }
}
