/*
 * MapStruct contract that turns an OptionData row into a domain Option.
 */
package co.com.bancolombia.option;

import co.com.bancolombia.model.option.Option;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface OptionMapper {
    Option toEntity(OptionData data);
}
