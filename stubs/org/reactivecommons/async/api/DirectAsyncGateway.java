// Stand-in for reactive-commons' DirectAsyncGateway, which no registry here serves.
package org.reactivecommons.async.api;

import org.reactivecommons.api.domain.Command;

import reactor.core.publisher.Mono;

public interface DirectAsyncGateway {
    <T> Mono<Void> sendCommand(Command<T> command, String targetName);
}
