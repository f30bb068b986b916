// Stand-in for reactive-commons' Command, which no registry here serves: a named command with its
// id and payload, sent as JSON by RabbitDirectAsyncGateway.
package org.reactivecommons.api.domain;

import lombok.Data;

@Data
public class Command<T> {
    private final String name;
    private final String commandId;
    private final T data;
}
