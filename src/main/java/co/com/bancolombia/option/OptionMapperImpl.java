/*
 * Hand-written Spring bean that copies id, description and order from OptionData into a new
 * Option.
 */
package co.com.bancolombia.option;

import co.com.bancolombia.model.option.Option;

import org.springframework.stereotype.Component;

@Component
public class OptionMapperImpl implements OptionMapper {

    @Override
    public Option toEntity(OptionData data) {
        // Null input maps to null instead of an empty Option.
        if ( data == null) return null;

        Option.OptionBuilder option = Option.builder();

        option.id(data.getId() );
        option.description(data.getDescription());
        option.order(data.getOrder());
        return option.build();
    }
}
