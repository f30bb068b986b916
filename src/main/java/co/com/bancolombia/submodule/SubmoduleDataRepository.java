/*
 * Reactive repository for submodules with one hand-written query. It returns the submodules of a
 * module that have at least one option-action whose role is among the given roles.
 */
package co.com.bancolombia.submodule;

import java.util.List;

import org.springframework.data.r2dbc.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;

public interface SubmoduleDataRepository extends ReactiveCrudRepository<SubmoduleData, Long> {
    /**
     * DISTINCT collapses a submodule matched by several option-actions into a single row. Results
     * are ordered by submodule id, ascending.
     */
    @Query("SELECT DISTINCT sm.* FROM TBL_SYSTEM_SUBMODULES sm " +
            "INNER JOIN TBL_SYSTEM_MODULES m on sm.system_module_id = m.id " +
            "INNER JOIN TBL_SYSTEM_OPTIONS_ACTIONS oa ON oa.system_submodule_id = sm.id " +
            "WHERE oa.role IN (:roles) AND m.id = :moduleId " +
            "ORDER BY sm.id ASC")
    Flux<SubmoduleData> findByRolesAndModuleId(@Param("roles") List<String> roles, @Param("moduleId") Long moduleId);
}
