/*
 * Implements Dagger's MembersInjector for SetGroupInfoFragment by writing its single injected
 * field, _groupService. injectMembers takes one value from the provider per call, and the static
 * inject_groupService assigns the package-private field directly, which is why that field cannot
 * be private.
 */
package to.go.ui.chatpane;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

public final class SetGroupInfoFragment_MembersInjector implements MembersInjector<SetGroupInfoFragment> {
  private final Provider<Producer<GroupService>> _groupServiceProvider;

  public SetGroupInfoFragment_MembersInjector(
      Provider<Producer<GroupService>> _groupServiceProvider) {
    this._groupServiceProvider = _groupServiceProvider;
  }

  public static MembersInjector<SetGroupInfoFragment> create(
      Provider<Producer<GroupService>> _groupServiceProvider) {
    return new SetGroupInfoFragment_MembersInjector(_groupServiceProvider);
  }

  @Override
  public void injectMembers(SetGroupInfoFragment instance) {
    inject_groupService(instance, _groupServiceProvider.get());
  }

  public static void inject_groupService(SetGroupInfoFragment instance,
      Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }
}
