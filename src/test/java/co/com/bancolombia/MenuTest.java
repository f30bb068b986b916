/*
 * Builds a small menu of three modules, four submodules, three options and six option-action rows
 * with roles, plus three groups of which two are active. It then checks the role-based menu and
 * its ordering, the roles that groups grant, and several option and action lookups. Ids restart at
 * 1 before each test: read is 1, write is 2, and o1, o2 and o3 are 1, 2 and 3.
 */
package co.com.bancolombia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.com.bancolombia.action.ActionData;
import co.com.bancolombia.action.ActionDataRepository;
import co.com.bancolombia.model.action.Action;
import co.com.bancolombia.model.option.Option;
import co.com.bancolombia.model.option.gateways.OptionRepository;
import co.com.bancolombia.usecase.action.GetActionUseCase;
import co.com.bancolombia.usecase.module.GetModuleUseCase;
import co.com.bancolombia.usecase.option.GetOptionUseCase;
import co.com.bancolombia.usecase.optionaction.GetOptionActionUseCase;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import reactor.core.publisher.Flux;

/**
 * The menu for roles, the roles of groups and the lookups, on PostgreSQL.
 */
class MenuTest extends ServiceTestBase {
    @Autowired
    GetModuleUseCase getModuleUseCase;
    @Autowired
    GetOptionActionUseCase getOptionActionUseCase;
    @Autowired
    GetOptionUseCase getOptionUseCase;
    @Autowired
    GetActionUseCase getActionUseCase;
    @Autowired
    OptionRepository optionRepository;
    @Autowired
    ActionDataRepository actionDataRepository;

    Long read;
    Long write;
    Long submoduleB1;
    Long b2;
    Long o1;
    Long b2o3;
    Long[] groups = new Long[3];

    @BeforeEach
    void menu() {
        read = action("read");
        write = action("write");
        // Options, modules and submodules are inserted out of step with their order values (o1 has
        // id 1 but order 3, A has id 1 but order 2, B2 is inserted before B1). The expected menus
        // therefore only hold if sorting uses the order columns, not ids.
        o1 = option("o1", 3);
        Long o2 = option("o2", 1);
        Long o3 = option("o3", 2);
        Long a = module("A", 2);
        Long b = module("B", 1);
        Long c = module("C", 3);
        b2 = submodule(b, "B2", 2);
        submoduleB1 = submodule(b, "B1", 1);
        Long a1 = submodule(a, "A1", 1);
        Long c1 = submodule(c, "C1", 1);
        // The roles are ADMIN for o1 and o2 in B1 and for o2 in A1, AUDIT for o3 in B2 and for o1
        // in A1, and OTHER for o1 in C1.
        Long b1o1 = optionAction(o1, read, submoduleB1, "/b1/o1", "ADMIN");
        optionAction(o2, read, submoduleB1, "/b1/o2", "ADMIN");
        b2o3 = optionAction(o3, write, b2, "/b2/o3", "AUDIT");
        optionAction(o1, read, a1, "/a1/o1", "AUDIT");
        Long a1o2 = optionAction(o2, read, a1, "/a1/o2", "ADMIN");
        Long c1o1 = optionAction(o1, read, c1, "/c1/o1", "OTHER");
        // guid-1 holds two ADMIN rows, guid-2 one AUDIT row, and inactive guid-3 the OTHER row.
        groups[0] = group("guid-1", "ACTIVE", b1o1, a1o2);
        groups[1] = group("guid-2", "ACTIVE", b2o3);
        groups[2] = group("guid-3", "INACTIVE", c1o1);
    }

    /**
     * Uses the GUID as both description and object_guid, and stores state as the given text.
     */
    Long group(String guid, String state, Long... optionActions) {
        Long id = insert("INSERT INTO tbl_system_groups (description, object_guid, state) VALUES ($1, $2, $3)", guid, guid, state);
        for (Long optionAction : optionActions) {
            insert("INSERT INTO tbl_system_privileges (system_group_id, system_option_action_id) VALUES ($1, $2)", id, optionAction);
        }
        return id;
    }

