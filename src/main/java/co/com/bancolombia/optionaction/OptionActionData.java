/*
 * Each row of tbl_system_options_actions places an option with an action in one submodule and
 * gives the URL and the role a caller needs; the same option can appear in several submodules.
 */
package co.com.bancolombia.optionaction;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_options_actions")
public class OptionActionData {
    @Id
    private Long id;
    @Column("system_option_id")
    private Long optionId;
    @Column("system_action_id")
    private Long actionId;
    @Column("system_submodule_id")
    private Long submoduleId;
    private String url;
    private String role;
}
