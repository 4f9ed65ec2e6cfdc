/*
 * Signals a 401 reply to GetCanJoinTeamsRequest; it carries no message or fields of its own.
 */
package olympus.clients.zeus.api.exceptions;

public class InvalidTokenException extends Throwable {
}
