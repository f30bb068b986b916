/*
 * Row type for tbl_system_modules; the order field maps to a column whose name is an SQL reserved
 * word.
 */
package co.com.bancolombia.module;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_modules")
public class ModuleData {
    @Id
    private Long id;
    private String name;
    private String icon;
    private Integer order;
}
