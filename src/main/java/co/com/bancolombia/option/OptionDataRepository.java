/*
 * Reactive repository for option rows, with three native queries that join options to the
 * option-action link table; two of them also join on to the privileges.
 */
package co.com.bancolombia.option;

import java.util.List;

import org.springframework.data.r2dbc.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;

public interface OptionDataRepository extends ReactiveCrudRepository<OptionData, Long> {

    /**
     * There is no DISTINCT here, so an option appears once per matching privilege: an option
     * granted to group 7 through two actions comes back twice.
     */
    @Query("SELECT o.* FROM TBL_SYSTEM_OPTIONS o " +
            "INNER JOIN TBL_SYSTEM_OPTIONS_ACTIONS oa ON oa.system_option_id = o.id " +
            "INNER JOIN TBL_SYSTEM_PRIVILEGES pr ON pr.system_option_action_id = oa.id "+
            "WHERE pr.system_group_id = :groupId ")
    Flux<OptionData> findByGroupId(@Param("groupId") Long groupId);

    /**
     * Returns one row per option-action link for the action, with no privilege check.
     */
    @Query("SELECT o.* FROM TBL_SYSTEM_OPTIONS o " +
            "INNER JOIN TBL_SYSTEM_OPTIONS_ACTIONS oa ON oa.system_option_id = o.id " +
            "WHERE oa.system_action_id = :actionId ")
    Flux<OptionData> findByActionId(@Param("actionId") Long actionId);

    /**
     * Unlike the action lookup, this takes a list of group GUIDs. An option granted to any of them
     * is returned once because of the DISTINCT.
     */
    @Query("SELECT DISTINCT o.* FROM TBL_SYSTEM_SUBMODULES sm " +
            "INNER JOIN TBL_SYSTEM_OPTIONS_ACTIONS oa ON oa.system_submodule_id = sm.id " +
            "INNER JOIN TBL_SYSTEM_OPTIONS o ON o.id = oa.system_option_id " +
            "INNER JOIN TBL_SYSTEM_PRIVILEGES p ON p.system_option_action_id = oa.id " +
            "INNER JOIN TBL_SYSTEM_GROUPS g ON g.id = p.system_group_id " +
            "WHERE sm.id = :submoduleId " +
            "AND g.object_guid IN (:groupGUID) " )
    Flux<OptionData> findBySubmoduleIdAndGroupsGUID(@Param("submoduleId") Long submoduleId,
                                                  @Param("groupGUID") List<String> groupsGUID);
}
