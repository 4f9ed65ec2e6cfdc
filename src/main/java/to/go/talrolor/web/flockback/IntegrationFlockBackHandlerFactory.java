/*
 * Creates IntegrationFlockBackHandler objects from eleven call-site values covering the activity,
 * web view, integration, event, message and peer. It adds an IntegrationsService and a
 * LoggedInMethodHandlerWrapper, both drawn from Providers when each handler is created.
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import javax.inject.Provider;

import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.talrolor.web.flockback.methods.LoggedInMethodHandlerWrapper;
import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.events.Event;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.actionConfig.IActionConfigController;

public final class IntegrationFlockBackHandlerFactory {
  private final Provider<IntegrationsService> integrationsServiceProvider;
  /**
   * Despite its name, this Provider yields a LoggedInMethodHandlerWrapper, the same type
   * BaseLoggedInFlockBackHandlerFactory uses.
   */
  private final Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider;

  public IntegrationFlockBackHandlerFactory(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider) {
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.loggedInFlockBackHandlerWrapperProvider = loggedInFlockBackHandlerWrapperProvider;
  }

  /**
   * Resolves both Providers once per call and appends them after the eleven caller arguments, the
   * service before the wrapper. Five of the parameters are Strings, so swapping two of them at a
   * call site still compiles.
   */
  public IntegrationFlockBackHandler create(BaseLoggedInActivity activity, WebView webView, String integrationId, IActionConfigController controller, Method.Bucket invokingBucket, Event event, String eventToken, MessageId messageId, String attachmentId, String peerId, String peerName) {
    return new IntegrationFlockBackHandler(activity, webView, integrationId, controller, invokingBucket, event, eventToken, messageId, attachmentId, peerId, peerName, integrationsServiceProvider.get(), loggedInFlockBackHandlerWrapperProvider.get());
  }
}
