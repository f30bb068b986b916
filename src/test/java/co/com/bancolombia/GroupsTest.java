/*
 * Builds one module with one submodule and three options, each reachable by a read and a write
 * action, which gives six option-action rows. It then drives the build, update and query use cases
 * and checks both their returned values and the stored rows, counted with SQL. JUnit runs
 * ServiceTestBase's truncation before this class's BeforeEach, so ids restart at 1 in each test.
 */
package co.com.bancolombia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import co.com.bancolombia.model.common.State;
import co.com.bancolombia.model.exception.message.BusinessErrorMessage;
import co.com.bancolombia.model.group.Group;
import co.com.bancolombia.model.group.GroupOption;
import co.com.bancolombia.model.option.Option;
import co.com.bancolombia.model.optionaction.OptionAction;
import co.com.bancolombia.usecase.group.BuildGroupUseCase;
import co.com.bancolombia.usecase.group.GetGroupOptionUseCase;
import co.com.bancolombia.usecase.group.UpdateGroupUseCase;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Groups with their privileges, through the service's own beans on PostgreSQL.
 */
class GroupsTest extends ServiceTestBase {
    @Autowired
    BuildGroupUseCase buildGroupUseCase;
    @Autowired
    UpdateGroupUseCase updateGroupUseCase;
    @Autowired
    GetGroupOptionUseCase getGroupOptionUseCase;

    /**
     * Ids of the two actions. After the identity restart, read is 1 and write is 2.
     */
    Long read;
    Long write;
    /**
     * Ids of the three options, whose order values are 0, 1 and 2.
     */
    Long[] options = new Long[3];

    @BeforeEach
    void optionActions() {
        Long submodule = submodule(module("Seguridad", 1), "Grupos", 1);
        read = action("Consultar");
        write = action("Editar");
        for (int i = 0; i < options.length; i++) {
            options[i] = option("Opcion " + i, i);
            for (Long action : new Long[] {read, write}) {
                // Rows are inserted per option, read then write, so options[0] gets option-action
                // ids 1 and 2, options[1] gets 3 and 4, and so on. The role is ROLE_ followed by
                // the action id, for example ROLE_1 for read.
                optionAction(options[i], action, submodule, "/opcion/" + i, "ROLE_" + action);
            }
        }
    }

    /**
     * Carries only the option and action ids. The tests show the use cases match each pair against
     * the stored option-action rows, and an unmatched pair fails with OPTION_ERROR.
     */
    static OptionAction pair(Long option, Long action) {
        return OptionAction.builder().optionId(option).actionId(action).build();
    }

    /**
     * One pair per option, all with the same action, which yields three privileges when stored.
     */
    List<OptionAction> all(Long action) {
        return List.of(pair(options[0], action), pair(options[1], action), pair(options[2], action));
    }

    /**
     * The GUID is derived from the description and the state is ACTIVE; creation passes a null id.
     */
    static Group group(Long id, String description) {
        return Group.builder().id(id).description(description).objectGUID("guid-" + description).state(State.ACTIVE).build();
    }

    /**
     * Counts the group's privileges whose option-action uses the given action. $1 and $2 are bound
     * in order by ServiceTestBase.sql.
     */
    Long privileges(Long groupId, Long action) {
        return count("SELECT count(*) FROM tbl_system_privileges p JOIN tbl_system_options_actions oa "
                + "ON oa.id = p.system_option_action_id WHERE p.system_group_id = $1 AND oa.system_action_id = $2", groupId, action);
    }

    Long groups() {
        return count("SELECT count(*) FROM tbl_system_groups");
    }

    Group create(String description, List<OptionAction> optionActions) {
        // getT1 takes the saved Group, the first element of the tuple the use case returns.
        return buildGroupUseCase.buildGroupOptions(group(null, description), optionActions).block().getT1();
    }

    @Test
    void createStoresTheGroupAndAPrivilegePerOptionAction() {
        // The result must equal the input group with only its new id added, and each of the three
        // pairs must produce one privilege.
        Group created = create("Auditores", all(read));

        assertEquals(group(created.getId(), "Auditores"), created);
        assertEquals(3, privileges(created.getId(), read));
    }

