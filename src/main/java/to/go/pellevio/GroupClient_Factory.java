/*
 * Dagger factory for GroupClient: create returns one shared factory held in a lazily loaded holder
 * class, while get and newInstance build a new GroupClient on every call.
 */
package to.go.pellevio;

import dagger.internal.Factory;

public final class GroupClient_Factory implements Factory<GroupClient> {
  @Override
  public GroupClient get() {  
    return newInstance();
  }

  public static GroupClient_Factory create() {  
    return InstanceHolder.INSTANCE;
  }

  public static GroupClient newInstance() {
    return new GroupClient();
  }

  private static final class InstanceHolder {
    private static final GroupClient_Factory INSTANCE = new GroupClient_Factory();
  }
}
