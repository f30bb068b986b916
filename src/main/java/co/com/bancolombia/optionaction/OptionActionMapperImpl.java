/*
 * Copies option-action fields one by one between the persistence row and the domain model. The
 * domain object is built through its builder and the row is filled through setters.
 */
package co.com.bancolombia.optionaction;

import co.com.bancolombia.model.optionaction.OptionAction;

import org.springframework.stereotype.Component;

@Component
public class OptionActionMapperImpl implements OptionActionMapper {

    @Override
    public OptionAction toEntity(OptionActionData data) {
        // A null row maps to null rather than to an empty option-action.
        if ( data == null ) {
            return null;
        }

        OptionAction.OptionActionBuilder optionAction = OptionAction.builder();

        // Id, option id, action id, submodule id, url and role are copied as they are, with no
        // conversion or defaulting. Nulls pass through unchanged.
        optionAction.id( data.getId() );
        optionAction.optionId( data.getOptionId() );
        optionAction.actionId( data.getActionId() );
        optionAction.submoduleId( data.getSubmoduleId() );
        optionAction.url( data.getUrl() );
        optionAction.role( data.getRole() );

        return optionAction.build();
    }

    @Override
    public OptionActionData toData(OptionAction entity) {
        // A null domain object maps to null rather than to an empty row.
        if ( entity == null ) {
            return null;
        }

        OptionActionData optionActionData = new OptionActionData();

        optionActionData.setId( entity.getId() );
        optionActionData.setOptionId( entity.getOptionId() );
        optionActionData.setActionId( entity.getActionId() );
        optionActionData.setSubmoduleId( entity.getSubmoduleId() );
        optionActionData.setUrl( entity.getUrl() );
        optionActionData.setRole( entity.getRole() );

        return optionActionData;
    }
}
