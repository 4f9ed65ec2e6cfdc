package to.go.ui.invite.guests;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

/**
 * Assigns a GuestChannelsAccessFragment's view-model factory and GroupService producer from two
 * providers. injectMembers reads each provider once per call and writes the fields in order,
 * factory first; the static inject methods perform the same single assignment and can be used
 * separately. Because the fields are written directly, the fragment must keep them non-private and
 * reachable from this package.
 */
public final class GuestChannelsAccessFragment_MembersInjector implements MembersInjector<GuestChannelsAccessFragment> {
  private final Provider<GuestChannelAccessViewModel.Factory> guestChannelAccessViewModelFactoryProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  public GuestChannelsAccessFragment_MembersInjector(
      Provider<GuestChannelAccessViewModel.Factory> guestChannelAccessViewModelFactoryProvider,
      Provider<Producer<GroupService>> groupServiceProvider) {
    this.guestChannelAccessViewModelFactoryProvider = guestChannelAccessViewModelFactoryProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  public static MembersInjector<GuestChannelsAccessFragment> create(
      Provider<GuestChannelAccessViewModel.Factory> guestChannelAccessViewModelFactoryProvider,
      Provider<Producer<GroupService>> groupServiceProvider) {
    return new GuestChannelsAccessFragment_MembersInjector(guestChannelAccessViewModelFactoryProvider, groupServiceProvider);
  }

  @Override
  public void injectMembers(GuestChannelsAccessFragment instance) {
    // No null check is made, so a provider that returns null leaves the field null instead of
    // failing at injection.
    injectGuestChannelAccessViewModelFactory(instance, guestChannelAccessViewModelFactoryProvider.get());
    injectGroupService(instance, groupServiceProvider.get());
  }

  public static void injectGuestChannelAccessViewModelFactory(GuestChannelsAccessFragment instance,
      GuestChannelAccessViewModel.Factory guestChannelAccessViewModelFactory) {
    instance.guestChannelAccessViewModelFactory = guestChannelAccessViewModelFactory;
  }

  public static void injectGroupService(GuestChannelsAccessFragment instance,
      Producer<GroupService> groupService) {
    instance.groupService = groupService;
  }
}
