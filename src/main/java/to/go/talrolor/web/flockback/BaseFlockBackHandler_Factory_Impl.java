/*
 * Adapts BaseFlockBackHandler_Factory to the BaseFlockBackHandler.Factory interface. create passes
 * its five arguments unchanged to the delegate's get. The static create wraps one Impl in an
 * InstanceFactory, so that provider hands back the same Factory object on every get().
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.talk.ui.utils.BaseActivity;

public final class BaseFlockBackHandler_Factory_Impl implements BaseFlockBackHandler.Factory {
  private final BaseFlockBackHandler_Factory delegateFactory;

  /**
   * The constructor is package-private, so code outside the package obtains a Factory through the
   * static create.
   */
  BaseFlockBackHandler_Factory_Impl(BaseFlockBackHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BaseFlockBackHandler create(
      BaseActivity baseActivity,
      WebView webView,
      Method.Bucket bucket,
      String url,
      UnknownFlockBackHandler unknownFlockBackHandler) {
    // The URL parameter, named url here, becomes the delegate's webUrl.
    return delegateFactory.get(baseActivity, webView, bucket, url, unknownFlockBackHandler);
  }

  public static Provider<BaseFlockBackHandler.Factory> create(BaseFlockBackHandler_Factory delegateFactory) {
    return InstanceFactory.create(new BaseFlockBackHandler_Factory_Impl(delegateFactory));
  }
}
