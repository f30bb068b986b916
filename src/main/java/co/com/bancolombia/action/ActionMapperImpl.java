/*
 * Hand-written Spring bean that copies the id and description from an ActionData into a new
 * Action.
 */
package co.com.bancolombia.action;

import co.com.bancolombia.model.action.Action;

import org.springframework.stereotype.Component;

@Component
public class ActionMapperImpl implements ActionMapper {

    @Override
    public Action toEntity(ActionData actionData) {
        // Null input yields null rather than an empty Action.
        if (actionData == null) return null;

        Action.ActionBuilder action = Action.builder();
        action.id(actionData.getId());
        action.description(actionData.getDescription());

        return action.build();
    }
}
