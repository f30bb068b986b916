/*
 * Log record of one process action: its type, who acted and when, which process it came from and
 * went to, the stage, the action and the resulting object.
 */
package co.com.bancolombia.model.log;

import co.com.bancolombia.model.log.enums.ActionLog;
import co.com.bancolombia.model.log.enums.LogType;
import co.com.bancolombia.model.log.enums.ProcessLog;
import co.com.bancolombia.model.log.enums.ProcessType;
import co.com.bancolombia.model.log.enums.StageLog;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder(toBuilder = true)
@AllArgsConstructor
public class GenericLog {
    private LogType logType;
    private String username;
    private LocalDateTime actionDate;
    /**
     * Origin and target share the ProcessLog type, so each entry records a movement between two
     * processes.
     */
    private ProcessLog originProcess;
    private ProcessLog targetProcess;
    private StageLog stage;
    private ActionLog action;
    private ProcessType processType;
    /**
     * Typed as Object so that a payload of any kind can be attached to the entry.
     */
    private Object finalObject;
}
