package to.talk.ui.utils;

import to.talk.utils.event.Event;

/**
 * Lets async callers ask whether the UI may be touched now, or wait until it can be.
 */
public interface UIStateHelper {

  // Returns true when app is stopped.
  boolean isStopped();

  // Event returned will fire when the UI is ready for views to be accessed.
  Event<Void> UIReady();
}
