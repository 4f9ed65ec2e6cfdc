/*
 * Works out which integrations a chat message points to that are still not installed, and hands
 * them back through Guava futures. The cached path checks only the message's own integration id.
 * The full path combines that id check with a domain lookup on the message text, and merges the
 * resulting ids into a set. Both paths end in getIntegrationsFromIds, which keeps only ids that
 * are in the integrations cache and not installed. Each public method creates a SettableFuture and
 * completes it from callbacks registered through CrashOnExceptionFutures, while the team profile
 * service supplies the guid for domain lookups and the auth token for event-token fetches.
 */
package to.go.calbenex;

import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import olympus.clients.messaging.businessObjects.message.Message;

import to.go.calbenex.client.businessObjects.Integration;
import to.go.talbenor.TeamProfileService;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;
import to.talk.text.utils.TextUtils;

public class IntegrationsHelper {

  private static final Logger _logger = LoggerFactory.getTrimmer(IntegrationsHelper.class, "ui");

  /**
   * Every id-to-Integration step reads this service's cache through getCachedIntegrationById, and
   * it also serves the network lookups by id, by domain and for event tokens.
   */
  private final IntegrationsService _integrationsService;
  /**
   * Read on each call, for the team guid in discoverIntegrationsForDomain and the auth token in
   * fetchEventToken.
   */
  private final TeamProfileService _teamProfileService;

  public IntegrationsHelper(IntegrationsService integrationsService,
                            TeamProfileService teamProfileService) {
    _integrationsService = integrationsService;
    _teamProfileService = teamProfileService;
  }

  /**
   * Completes with at most one integration, the one named by the message's id, and skips domain
   * discovery. An empty or null id completes at once with an empty list. A cached id completes at
   * once. An uncached id waits for a fetch by id, and both callbacks set a value rather than an
   * exception.
   */
  public ListenableFuture<List<Integration>> getCachedDiscoveredIntegrationsForMessage(final Message message) {
    final String integrationId = message.getIntegrationId();

    _logger.debug("getCachedDiscoveredIntegrationsForMessage: {} integrationId: {}", message, integrationId);

    final SettableFuture<List<Integration>> future = SettableFuture.create();

    // Left empty on the no-id and fetch-failure paths, so those complete with an empty list.
    final Set<String> discoveredIntegrations = new HashSet<>();

    if (Strings.isNullOrEmpty(integrationId)) {
      _logger.debug("Not an integration message: {}", message);
      future.set(getIntegrationsFromIds(discoveredIntegrations));
    } else {
      final Optional<Integration> integration = _integrationsService.getCachedIntegrationById(integrationId);

      if (integration.isPresent()) {
        _logger.debug("cached integration present for id: {}", integrationId);

        // A cached integration with no event token starts a fetch whose future is dropped, so this
        // result does not wait for the token.
        if (Strings.isNullOrEmpty(integration.get().getEventToken())) {
          fetchEventToken(integrationId);
        }

        discoveredIntegrations.add(integrationId);

        future.set(getIntegrationsFromIds(discoveredIntegrations));
      } else {
        _logger.debug("cached integration not present for id: {}, fetching from dao", integrationId);

        CrashOnExceptionFutures.addCallback(_integrationsService.getIntegrationById(integrationId),
                new FutureCallback<Integration>() {
                  @Override
                  public void onSuccess(Integration result) {
                    _logger.debug("integration fetched from dao for id: {}", integrationId);
                    // The fetched id still goes through the cache filter, so it shows up only if
                    // the cache holds it, uninstalled, when this runs.
                    future.set(getIntegrationsFromIds(Collections.singleton(result.getId())));
                  }

                  @Override
                  public void onFailure(Throwable t) {
                    _logger.debug("no integration fetched from dao for id: {}", integrationId);
                    future.set(getIntegrationsFromIds(discoveredIntegrations));
                  }
                });
      }
    }
    return future;
  }

  /**
   * Relays the outcome of getDiscoveredIntegrations into a fresh future, logging the count on
   * success and passing the failure's throwable through unchanged.
   */
  public ListenableFuture<List<Integration>> getDiscoveredIntegrationsForMessage(final Message message) {
    final SettableFuture<List<Integration>> resultFuture = SettableFuture.create();

    final String integrationId = message.getIntegrationId();

    CrashOnExceptionFutures.addCallback(getDiscoveredIntegrations(message, integrationId),
        new FutureCallback<List<Integration>>() {
          @Override
          public void onSuccess(List<Integration> result) {
            _logger.debug("discovered integration present for id: {} count: {}", integrationId, result.size());
            resultFuture.set(result);
          }

          @Override
          public void onFailure(Throwable t) {
            _logger.debug("Failed to get discovered integrations for message: {}", message);
            resultFuture.setException(t);
          }
        });

    return resultFuture;
  }

