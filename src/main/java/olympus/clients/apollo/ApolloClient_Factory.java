/*
 * Dagger factory for ApolloClient. create returns one shared factory kept in a lazily loaded
 * holder class, while get and newInstance build a new client on every call.
 */
package olympus.clients.apollo;

import dagger.internal.Factory;

public final class ApolloClient_Factory implements Factory<ApolloClient> {

  @Override
  public ApolloClient get() {
    return newInstance();
  }

  public static ApolloClient_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApolloClient newInstance() {
    return new ApolloClient();
  }

  private static final class InstanceHolder {
    private static final ApolloClient_Factory INSTANCE = new ApolloClient_Factory();
  }
}
