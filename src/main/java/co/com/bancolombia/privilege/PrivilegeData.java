/*
 * Grants a group one option-action row: each privilege pairs a group id with an option-action id,
 * so a group's rights are the set of its privilege rows.
 */
package co.com.bancolombia.privilege;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_privileges")
public class PrivilegeData {
    @Id
    private Long id;
    @Column("system_group_id")
    private Long groupId;
    @Column("system_option_action_id")
    private Long optionActionId;
}
