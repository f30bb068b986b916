/*
 * Hand-written Spring bean that copies id, name, icon and order from ModuleData into a Module
 * built with its builder.
 */
package co.com.bancolombia.module;

import co.com.bancolombia.model.module.Module;

import org.springframework.stereotype.Component;

@Component
public class ModuleMapperImpl implements ModuleMapper {

    @Override
    public Module toEntity(ModuleData moduleData) {
        // Null input maps to null rather than to an empty Module.
        if ( moduleData == null ) {
            return null;
        }

        Module.ModuleBuilder module = Module.builder();

        module.id( moduleData.getId() );
        module.name( moduleData.getName() );
        module.icon( moduleData.getIcon() );
        module.order( moduleData.getOrder());

        return module.build();
    }
}
