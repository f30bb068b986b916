/*
 * Port for reading Option records: streams by group, by action, or by submodule with group GUIDs,
 * plus single lookup by id as a Mono.
 */
package co.com.bancolombia.model.option.gateways;

import co.com.bancolombia.model.option.Option;

import java.util.List;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

public interface OptionRepository {

  Flux<Option> getOptionsByGroupId(Long groupId);

  Flux<Option> getOptionsByActionId(Long actionId);

  Flux<Option> getOptionsBySubmoduleIdAndGroupsGUID(Long submoduleId, List<String> groupsGUID);

  Mono<Option> getOptionById(Long optionId);
}
