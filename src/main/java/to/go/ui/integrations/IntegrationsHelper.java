/*
 * Works out which not-yet-installed integrations relate to a chat message and stores them on that
 * message through ActiveChatsService. setDiscoveredIntegrationsForMessage starts a chain of Guava
 * futures. First, the message's own integration id is checked against the cached integrations, and
 * an event token is fetched if needed. Next, if a domain name can be extracted from the message
 * text, integrations for that domain are requested and merged in. Finally, the de-duplicated ids
 * are mapped to cached Integration objects, keeping only those not installed.
 */
package to.go.ui.integrations;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.garroLia.ActiveChatMessage;
import to.go.garroLia.ActiveChatsService;
import to.go.calbenex.IntegrationsService;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.text.utils.TextUtils;

public class IntegrationsHelper {
  private final static Logger _logger = LoggerFactory.getTrimmer(IntegrationsHelper.class, "ui");

  private final IntegrationsService _integrationsService;
  private final TeamProfileService _teamProfileService;
  private final ActiveChatsService _activeChatsService;

  public IntegrationsHelper(
      IntegrationsService integrationsService,
      TeamProfileService teamProfileService,
      ActiveChatsService activeChatsService)
  {
    _integrationsService = integrationsService;
    _teamProfileService = teamProfileService;
    _activeChatsService = activeChatsService;
  }

  /**
   * The message is updated only on success, and possibly with an empty list. For example, a
   * message with no integration id and no domain in its text ends with an empty list. On failure
   * nothing is stored and the failure is only logged.
   */
  public void setDiscoveredIntegrationsForMessage(final ActiveChatMessage activeChatMessage) {
    final Message message = activeChatMessage.getMessage();
    final String integrationId = message.getIntegrationId();

    ListenableFuture<List<Integration>> future = getDiscoveredIntegrations(message, integrationId);
    CrashOnExceptionFutures.addCallback(future, new FutureCallback<List<Integration>>() {
      @Override
      public void onSuccess(List<Integration> integrations) {
        _activeChatsService.updateMessageWithDiscoveredIntegrations(activeChatMessage, integrations);
      }
      @Override public void onFailure(Throwable t) {
        _logger.debug("Failed to get discovered integrations for message: {}", message);
      }
    });
  }

