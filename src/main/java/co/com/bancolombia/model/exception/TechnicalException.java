/*
 * Checked exception for technical failures that carries a free-form message.
 */
package co.com.bancolombia.model.exception;

public class TechnicalException extends Exception {
    public TechnicalException(String message) {
        super(message);
    }
}
