/*
 * Adapts IntegrationFlockBackHandler_Factory to the IntegrationFlockBackHandler.Factory interface.
 * create forwards its eleven arguments to the delegate's get in the same order, and the delegate
 * adds the IntegrationsService and the method wrapper. The static create wraps one Impl in an
 * InstanceFactory, so every get() on that provider returns the same Factory.
 */
package to.go.talrolor.web.flockback;

import android.webkit.WebView;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import olympus.clients.messaging.businessObjects.message.MessageId;

import to.go.talrolor.web.flockback.methods.methodVersions.beans.Method;
import to.go.calbenex.client.businessObjects.events.Event;
import to.go.ui.BaseLoggedInActivity;
import to.go.ui.actionConfig.IActionConfigController;

public final class IntegrationFlockBackHandler_Factory_Impl implements IntegrationFlockBackHandler.Factory {
  private final IntegrationFlockBackHandler_Factory delegateFactory;

  /**
   * The constructor is package-private, so outside code obtains a Factory through the static
   * create.
   */
  IntegrationFlockBackHandler_Factory_Impl(IntegrationFlockBackHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public IntegrationFlockBackHandler create(
      BaseLoggedInActivity baseLoggedInActivity,
      WebView webView,
      String url,
      IActionConfigController actionConfigController,
      Method.Bucket bucket,
      Event integrationEvent,
      String currentUserName,
      MessageId bubbleMessageId,
      String id,
      String query,
      String oauth_ticket) {
    // The arguments are passed positionally, and the five String arguments must stay in the order
    // webUrl, currentUserName, id, query, oauth_ticket. The parameter named url here is the
    // delegate's webUrl.
    return delegateFactory.get(
        baseLoggedInActivity,
        webView,
        url,
        actionConfigController,
        bucket,
        integrationEvent,
        currentUserName,
        bubbleMessageId,
        id,
        query,
        oauth_ticket);
  }

  public static Provider<IntegrationFlockBackHandler.Factory> create(IntegrationFlockBackHandler_Factory delegateFactory) {
    return InstanceFactory.create(new IntegrationFlockBackHandler_Factory_Impl(delegateFactory));
  }
}
