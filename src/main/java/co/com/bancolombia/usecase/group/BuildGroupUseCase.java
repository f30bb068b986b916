/*
 * Creates or updates a group and links it to option actions by saving one privilege per option
 * action. Each incoming option action only supplies an option id and an action id.
 * getOptionActions looks up the stored record for each pair and fails with OPTION_ERROR when one
 * is missing, so every privilege is built from a stored record's id. On create, the lookups run
 * before the group is saved. On update, the group must already exist; it is then updated, and its
 * privileges are deleted and recreated.
 */
package co.com.bancolombia.usecase.group;

import co.com.bancolombia.model.exception.BusinessException;
import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.exception.message.BusinessErrorMessage;
import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.optionaction.OptionAction;
import co.com.bancolombia.model.privilege.Privilege;
import co.com.bancolombia.usecase.optionaction.GetOptionActionUseCase;
import co.com.bancolombia.usecase.privilege.CreatePrivilegeUseCase;
import co.com.bancolombia.usecase.privilege.DeletePrivilegeUseCase;

import java.util.List;

import lombok.AllArgsConstructor;

import reactor.core.publisher.Flux;
import reactor.core.publisher.Mono;
import reactor.util.function.Tuple2;
import reactor.util.function.Tuples;

/**
 * Class to create or update a group together with the privileges for its option actions
 */
@AllArgsConstructor
public class BuildGroupUseCase {
    private final CreateGroupUseCase createGroupUseCase;
    private final CreatePrivilegeUseCase createPrivilegeUseCase;
    private final GetOptionActionUseCase getOptionActionUseCase;
    private final DeletePrivilegeUseCase deletePrivilegeUseCase;
    private final GetGroupUseCase getGroupUseCase;
    private final UpdateGroupUseCase updateGroupUseCase;

    public Mono<Tuple2<Group, List<OptionAction>>> buildGroupOptions(Group group, List<OptionAction> optionActionList) {
        // With an empty list the group is created alone and returned with that same empty list.
        // Otherwise collectList waits for every lookup, so an unknown pair fails before the group
        // is saved.
        return Mono.just(optionActionList.isEmpty())
                .flatMap(isEmpty -> Boolean.TRUE.equals(isEmpty) ?
                        createGroupUseCase.createGroup(group)
                                .flatMap(groupCreated -> Mono.just(Tuples.of(groupCreated, optionActionList)))
                        :
                        getOptionActions(optionActionList).collectList()
                                .flatMap(optionActions ->
                                        createGroupUseCase.createGroup(group)
                                                .flatMapMany(groupCreated -> Flux.fromIterable(optionActions)
                                                        .flatMap(optionAction -> createPrivilegeUseCase.createPrivilege(buildPrivilege
                                                                (optionAction, groupCreated)))
                                                        .map(privilege -> groupCreated))
                                                .last()
                                                .flatMap(groupCreated -> Mono.just(Tuples.of(groupCreated, optionActions)))))
                .onErrorMap(e -> !(e instanceof BusinessException), e2 -> new TechnicalException(e2.getMessage()));
    }

    public Mono<Tuple2<Group, List<OptionAction>>> buildUpdateGroupOptions(Group group, List<OptionAction> optionActionList) {
        // The fetched group only proves the id exists and is then discarded; the caller's group
        // object is what gets updated.
        return getGroupUseCase.getGroupById(group.getId())
                .switchIfEmpty(Mono.defer(() -> Mono.error(new BusinessException(BusinessErrorMessage.GROUP_NOT_FOUND))))
                .flatMap(groupData -> updateGroupOption(group, optionActionList))
                .onErrorMap(e -> !(e instanceof BusinessException), e2 -> new TechnicalException(e2.getMessage()));
    }

    /**
     * Once the group is updated, its existing privileges are deleted, then replaced by one
     * privilege per resolved option action. An empty list leaves the group with none.
     */
    private Mono<Tuple2<Group, List<OptionAction>>> updateGroupOption(Group group, List<OptionAction> optionActionList) {

        // Both branches update the group before deleting its privileges. In the non-empty branch
        // all lookups finish first, so an unknown pair aborts before the group is changed.
        return optionActionList.isEmpty() ?

                updateGroupUseCase.updateGroup(group)
                        .flatMap(groupUpdated -> deletePrivilegeUseCase.deletePrivilegesByGroupId(group.getId())
                                .thenReturn(Tuples.of(groupUpdated, optionActionList)))
                :
                getOptionActions(optionActionList)
                        .collectList()
                        .flatMap(optionActions ->
                                updateGroupUseCase.updateGroup(group)
                                        .flatMap(groupUpdated -> deletePrivilegeUseCase.deletePrivilegesByGroupId(group.getId())
                                                .thenReturn(groupUpdated))
                                        .flatMap(groupUpdated -> Flux.fromIterable(optionActions)
                                                .flatMap(optionAction -> createPrivilegeUseCase.createPrivilege(buildPrivilege
                                                        (optionAction, groupUpdated)))
                                                .collectList()
                                                .map(privileges -> groupUpdated)
                                        )
                                        .flatMap(groupUpdated -> Mono.just(Tuples.of(groupUpdated, optionActions))));
    }

    /**
     * Lookups run concurrently through flatMap, so resolved records may arrive in a different
     * order from the input. A duplicated pair resolves twice and leads to two privilege requests.
     */
    private Flux<OptionAction> getOptionActions(List<OptionAction> optionActionList) {
        return Flux.fromIterable(optionActionList)
                .flatMap(optionAction -> getOptionActionUseCase.getOptionActionByOptionIdAndActionId(optionAction.getOptionId(),
                                optionAction.getActionId())
                        .switchIfEmpty(Mono.defer(() -> Mono.error(new BusinessException(BusinessErrorMessage.OPTION_ERROR)))));
    }

    /**
     * Only the group id and the stored option action id are set on the privilege.
     */
    private Privilege buildPrivilege(OptionAction optionAction, Group group) {
        return Privilege.builder()
                .groupId(group.getId())
                .optionActionId(optionAction.getId())
                .build();
    }

}
