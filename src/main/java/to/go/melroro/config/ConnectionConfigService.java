/*
 * Chooses the server endpoint for each connection attempt and keeps the endpoint list current.
 * getConnectionConfig takes the cached list, or the defaults, starts just after the last config
 * tried, and returns the first entry usable on the current network, falling back to the defaults.
 * refreshConnectionConfig asks the server for endpoints for every account email and turns each
 * supported transport and port into a config. It caches that list and, when an RTLS entry appears,
 * makes sure a ticket exists. Ticket checks and ticket writes on the RTLS client share one lock.
 */
package to.go.melroro.config;

import android.content.Context;
import android.util.Base64;

import arda.utils.network.NetworkConnectionType;

import com.google.common.util.concurrent.FutureCallback;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import olympus.clients.commons.businessObjects.EmailId;
import olympus.clients.commons.config.OlympusConfig;
import olympus.rtls.client.RTLSClient;

import to.go.melroro.config.client.ConnectionConfigClient;
import to.go.melroro.config.client.request.GenerateTicketRequest;
import to.go.melroro.config.client.request.GetEndpointsRequest;
import to.go.melroro.config.client.response.ConnectionConfigParams;
import to.go.melroro.config.client.response.Endpoints;
import to.go.melroro.config.client.response.RTLSTicket;
import to.talk.droid.door.config.Protocol;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.kvstore.JsonKVStore;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class ConnectionConfigService {
    private static final String STORE_NAME = "connection-config-params-store";
    /**
     * The whole endpoint list is cached as one JSON list under this key, in the key-value store
     * named above.
     */
    private static final String KEY_CONFIG_PARAMS_LIST = "key_config_params_list";
    private static final Logger _logger = LoggerFactory.getTrimmer(ConnectionConfigService.class, "connection-config");

    private final JsonKVStore _configParamsStore;
    private final IAccountEmailProvider _emailProvider;
    private final ConnectionConfigClient _connectionConfigClient;
    /**
     * Checked in the constructor to hold at least one TLS entry. It is the source list when
     * nothing is cached and the last-resort list when no cached entry suits.
     */
    private List<ConnectionConfig> _defaultConfigs;
    private final RTLSClient _rtlsClient;
    /**
     * Serializes the ticket check with the storing of a new key pair on the RTLS client.
     */
    private final Object _ticketLock = new Object();
    private final boolean _rtlsEnabled;

    public ConnectionConfigService(
                       Context context,
                       OlympusConfig olympusConfig,
                       Lazy<OkHttpClient> okHttpClient,
                       List<ConnectionConfig> defaultConfigs,
                       IAccountEmailProvider accountEmailProvider,
                       RTLSClient rtlsClient,
                       boolean rtlsEnabled) {
        // Because getFirstSuitableConnectionConfig returns any non-RTLS entry at once, a TLS
        // default means the final fallback finds a config on any network.
        if (!isTLSConfigPresentInDefaults(defaultConfigs)) {
            throw new RuntimeException("TLS Config not present in defaults");
        }

        _defaultConfigs = defaultConfigs;
        _connectionConfigClient = new ConnectionConfigClient(olympusConfig, okHttpClient);
        _configParamsStore = new JsonKVStore(context, null, STORE_NAME);
        _rtlsClient = rtlsClient;
        _rtlsEnabled = rtlsEnabled;
        _emailProvider = accountEmailProvider;
    }

    public ConnectionConfig getConnectionConfig(ConnectionConfig oldConfig, NetworkConnectionType networkConnectionType) {
        _logger.info("Getting connection config with last config : {} & networkType : {} ", oldConfig, networkConnectionType);

        // When oldConfig is non-null, this list starts right after it, so successive reconnections
        // rotate through the endpoints.
        List<ConnectionConfig> connectionConfigs = getCandidateConnectionConfigs(oldConfig);

        // Removing/excluding protocols from the connection configs based on the criteria
        ConnectionConfig rawConnectionConfig = getFirstSuitableConnectionConfig(connectionConfigs, networkConnectionType);

        if (rawConnectionConfig != null) {
            _logger.debug("Config returned : {}", rawConnectionConfig);
            return rawConnectionConfig;
        }

        // if we get no suitable match, we fallback to the default config
        _logger.warn("No suitable configuration found, switching to default configuration");
        // The defaults are scanned from their start, without the rotation offset.
        rawConnectionConfig = getFirstSuitableConnectionConfig(_defaultConfigs, networkConnectionType);
        if (rawConnectionConfig == null) {
            throw new RuntimeException("No suitable configuration found");
        }
        _logger.debug("Default Config returned : {}", rawConnectionConfig);
        return rawConnectionConfig;
    }

    /*
    Fetches the endpoints for all account emails and caches the supported ones
    */
    public void refreshConnectionConfig() {
        List<EmailId> allEmails = _emailProvider.getAllEmails();
        _logger.info("refreshConnectionConfig with emails : {}", allEmails);
        // The request runs asynchronously, so this returns at once. The cache changes only when
        // onSuccess runs, and a selection already under way still uses the old list.
        CrashOnExceptionFutures.addCallback(_connectionConfigClient.makeRequest(new GetEndpointsRequest(allEmails)),
                new FutureCallback<Endpoints>() {
                    @Override
                    public void onSuccess(Endpoints endpoints) {
                        _logger.debug("Got endpoints : {}", endpoints.getEndpoints());
                        // Unknown transports are dropped and each host-port pair becomes one
                        // config. The result replaces the cache even when empty, and an empty
                        // cache makes getCandidateConnectionConfigs fall back to the defaults.
                        final List<ConnectionConfig> connectionConfigs = filterSupportedEndpoints(endpoints.getEndpoints());
                        storeConnectionConfigParams(connectionConfigs);
                        fetchTicketForRTLSTransport(connectionConfigs);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        _logger.warn("Failed to get connection config: {}", e.getMessage(), e);
                    }
                });
    }

    // given the last config used, this function returns the list of configs from which we should choose the next
    // ConnectionConfig
    private List<ConnectionConfig> getCandidateConnectionConfigs(ConnectionConfig oldConfig)
    {
        final List<ConnectionConfig> connectionConfigs;
        // Fetching the previously cached connection configurations
        final List<ConnectionConfig> cachedConnectionConfigs = _configParamsStore.getJsonList(KEY_CONFIG_PARAMS_LIST, ConnectionConfig.class);
        // A missing or empty cached list means the defaults are used instead.
        if (cachedConnectionConfigs == null || cachedConnectionConfigs.isEmpty()) {
            connectionConfigs = _defaultConfigs;
        } else {
            connectionConfigs = cachedConnectionConfigs;
        }

        if (oldConfig != null) {
            // Start after the last used config so we don't hit the same one every reconnection
            int connectionAttemptOffset = 0;
            int numConfigs = connectionConfigs.size();
            for(int i = 0; i < numConfigs; i++) {
                // The last index is reached only when oldConfig matched nothing earlier. A refresh
                // therefore starts when the old config was last in the list or absent from it, and
                // an absent config leaves the offset at 0.
                if (i == numConfigs - 1) {
                    // we need to refresh the endpoints cache as we have reached the end of the list of configs
                    _logger.debug("Reached end of all the configs, need to refresh endpoints");
                    refreshConnectionConfig();
                }

                if (oldConfig.equals(connectionConfigs.get(i))) {
                    //found out last used connection, so need to start from the next one.
                    _logger.debug("Configuration match found");
                    // The modulo wraps to the start. With 3 configs and a match at index 2, the
                    // offset is (2 + 1) % 3 = 0 and the full list is offered.
                    connectionAttemptOffset = (i + 1) % numConfigs;
                    break;
                }
            }

            // Entries before the offset are dropped, not moved to the end. With 4 configs and a
            // match at index 1, only indices 2 and 3 are offered, and if neither suits, the
            // defaults are tried next.
            return connectionConfigs.subList(connectionAttemptOffset, numConfigs);
        }

        return connectionConfigs;
    }

    private void fetchTicketForRTLSTransport(List<ConnectionConfig> connectionConfigs) {
        for(ConnectionConfig config : connectionConfigs) {
            // One ticket serves every RTLS entry, so the scan stops at the first one.
            if (config.getProtocol().equals(Protocol.RTLS)) {
                if (!isRTLSTicketPresent()) {
                    generateRTLSTicket();
                }
                break;
            }
        }
    }

    public interface IAccountEmailProvider {
        List<EmailId> getAllEmails();
    }

    public interface Factory {
        ConnectionConfigService create(boolean rtlsEnabled);
    }

    private static List<ConnectionConfig> filterSupportedEndpoints(List<ConnectionConfigParams> endpoints) {
        List<ConnectionConfig> ret = new ArrayList<ConnectionConfig>(1);
        for (ConnectionConfigParams endpoint : endpoints) {
            if (isSupportedTransport(endpoint.getTransport())) {
                // A transport that lists several ports expands into one config per port, kept in
                // the order the server sent.
                for (Integer port : endpoint.getPorts()) {
                    ret.add(new ConnectionConfig(endpoint.getHost(), port, getProtocol(endpoint.getTransport()), shouldUseCompression(endpoint.getTransport())));
                }
            }
        }
        return ret;
    }

    private static boolean shouldUseCompression(ConnectionConfigParams.Transport transport) {
        return transport == ConnectionConfigParams.Transport.COMPRESSED_TLS || transport == ConnectionConfigParams.Transport.COMPRESSED_RTLS;
    }

    private static boolean isSupportedTransport(ConnectionConfigParams.Transport transport) {
        return transport != ConnectionConfigParams.Transport.UNKNOWN;
    }

    private static Protocol getProtocol(ConnectionConfigParams.Transport transport) {
        // Any transport other than TLS or COMPRESSED_TLS becomes RTLS. UNKNOWN does not reach this
        // point because filterSupportedEndpoints drops it first.
        if (transport == ConnectionConfigParams.Transport.TLS || transport == ConnectionConfigParams.Transport.COMPRESSED_TLS) {
            return Protocol.TLS;
        }
        else {
            return Protocol.RTLS;
        }
    }

    private void generateRTLSTicket() {
        // Each call sends its own request. The ticket becomes available only after onSuccess
        // stores it, so the selection that triggered the fetch still passes over RTLS entries.
        CrashOnExceptionFutures.addCallback(_connectionConfigClient.makeRequest(new GenerateTicketRequest()),
                new FutureCallback<RTLSTicket>() {
                    @Override
                    public void onSuccess(RTLSTicket ticket) {
                        storeRTLSTicket(ticket);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        _logger.warn("Failed to get ticket: {}", e.getMessage(), e);
                    }
                });
    }

    private boolean isRTLSTicketPresent() {
        synchronized (_ticketLock) {
            return _rtlsClient.isTicketPresent();
        }
    }

    private void storeConnectionConfigParams(List<ConnectionConfig> connectionConfigs) {
        _configParamsStore.putJson(KEY_CONFIG_PARAMS_LIST, connectionConfigs);
    }

    private static boolean isTLSConfigPresentInDefaults(List<ConnectionConfig> defaultConfigs) {
        for (ConnectionConfig connectionConfig : defaultConfigs) {
            if (connectionConfig.getProtocol().equals(Protocol.TLS)) {
                return true;
            }
        }
        return false;
    }

    // RTLS configs are only usable when RTLS is enabled, the network is mobile and a ticket is present
    private ConnectionConfig getFirstSuitableConnectionConfig(List<ConnectionConfig> connectionConfigs, NetworkConnectionType networkConnectionType) {
        for (ConnectionConfig connectionConfig : connectionConfigs) {
            // When the conditions hold but no ticket exists, a fetch starts for later attempts and
            // the scan moves on to the next entry. Any entry that is not RTLS is returned at once.
            if (connectionConfig.getProtocol().equals(Protocol.RTLS)) {
                if (_rtlsEnabled && NetworkConnectionType.MOBILE.equals(networkConnectionType)) {
                    if (isRTLSTicketPresent()) {
                        return connectionConfig;
                    } else {
                        generateRTLSTicket();
                    }
                }
            } else {
                return connectionConfig;
            }
        }
        return null;
    }

    private void storeRTLSTicket(RTLSTicket rtlsTicket) {
        synchronized (_ticketLock) {
            // The secret and the ticket both arrive Base64-encoded. They are decoded to raw bytes
            // and installed together as the client's new key, under the same lock that
            // isRTLSTicketPresent uses.
            _rtlsClient.changeMasterKey(Base64.decode(rtlsTicket.getSecret(), Base64.DEFAULT), Base64.decode(rtlsTicket.getTicket(), Base64.DEFAULT));
        }
    }
}
