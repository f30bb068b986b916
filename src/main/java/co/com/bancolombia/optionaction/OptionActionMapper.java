/*
 * MapStruct contract that converts option-actions between the domain model and the persistence
 * row, registered as a Spring bean.
 */
package co.com.bancolombia.optionaction;

import co.com.bancolombia.model.optionaction.OptionAction;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface OptionActionMapper {
    OptionAction toEntity(OptionActionData data);

    OptionActionData toData(OptionAction entity);
}
