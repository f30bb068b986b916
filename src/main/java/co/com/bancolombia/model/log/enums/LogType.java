/*
 * Log kinds, each with a display text; AuditLogTest expects the constant name AUDIT, not that
 * text, in the published JSON.
 */
package co.com.bancolombia.model.log.enums;

public enum LogType {
    AUDIT("AUDITORIA");

    private final String name;

    LogType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
