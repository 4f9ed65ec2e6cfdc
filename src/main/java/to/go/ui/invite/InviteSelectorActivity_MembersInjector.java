/*
 * Sets the inviteIntentManager field of an InviteSelectorActivity, from a Provider supplied at
 * construction, when injectMembers is called.
 */
package to.go.ui.invite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteSelectorActivity_MembersInjector implements MembersInjector<InviteSelectorActivity> {
  private final Provider<InviteIntentManager> inviteIntentManagerProvider;

  public InviteSelectorActivity_MembersInjector(Provider<InviteIntentManager> inviteIntentManagerProvider) {  
    this.inviteIntentManagerProvider = inviteIntentManagerProvider;
  }

  public static MembersInjector<InviteSelectorActivity> create(Provider<InviteIntentManager> inviteIntentManagerProvider) {  
      return new InviteSelectorActivity_MembersInjector(inviteIntentManagerProvider);
  }

  @Override
  public void injectMembers(InviteSelectorActivity instance) {
    // Pulls one InviteIntentManager per call. The static injectInviteIntentManager can also set
    // the field directly, bypassing the Provider, and it does no null check.
    injectInviteIntentManager(instance, inviteIntentManagerProvider.get());
  }

  public static void injectInviteIntentManager(InviteSelectorActivity instance, InviteIntentManager inviteIntentManager) {
    instance.inviteIntentManager = inviteIntentManager;
  }
}
