/*
 * Dagger factory that builds a new GravatarService on each get, resolving the retriever from its
 * provider at that moment rather than at construction.
 */
package to.go.selsabex;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.talk.droid.retriever.RetrievedData;
import to.talk.droid.retriever.Retriever;

public final class GravatarService_Factory implements Factory<GravatarService> {
    private final Provider<Retriever<RetrievedData>> retrieverProvider;

    public GravatarService_Factory(Provider<Retriever<RetrievedData>> retrieverProvider) {
        this.retrieverProvider = retrieverProvider;
    }

    @Override
    public GravatarService get() {
        return new GravatarService(retrieverProvider.get());
    }

    /**
     * Static entry point that forwards to the constructor.
     */
    public static GravatarService_Factory create(Provider<Retriever<RetrievedData>> retrieverProvider) {
        return new GravatarService_Factory(retrieverProvider);
    }
}
