/*
 * String key constants naming the metadata and payload entries.
 */
package to.talk.droid.notification.contracts;

public class Constants {
    public static final String KEY_METADATA = "raven_meta_data";
    public static final String KEY_PAYLOAD = "raven_payload";
}
