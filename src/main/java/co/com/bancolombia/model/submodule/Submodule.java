/*
 * Second menu level under a Module, holding its option details; MenuTest expects these sorted by
 * each option's order value.
 */
package co.com.bancolombia.model.submodule;

import co.com.bancolombia.model.option.OptionDetail;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class Submodule {
    private final Long id;
    private final String name;
    private final Integer order;
    private final List<OptionDetail> options;
}
