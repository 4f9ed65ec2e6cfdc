/*
 * Builds CreateNewChannelGuestDialogViewModel instances from a Context taken from the injected
 * provider and a click handler the caller supplies at creation time. create only stores the
 * provider; get reads a Context from it on each call and passes both values to newInstance.
 */
package to.go.ui.invite.guests;

import android.content.Context;

import javax.inject.Provider;

public final class CreateNewChannelGuestDialogViewModel_Factory {
  private final Provider<Context> contextProvider;

  public CreateNewChannelGuestDialogViewModel_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public CreateNewChannelGuestDialogViewModel get(
      CreateNewChannelGuestDialog.GroupCreateClickHandler groupCreateClickHandler) {
    // The Context is fetched here rather than kept in a field, so each view model gets whatever
    // the provider returns at that moment.
    return newInstance(contextProvider.get(), groupCreateClickHandler);
  }

  public static CreateNewChannelGuestDialogViewModel_Factory create(
      Provider<Context> contextProvider) {
    return new CreateNewChannelGuestDialogViewModel_Factory(contextProvider);
  }

  public static CreateNewChannelGuestDialogViewModel newInstance(Context _context,
      CreateNewChannelGuestDialog.GroupCreateClickHandler groupCreateClickHandler) {
    return new CreateNewChannelGuestDialogViewModel(_context, groupCreateClickHandler);
  }
}
