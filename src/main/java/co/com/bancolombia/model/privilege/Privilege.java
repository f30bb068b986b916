/*
 * Immutable link between a group and one option-action, with Lombok getters and a builder.
 */
package co.com.bancolombia.model.privilege;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class Privilege {
  private final Long id;
  private final Long groupId;
  private final Long optionActionId;
}
