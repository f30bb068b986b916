/*
 * Checked exception for business-rule failures; its message is the chosen error's description
 * text.
 */
package co.com.bancolombia.model.exception;

import co.com.bancolombia.model.exception.message.BusinessErrorMessage;

public class BusinessException extends Exception{
    public BusinessException(BusinessErrorMessage message) {
        super(message.getDescription());
    }
}
