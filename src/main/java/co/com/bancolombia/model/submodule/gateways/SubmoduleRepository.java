/*
 * Declares a reactive lookup of submodules filtered by a list of roles and one module id.
 */
package co.com.bancolombia.model.submodule.gateways;

import co.com.bancolombia.model.submodule.Submodule;

import java.util.List;

import reactor.core.publisher.Flux;

public interface SubmoduleRepository {

    /**
     * Results come as a Flux, which may emit zero or more submodules.
     */
    Flux<Submodule> getSubmodulesByRolesAndModuleId(List<String> roles, Long moduleId);
}
