/*
 * Immutable action value with id and description; changed copies come from toBuilder.
 */
package co.com.bancolombia.model.action;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class Action {
    private final Long id;
    private final String description;
}
