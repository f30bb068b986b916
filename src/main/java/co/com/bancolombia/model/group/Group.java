/*
 * Immutable group value; equals compares all four fields, which GroupsTest relies on when it
 * compares whole groups.
 */
package co.com.bancolombia.model.group;

import co.com.bancolombia.model.common.State;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class Group {
    private final Long id;
    private final String description;
    private final String objectGUID;
    private final State state;
}
