/*
 * Port returning a Flux of Module records looked up by a list of role names.
 */
package co.com.bancolombia.model.module.gateways;

import co.com.bancolombia.model.module.Module;

import java.util.List;

import reactor.core.publisher.Flux;

public interface ModuleRepository {

  Flux<Module> getModulesByRoles(List<String> roles);

}
