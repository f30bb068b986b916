/*
 * Opens its own RabbitMQ connection from the service's ConnectionFactoryProvider and empties queue
 * saf_log. It then has GenerateLogUseCase send two logs and reads them back with basicGet to check
 * the command name, that each send gets its own commandId, and the exact JSON of the payload.
 */
package co.com.bancolombia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import co.com.bancolombia.model.log.GenericLog;
import co.com.bancolombia.model.log.enums.ActionLog;
import co.com.bancolombia.model.log.enums.LogType;
import co.com.bancolombia.model.log.enums.ProcessLog;
import co.com.bancolombia.model.log.enums.ProcessType;
import co.com.bancolombia.model.log.enums.StageLog;
import co.com.bancolombia.usecase.log.GenerateLogUseCase;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;

import java.time.LocalDateTime;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.reactivecommons.async.rabbit.config.ConnectionFactoryProvider;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The audit log reaches queue saf_log on the local RabbitMQ.
 */
class AuditLogTest extends ServiceTestBase {
    @Autowired
    GenerateLogUseCase generateLogUseCase;
    @Autowired
    ConnectionFactoryProvider connectionFactoryProvider;

    final ObjectMapper mapper = new ObjectMapper();

    @Test
    void generateLogSendsCreateAuditLogToSafLog() throws Exception {
        try (Connection connection = connectionFactoryProvider.getConnectionFactory().newConnection();
             Channel channel = connection.createChannel()) {
            // Declaring the queue (durable, not exclusive, not auto-deleted) makes sure it exists
            // before the purge; RabbitMQ rejects the declaration if an existing saf_log was
            // declared with other arguments.
            channel.queueDeclare("saf_log", true, false, false, null);
            // Purging drops messages left by earlier runs, which would otherwise be read back as
            // first and second.
            channel.queuePurge("saf_log");
            GenericLog log = GenericLog.builder().logType(LogType.AUDIT).username("ana")
                    .actionDate(LocalDateTime.of(2026, 12, 17, 10, 30, 5))
                    .originProcess(ProcessLog.USER_GROUP).targetProcess(ProcessLog.USER_GROUP)
                    .stage(StageLog.CREATE).action(ActionLog.EXECUTE)
                    .processType(ProcessType.ASSIGNMENT_OF_USER_GROUPS).finalObject(Map.of("id", 7)).build();

            // Blocking waits until each publish completes. basicGet does not wait for messages,
            // and on an empty queue it returns null, so getBody below would throw.
            generateLogUseCase.generateLog(log).block();
            // The second log differs only by a null processType, which shows how a null field is
            // written.
            generateLogUseCase.generateLog(log.toBuilder().processType(null).build()).block();

            // autoAck true removes each message as it is read, and a single queue hands messages
            // back in publish order, so first and second match the two sends.
            JsonNode first = mapper.readTree(channel.basicGet("saf_log", true).getBody());
            JsonNode second = mapper.readTree(channel.basicGet("saf_log", true).getBody());
            assertEquals("createAuditLog", first.get("name").asText());
            assertNotEquals(first.get("commandId"), second.get("commandId"));
            // JsonNode equality ignores field order. actionDate must be an ISO text without
            // offset, enums appear by constant name, and finalObject is a JSON string holding the
            // serialized map rather than a nested object.
            assertEquals(mapper.readTree("{\"logType\":\"AUDIT\",\"username\":\"ana\",\"actionDate\":\"2026-12-17T10:30:05\","
                    + "\"originProcess\":\"USER_GROUP\",\"targetProcess\":\"USER_GROUP\",\"stage\":\"CREATE\",\"action\":\"EXECUTE\","
                    + "\"processType\":\"ASSIGNMENT_OF_USER_GROUPS\",\"finalObject\":\"{\\\"id\\\":7}\"}"), first.get("data"));
            // If processType were left out of data, get would return Java null and this line would
            // throw; passing requires the key to be present with a JSON null.
            assertEquals(null, second.get("data").get("processType").textValue());
        }
    }
}
