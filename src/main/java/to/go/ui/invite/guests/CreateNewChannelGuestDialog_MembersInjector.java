/*
 * Assigns two fields of a CreateNewChannelGuestDialog: the view-model factory and a Producer of
 * GroupService. injectMembers reads each provider once per call and writes the fields through the
 * static inject methods, factory first, and those methods can also be called on their own with
 * chosen values. The fields are written directly from this class, so the dialog must keep them
 * non-private and reachable from this package.
 */
package to.go.ui.invite.guests;

import EldaRel.Producer;

import dagger.MembersInjector;

import javax.inject.Provider;

import to.go.pellevio.service.GroupService;

public final class CreateNewChannelGuestDialog_MembersInjector implements MembersInjector<CreateNewChannelGuestDialog> {
  private final Provider<CreateNewChannelGuestDialogViewModel.Factory> createNewChannelGuestDialogViewModelFactoryProvider;

  private final Provider<Producer<GroupService>> groupServiceProvider;

  public CreateNewChannelGuestDialog_MembersInjector(
      Provider<CreateNewChannelGuestDialogViewModel.Factory> createNewChannelGuestDialogViewModelFactoryProvider,
      Provider<Producer<GroupService>> groupServiceProvider) {
    this.createNewChannelGuestDialogViewModelFactoryProvider = createNewChannelGuestDialogViewModelFactoryProvider;
    this.groupServiceProvider = groupServiceProvider;
  }

  public static MembersInjector<CreateNewChannelGuestDialog> create(
      Provider<CreateNewChannelGuestDialogViewModel.Factory> createNewChannelGuestDialogViewModelFactoryProvider,
      Provider<Producer<GroupService>> groupServiceProvider) {
    return new CreateNewChannelGuestDialog_MembersInjector(createNewChannelGuestDialogViewModelFactoryProvider, groupServiceProvider);
  }

  @Override
  public void injectMembers(CreateNewChannelGuestDialog instance) {
    // The providers are read when injection happens, not when this injector is built, so two
    // injectMembers calls may receive different objects if the providers hand out new ones.
    injectCreateNewChannelGuestDialogViewModelFactory(instance, createNewChannelGuestDialogViewModelFactoryProvider.get());
    injectGroupService(instance, groupServiceProvider.get());
  }

  public static void injectCreateNewChannelGuestDialogViewModelFactory(
      CreateNewChannelGuestDialog instance,
      CreateNewChannelGuestDialogViewModel.Factory createNewChannelGuestDialogViewModelFactory) {
    instance.createNewChannelGuestDialogViewModelFactory = createNewChannelGuestDialogViewModelFactory;
  }

  public static void injectGroupService(CreateNewChannelGuestDialog instance,
      Producer<GroupService> groupService) {
    instance.groupService = groupService;
  }
}
