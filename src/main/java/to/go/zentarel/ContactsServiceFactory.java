/*
 * Builds ContactsService instances on demand. Seven dependencies are held as providers, while the
 * KeyValueStore is passed per call to create, so only the store differs between services built
 * from one factory. Provider values are fetched only inside create, never when the factory is
 * constructed.
 */
package to.go.zentarel;

import android.content.Context;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.kvstore.KeyValueStore;

public final class ContactsServiceFactory {

    private final Provider<Context> contextProvider;

    private final Provider<TransportService> transportServiceProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<OlympusRequestService> olympusRequestServiceProvider;
    private final Provider<ZeusClient> zeusClientProvider;
    /**
     * This and appDomainProvider have the same type, so swapping them in a constructor call still
     * compiles; only the order of arguments keeps the prefix and the domain apart.
     */
    private final Provider<String> storePrefixProvider;
    private final Provider<String> appDomainProvider;

    /**
     * Fields are assigned in a different order from the parameters, but each field takes the
     * parameter of the same name; no provider is called and nothing is checked for null here.
     */
    public ContactsServiceFactory(
            Provider<Context> contextProvider,
            Provider<TransportService> transportServiceProvider,
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<OlympusRequestService> olympusRequestServiceProvider,
            Provider<ZeusClient> zeusClientProvider,
            Provider<String> storePrefixProvider,
            Provider<String> appDomainProvider) {
        this.contextProvider = contextProvider;

        this.olympusRequestServiceProvider = olympusRequestServiceProvider;
        this.transportServiceProvider = transportServiceProvider;
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.zeusClientProvider = zeusClientProvider;
        this.storePrefixProvider = storePrefixProvider;

        this.appDomainProvider = appDomainProvider;
    }


    /**
     * Each call builds a new ContactsService and calls get on every provider.
     */
    public ContactsService create(KeyValueStore uiEventStore) {
        // The store is not kept by the factory, so each caller chooses which store the new service
        // gets; the eight arguments follow the ContactsService constructor order, with the two
        // String values in prefix-then-domain order.
        return new ContactsService(
                contextProvider.get(),
                transportServiceProvider.get(),
                teamProfileServiceProvider.get(),
                olympusRequestServiceProvider.get(),
                zeusClientProvider.get(),
                storePrefixProvider.get(),
                appDomainProvider.get(),
                uiEventStore);
    }
}
