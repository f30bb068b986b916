/*
 * Implements the domain submodule gateway by running the role-and-module query and converting each
 * row to the domain model. The query's ascending-id order is kept, because map handles elements in
 * sequence.
 */
package co.com.bancolombia.submodule;

import co.com.bancolombia.model.submodule.Submodule;
import co.com.bancolombia.model.submodule.gateways.SubmoduleRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;

@Repository
@RequiredArgsConstructor
public class SubmoduleRepositoryAdapter implements SubmoduleRepository {
    private final SubmoduleDataRepository submoduleDataRepository;
    private final SubmoduleMapper submoduleMapper;

    @Override
    public Flux<Submodule> getSubmodulesByRolesAndModuleId(List<String> roles, Long moduleId) {
        // A query with no matches gives an empty Flux, not an error.
        return submoduleDataRepository.findByRolesAndModuleId(roles, moduleId).map(submoduleMapper::toEntity);
    }
}
