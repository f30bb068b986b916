/*
 * MapStruct contract that converts between GroupData rows and domain Group objects in both
 * directions.
 */
package co.com.bancolombia.group;

import co.com.bancolombia.model.group.Group;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface GroupMapper {
    Group toEntity(GroupData data);
    GroupData toData(Group entity);
}
