/*
 * Log action kinds, each mapped to a fixed label that getName returns.
 */
package co.com.bancolombia.model.log.enums;

public enum ActionLog {
    EXECUTE("EJECUTAR");

    private final String name;

    ActionLog(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
