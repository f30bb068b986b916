/*
 * Hand-written Spring bean that copies id, description, objectGUID and state field by field
 * between GroupData and Group, in each direction.
 */
package co.com.bancolombia.group;

import co.com.bancolombia.model.group.Group;

import org.springframework.stereotype.Component;

@Component
public class GroupMapperImpl implements GroupMapper {

    @Override
    public Group toEntity(GroupData data) {
        // Null input maps to null in either direction.
        if ( data == null ) {
            return null;
        }

        Group.GroupBuilder group = Group.builder();

        group.id( data.getId() );
        group.description( data.getDescription() );
        group.objectGUID( data.getObjectGUID() );
        group.state( data.getState() );

        return group.build();
    }

    @Override
    public GroupData toData(Group entity) {
        if(entity == null)
            return null;

        // Builds a mutable data object through setters, where toEntity uses the Group builder
        // instead; a null id is copied as it is.
        GroupData groupData = new GroupData();

        groupData.setId(entity.getId());
        groupData.setDescription(entity.getDescription());
        groupData.setObjectGUID(entity.getObjectGUID());
        groupData.setState(entity.getState());
        return groupData;
    }
}
