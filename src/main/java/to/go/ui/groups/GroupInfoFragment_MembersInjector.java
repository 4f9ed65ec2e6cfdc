/*
 * Fills the three injected fields of GroupInfoFragment from providers. injectMembers reads each
 * provider once per call, in a fixed order, and passes the value to a static helper that assigns
 * the package-private field directly, which is why this class sits in the same package. create
 * only wraps the three providers in a new injector, and each static helper can also set its single
 * field on its own.
 */
package to.go.ui.groups;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;
import to.go.ui.groups.viewModels.GroupInfoViewModel;

public final class GroupInfoFragment_MembersInjector implements MembersInjector<GroupInfoFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call gets whatever its provider
   * returns at that moment.
   */
  private final Provider<Producer<GroupService>> _groupServiceProvider;

  private final Provider<GroupInfoViewModel.Factory> _groupInfoViewModelFactoryProvider;

  private final Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider;

  public GroupInfoFragment_MembersInjector(
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<GroupInfoViewModel.Factory> _groupInfoViewModelFactoryProvider,
      Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider) {
    this._groupServiceProvider = _groupServiceProvider;
    this._groupInfoViewModelFactoryProvider = _groupInfoViewModelFactoryProvider;
    this._groupNotificationPreferenceBottomSheetDialogFactoryProvider = _groupNotificationPreferenceBottomSheetDialogFactoryProvider;
  }

  @java.lang.Override
  public void injectMembers(GroupInfoFragment instance) {
    inject_groupService(instance, _groupServiceProvider.get());
    inject_groupInfoViewModelFactory(instance, _groupInfoViewModelFactoryProvider.get());
    inject_groupNotificationPreferenceBottomSheetDialogFactory(instance,
        _groupNotificationPreferenceBottomSheetDialogFactoryProvider.get());
  }

  public static MembersInjector<GroupInfoFragment> create(
      Provider<Producer<GroupService>> _groupServiceProvider,
      Provider<GroupInfoViewModel.Factory> _groupInfoViewModelFactoryProvider,
      Provider<GroupNotificationPreferenceBottomSheetDialog.Factory> _groupNotificationPreferenceBottomSheetDialogFactoryProvider) {
    return new GroupInfoFragment_MembersInjector(
        _groupServiceProvider,
        _groupInfoViewModelFactoryProvider,
        _groupNotificationPreferenceBottomSheetDialogFactoryProvider);
  }

  public static void inject_groupService(GroupInfoFragment instance,
      Producer<GroupService> _groupService) {
    instance._groupService = _groupService;
  }

  public static void inject_groupInfoViewModelFactory(GroupInfoFragment instance,
      GroupInfoViewModel.Factory _groupInfoViewModelFactory) {
    instance._groupInfoViewModelFactory = _groupInfoViewModelFactory;
  }

  public static void inject_groupNotificationPreferenceBottomSheetDialogFactory(
      GroupInfoFragment instance,
      GroupNotificationPreferenceBottomSheetDialog.Factory _groupNotificationPreferenceBottomSheetDialogFactory) {
    instance._groupNotificationPreferenceBottomSheetDialogFactory = _groupNotificationPreferenceBottomSheetDialogFactory;
  }
}
