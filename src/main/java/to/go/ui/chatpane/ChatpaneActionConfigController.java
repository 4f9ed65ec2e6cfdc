/*
 * Opens integration widgets from inside a chat whose peer is fixed when the controller is built.
 * openWidget packs the URLs, the integration's name, id and event token, the peer's id and cached
 * name, and the open source into an explicit intent, then starts it from the owning activity.
 * getPeerName is static and reads the team component's caches directly, so it works without a
 * controller.
 */
package to.go.ui.chatpane;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.common.base.Optional;

import olympus.clients.commons.businessObjects.Jid;

import to.go.calbenex.ClientEventFactory;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.pellevio.businessObjects.GroupDetails;
import to.go.talrolor.GotoApp;
import to.go.talrolor.web.IntegrationWidgetLoadedEventManager;
import to.go.ui.actionConfig.ActionConfigController;
import to.go.ui.integrations.IntegrationWebviewActivity;
import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.talk.ui.utils.BaseActivity;

/**
 * Carries out integration action configs from a chat: widgets open in the integration web view
 * with the chat's peer (id and name) attached, so the widget knows which conversation it was
 * opened from.
 */
public class ChatpaneActionConfigController extends ActionConfigController {
    /**
     * The one-to-one or group chat id, fixed for the controller's lifetime.
     */
    private final Jid _peerJid;

    public ChatpaneActionConfigController(BaseActivity baseActivity, Jid peerJid) {
        super(baseActivity);
        _peerJid = peerJid;
    }

    @Override
    public void openWidget(String baseUrl, String completeUrl, Integration integration,
                           IntegrationWidgetLoadedEventManager.OpenWidgetSource source) {
        Intent intent = new Intent(getBaseActivity(), IntegrationWebviewActivity.class);
        // The extras are keyed by bare strings, so any reader must use exactly these names;
        // peer_name may be null when getPeerName finds nothing cached.
        intent.putExtra("url", completeUrl);
        intent.putExtra("base_url", baseUrl);
        intent.putExtra("title", integration.getName());
        intent.putExtra("event_token", integration.getEventToken());
        intent.putExtra("integration_id", integration.getId());
        intent.putExtra("peer_id", ClientEventFactory.getPeerId(_peerJid));
        intent.putExtra("peer_name", getPeerName(_peerJid));
        intent.putExtra("source", source.getValue());
        getBaseActivity().startActivity(intent);
    }

    /**
     * The contact's full name for a one-to-one chat, the group's name for a group; null when the
     * cache does not hold it.
     */
    public static @Nullable String getPeerName(Jid peerJid) {
        // Any jid that is not INDIVIDUAL is treated as a group, so every other jid type is looked
        // up in the group cache.
        if (peerJid.getJidType() == Jid.JidType.INDIVIDUAL) {
            // Strategy NONE is passed to the cache lookup, and an absent Optional becomes a null
            // name rather than an exception.
            Optional<ContactWithPresence> contact = GotoApp.getTeamComponent().getContactsService().get().getCachedContactForJid(
                    peerJid, ContactsService.CacheRepopulationStrategy.NONE);
            return contact.isPresent() ? contact.get().getFullName() : null;
        } else {
            Optional<GroupDetails> cachedGroupDetails = GotoApp.getTeamComponent().getGroupService().get().getCachedGroupDetails(peerJid);
            return cachedGroupDetails.isPresent() ? cachedGroupDetails.get().getProfile().getName() : null;
        }
    }
}
