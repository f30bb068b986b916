/*
 * A group together with the options it reaches and one action id; GroupsTest finds actionId equal
 * to that action when all of the group's pairs use one action.
 */
package co.com.bancolombia.model.group;

import co.com.bancolombia.model.common.State;
import co.com.bancolombia.model.option.Option;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class GroupOption {
    private final Long id;
    private final String description;
    private final String objectGUID;
    private final State state;
    private final List<Option> options;
    private final Long actionId;
}
