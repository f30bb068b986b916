/*
 * Exposes two option-action repository lookups: the link for an option and action pair, and the
 * roles granted to a list of group GUIDs. Both pass results through unchanged and replace any
 * error with a TechnicalException carrying the same message.
 */
package co.com.bancolombia.usecase.optionaction;

import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.optionaction.OptionAction;
import co.com.bancolombia.model.optionaction.gateways.OptionActionRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class GetOptionActionUseCase {

    private final OptionActionRepository optionActionRepository;

    public Mono<OptionAction> getOptionActionByOptionIdAndActionId(Long optionId, Long actionId) {
        return optionActionRepository.getOptionActionByOptionIdAndActionId(optionId, actionId)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    public Flux<String> getRolesByGroupsGUID(List<String> groupsGUID) {
        return optionActionRepository.getRolesByGroupsGUID(groupsGUID)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

}
