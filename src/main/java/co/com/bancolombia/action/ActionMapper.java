/*
 * MapStruct contract that turns an ActionData row into a domain Action.
 */
package co.com.bancolombia.action;

import co.com.bancolombia.model.action.Action;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ActionMapper {
    Action toEntity(ActionData actionData);
}
