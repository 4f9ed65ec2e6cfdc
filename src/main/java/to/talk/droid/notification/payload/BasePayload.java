/*
 * Abstract root for payload classes; it declares no state or behaviour.
 */
package to.talk.droid.notification.payload;

public abstract class BasePayload {
}
