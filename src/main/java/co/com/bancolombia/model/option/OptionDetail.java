/*
 * A menu leaf: an option as it appears in one submodule, with that placement's URL and the Action
 * it grants.
 */
package co.com.bancolombia.model.option;

import co.com.bancolombia.model.action.Action;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class OptionDetail {
    private final Long id;
    private final String description;
    private final String url;
    private final Action action;
    private final Integer order;
}
