/*
 * Removes privileges by group id through the repository, signalling only completion, and replaces
 * any failure with a TechnicalException that keeps the original message.
 */
package co.com.bancolombia.usecase.privilege;

import co.com.bancolombia.model.exception.TechnicalException;
import co.com.bancolombia.model.privilege.gateways.PrivilegeRepository;

import lombok.RequiredArgsConstructor;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
public class DeletePrivilegeUseCase {

    private final PrivilegeRepository privilegeRepository;

    public Mono<Void> deletePrivilegesByGroupId(Long groupId) {
        return privilegeRepository.deleteByGroupId(groupId)
                .onErrorMap(e -> new TechnicalException(e.getMessage()));
    }

}
