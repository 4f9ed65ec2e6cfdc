/*
 * A Dagger Factory whose get wraps the stored Context provider in a new
 * CreateNewChannelGuestDialogViewModelFactory without resolving it, so the Context is fetched only
 * when that factory's create runs.
 */
package to.go.ui.invite.guests;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateNewChannelGuestDialogViewModelFactory_Factory implements Factory<CreateNewChannelGuestDialogViewModelFactory> {
  private final Provider<Context> contextProvider;

  public CreateNewChannelGuestDialogViewModelFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CreateNewChannelGuestDialogViewModelFactory get() {
    return new CreateNewChannelGuestDialogViewModelFactory(contextProvider);
  }

  public static CreateNewChannelGuestDialogViewModelFactory_Factory create(
      Provider<Context> contextProvider) {
    return new CreateNewChannelGuestDialogViewModelFactory_Factory(contextProvider);
  }
}
