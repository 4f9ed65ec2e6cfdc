/*
 * Decides whether UI callbacks may fire. It works either unconditionally or by asking a
 * UIStateHelper whether the UI is stopped, and it forwards UI-ready handlers to that helper.
 */
package to.talk.ui.utils.async;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import to.talk.ui.utils.UIStateHelper;
import to.talk.utils.event.EventHandler;

/**
 * Controls whether a having a listener on an async task should always fire or only when the UI is ready.
 */
public class UIAsyncListenerPolicy {

  private boolean _alwaysFire;
  /**
   * Held weakly so the policy does not keep the UI alive. Once the helper is collected,
   * shouldFireListener returns false and addUIReadyEventHandler does nothing.
   */
  private WeakReference<UIStateHelper> _uiStateHelper;

  private UIAsyncListenerPolicy() {
   // The immediate policy has no helper, so the UI-ready handler is never registered.
   _alwaysFire = true;
  }

  private UIAsyncListenerPolicy(UIStateHelper uiStateHelper) {
    _uiStateHelper = new WeakReference<>(uiStateHelper);
  }

  public final boolean shouldFireListener() {
    UIStateHelper uiStateHelper = getUIStateHelper();
    // Example: with a helper policy whose UI is stopped, the result is false || (true && false),
    // which is false. The immediate policy is always true.
    return _alwaysFire || (uiStateHelper != null && !uiStateHelper.isStopped());
  }

  private UIStateHelper getUIStateHelper() {
    Reference<UIStateHelper> reference = _uiStateHelper;
    return reference == null ? null : reference.get();
  }

  public static UIAsyncListenerPolicy getImmediateFirePolicy() {
    return new UIAsyncListenerPolicy();
  }

  public static UIAsyncListenerPolicy getUIReadyFirePolicy(final UIStateHelper uiStateHelper) {
    return new UIAsyncListenerPolicy(uiStateHelper);
  }

  public void addUIReadyEventHandler(EventHandler<Void> eventHandler) {
    UIStateHelper uiStateHelper = getUIStateHelper();
    if (uiStateHelper != null) {
      uiStateHelper.UIReady().addEventHandler(eventHandler);
    }
  }
}
