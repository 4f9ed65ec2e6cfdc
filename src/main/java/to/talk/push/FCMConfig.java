/*
 * Constants for the push setup, plus a runtime-retained, documented marker annotation for the
 * sender id.
 */
package to.talk.push;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FCMConfig{

    public static final String FIREBASE_API_KEY = "YOUR_FIREBASE_API_KEY";

    /**
     * register uses this name to look up the matching FirebaseApp.
     */
    public static final String NOTIFICATION_APP_NAME = "fcm-notification";

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    public @interface FCMSenderId {}

}
