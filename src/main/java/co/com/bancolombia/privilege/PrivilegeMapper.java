/*
 * MapStruct contract that converts privileges between the domain model and the persistence row,
 * exposed as a Spring bean.
 */
package co.com.bancolombia.privilege;

import co.com.bancolombia.model.privilege.Privilege;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PrivilegeMapper {
    Privilege toEntity(PrivilegeData data);

    PrivilegeData toData(Privilege entity);
}
