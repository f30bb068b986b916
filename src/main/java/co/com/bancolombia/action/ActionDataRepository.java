/*
 * Reactive R2DBC repository for action rows, with two native queries that walk the option-action
 * link table and the privilege table to find which actions a group has been granted.
 */
package co.com.bancolombia.action;

import org.springframework.data.r2dbc.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;

public interface ActionDataRepository extends ReactiveCrudRepository<ActionData, Long> {
    /**
     * Returns each action once per group because the GROUP BY folds repeats: an action linked to
     * two options that are both granted to group 7 comes back as one row, not two.
     */
    @Query("SELECT tsa.id, tsa.name FROM tbl_system_actions tsa " +
            "INNER JOIN tbl_system_options_actions tsoa on tsa.id = tsoa.system_action_id " +
            "INNER JOIN tbl_system_privileges tsp on tsp.system_option_action_id = tsoa.id "+
            "WHERE tsp.system_group_id = :groupId "+
            "GROUP BY tsa.id, tsa.name")
    Flux<ActionData> findByGroupId(@Param("groupId") Long groupId);

    /**
     * Filters by one submodule and a single group GUID string, and DISTINCT a.* drops the repeat
     * rows the joins produce.
     */
    @Query("SELECT DISTINCT a.* FROM TBL_SYSTEM_SUBMODULES sm " +
            "INNER JOIN TBL_SYSTEM_OPTIONS_ACTIONS oa ON oa.system_submodule_id = sm.id " +
            "INNER JOIN TBL_SYSTEM_ACTIONS a ON a.id = oa.system_action_id " +
            "INNER JOIN TBL_SYSTEM_PRIVILEGES p ON p.system_option_action_id = oa.id " +
            "INNER JOIN TBL_SYSTEM_GROUPS g ON g.id = p.system_group_id " +
            "WHERE sm.id = :submoduleId " +
            "AND g.object_guid = :groupGUID " )
    Flux<ActionData> findBySubmoduleIdAndGroupGUID(@Param("submoduleId") Long submoduleId,
                                                   @Param("groupGUID") String groupGUID);


}
