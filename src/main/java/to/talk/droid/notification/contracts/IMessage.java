/*
 * Read-only view of a message's body, notification text and attachment flag.
 */
package to.talk.droid.notification.contracts;

public interface IMessage {
    String getBody();
    String getNotification();
    boolean hasAttachment();
}
