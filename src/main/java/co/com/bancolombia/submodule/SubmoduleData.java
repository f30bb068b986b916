/*
 * Row type for tbl_system_submodules, holding a submodule's name and its order within its module.
 */
package co.com.bancolombia.submodule;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_submodules")
public class SubmoduleData {
    @Id
    private Long id;
    private String name;
    private Integer order;
}
