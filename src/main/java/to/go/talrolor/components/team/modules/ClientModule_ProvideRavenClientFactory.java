/*
 * Stateless factory for the push client: get() and the static helper both defer to
 * ClientModule.provideRavenClient() and reject a null result.
 */
package to.go.talrolor.components.team.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import to.talk.push.RavenClient;

public final class ClientModule_ProvideRavenClientFactory implements Factory<RavenClient> {
	@Override
	public RavenClient get() {
		return provideRavenClient();
	}

	public static ClientModule_ProvideRavenClientFactory create() {
		return InstanceHolder.INSTANCE;
	}

	public static RavenClient provideRavenClient() {
		return Preconditions.checkNotNullFromProvides(ClientModule.provideRavenClient());
	}

	/**
	 * Holder class idiom: INSTANCE is created when create() first touches this class, and it is
	 * then shared by every caller.
	 */
	private static final class InstanceHolder {
		private static final ClientModule_ProvideRavenClientFactory INSTANCE = new ClientModule_ProvideRavenClientFactory();
	}
}
