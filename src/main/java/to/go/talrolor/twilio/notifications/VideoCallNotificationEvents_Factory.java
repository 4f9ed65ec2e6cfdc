/*
 * Supplies VideoCallNotificationEvents objects, with each get() call creating a new one that needs
 * no dependencies; create() returns one shared factory held in a lazily loaded nested class.
 */
package to.go.talrolor.twilio.notifications;

import dagger.internal.Factory;

public final class VideoCallNotificationEvents_Factory implements Factory<VideoCallNotificationEvents> {
  @Override
  public VideoCallNotificationEvents get() {
    return newInstance();
  }

  public static VideoCallNotificationEvents_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VideoCallNotificationEvents newInstance() {
    return new VideoCallNotificationEvents();
  }

  private static final class InstanceHolder {
    private static final VideoCallNotificationEvents_Factory INSTANCE = new VideoCallNotificationEvents_Factory();
  }
}
