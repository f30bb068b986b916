/*
 * Row type for tbl_system_options: the option's description and the order used to sort options.
 */
package co.com.bancolombia.option;

import lombok.Data;

import org.springframework.data.annotation.Id;
import org.springframework.data.relational.core.mapping.Table;

@Data
@Table("tbl_system_options")
public class OptionData {
    @Id
    private Long id;
    private String description;
    private Integer order;
}
