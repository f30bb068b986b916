/*
 * Reactive repository for module rows, with one native query that reaches modules through their
 * submodules' option-action links.
 */
package co.com.bancolombia.module;

import java.util.List;

import org.springframework.data.r2dbc.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;

public interface ModuleDataRepository extends ReactiveCrudRepository<ModuleData, Long> {

    /**
     * Returns a module once if any of its option-action rows has a role in the list, sorted by the
     * module's order column in ascending order.
     */
    @Query("SELECT DISTINCT m.* FROM TBL_SYSTEM_MODULES m " +
            "INNER JOIN TBL_SYSTEM_SUBMODULES sm ON sm.system_module_id = m.id " +
            "INNER JOIN TBL_SYSTEM_OPTIONS_ACTIONS oa ON oa.system_submodule_id = sm.id "+
            "WHERE oa.role IN (:roles) "+
            "ORDER BY m.order ASC")
    Flux<ModuleData> findByRoles(@Param("roles") List<String> roles);
}
