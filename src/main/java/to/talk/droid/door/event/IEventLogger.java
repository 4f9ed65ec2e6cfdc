/*
 * Reports whether the app is in the foreground and logs named events with parameter maps.
 */
package to.talk.droid.door.event;

import java.util.Map;

public interface IEventLogger {
  boolean isAppInForeground();

  void logEvent(final String message, final Map<String, Object> params);
}
