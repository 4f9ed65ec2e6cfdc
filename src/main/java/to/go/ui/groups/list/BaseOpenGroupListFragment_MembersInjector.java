/*
 * Sets the group service producer and the adapter factory on a BaseOpenGroupListFragment by
 * writing its package-private fields directly. The providers are kept from construction and each
 * one is read once per injectMembers call.
 */
package to.go.ui.groups.list;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

public final class BaseOpenGroupListFragment_MembersInjector implements MembersInjector<BaseOpenGroupListFragment> {
  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<OpenGroupListAdapter.Factory> _openGroupListAdapterFactoryProvider;

  public BaseOpenGroupListFragment_MembersInjector(Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<OpenGroupListAdapter.Factory> _openGroupListAdapterFactoryProvider) {
    this._groupServiceProvider = _groupServiceProvider;
    this._openGroupListAdapterFactoryProvider = _openGroupListAdapterFactoryProvider;
  }

  public static MembersInjector<BaseOpenGroupListFragment> create(
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<OpenGroupListAdapter.Factory> _openGroupListAdapterFactoryProvider) {
    return new BaseOpenGroupListFragment_MembersInjector(_groupServiceProvider, _openGroupListAdapterFactoryProvider);
  }

  @Override
  public void injectMembers(BaseOpenGroupListFragment instance) {
    // Both fields must be set before the fragment's onCreate reaches attachListAdapter, which uses
    // the factory, and the fetch, which uses the service.
    inject_groupService(instance, _groupServiceProvider.get());
    inject_openGroupListAdapterFactory(instance, _openGroupListAdapterFactoryProvider.get());
  }

  /**
   * Static, so a single field can be set without building an injector.
   */
  public static void inject_groupService(BaseOpenGroupListFragment instance,
      Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_openGroupListAdapterFactory(BaseOpenGroupListFragment instance,
      OpenGroupListAdapter.Factory _openGroupListAdapterFactory) {
    instance._openGroupListAdapterFactory = _openGroupListAdapterFactory;
  }
}
