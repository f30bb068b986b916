/*
 * Implements the domain option-action gateway by delegating to the R2DBC repository. Each returned
 * row is translated into the domain model by the injected mapper, while role strings pass through
 * unchanged. Nothing runs until the returned Mono or Flux is subscribed.
 */
package co.com.bancolombia.optionaction;

import co.com.bancolombia.model.optionaction.OptionAction;
import co.com.bancolombia.model.optionaction.gateways.OptionActionRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Repository
@RequiredArgsConstructor
public class OptionActionRepositoryAdapter implements OptionActionRepository {
    private final OptionActionDataRepository optionActionDataRepository;
    private final OptionActionMapper optionActionMapper;

    @Override
    public Mono<OptionAction> getOptionActionByOptionIdAndActionId(Long optionId, Long actionId) {
        // When no row matches, the Mono stays empty, so map is skipped and the caller gets no
        // value.
        return optionActionDataRepository.findByOptionIdAndActionId(optionId, actionId)
                .map(optionActionMapper::toEntity);
    }

    @Override
    public Flux<OptionAction> getOptionActionByRolesAndSubmoduleId(List<String> roles, Long submoduleId) {
        // A row matches when its role is any of the given roles and its submodule id equals
        // submoduleId.
        return optionActionDataRepository.findByRoleInAndSubmoduleId(roles, submoduleId)
                .map(optionActionMapper::toEntity);
    }

    @Override
    public Flux<String> getRolesByGroupsGUID(List<String> groupsGUID) {
        return optionActionDataRepository.findRolesByGroupsGUID(groupsGUID);
    }
}
