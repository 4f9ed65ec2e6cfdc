/*
 * Creates BaseLoggedInFlockBackHandler objects in the same way as BaseFlockBackHandlerFactory, but
 * supplies a LoggedInMethodHandlerWrapper from its Provider in place of a MethodHandlerWrapper.
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

public final class BaseLoggedInFlockBackHandlerFactory {
  private final Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider;

  public BaseLoggedInFlockBackHandlerFactory(
      Provider<LoggedInMethodHandlerWrapper> loggedInMethodHandlerWrapperProvider) {
    this.loggedInMethodHandlerWrapperProvider = loggedInMethodHandlerWrapperProvider;
  }

  /**
   * Queries the Provider on every call and places its result after the five caller-supplied
   * arguments. Those arguments are forwarded unchanged and unchecked, in the order shown.
   */
  public BaseLoggedInFlockBackHandler create(BaseActivity activity, WebView webView, Method.Bucket invokingBucket, String identifier, UnknownFlockBackHandler unknownFlockBackHandler) {
    return new BaseLoggedInFlockBackHandler(activity, webView, invokingBucket, identifier, unknownFlockBackHandler, loggedInMethodHandlerWrapperProvider.get());
  }
}
