/*
 * Builds a domain submodule from a persistence row by copying id, name and order through the
 * builder.
 */
package co.com.bancolombia.submodule;

import co.com.bancolombia.model.submodule.Submodule;

import org.springframework.stereotype.Component;

@Component
public class SubmoduleMapperImpl implements SubmoduleMapper {

    @Override
    public Submodule toEntity(SubmoduleData submoduleData) {
        // A null row yields null rather than an empty submodule.
        if ( submoduleData == null ) {
            return null;
        }

        Submodule.SubmoduleBuilder submodule = Submodule.builder();

        submodule.id( submoduleData.getId() );
        submodule.name( submoduleData.getName() );
        submodule.order( submoduleData.getOrder() );

        return submodule.build();
    }
}
