/*
 * Persists a privilege through the repository and returns what the repository emits, turning any
 * failure into a TechnicalException that keeps only the original message.
 */
package co.com.bancolombia.usecase.privilege;

import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.privilege.Privilege;
import co.com.bancolombia.model.privilege.gateways.PrivilegeRepository;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class CreatePrivilegeUseCase {

    private final PrivilegeRepository privilegeRepository;

    public Mono<Privilege> createPrivilege(Privilege privilege) {
        return privilegeRepository.create(privilege)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

}
