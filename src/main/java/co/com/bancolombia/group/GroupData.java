/*
 * Row type for tbl_system_groups; objectGUID needs the explicit column name object_guid, and the
 * tests write state as the text ACTIVE or INACTIVE.
 */
package co.com.bancolombia.group;

import co.com.bancolombia.model.common.State;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Column;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_groups")
public class GroupData {
    @Id
    private Long id;
    private String description;
    @Column("object_guid")
    private String objectGUID;
    private State state;
}