    @Test
    void createRefusesAUsedDescriptionAndAnUnknownPairAndTakesAnEmptyList() {
        // An empty pair list is accepted and stores a group with no privileges.
        create("Auditores", List.of());
        failsWith(buildGroupUseCase.buildGroupOptions(group(null, "Auditores"), all(read)), BusinessErrorMessage.GROUP_EXIST);
        // The list mixes a valid pair with one whose action id, 99, does not exist.
        failsWith(buildGroupUseCase.buildGroupOptions(group(null, "Nuevos"), List.of(pair(options[0], read), pair(options[0], 99L))),
                BusinessErrorMessage.OPTION_ERROR);

        // After both refusals there is still one group and no privilege rows, so the refused call
        // stored neither the new group nor the privilege of its valid pair.
        assertEquals(1, groups());
        assertEquals(0, count("SELECT count(*) FROM tbl_system_privileges"));
    }

    @Test
    void updateReplacesThePrivilegesAndStoresTheFields() {
        Long id = create("Auditores", all(read)).getId();
        Group changed = Group.builder().id(id).description("Revisores").objectGUID("otro").state(State.INACTIVE).build();

        // subList(0, 2) keeps the write pairs of options[0] and options[1]. The update returns the
        // changed group, and reloading by id shows all four fields stored.
        assertEquals(changed, buildGroupUseCase.buildUpdateGroupOptions(changed, all(write).subList(0, 2)).block().getT1());
        assertEquals(changed, getGroupOptionUseCase.getGroupsOptionsById(id).map(this::asGroup).block());
        // The three read privileges are gone and two write privileges replace them, so an update
        // replaces the set instead of adding to it.
        assertEquals(0, privileges(id, read));
        assertEquals(2, privileges(id, write));

        // An empty pair list on update removes every privilege of the group.
        buildGroupUseCase.buildUpdateGroupOptions(group(id, "Revisores"), List.of()).block();
        assertEquals(0, privileges(id, write));
    }

    @Test
    void updateRefusesAnUnknownIdAndAnotherGroupsDescriptionKeepingThePrivileges() {
        Long id = create("Auditores", all(read)).getId();
        create("Revisores", all(read));

        // Id 99 does not exist after the identity restart.
        failsWith(buildGroupUseCase.buildUpdateGroupOptions(group(99L, "Otro"), all(read)), BusinessErrorMessage.GROUP_NOT_FOUND);
        // The group may not take a description held by another group. The refusal happens even
        // with an empty pair list, and the counts below show the old read privileges survive each
        // refused call.
        failsWith(buildGroupUseCase.buildUpdateGroupOptions(group(id, "Revisores"), all(write)), BusinessErrorMessage.GROUP_EXIST);
        failsWith(buildGroupUseCase.buildUpdateGroupOptions(group(id, "Revisores"), List.of()), BusinessErrorMessage.GROUP_EXIST);
        assertEquals(3, privileges(id, read));
        assertEquals(0, privileges(id, write));
    }

    @Test
    void stateChangeKeepsTheRestAndNeedsAKnownId() {
        Group created = create("Auditores", all(read));

        // Only the state changes; id, description and GUID come back as they were.
        assertEquals(created.toBuilder().state(State.INACTIVE).build(),
                updateGroupUseCase.updateGroupState(created.getId(), State.INACTIVE).block());
        // Reloading confirms the new state was stored, not just returned.
        assertEquals(State.INACTIVE, getGroupOptionUseCase.getGroupsOptionsById(created.getId()).block().getState());
        failsWith(updateGroupUseCase.updateGroupState(99L, State.ACTIVE), BusinessErrorMessage.GROUP_NOT_FOUND);
    }

    @Test
    void queriesGiveGroupsWithTheirOptionsAndAction() {
        // Auditores reaches all three options by read, while Revisores reaches only options[1] by
        // write.
        Long auditors = create("Auditores", all(read)).getId();
        Long reviewers = create("Revisores", List.of(pair(options[1], write))).getId();

        GroupOption found = getGroupOptionUseCase.getGroupsOptionsById(auditors).block();
        // Orders are sorted before comparing, because the list's own order is not asserted.
        assertEquals(List.of(0, 1, 2), found.getOptions().stream().map(Option::getOrder).sorted().toList());
        assertEquals(read, found.getActionId());
        assertEquals(List.of(auditors, reviewers),
                getGroupOptionUseCase.getGroupsOption().map(GroupOption::getId).sort().collectList().block());
        assertEquals(List.of(reviewers),
                getGroupOptionUseCase.getGroupsOptionByDescription("visor").map(GroupOption::getId).collectList().block());
    }

    /**
     * Drops the options and actionId so a loaded GroupOption can be compared with a Group.
     */
    private Group asGroup(GroupOption option) {
        return Group.builder().id(option.getId()).description(option.getDescription())
                .objectGUID(option.getObjectGUID()).state(option.getState()).build();
    }
}
