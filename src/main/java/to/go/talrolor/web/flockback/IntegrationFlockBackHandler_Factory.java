/*
 * Builds IntegrationFlockBackHandler objects from eleven caller values plus two injected ones.
 * get() takes the activity, the WebView, the URL, the action-config controller, the bucket, the
 * integration event, the user name, the bubble message id, the id, the query and the oauth_ticket.
 * It adds an IntegrationsService and a LoggedInMethodHandlerWrapper from providers. All thirteen
 * values then go to newInstance, which calls the constructor. BaseFlockBackHandler-style
 * adaptation happens in IntegrationFlockBackHandler_Factory_Impl.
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

public final class IntegrationFlockBackHandler_Factory {
  /**
   * Supplies the IntegrationsService that is added to every handler built here.
   */
  private final Provider<IntegrationsService> integrationsServiceProvider;

  /**
   * Despite its name, this field provides a LoggedInMethodHandlerWrapper.
   */
  private final Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider;

  public IntegrationFlockBackHandler_Factory(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider) {
    this.integrationsServiceProvider = integrationsServiceProvider;
    this.loggedInFlockBackHandlerWrapperProvider = loggedInFlockBackHandlerWrapperProvider;
  }

  /**
   * Five of the parameters are Strings: webUrl, currentUserName, id, query and oauth_ticket.
   * Swapping any two of them still compiles, so the order must be kept by hand here and in the
   * Impl.
   */
  public IntegrationFlockBackHandler get(
      BaseLoggedInActivity activity,
      WebView webView,
      String webUrl,
      IActionConfigController actionConfigController,
      Method.Bucket bucket,
      Event integrationEvent,
      String currentUserName,
      MessageId bubbleMessageId,
      String id,
      String query,
      String oauth_ticket) {
    // The two injected values are fetched on every call and passed last, after the eleven caller
    // values. This matches the constructor's parameter order.
    return newInstance(
        activity,
        webView,
        webUrl,
        actionConfigController,
        bucket,
        integrationEvent,
        currentUserName,
        bubbleMessageId,
        id,
        query,
        oauth_ticket,
        integrationsServiceProvider.get(),
        loggedInFlockBackHandlerWrapperProvider.get());
  }

  /**
   * Stores both providers unread, so nothing is built until get() runs.
   */
  public static IntegrationFlockBackHandler_Factory create(
      Provider<IntegrationsService> integrationsServiceProvider,
      Provider<LoggedInMethodHandlerWrapper> loggedInFlockBackHandlerWrapperProvider) {
    return new IntegrationFlockBackHandler_Factory(
        integrationsServiceProvider, loggedInFlockBackHandlerWrapperProvider);
  }

  /**
   * Proxies {@link IntegrationFlockBackHandler#IntegrationFlockBackHandler(BaseLoggedInActivity,
   * WebView, String, IActionConfigController, Method.Bucket, Event, String, MessageId, String,
   * String, String, IntegrationsService, LoggedInMethodHandlerWrapper)}.
   */
  public static IntegrationFlockBackHandler newInstance(
      BaseLoggedInActivity activity,
      WebView webView,
      String webUrl,
      IActionConfigController actionConfigController,
      Method.Bucket bucket,
      Event integrationEvent,
      String currentUserName,
      MessageId bubbleMessageId,
      String id,
      String query,
      String oauth_ticket,
      IntegrationsService integrationsService,
      LoggedInMethodHandlerWrapper loggedInFlockBackHandlerWrapper) {
    return new IntegrationFlockBackHandler(
        activity,
        webView,
        webUrl,
        actionConfigController,
        bucket,
        integrationEvent,
        currentUserName,
        bubbleMessageId,
        id,
        query,
        oauth_ticket,
        integrationsService,
        loggedInFlockBackHandlerWrapper);
  }
}
