/*
 * Declares four callbacks an implementer receives about invite outcomes and actions.
 */
package to.go.ui.invite;

public interface InviteController {

  void onInvalidPhoneNumber();

  void onFriendsInvited(int numSuccessful, int numSkipped);

  void onInviteSkipped();

  void onShareInviteLinkClicked();
}