  /**
   * Runs the id-based discovery first and then, if the message text yields a domain, the domain
   * discovery, merging both id lists into one set. Example: the message id gives [a] and the
   * domain gives [a, b], so the set is {a, b} and the filtered list has at most two entries.
   */
  private ListenableFuture<List<Integration>> getDiscoveredIntegrations(final Message message, final String integrationId) {
    final SettableFuture<List<Integration>> future = SettableFuture.create();

    CrashOnExceptionFutures.addCallback(discoverIntegrationsFromMessage(message, integrationId),
        new FutureCallback<List<String>>() {
          @Override
          public void onSuccess(final List<String> result) {
            // The set removes duplicates, so an id found both from the message and from the domain
            // is looked up once.
            final Set<String> integrationIds = new HashSet<>(result);

            _logger.debug("integrations discovered from message: {}", integrationIds);

            final String domainName = getDomainNameFromMessage(message);

            // A failed domain lookup is not fatal, because its onFailure still completes with the
            // ids taken from the message alone.
            if ( !Strings.isNullOrEmpty(domainName)) {
              CrashOnExceptionFutures.addCallback(discoverIntegrationsForDomain(domainName),
                  new FutureCallback<List<String>>() {
                    @Override
                    public void onSuccess(List<String> result) {
                      integrationIds.addAll(result);
                      setFutureWithIntegrationIds(integrationIds);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                      _logger.debug("Failed to discover integrations by domain for message: {}", message);
                      setFutureWithIntegrationIds(integrationIds);
                    }
                  });
            } else {
              setFutureWithIntegrationIds(integrationIds);
            }
          }

          // Shared by the three success paths so that each one filters the ids through the cache
          // in the same way.
          private void setFutureWithIntegrationIds(Set<String> integrationIds) {
            future.set(getIntegrationsFromIds(integrationIds));
          }

          // Only a failure of the message-id step makes the future fail.
          @Override
          public void onFailure(Throwable t) {
            _logger.debug("Failed to discover integrations from message: {}", message, t);
            future.setException(t);
          }
        });
    return future;
  }

  /**
   * Returns only the integrations that are cached and not yet installed.
   */
  private List<Integration> getIntegrationsFromIds(Set<String> integrationIds) {
    // When the input is a HashSet, the list order follows hashing rather than the order in which
    // ids were discovered.
    final List<Integration> list = new ArrayList<>(integrationIds.size());
    for (String integrationId : integrationIds) {
      final Optional<Integration> integrationOpt = _integrationsService.getCachedIntegrationById(integrationId);
      // An id missing from the cache and an installed one are both dropped, with the same log
      // line.
      if (integrationOpt.isPresent() && !integrationOpt.get().isInstalled()) {
        list.add(integrationOpt.get());
      } else {
        _logger.debug("No integration found for id: {}", integrationId);
      }
    }
    return list;
  }

  /**
   * Returns null for a null or empty text, and otherwise whatever TextUtils extracts, which the
   * caller checks with isNullOrEmpty before using it.
   */
  private static String getDomainNameFromMessage(Message message) {
    final String messageText = message.getMessageText();
    if (Strings.isNullOrEmpty(messageText)) {
      return null;
    }
    return TextUtils.extractDomainNameFromText(messageText);
  }

  /**
   * Completes with either an empty list or a list holding only the message's id. A cached id is
   * returned at once. An uncached id is kept only if its event-token fetch yields a non-null
   * Integration. A failed fetch gives an empty list, not an exception.
   */
  public ListenableFuture<List<String>> discoverIntegrationsFromMessage(Message message, final String integrationId) {
    _logger.debug("discoverIntegrationsFromMessage: {} integrationId: {}", message, integrationId);

    final SettableFuture<List<String>> future = SettableFuture.create();

    // Capacity is one because only the message's own id can be added.
    final List<String> discoveredIntegrations = new ArrayList<>(1);

    if (Strings.isNullOrEmpty(integrationId)) {
      _logger.debug("Not an integration message: {}", message);
      future.set(discoveredIntegrations);
    } else {

      final Optional<Integration> integration = _integrationsService.getCachedIntegrationById(integrationId);

      if (integration.isPresent()) {
        _logger.debug("integration present for id: {}", integrationId);

        if (Strings.isNullOrEmpty(integration.get().getEventToken())) {
          fetchEventToken(integrationId);
        }

        discoveredIntegrations.add(integrationId);
        future.set(discoveredIntegrations);
      } else {
        _logger.debug("fetching event token since integration not present for id: {}", integrationId);

        // Unlike the cached branch, this fetch is waited on, and its result decides whether the id
        // is kept.
        CrashOnExceptionFutures.addCallback(fetchEventToken(integrationId), new FutureCallback<Integration>() {
          @Override
          public void onSuccess(Integration result) {
            if (result != null) {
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

  /**
   * The lookup is scoped to the current team's guid.
   */
  private ListenableFuture<List<String>> discoverIntegrationsForDomain(String domain) {
    _logger.debug("Discovering integrations for domain: {}", domain);
    return _integrationsService.discoverIntegrationsForDomain(_teamProfileService.getGuid(), domain);
  }

  /**
   * Uses the auth token current at call time, and returns the service's future so that callers can
   * wait on it or ignore it.
   */
  private ListenableFuture<Integration> fetchEventToken(final String integrationId) {
    _logger.debug("Fetching event token for integration: {}", integrationId);
    return _integrationsService.fetchEventToken(_teamProfileService.getAuthToken(), integrationId);
  }

}
