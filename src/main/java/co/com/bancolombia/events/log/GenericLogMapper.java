/*
 * Turns a domain GenericLog into the flat GenericLogRequest sent on the bus. Enum fields become
 * their name() strings, and the final object is serialized to a JSON string by a private Jackson
 * mapper.
 */
package co.com.bancolombia.events.log;

import co.com.bancolombia.events.log.request.GenericLogRequest;
import co.com.bancolombia.model.log.GenericLog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

public class GenericLogMapper {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Registering the Java time module and turning off timestamps makes date-time values inside
     * finalObject come out as ISO-8601 text rather than numbers or arrays.
     */
    GenericLogMapper() {
        mapper.registerModule(new JavaTimeModule());
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
    }

    /**
     * logType, originProcess, targetProcess, stage and action are dereferenced without null
     * checks. Only processType is guarded, and it maps to null when absent.
     */
    public GenericLogRequest toRequest(GenericLog genericLog) {
        return GenericLogRequest.builder()
                .logType(genericLog.getLogType().name())
                .username(genericLog.getUsername())
                .actionDate(genericLog.getActionDate())
                .originProcess(genericLog.getOriginProcess().name())
                .targetProcess(genericLog.getTargetProcess().name())
                .stage(genericLog.getStage().name())
                .action(genericLog.getAction().name())
                .processType(genericLog.getProcessType() != null ? genericLog.getProcessType().name() : null)
                .finalObject(objectToString(genericLog.getFinalObject()))
                .build();
    }

    public String objectToString(Object object) {
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            // On a serialization failure the exception message is returned in place of JSON, so
            // the error never reaches the caller.
            return e.getMessage();
        }
    }
}
