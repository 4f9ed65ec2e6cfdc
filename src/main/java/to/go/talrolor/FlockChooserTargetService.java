/*
 * Answers Android direct-share requests with chat targets. On each request it makes sure the app
 * is initialised, takes the active team, asks for up to five top searched items, keeps only
 * contacts and groups, and turns each into a ChooserTarget that opens ChatActivity with the chat's
 * jid and a direct-share flag in its extras. Avatars come only from the image cache; a miss falls
 * back to a group or individual icon.
 */
package to.go.talrolor;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.chooser.ChooserTarget;
import android.service.chooser.ChooserTargetService;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import to.go.R;
import to.go.talrolor.components.team.TeamComponent;
import to.go.talrolor.glide.GlideApp;
import to.go.talrolor.utils.AppInitUtils;
import to.go.ui.chatpane.ChatActivity;
import to.go.ui.search.items.SearchItem;
import to.go.ui.search.items.SearchPeerItem;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

@TargetApi(Build.VERSION_CODES.M)
public class FlockChooserTargetService extends ChooserTargetService {
    private static final Logger _logger = LoggerFactory.getTrimmer(FlockChooserTargetService.class, "share");

    @Override
    public List<ChooserTarget> onGetChooserTargets(ComponentName componentName, IntentFilter intentFilter) {
        // Runs first so the team component read next is available even if the app had not been set
        // up yet.
        AppInitUtils.Companion.initAppIfNotDone(getApplication());
        _logger.debug("Direct share called");
        TeamComponent activeTeamComponent = GotoApp.getTeamComponent();
        // With no active team there is nothing to offer, so an empty list is returned.
        if (activeTeamComponent == null) {
            return Collections.emptyList();
        }
        ComponentName cn = new ComponentName(getPackageName(), ChatActivity.class.getCanonicalName());

        List<SearchItem> topChats = activeTeamComponent.getSearchItemsProvider().getTopSearchedItems(5, true);
        // Sized for every item, though filtering may leave fewer targets.
        List<ChooserTarget> targets = new ArrayList<>(topChats.size());

        for (SearchItem entry: topChats) {
            if (entry.getType() != SearchItem.Type.CONTACT && entry.getType() != SearchItem.Type.GROUP) {
                continue;
            }
            Bundle extras = new Bundle();
            extras.putString("chatactivity_jid", entry.getJid().getFullJid());
            extras.putBoolean("direct_share", true);
            // The cast assumes contact and group items carry a SearchPeerItem; other data would
            // throw ClassCastException.
            SearchPeerItem peerItem = (SearchPeerItem)entry.getData();
            Optional<Bitmap> bitmapOptional = getBitmapFromUrl(peerItem.getAvatarUrl());
            int drawable = entry.getType() == SearchItem.Type.GROUP ? R.drawable.group_avatar_icon :
                    R.drawable.individual_avatar_icon;
            // Every target gets the same score, 1.0f, so this code ranks none above another.
            ChooserTarget chooserTarget = new ChooserTarget(peerItem.getName(), bitmapOptional.isPresent() ?
                    Icon.createWithBitmap(bitmapOptional.get()) :
                    Icon.createWithResource(this, drawable), 1.0f, cn, extras);
            targets.add(chooserTarget);
        }
        _logger.debug("Returning {} direct share results ", targets.size());
        return targets;
    }

    private Optional<Bitmap> getBitmapFromUrl(String url) {
        Uri uri = Uri.parse(url);
        try {
            // onlyRetrieveFromCache keeps Glide off the network, and get() blocks until the cached
            // bitmap is found or the load fails; a cache miss surfaces as ExecutionException and
            // yields absent.
            Bitmap bitmap = GlideApp.with(getApplication()).asBitmap().load(uri).onlyRetrieveFromCache(true).submit().get();
            return Optional.of(bitmap);
        } catch (InterruptedException | ExecutionException e) {
            _logger.warn("Failed to get bitmap", e);
            return Optional.absent();
        }
    }
}