  /**
   * The returned future is completed by hand. It fails only when the message step fails; if the
   * domain lookup fails, it still completes with the ids found from the message.
   */
  private ListenableFuture<List<Integration>> getDiscoveredIntegrations(final Message message, final String integrationId) {
    final SettableFuture<List<Integration>> future = SettableFuture.create();


    ListenableFuture<List<String>> integrationsFromMessageFuture = discoverIntegrationsFromMessage(message, integrationId);
    CrashOnExceptionFutures.addCallback(integrationsFromMessageFuture, new FutureCallback<List<String>>() {

      @Override
      public void onSuccess(List<String> integrationIdList) {
        // Copying into a HashSet drops duplicates, so an id found both on the message and for the
        // domain is looked up only once.
        final Set<String> integrationIds = new HashSet<>(integrationIdList);
        _logger.debug("integrations discovered from message: {}", integrationIds);

        String domainNameFromMessage = getDomainNameFromMessage(message);
        // If the text is null or empty, or no domain is extracted from it, the domain lookup is
        // skipped and the result comes from the message ids alone.
        if(!Strings.isNullOrEmpty(domainNameFromMessage)) {
          ListenableFuture<List<String>> integrationsForDomainFuture = discoverIntegrationsForDomain(domainNameFromMessage);
          CrashOnExceptionFutures.addCallback(integrationsForDomainFuture, new FutureCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> integrationIdList) {
              // The future is set only after the domain ids have been added, so the result holds
              // ids from both steps.
              integrationIds.addAll(integrationIdList);
              setFutureWithIntegrationIds(integrationIds);
            }

            @Override
            public void onFailure(Throwable t) {
              _logger.debug("Failed to discover integrations by domain for message: {}", message);

              setFutureWithIntegrationIds(integrationIds);
            }
          });
        }
        else
          setFutureWithIntegrationIds(integrationIds);
      }

      // Every success path reaches this exactly once, so the outer future is set a single time.
      private void setFutureWithIntegrationIds(Set<String> integrationIds) {
        future.set(getIntegrationsFromIds(integrationIds));
      }

      @Override
      public void onFailure(Throwable t) {
        _logger.debug("Failed to discover integrations from message: {}", message, t);
        // A failure in the message step reaches the caller, unlike a domain failure, which is
        // absorbed.
        future.setException(t);
      }

    });

    return future;
  }

  /**
   * Reads only the cache and never fetches. For example, take ids {a, b, c}, where a is cached and
   * not installed, b is cached and installed, and c is not cached. The result is [a], and b and c
   * are logged. The output follows HashSet iteration order.
   */
  private List<Integration> getIntegrationsFromIds(Set<String> integrationIds) {
    List<Integration> integrations = new ArrayList<>(integrationIds.size());
    for (String integrationId : integrationIds) {
      Optional<Integration> integration = _integrationsService.getCachedIntegrationById(integrationId);
      if (integration.isPresent() && !integration.get().isInstalled())
        integrations.add(integration.get());
      else
        _logger.debug("No integration found for id: {}", integrationId);
    }

    return integrations;
  }

  private static String getDomainNameFromMessage(Message message) {
    String messageText = message.getMessageText();
    // Null or empty text returns null without calling extractDomainNameFromText.
    return Strings.isNullOrEmpty(messageText) ? null : TextUtils.extractDomainNameFromText(messageText);
  }

  /**
   * The result holds at most the given id, and this future is never completed with an exception.
   * With no id, it returns an empty list at once. If the integration is cached, the id is returned
   * at once even when its token is blank; the token fetch started then is not awaited. If the
   * integration is not cached, the id is added only when the fetch yields a non-null Integration.
   */
  public ListenableFuture<List<String>> discoverIntegrationsFromMessage(final Message message , final String integrationId) {
    _logger.debug("discoverIntegrationsFromMessage: {} integrationId: {}", message, integrationId);

    final SettableFuture<List<String>> future = SettableFuture.create();
    final List<String> discoveredIntegrations = new ArrayList<>(1);

    if(Strings.isNullOrEmpty(integrationId)) {
      _logger.debug("Not an integration message: {}", message);
      future.set(discoveredIntegrations);
    }else {
      Optional<Integration> integration = _integrationsService.getCachedIntegrationById(integrationId);
      if (integration.isPresent()) {
        _logger.debug("integration present for id: {}", integrationId);
        if(Strings.isNullOrEmpty(integration.get().getEventToken())) {
          fetchEventToken(integrationId);
        }
        discoveredIntegrations.add(integrationId);
        future.set(discoveredIntegrations);
      } else {
        _logger.debug("fetching event token since integration not present for id: {}", integrationId);
        ListenableFuture<Integration> integrationFuture = fetchEventToken(integrationId);
        CrashOnExceptionFutures.addCallback(integrationFuture, new FutureCallback<Integration>() {
          @Override
          public void onSuccess(Integration integration) {
            if(integration != null) {
              discoveredIntegrations.add(integrationId);
            }
            future.set(discoveredIntegrations);
          }

          @Override
          public void onFailure(Throwable t) {
            _logger.debug("Failed to fetch event token for integrationId: {}", integrationId, t);
            future.set(discoveredIntegrations);
          }
        });

      }
    }

    return future;
  }

  private ListenableFuture<List<String>> discoverIntegrationsForDomain(String domain) {
    _logger.debug("Discovering integrations for domain: {}", domain);
    // Scopes the domain query with the team's guid.
    return _integrationsService.discoverIntegrationsForDomain(_teamProfileService.getGuid(), domain);
  }

  private ListenableFuture<Integration> fetchEventToken(String integrationId) {
    _logger.debug("Fetching event token for integration: {}", integrationId);
    // Uses the team auth token; the returned future carries the fetched Integration.
    return _integrationsService.fetchEventToken(_teamProfileService.getAuthToken(), integrationId);
  }
}
