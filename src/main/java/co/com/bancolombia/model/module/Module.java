/*
 * One top-level menu entry with its icon and sort position, holding the submodules that MenuTest
 * expects sorted by their order.
 */
package co.com.bancolombia.model.module;

import co.com.bancolombia.model.submodule.Submodule;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
public class Module {
    private final Long id;
    private final String name;
    private final String icon;
    private final Integer order;
    private final List<Submodule> submodules;
}
