/*
 * Builds the menu tree visible to a set of roles: modules holding submodules, which hold option
 * details that join an option, an action and the option-action link. Each level is fetched from
 * its repository filtered by the same roles and built concurrently with flatMap. Each level is
 * then sorted by its order field, because flatMap does not keep arrival order. Errors from any
 * level propagate up and are wrapped in a TechnicalException at the entry point.
 */
package co.com.bancolombia.usecase.module;

import co.com.bancolombia.model.action.Action;
import co.com.bancolombia.model.action.gateways.ActionRepository;
import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.module.Module;
import co.com.bancolombia.model.module.gateways.ModuleRepository;
import co.com.bancolombia.model.option.Option;
import co.com.bancolombia.model.option.OptionDetail;
import co.com.bancolombia.model.option.gateways.OptionRepository;
import co.com.bancolombia.model.optionaction.OptionAction;
import co.com.bancolombia.model.optionaction.gateways.OptionActionRepository;
import co.com.bancolombia.model.submodule.Submodule;
import co.com.bancolombia.model.submodule.gateways.SubmoduleRepository;

import java.util.Comparator;
import java.util.List;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.util.function.Tuple3;

@RequiredArgsConstructor
public class GetModuleUseCase {

    private final OptionRepository optionRepository;
    private final ActionRepository actionRepository;
    private final ModuleRepository moduleRepository;
    private final SubmoduleRepository submoduleRepository;
    private final OptionActionRepository optionActionRepository;

    public Flux<Module> getModulesByRoles(List<String> roles) {
        // Null or empty roles return an empty result without querying any repository.
        if (roles == null || roles.isEmpty())
            return Flux.empty();
        return moduleRepository.getModulesByRoles(roles)
                .flatMap(module -> buildModule(module, roles))
                .sort(Comparator.comparing(Module::getOrder))
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    private Mono<Module> buildModule(Module module, List<String> roles) {
        return submoduleRepository.getSubmodulesByRolesAndModuleId(roles, module.getId())
                .flatMap(submodule -> buildSubmodule(submodule, roles))
                .collectSortedList(Comparator.comparing(Submodule::getOrder))
                .map(submodules -> module.toBuilder().submodules(submodules).build());
    }

    private Mono<Submodule> buildSubmodule(Submodule submodule, List<String> roles) {
        return optionActionRepository.getOptionActionByRolesAndSubmoduleId(roles,submodule.getId())
                .flatMap(optionAction -> Mono.zip(optionRepository.getOptionById(optionAction.getOptionId()),
                        actionRepository.getActionById(optionAction.getActionId()),
                        Mono.just(optionAction)))
                .flatMap(this::buildOptionDetail)
                .collectSortedList(Comparator.comparing(OptionDetail::getOrder))
                .map(optionDetails -> submodule.toBuilder().options(optionDetails).build());
    }

    private Mono<OptionDetail> buildOptionDetail(Tuple3<Option, Action, OptionAction> tuple) {
        return Mono.just(OptionDetail.builder()
                .id(tuple.getT1().getId())
                .description(tuple.getT1().getDescription())
                .url(tuple.getT3().getUrl())
                .action(tuple.getT2())
                .order(tuple.getT1().getOrder())
                .build());
    }


}
