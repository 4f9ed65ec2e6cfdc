/*
 * Data-binding model for the invite screen. It exposes the invite count and whether that count is
 * above zero, and it forwards share and skip clicks to a listener.
 */
package to.go.ui.signup.shareInviteLink;

public class ShareInviteLinkViewModel {
    public final boolean hasInvited;
    public final int inviteCount;
    private final ShareLinkListener _shareLinkListener;

    ShareInviteLinkViewModel(ShareLinkListener shareLinkListener, int inviteCount) {
        _shareLinkListener = shareLinkListener;
        this.inviteCount = inviteCount;
        // Example: a count of 3 gives true, while 0 or any negative count gives false.
        this.hasInvited = inviteCount > 0;
    }

    public void onClickShareTeamLink(Object view) {
        _shareLinkListener.onLinkShared();
    }

    public void onClickSkip(Object view) {
        _shareLinkListener.onSkip();
    }

    interface ShareLinkListener {
        void onLinkShared();

        void onSkip();
    }
}
