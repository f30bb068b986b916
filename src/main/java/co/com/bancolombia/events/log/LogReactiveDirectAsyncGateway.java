/*
 * Implements GenerateLogService by mapping each GenericLog to a request and sending it as a
 * createAuditLog command to the saf_log target through reactive-commons' DirectAsyncGateway.
 */
package co.com.bancolombia.events.log;

import co.com.bancolombia.model.log.GenericLog;
import co.com.bancolombia.model.log.gateways.GenerateLogService;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.reactivecommons.api.domain.Command;
import org.reactivecommons.async.api.DirectAsyncGateway;
import org.reactivecommons.async.impl.config.annotations.EnableDirectAsyncGateway;

import reactor.core.publisher.Mono;

@RequiredArgsConstructor
@EnableDirectAsyncGateway
public class LogReactiveDirectAsyncGateway implements GenerateLogService {

    private final DirectAsyncGateway asyncGateway;
    /**
     * The mapper is created here rather than injected, so its configuration comes only from its
     * own constructor.
     */
    private final GenericLogMapper genericLogMapper = new GenericLogMapper();

    private static final String TARGET = "saf_log";
    private static final String GENERATE_LOG_COMMAND = "createAuditLog";

    @Override
    public Mono<Void> generateLog(GenericLog genericLog) {
        // Each command gets a fresh random UUID as its id, and the Mono returned is the gateway's
        // send result.
        return asyncGateway.sendCommand(new Command<>(GENERATE_LOG_COMMAND, UUID.randomUUID().toString(),
                genericLogMapper.toRequest(genericLog)), TARGET);
    }

}
