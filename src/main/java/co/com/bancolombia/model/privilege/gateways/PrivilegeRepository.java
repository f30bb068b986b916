/*
 * Port that creates a Privilege, returned as a Mono, and deletes privileges by group id,
 * completing empty.
 */
package co.com.bancolombia.model.privilege.gateways;

import co.com.bancolombia.model.privilege.Privilege;

import reactor.core.publisher.Mono;

public interface PrivilegeRepository {

  Mono<Privilege> create(Privilege privilege);

  Mono<Void> deleteByGroupId(Long groupId);
}
