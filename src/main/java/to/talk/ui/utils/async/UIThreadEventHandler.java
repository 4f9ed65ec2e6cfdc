/*
 * Adapts an EventHandler so that each event reaches handleEvent on the main thread through
 * callOnUiIfReady. An event is dropped when the policy refuses to fire.
 */
package to.talk.ui.utils.async;

import to.talk.utils.event.EventHandler;

public abstract class UIThreadEventHandler<T> extends UICaller implements EventHandler<T> {

  protected UIThreadEventHandler(UIAsyncListenerPolicy policy) {
    super(policy);
  }

  @Override
  public void run(final T result) {
    callOnUiIfReady(new Runnable() {
      @Override
      public void run() {
        handleEvent(result);
      }
    });
  }

  protected abstract void handleEvent(T event);

}
