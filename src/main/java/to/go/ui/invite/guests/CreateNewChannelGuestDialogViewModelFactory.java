/*
 * Creates the view model for the new-channel guest dialog, pairing a Context fetched from the
 * injected provider at each create call with the click handler that the dialog passes in.
 */
package to.go.ui.invite.guests;

import android.content.Context;

import javax.inject.Provider;

public final class CreateNewChannelGuestDialogViewModelFactory {

    private final Provider<Context> contextProvider;

    public CreateNewChannelGuestDialogViewModelFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public CreateNewChannelGuestDialogViewModel create(CreateNewChannelGuestDialog.GroupCreateClickHandler groupCreateClickHandler) {
        return new CreateNewChannelGuestDialogViewModel(
                contextProvider.get(),
                groupCreateClickHandler);
    }
}
