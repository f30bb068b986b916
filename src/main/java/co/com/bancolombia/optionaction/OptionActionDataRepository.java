/*
 * Reactive Spring Data repository over option-action rows keyed by a Long id. The first two
 * finders are derived from their method names. The role lookup is hand-written SQL that joins
 * option-actions through privileges to groups.
 */
package co.com.bancolombia.optionaction;

import java.util.List;

import org.springframework.data.r2dbc.repository.Query;
import org.springframework.data.repository.query.Param;
import org.springframework.data.repository.reactive.ReactiveCrudRepository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface OptionActionDataRepository extends ReactiveCrudRepository<OptionActionData, Long> {
    Mono<OptionActionData> findByOptionIdAndActionId(Long optionId, Long actionId);

    Flux<OptionActionData> findByRoleInAndSubmoduleId(List<String> roles, Long submoduleId);

    /**
     * Each role is returned at most once, and only for groups whose state is ACTIVE. A role
     * reached through several privileges or groups is collapsed by DISTINCT.
     */
    @Query("SELECT DISTINCT oa.role FROM tbl_system_options_actions oa " +
            "INNER JOIN tbl_system_privileges pr on oa.id = pr.system_option_action_id " +
            "INNER JOIN tbl_system_groups gr on pr.system_group_id = gr.id " +
            "WHERE gr.object_guid IN (:groupsGUID) AND gr.state = 'ACTIVE' ")
    Flux<String> findRolesByGroupsGUID(@Param("groupsGUID") List<String> groupsGUID);
}
