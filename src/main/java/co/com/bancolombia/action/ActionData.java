/*
 * Row type for table tbl_system_actions. The action's text is stored in column name but is read
 * and written as description.
 */
package co.com.bancolombia.action;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_actions")
public class ActionData {
    @Id
    private Long id;
    @Column("name")
    private String description;
}
