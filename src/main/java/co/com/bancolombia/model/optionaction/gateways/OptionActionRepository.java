/*
 * Port over option-action links: a single lookup by option and action ids, a stream filtered by
 * roles and submodule, and role names resolved from group GUIDs.
 */
package co.com.bancolombia.model.optionaction.gateways;

import co.com.bancolombia.model.optionaction.OptionAction;

import java.util.List;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface OptionActionRepository {

  Mono<OptionAction> getOptionActionByOptionIdAndActionId(Long optionId, Long actionId);

  Flux<OptionAction> getOptionActionByRolesAndSubmoduleId(List<String> roles, Long submoduleId);

  Flux<String> getRolesByGroupsGUID(List<String> groupsGUID);
}
