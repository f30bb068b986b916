/*
 * MapStruct contract that converts a submodule persistence row into the domain model, in one
 * direction only.
 */
package co.com.bancolombia.submodule;

import co.com.bancolombia.model.submodule.Submodule;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface SubmoduleMapper {

    Submodule toEntity(SubmoduleData submoduleData);

}
