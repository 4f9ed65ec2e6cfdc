/*
 * Adapts BaseLoggedInFlockBackHandler_Factory to BaseLoggedInFlockBackHandler.Factory. create
 * forwards its five arguments, in the same order, to the delegate's get. The static create wraps
 * one Impl in an InstanceFactory, which returns that same object on every get().
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

public final class BaseLoggedInFlockBackHandler_Factory_Impl implements BaseLoggedInFlockBackHandler.Factory {
  private final BaseLoggedInFlockBackHandler_Factory delegateFactory;

  /**
   * The constructor is package-private, so callers outside the package go through the static
   * create.
   */
  BaseLoggedInFlockBackHandler_Factory_Impl(BaseLoggedInFlockBackHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BaseLoggedInFlockBackHandler create(
      BaseActivity baseActivity,
      WebView webView,
      Method.Bucket bucket,
      String url,
      UnknownFlockBackHandler unknownFlockBackHandler) {
    // The delegate fills in the LoggedInMethodHandlerWrapper, so callers of this interface never
    // pass it.
    return delegateFactory.get(baseActivity, webView, bucket, url, unknownFlockBackHandler);
  }

  public static Provider<BaseLoggedInFlockBackHandler.Factory> create(BaseLoggedInFlockBackHandler_Factory delegateFactory) {
    return InstanceFactory.create(new BaseLoggedInFlockBackHandler_Factory_Impl(delegateFactory));
  }
}
