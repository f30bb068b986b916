/*
 * Implements the domain ModuleRepository gateway by running the role query on ModuleDataRepository
 * and converting each row with ModuleMapper.
 */
package co.com.bancolombia.module;

import co.com.bancolombia.model.module.Module;
import co.com.bancolombia.model.module.gateways.ModuleRepository;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;

@Repository
@AllArgsConstructor
public class ModuleRepositoryAdapter implements ModuleRepository {

    private final ModuleDataRepository moduleDataRepository;
    private final ModuleMapper moduleMapper;

    @Override
    public Flux<Module> getModulesByRoles(List<String> roles) {
        // Keeps the query's order, since map transforms the rows one by one without reordering
        // them.
        return moduleDataRepository.findByRoles(roles)
                .map(moduleMapper::toEntity);
    }
}
