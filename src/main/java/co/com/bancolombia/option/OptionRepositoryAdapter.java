/*
 * Implements the domain OptionRepository gateway. Each method runs one OptionDataRepository lookup
 * and maps every row through OptionMapper, so any duplicates and the row order are whatever the
 * underlying query yields.
 */
package co.com.bancolombia.option;

import co.com.bancolombia.model.option.Option;
import co.com.bancolombia.model.option.gateways.OptionRepository;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Repository;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

@Repository
@AllArgsConstructor
public class OptionRepositoryAdapter implements OptionRepository {
    private final OptionDataRepository optionDataRepository;
    private final OptionMapper optionMapper;

    @Override
    public Flux<Option> getOptionsByGroupId(Long groupId) {
        // Passes through any repeated rows the group query returns.
        return optionDataRepository.findByGroupId(groupId)
                .map(optionMapper::toEntity);
    }

    @Override
    public Flux<Option> getOptionsByActionId(Long actionId) {
        return optionDataRepository.findByActionId(actionId)
                .map(optionMapper::toEntity);
    }

    @Override
    public Flux<Option> getOptionsBySubmoduleIdAndGroupsGUID(Long submoduleId, List<String> groupsGUID) {
        // The GUID list goes straight into the IN clause, and each option comes back once because
        // the query is DISTINCT.
        return optionDataRepository.findBySubmoduleIdAndGroupsGUID(submoduleId, groupsGUID)
                .map(optionMapper::toEntity);
    }

    @Override
    public Mono<Option> getOptionById(Long optionId) {
        // Completes empty when no option has that id.
        return optionDataRepository.findById(optionId)
                .map(optionMapper::toEntity);
    }
}
