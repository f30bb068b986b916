/*
 * Immutable option-action link with submodule, URL and role; Lombok adds getters, equality and a
 * builder, with toBuilder for modified copies.
 */
package co.com.bancolombia.model.optionaction;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class OptionAction {
  private final Long id;
  private final Long optionId;
  private final Long actionId;
  private final Long submoduleId;
  private final String url;
  private final String role;
}