    /**
     * Flattens the menu to a string. Each module is its name followed by a bracketed list of
     * submodules, each submodule its name followed by a bracketed list of description, URL and
     * action text, and modules are joined by spaces, for example B[B1[o2 /b1/o2 read, o1 /b1/o1
     * read], ...].
     */
    String menu(List<String> roles) {
        return getModuleUseCase.getModulesByRoles(roles).collectList().block().stream()
                .map(m -> m.getName() + m.getSubmodules().stream()
                        .map(s -> s.getName() + s.getOptions().stream()
                                .map(o -> o.getDescription() + " " + o.getUrl() + " " + o.getAction().getDescription()).toList())
                        .toList())
                .collect(Collectors.joining(" "));
    }

    /**
     * Options and actions become their descriptions and other items their text, then everything is
     * sorted so the assertions ignore emission order.
     */
    static List<String> sorted(Flux<?> flux) {
        return flux.map(item -> item instanceof Option o ? o.getDescription() : item instanceof Action a ? a.getDescription() : item)
                .map(Object::toString).sort().collectList().block();
    }

    @Test
    void menuForRolesIsOrderedAtEveryLevel() {
        // ADMIN and AUDIT cover every row except the OTHER one, so module C is missing entirely. B
        // comes first (order 1), B1 precedes B2, and within each submodule o2 (order 1) precedes
        // o1 (order 3).
        assertEquals("B[B1[o2 /b1/o2 read, o1 /b1/o1 read], B2[o3 /b2/o3 write]] A[A1[o2 /a1/o2 read, o1 /a1/o1 read]]",
                menu(List.of("ADMIN", "AUDIT")));
        // With AUDIT alone, B1 has no matching row and disappears, so a submodule or module
        // without a reachable option is left out. The menu depends only on roles, not on groups.
        assertEquals("B[B2[o3 /b2/o3 write]] A[A1[o1 /a1/o1 read]]", menu(List.of("AUDIT")));
    }

    @Test
    void noRolesGiveNoMenu() {
        // An empty role list, a null list and an unknown role all give an empty menu.
        assertEquals("", menu(List.of()));
        assertEquals(List.of(), getModuleUseCase.getModulesByRoles(null).collectList().block());
        assertEquals("", menu(List.of("NOBODY")));
    }

    @Test
    void rolesOfActiveGroupsComeOnce() {
        // guid-1 contributes ADMIN twice yet it appears once. OTHER is missing because guid-3 is
        // INACTIVE.
        assertEquals(List.of("ADMIN", "AUDIT"), sorted(getOptionActionUseCase.getRolesByGroupsGUID(List.of("guid-1", "guid-2", "guid-3"))));
        assertEquals(List.of(), sorted(getOptionActionUseCase.getRolesByGroupsGUID(List.of("guid-3"))));
    }

    @Test
    void lookups() {
        // groups[0] reaches o1 through B1 and o2 through A1.
        assertEquals(List.of("o1", "o2"), sorted(getOptionUseCase.getOptionsByGroupId(groups[0])));
        assertEquals(List.of("o3"), sorted(getOptionUseCase.getOptionsByActionId(write)));
        assertEquals(List.of("read", "write"), sorted(getActionUseCase.getActions()));
        assertEquals(write, getActionUseCase.getActionByGroupId(groups[1]).block().getId());
        // Of these groups, only guid-1 has a privilege in B1, through o1; guid-3's single
        // privilege lies in C1.
        assertEquals(List.of("o1"), sorted(optionRepository.getOptionsBySubmoduleIdAndGroupsGUID(submoduleB1, List.of("guid-1", "guid-3"))));
        assertEquals(List.of(), sorted(optionRepository.getOptionsBySubmoduleIdAndGroupsGUID(submoduleB1, List.of("guid-2"))));

        // The new option-action row is created before the group insert, because Java evaluates all
        // the arguments first. guid-4 then mixes a write row and a read row in B2.
        Long both = group("guid-4", "ACTIVE", b2o3, optionAction(o1, read, b2, "/b2/o1", "NONE"));
        // For a group with two actions the test accepts either one, so which action
        // getActionByGroupId returns is not fixed.
        assertTrue(List.of(read, write).contains(getActionUseCase.getActionByGroupId(both).block().getId()));
        assertEquals(List.of("read", "write"), sorted(actionDataRepository.findBySubmoduleIdAndGroupGUID(b2, "guid-4").map(ActionData::getDescription)));
    }
}
