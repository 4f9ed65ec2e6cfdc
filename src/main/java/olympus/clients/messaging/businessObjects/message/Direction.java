/*
 * Marks whether this user or someone else sent a message.
 */
package olympus.clients.messaging.businessObjects.message;

/**
 * Who sent a message, seen from this user: this user (on any of their devices) or someone else.
 */
public enum Direction {
    SENT_BY_ME,
    SENT_BY_OTHER
}
