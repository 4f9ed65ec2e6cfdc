/*
 * Supplies ContactsServiceFactory objects through Dagger's Factory interface. It holds the seven
 * providers the contacts factory needs and passes them through unchanged; no dependency value is
 * fetched here. The static create method is an alternative to calling the constructor with the
 * same arguments.
 */
package to.go.zentarel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import olympus.clients.zeus.client.ZeusClient;

import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;

public final class ContactsServiceFactory_Factory implements Factory<ContactsServiceFactory> {

    private final Provider<Context> contextProvider;

    private final Provider<TransportService> transportServiceProvider;
    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<OlympusRequestService> olympusRequestServiceProvider;
    private final Provider<ZeusClient> zeusClientProvider;
    /**
     * Together with appDomainProvider, one of two String providers; their order in every
     * constructor and create call must match, because the compiler cannot tell the two apart.
     */
    private final Provider<String> storePrefixProvider;
    private final Provider<String> appDomainProvider;

    /**
     * Only stores the providers; nothing is fetched or validated.
     */
    public ContactsServiceFactory_Factory(
            Provider<Context> contextProvider,
            Provider<TransportService> transportServiceProvider,
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<OlympusRequestService> olympusRequestServiceProvider,
            Provider<ZeusClient> zeusClientProvider,
            Provider<String> storePrefixProvider,
            Provider<String> appDomainProvider) {
        this.contextProvider = contextProvider;


        this.transportServiceProvider = transportServiceProvider;
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.olympusRequestServiceProvider = olympusRequestServiceProvider;
        this.zeusClientProvider = zeusClientProvider;
        this.storePrefixProvider = storePrefixProvider;

        this.appDomainProvider = appDomainProvider;
    }

    /**
     * Returns a new ContactsServiceFactory on every call; all factories made this way share the
     * same seven provider objects, so whether their services share dependency instances depends on
     * those providers.
     */
    @Override
    public ContactsServiceFactory get() {
        return new ContactsServiceFactory(
                contextProvider,
                transportServiceProvider,
                teamProfileServiceProvider,
                olympusRequestServiceProvider,
                zeusClientProvider,
                storePrefixProvider,
                appDomainProvider);
    }

    /**
     * Same effect as calling the constructor with these arguments in this order; it caches
     * nothing, so every call returns a new object.
     */
    public static ContactsServiceFactory_Factory create(
            Provider<Context> contextProvider,
            Provider<TransportService> transportServiceProvider,
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<OlympusRequestService> olympusRequestServiceProvider,
            Provider<ZeusClient> zeusClientProvider,
            Provider<String> storePrefixProvider,
            Provider<String> appDomainProvider) {
        return new ContactsServiceFactory_Factory(
                contextProvider,
                transportServiceProvider,
                teamProfileServiceProvider,
                olympusRequestServiceProvider,
                zeusClientProvider,
                storePrefixProvider,
                appDomainProvider);
    }
}
