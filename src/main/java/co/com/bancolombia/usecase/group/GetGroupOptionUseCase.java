/*
 * Expands groups into GroupOption views by combining each group with the options linked to it and
 * the id of its linked action. Each of the three public lookups sends every group from
 * GetGroupUseCase through buildGroupOption. Any failure, business or technical, is rewrapped as
 * TechnicalException.
 */
package co.com.bancolombia.usecase.group;

import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.group.GroupOption;
import co.com.bancolombia.usecase.action.GetActionUseCase;
import co.com.bancolombia.usecase.option.GetOptionUseCase;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;

/**
 * Class to find groups together with their options and action
 */
@RequiredArgsConstructor
public class GetGroupOptionUseCase {
    private final GetGroupUseCase getGroupUseCase;
    private final GetOptionUseCase getOptionUseCase;
    private final GetActionUseCase getActionUseCase;

    /**
     * Groups are expanded concurrently through flatMap, so the output order may differ from the
     * repository order.
     */
    public Flux<GroupOption> getGroupsOption() {
        return getGroupUseCase.getGroups()
                .flatMap(this::buildGroupOption)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    public Flux<GroupOption> getGroupsOptionByDescription(String description) {
        return getGroupUseCase.getGroupsByDescription(description)
                .flatMap(this::buildGroupOption)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    /**
     * An unknown id yields an empty Mono rather than an error.
     */
    public Mono<GroupOption> getGroupsOptionsById(Long id) {
        return getGroupUseCase.getGroupById(id)
                .flatMap(this::buildGroupOption)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

    private Mono<GroupOption> buildGroupOption(Group group) {
        // zip emits only when both sources emit, so a group with no linked action yields no
        // GroupOption and is left out of the Flux results. A group with no options still gets an
        // empty list.
        return Mono.zip(getOptionUseCase.getOptionsByGroupId(group.getId()).collectList(),
                        getActionUseCase.getActionByGroupId(group.getId()))
                .flatMap(tuple -> Mono.just(GroupOption.builder()
                        .id(group.getId())
                        .description(group.getDescription())
                        .objectGUID(group.getObjectGUID())
                        .state(group.getState())
                        .options(tuple.getT1())
                        .actionId(tuple.getT2().getId())
                        .build()));
    }
}
