/*
 * Builds BaseLoggedInFlockBackHandler objects. The caller supplies the activity, the WebView, the
 * bucket, the URL and the unknown-method handler. A LoggedInMethodHandlerWrapper is taken from a
 * provider and added. get() forwards all six values to newInstance, which calls the constructor.
 * The class is used through BaseLoggedInFlockBackHandler_Factory_Impl, which exposes it as
 * BaseLoggedInFlockBackHandler.Factory.
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

public final class BaseLoggedInFlockBackHandler_Factory {
  /**
   * Only the logged-in method wrapper is injected; the caller supplies the other constructor
   * arguments.
   */
  private final Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider;

  public BaseLoggedInFlockBackHandler_Factory(
      Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider) {
    this.loggedInMethodHandlerWrapperProvider = loggedInMethodHandlerWrapperProvider;
  }

  public BaseLoggedInFlockBackHandler get(
      BaseActivity activity,
      WebView webView,
      Method.Bucket bucket,
      String webUrl,
      UnknownFlockBackHandler unknownFlockBackHandler) {
    // The wrapper is taken from the provider on each call and passed last, which matches the
    // constructor's parameter order.
    return newInstance(
        activity,
        webView,
        bucket,
        webUrl,
        unknownFlockBackHandler,
        loggedInMethodHandlerWrapperProvider.get());
  }

  /**
   * Stores the provider unread, so building the factory creates no wrapper.
   */
  public static BaseLoggedInFlockBackHandler_Factory create(
      Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider) {
    return new BaseLoggedInFlockBackHandler_Factory(loggedInMethodHandlerWrapperProvider);
  }

  /**
   * Proxies {@link BaseLoggedInFlockBackHandler#BaseLoggedInFlockBackHandler(BaseActivity, WebView,
   * Method.Bucket, String, UnknownFlockBackHandler, LoggedInMethodHandlerWrapper)}.
   */
  public static BaseLoggedInFlockBackHandler newInstance(
      BaseActivity activity,
      WebView webView,
      Method.Bucket bucket,
      String webUrl,
      UnknownFlockBackHandler unknownFlockBackHandler,
      LoggedInMethodHandlerWrapper loggedInMethodHandlerWrapper) {
    return new BaseLoggedInFlockBackHandler(
        activity, webView, bucket, webUrl, unknownFlockBackHandler, loggedInMethodHandlerWrapper);
  }
}
