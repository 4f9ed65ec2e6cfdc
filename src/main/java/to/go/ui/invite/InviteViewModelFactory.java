/*
 * Builds an InviteViewModel by joining five injected dependencies with three values that only the
 * caller knows: the signup flag, the controller and where the screen was opened from. The
 * constructor stores Provider handles rather than resolved services, so nothing is resolved until
 * create runs. Each create call asks every provider again, so whether two view models share a
 * service depends on how each provider is bound.
 */
package to.go.ui.invite;

import EldaRel.Producer;

import android.content.Context;

import javax.inject.Provider;

import to.go.melberio.AccountService;
import to.go.talrolor.analytics.uiAnalytics.InviteEvents;
import to.go.zentarel.ContactsService;
import to.go.talbenor.TeamProfileService;

public final class InviteViewModelFactory {

    private final Provider<TeamProfileService> teamProfileServiceProvider;
    private final Provider<Context> contextProvider;
    /**
     * This provider yields a Producer wrapper, not a ContactsService itself, and create passes
     * that Producer on unwrapped.
     */
    private final Provider<Producer<ContactsService>> contactsServiceProvider;
    private final Provider<InviteEvents> inviteEventsProvider;
    private final Provider<AccountService> accountServiceProvider;

    public InviteViewModelFactory(
            Provider<TeamProfileService> teamProfileServiceProvider,
            Provider<Context> contextProvider,
            Provider<Producer<ContactsService>> contactsServiceProvider,
            Provider<InviteEvents> inviteEventsProvider,
            Provider<AccountService> accountServiceProvider) {
        this.teamProfileServiceProvider = teamProfileServiceProvider;
        this.contextProvider = contextProvider;
        this.contactsServiceProvider = contactsServiceProvider;
        this.inviteEventsProvider = inviteEventsProvider;
        this.accountServiceProvider = accountServiceProvider;
    }

    /**
     * No argument is checked here, so a null controller or openedFrom reaches the view model as
     * given.
     */
    public InviteViewModel create(
            boolean isSignup,
            InviteController inviteController,
            InviteViewModel.OpenedFrom openedFrom) {
        return new InviteViewModel(
                teamProfileServiceProvider.get(),
                contextProvider.get(),
                contactsServiceProvider.get(),
                inviteEventsProvider.get(),
                accountServiceProvider.get(),
                isSignup,
                inviteController,
                openedFrom);
    }
}
