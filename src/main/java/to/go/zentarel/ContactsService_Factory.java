/*
 * Builds ContactsService instances from seven providers plus a KeyValueStore given at call time.
 * create stores the providers. get(store) then asks each provider for a value at that moment and
 * passes all eight arguments to newInstance, which calls the ContactsService constructor in a
 * fixed order. ContactsService_Factory_Impl wraps this class so it can be used as
 * ContactsService.Factory.
 */
package to.go.zentarel;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.kvstore.KeyValueStore;

public final class ContactsService_Factory
{
    /**
     * Each provider is read anew on every get call, never cached here.
     */
    private final Provider<Context> contextProvider;

    private final Provider<TransportService> transportServiceProvider;

    private final Provider<TeamProfileService> teamProfileServiceProvider;

    private final Provider<OlympusRequestService> olympusRequestServiceProvider;

    private final Provider<ZeusClient> zeusClientProvider;

    /**
     * storePrefix and appDomain are both Provider<String>, so the compiler cannot catch them being
     * swapped. Keep this order the same in the constructor, create, get and newInstance.
     */
    private final Provider<String> storePrefixProvider;

    private final Provider<String> appDomainProvider;

    public ContactsService_Factory(
        Provider<Context> contextProvider,
        Provider<TransportService> transportServiceProvider,
        Provider<TeamProfileService> teamProfileServiceProvider,
        Provider<OlympusRequestService> olympusRequestServiceProvider,
        Provider<ZeusClient> zeusClientProvider,
        Provider<String> storePrefixProvider,
        Provider<String> appDomainProvider)
    {
        this.contextProvider = contextProvider;
        this.transportServiceProvider = transportServiceProvider;
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.olympusRequestServiceProvider = olympusRequestServiceProvider;
        this.zeusClientProvider = zeusClientProvider;
        this.storePrefixProvider = storePrefixProvider;
        this.appDomainProvider = appDomainProvider;
    }

    /**
     * Each call invokes get() on every provider, so whether services share a context, client or
     * other dependency depends on those providers' scope. The store is not provided but passed
     * through as the last argument.
     */
    public ContactsService get(KeyValueStore store)
    {
        return newInstance(
            contextProvider.get(),
            transportServiceProvider.get(),
            teamProfileServiceProvider.get(),
            olympusRequestServiceProvider.get(),
            zeusClientProvider.get(),
            storePrefixProvider.get(),
            appDomainProvider.get(),
                store);
    }

    /**
     * Static entry point taking the same argument order as the constructor. It does no null
     * checks, so a null provider fails only when get runs.
     */
    public static ContactsService_Factory create(
        Provider<Context> contextProvider,
        Provider<TransportService> transportServiceProvider,
        Provider<TeamProfileService> teamProfileServiceProvider,
        Provider<OlympusRequestService> olympusRequestServiceProvider,
        Provider<ZeusClient> zeusClientProvider,
        Provider<String> storePrefixProvider,
        Provider<String> appDomainProvider)
    {
        return new ContactsService_Factory(
            contextProvider,
            transportServiceProvider,
            teamProfileServiceProvider,
            olympusRequestServiceProvider,
            zeusClientProvider,
            storePrefixProvider,
            appDomainProvider);
    }

    /**
     * Builds directly from ready values and skips the providers. The arguments reach the
     * ContactsService constructor in the order they arrive, with the store last.
     */
    public static ContactsService newInstance(
            Context context,
            TransportService transportService,
            TeamProfileService teamProfileService,
            OlympusRequestService olympusRequestService,
            ZeusClient zeusClient,
            String storePrefix,
            String appDomain,
            KeyValueStore store)
    {
        return
            new ContactsService(
                context,
                transportService,
                teamProfileService,
                olympusRequestService,
                zeusClient,
                storePrefix,
                appDomain,
                store);
    }
}
