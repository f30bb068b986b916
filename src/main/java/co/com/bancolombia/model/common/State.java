/*
 * Lifecycle states covering approval, processing and end outcomes.
 */
package co.com.bancolombia.model.common;

public enum State {
    ACTIVE,
    APPROVED,
    PENDING_APPROVAL,
    REJECTED,
    INACTIVE,
    IN_PROCESS,
    UNREGISTERED,
    ENDED,
    RETURNED
}
