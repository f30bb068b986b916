/*
 * Data holder for the audit log carried over the message bus. Lombok generates accessors, both
 * constructors and a builder.
 */
package co.com.bancolombia.events.log.request;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateTimeDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateTimeSerializer;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
public class GenericLogRequest {

    private String logType;
    private String username;
    /**
     * An explicit LocalDateTime serializer and deserializer let this field convert even with an
     * ObjectMapper that lacks the JSR-310 module.
     */
    @JsonSerialize(using = LocalDateTimeSerializer.class)
    @JsonDeserialize(using = LocalDateTimeDeserializer.class)
    private LocalDateTime actionDate;
    private String originProcess;
    private String targetProcess;
    private String stage;
    private String action;
    private String processType;
    /**
     * Holds the already-serialized JSON of the domain object, so it travels as a string nested
     * inside the outer message.
     */
    private String finalObject;
}
