/*
 * Gives read access to options by group id or by action id, passing the repository stream through
 * and replacing any failure with a TechnicalException that keeps only the original message.
 */
package co.com.bancolombia.usecase.option;

import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.option.Option;
import co.com.bancolombia.model.option.gateways.OptionRepository;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Flux;

@RequiredArgsConstructor
public class GetOptionUseCase {

    private final OptionRepository optionRepository;

    /**
     * groupId is passed to the repository as given, without a null check.
     */
    public Flux<Option> getOptionsByGroupId(Long groupId) {
        return optionRepository.getOptionsByGroupId(groupId)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    public Flux<Option> getOptionsByActionId(Long actionId) {
        return optionRepository.getOptionsByActionId(actionId)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }
}
