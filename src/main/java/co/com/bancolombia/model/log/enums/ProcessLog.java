/*
 * Log process kinds; each constant holds a fixed label exposed through getName.
 */
package co.com.bancolombia.model.log.enums;

public enum ProcessLog {
    USER_GROUP("GRUPOS DE USUARIOS");

    private final String name;

    ProcessLog(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
