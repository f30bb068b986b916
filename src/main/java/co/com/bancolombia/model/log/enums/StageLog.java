/*
 * Log stage kinds, creation or update, each holding a fixed label read through getName.
 */
package co.com.bancolombia.model.log.enums;

public enum StageLog {
    CREATE("CREAR"),
    UPDATE("ACTUALIZAR");

    private final String name;

    StageLog(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
