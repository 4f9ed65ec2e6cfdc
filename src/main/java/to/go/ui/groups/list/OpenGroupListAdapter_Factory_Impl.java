/*
 * Implements OpenGroupListAdapter.Factory by forwarding create to an OpenGroupListAdapter_Factory,
 * so callers request an adapter by passing only the fragment.
 */
package to.go.ui.groups.list;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class OpenGroupListAdapter_Factory_Impl implements OpenGroupListAdapter.Factory {
  private final OpenGroupListAdapter_Factory delegateFactory;

  OpenGroupListAdapter_Factory_Impl(OpenGroupListAdapter_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OpenGroupListAdapter create(BaseOpenGroupListFragment openGroupListFragment) {
    return delegateFactory.get(openGroupListFragment);
  }

  public static Provider<OpenGroupListAdapter.Factory> create(
      OpenGroupListAdapter_Factory delegateFactory) {
    // InstanceFactory returns this single wrapper from every get, so all injection sites share one
    // factory object.
    return InstanceFactory.create(new OpenGroupListAdapter_Factory_Impl(delegateFactory));
  }
}
