/*
 * Dependency-injection factory that builds a RoomFactory and hands it the providers themselves
 * rather than resolved instances.
 */
package to.go.talrolor.twilio.room;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import to.go.talrolor.twilio.stream.SelfStreamManager;

public final class RoomFactory_Factory implements Factory<RoomFactory> {
    private final Provider<Context> contextProvider;

    private final Provider<SelfStreamManager> selfStreamManagerProvider;

    public RoomFactory_Factory(
            Provider<Context> contextProvider,
            Provider<SelfStreamManager> selfStreamManagerProvider) {
        this.contextProvider = contextProvider;
        this.selfStreamManagerProvider = selfStreamManagerProvider;
    }

    @Override
    public RoomFactory get() {
        // Unlike the sibling factories, get passes the providers unresolved. The Context and
        // SelfStreamManager are therefore obtained later, once per Room created rather than once
        // per RoomFactory.
        return new RoomFactory(contextProvider, selfStreamManagerProvider);
    }

    /**
     * Static helper taking the same arguments as the constructor.
     */
    public static RoomFactory_Factory create(
            Provider<Context> contextProvider,
            Provider<SelfStreamManager> selfStreamManagerProvider) {
        return new RoomFactory_Factory(contextProvider, selfStreamManagerProvider);
    }
}
