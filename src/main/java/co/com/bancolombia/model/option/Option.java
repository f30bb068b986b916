/*
 * Immutable option value: id, description and order, the option's position among the options of a
 * submodule.
 */
package co.com.bancolombia.model.option;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class Option {
    private final Long id;
    private final String description;
    private final Integer order;
}
