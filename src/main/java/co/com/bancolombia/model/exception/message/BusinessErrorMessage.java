/*
 * Catalogue of business errors, each holding the user-facing description that BusinessException
 * takes as its exception message.
 */
package co.com.bancolombia.model.exception.message;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum BusinessErrorMessage {
    INVALID_PARAMETERS("Los parametros enviados no son correctos"),
    GROUP_NOT_FOUND("No se encontro el grupo"),
    GROUP_EXIST("El grupo que intenta crear, ya se encuentra registrado"),
    OPTION_ERROR("No se puede asignar opciones al grupo"),
    GROUP_NOT_OPTIONS("El usuario no tiene opciones asignadas");

    /**
     * Set once per constant through the Lombok-generated constructor and read through
     * getDescription.
     */
    private final String description;
}
