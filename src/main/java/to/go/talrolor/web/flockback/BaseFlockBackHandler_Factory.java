/*
 * Builds BaseFlockBackHandler objects from a mix of caller and injected values. get() takes five
 * values from the caller: the activity, the WebView, the bucket, the URL and the unknown-method
 * handler. It adds a MethodHandlerWrapper taken from a provider and passes all six to newInstance.
 * The class does not implement a Factory interface, because its product needs values that only the
 * caller knows. BaseFlockBackHandler_Factory_Impl adapts it to BaseFlockBackHandler.Factory.
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.MethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

public final class BaseFlockBackHandler_Factory {
  /**
   * Only the MethodHandlerWrapper is injected; the caller supplies every other constructor
   * argument.
   */
  private final Provider<MethodHandlerWrapper> methodHandlerWrapperProvider;

  public BaseFlockBackHandler_Factory(
      Provider<MethodHandlerWrapper> methodHandlerWrapperProvider) {
    this.methodHandlerWrapperProvider = methodHandlerWrapperProvider;
  }

  public BaseFlockBackHandler get(
      BaseActivity activity,
      WebView webView,
      Method.Bucket bucket,
      String webUrl,
      UnknownFlockBackHandler unknownFlockBackHandler) {
    // The wrapper is fetched on each call and appended last, which matches the constructor's
    // parameter order.
    return newInstance(
        activity,
        webView,
        bucket,
        webUrl,
        unknownFlockBackHandler,
        methodHandlerWrapperProvider.get());
  }

  /**
   * Stores the provider unread; no wrapper is built until get() runs.
   */
  public static BaseFlockBackHandler_Factory create(
      Provider<MethodHandlerWrapper> methodHandlerWrapperProvider) {
    return new BaseFlockBackHandler_Factory(methodHandlerWrapperProvider);
  }

  /**
   * Proxies {@link BaseFlockBackHandler#BaseFlockBackHandler(BaseActivity, WebView, Method.Bucket,
   * String, UnknownFlockBackHandler, MethodHandlerWrapper)}.
   */
  public static BaseFlockBackHandler newInstance(
      BaseActivity activity,
      WebView webView,
      Method.Bucket bucket,
      String webUrl,
      UnknownFlockBackHandler unknownFlockBackHandler,
      MethodHandlerWrapper methodHandlerWrapper) {
    return new BaseFlockBackHandler(
        activity, webView, bucket, webUrl, unknownFlockBackHandler, methodHandlerWrapper);
  }
}
