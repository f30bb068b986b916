/*
 * Maps privileges in both directions by copying id, group id and option-action id. The domain
 * object is built through its builder and the row is filled through setters.
 */
package co.com.bancolombia.privilege;

import co.com.bancolombia.model.privilege.Privilege;

import org.springframework.stereotype.Component;

@Component
public class PrivilegeMapperImpl implements PrivilegeMapper {

    @Override
    public Privilege toEntity(PrivilegeData data) {
        // A null row returns null instead of an empty privilege.
        if ( data == null ) {
            return null;
        }

        Privilege.PrivilegeBuilder privilege = Privilege.builder();

        privilege.id( data.getId() );
        privilege.groupId( data.getGroupId() );
        privilege.optionActionId( data.getOptionActionId() );

        return privilege.build();
    }

    @Override
    public PrivilegeData toData(Privilege entity) {
        // A null domain object returns null. Otherwise its id is copied as is, including a null
        // id.
        if ( entity == null ) {
            return null;
        }

        PrivilegeData privilegeData = new PrivilegeData();

        privilegeData.setId( entity.getId() );
        privilegeData.setGroupId( entity.getGroupId() );
        privilegeData.setOptionActionId( entity.getOptionActionId() );

        return privilegeData;
    }
}
