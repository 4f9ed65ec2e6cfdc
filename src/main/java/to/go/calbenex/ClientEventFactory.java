/*
 * Builds the event objects that tell an integration what the user did, stamping each with the
 * current user's peer id, the user's display name where the event has one, and the target peer's
 * id. Each event method reads the user's jid from TeamProfileService and the name from
 * UserProfileService at the moment it is called. Nothing is stored between calls, so a profile
 * fetched later shows up in the next event built. Peer ids all come from the static getPeerId,
 * which needs no instance and so can also be used without this factory.
 */
package to.go.calbenex;

import com.google.common.base.Optional;

import java.util.List;

import javax.inject.Inject;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.zeus.api.response.CompleteProfile;

import to.go.calbenex.client.businessObjects.events.AttachmentButtonClickEvent;
import to.go.calbenex.client.businessObjects.events.AttachmentPickerButtonClickEvent;
import to.go.calbenex.client.businessObjects.events.ExecuteSlashCommandEvent;
import to.go.calbenex.client.businessObjects.events.IntegrationLauncherButtonClickEvent;
import to.go.calbenex.client.businessObjects.events.MessageActionEvent;
import to.go.calbenex.client.businessObjects.events.OpenAttachmentWidgetEvent;
import to.go.calbenex.client.businessObjects.events.UrlUnfurlEvent;
import to.go.calbenex.client.businessObjects.events.WelriRaActionEvent;
import to.go.pelrivio.UserProfileService;
import to.go.talbenor.TeamProfileService;

/**
 * Builds the client events sent to integrations, filling in who the user is: their peer id
 * ("u:" + username) and name. Peers are named the same way, groups as "g:" + username.
 */
public class ClientEventFactory {
    /**
     * Prefixes keep a user and a group with the same username apart as peers: username "x42"
     * becomes "u:x42" as a user and "g:x42" as a group.
     */
    private static final String USER_PEER_PREFIX = "u:";
    private static final String GROUP_PEER_PREFIX = "g:";

    private final TeamProfileService _teamProfileService;
    private final UserProfileService _userProfileService;

    @Inject
    public ClientEventFactory(TeamProfileService teamProfileService, UserProfileService userProfileService) {
        _teamProfileService = teamProfileService;
        _userProfileService = userProfileService;
    }

    /**
     * The id integrations know a user or group by; null for no jid.
     */
    public static String getPeerId(Jid jid) {
        if (jid == null) {
            return null;
        }
        // The test is only GROUP versus everything else, so any jid type that is not GROUP is
        // given the user prefix.
        return (jid.getJidType() == Jid.JidType.GROUP ? GROUP_PEER_PREFIX : USER_PEER_PREFIX) + jid.getUsername();
    }

    /**
     * Read afresh on every call, so the id follows whatever jid the team profile holds at that
     * moment, and it is null when that jid is null.
     */
    private String getUserId() {
        return getPeerId(_teamProfileService.getUserJid());
    }

    /**
     * The name from the cached profile, or null before the profile has been fetched.
     */
    private String getUserName() {
        Optional<CompleteProfile> profile = _userProfileService.getCachedProfile();
        // Both the profile and its name object may be missing, and either case gives null rather
        // than an exception.
        if (profile.isPresent() && profile.get().getName() != null) {
            return profile.get().getName().getFullName();
        }
        return null;
    }

    /**
     * Unlike the other events, the unfurl event carries no user or peer name, only the two ids,
     * the urls, the message cid and the locale.
     */
    public UrlUnfurlEvent getUrlUnfurlEvent(List<String> urls, Jid peerJid, String messageCid, String locale) {
        return new UrlUnfurlEvent(getUserId(), getPeerId(peerJid), urls, messageCid, locale);
    }

    public AttachmentPickerButtonClickEvent getAttachmentPickerButtonClickEvent(Jid peerJid, String peerName, String locale) {
        return new AttachmentPickerButtonClickEvent(getUserId(), getUserName(), getPeerId(peerJid), peerName, locale);
    }

    public IntegrationLauncherButtonClickEvent getIntegrationLauncherButtonClickEvent(Jid peerJid, String peerName, String locale) {
        return new IntegrationLauncherButtonClickEvent(getUserId(), getUserName(), getPeerId(peerJid), peerName, locale);
    }

    public ExecuteSlashCommandEvent getExecuteSlashCommandEvent(String commandName, String commandArg, Jid peerJid, String peerName,
                                                               String locale) {
        // The argument order differs from the sibling events: here the peer id comes before the
        // user name, as this event's constructor takes them.
        return new ExecuteSlashCommandEvent(getUserId(), commandName, commandArg, getPeerId(peerJid), getUserName(), peerName, locale);
    }

    public MessageActionEvent getMessageActionEvent(Jid peerJid, String peerName, List<String> messageUids, String locale) {
        return new MessageActionEvent(getUserId(), getUserName(), getPeerId(peerJid), peerName, messageUids, locale);
    }

    public OpenAttachmentWidgetEvent getOpenAttachmentWidgetEvent(Jid peerJid, String peerName, String messageCid, String messageUid,
                                                                 String attachmentId, String locale) {
        // The message and attachment ids are passed through as given; nothing here checks or fills
        // them.
        return new OpenAttachmentWidgetEvent(getUserId(), getUserName(), getPeerId(peerJid), peerName, messageCid, messageUid,
                attachmentId, locale);
    }

    public AttachmentButtonClickEvent getAttachmentButtonClickEvent(Jid peerJid, String peerName, String attachmentId, String buttonId,
                                                                   String messageUid, String locale) {
        return new AttachmentButtonClickEvent(getUserId(), getUserName(), getPeerId(peerJid), peerName, attachmentId, buttonId,
                messageUid, locale);
    }

    public WelriRaActionEvent getWelriRaActionEvent(Jid peerJid, String peerName, String messageCid, String messageUid, String attachmentId,
                                                    String actionId, String locale) {
        return new WelriRaActionEvent(getUserId(), getUserName(), getPeerId(peerJid), peerName, messageCid, messageUid, attachmentId,
                actionId, locale);
    }
}
