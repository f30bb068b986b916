/*
 * MapStruct contract that turns a ModuleData row into a domain Module.
 */
package co.com.bancolombia.module;

import co.com.bancolombia.model.module.Module;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ModuleMapper {
    Module toEntity(ModuleData moduleData);
}
