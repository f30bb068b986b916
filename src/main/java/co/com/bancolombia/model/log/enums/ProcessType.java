/*
 * Process types for logs, each paired with a fixed label that getName returns.
 */
package co.com.bancolombia.model.log.enums;

public enum ProcessType {
    /**
     * The Unicode escape keeps the source file ASCII-only.
     */
    ASSIGNMENT_OF_USER_GROUPS("ASIGNACI\u00d3N DE GRUPOS DE USUARIOS"),
    ENABLE_OR_DISABLE_GROUP("HABILITAR O DESHABILITAR GRUPO");

    private final String name;

    ProcessType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
