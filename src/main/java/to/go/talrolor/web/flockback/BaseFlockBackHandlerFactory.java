/*
 * Creates BaseFlockBackHandler objects by combining five call-site arguments with a
 * MethodHandlerWrapper taken from the injected Provider.
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

public final class BaseFlockBackHandlerFactory {
  private final Provider<MethodHandlerWrapper> methodHandlerWrapperProvider;

  public BaseFlockBackHandlerFactory(
      Provider<MethodHandlerWrapper> methodHandlerWrapperProvider) {
    this.methodHandlerWrapperProvider = methodHandlerWrapperProvider;
  }

  /**
   * Each call invokes the Provider's get once and passes its result last. It comes after the
   * caller's activity, web view, bucket, identifier and unknown-method handler, in that order.
   */
  public BaseFlockBackHandler create(BaseActivity activity, WebView webView, Method.Bucket invokingBucket, String identifier, UnknownFlockBackHandler unknownFlockBackHandler) {
    return new BaseFlockBackHandler(activity, webView, invokingBucket, identifier, unknownFlockBackHandler, methodHandlerWrapperProvider.get());
  }
}
