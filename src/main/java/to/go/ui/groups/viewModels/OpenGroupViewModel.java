/*
 * Backs a data-bound list item for an open group the user can join, exposing observable fields
 * that are filled at construction: name, avatar, description, criteria names joined with bullets,
 * a relative last-active time and a "member count and created by" line. The creator name comes
 * from DisplayStrings.getStringYou when the creator is the user, or else from the contact cache.
 * On a cache miss the line is built without a name and a lean-profile subscription rebuilds it
 * once the contact arrives. Clicking join passes the group jid to the listener, and clicking the
 * item toggles focus. Instances come from the assisted Factory: context and services are injected
 * and the rest is supplied by the caller.
 */
package to.go.ui.groups.viewModels;

import EldaRel.Producer;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.google.common.base.Optional;
import com.google.common.util.concurrent.ListenableFuture;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedFactory;
import dagger.assisted.AssistedInject;

import java.util.Iterator;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

import org.jetbrains.annotations.NotNull;

import to.go.zentarel.ContactsService;
import to.go.zentarel.businessObjects.Contact;
import to.go.zentarel.businessObjects.ContactWithPresence;
import to.go.pellevio.businessObjects.Criteria;
import to.go.talbenor.TeamProfileService;
import to.go.ui.utils.DisplayStrings;
import to.talk.exception.CrashOnExceptionCallback;
import to.talk.exception.CrashOnExceptionFutures;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class OpenGroupViewModel {
    private static final Logger _logger = LoggerFactory.getTrimmer(OpenGroupViewModel.class, "groups");

    public final ObservableField<String> groupName;
    public final ObservableField<String> avatarUrl;
    public final ObservableField<String> memberCountAndCreatedByText;
    public final ObservableField<String> description;
    /**
     * Starts false and is only flipped by onGroupClicked, so it is never null when unboxed there.
     */
    public final ObservableField<Boolean> isItemInFocus;
    public final ObservableField<String> channelCriteria;
    public final ObservableField<String> lastActive;

    private final Context _context;
    /**
     * The service is fetched from the producer at each use, in getMemberCountAndCreatedByText and
     * subscribeToLeanProfile.
     */
    private final Producer<ContactsService> _contactsService;
    private final Jid _groupJid;
    private final TeamProfileService _teamProfileService;
    private final OpenGroupViewModelListener _listener;

    @AssistedInject
    public OpenGroupViewModel(Context context, TeamProfileService teamProfileService,
                              Producer<ContactsService> contactsService,
                              @Assisted final OpenGroupViewModelListener listener,
                              @Assisted final Jid addGroupItemId, @Assisted final String groupName,
                              @Assisted final @Nullable String avatarUrl, @Assisted final String description,
                              @Assisted final int memberCount, @Assisted final Jid createdBy,
                              @NotNull @Assisted final List<Criteria> criteria,
                              @Assisted final long lastActivity) {
        isItemInFocus = new ObservableField<>(false);
        _context = context;
        _teamProfileService = teamProfileService;
        _contactsService = contactsService;
        _listener = listener;
        // Handed back unchanged to the listener when join is clicked.
        _groupJid = addGroupItemId;
        this.groupName = new ObservableField<>(groupName);
        this.avatarUrl = new ObservableField<>(avatarUrl);
        // Has to come after _context, _teamProfileService and _contactsService are assigned,
        // because the helper reads all three.
        this.memberCountAndCreatedByText = new ObservableField<>(getMemberCountAndCreatedByText(memberCount, createdBy));
        this.description = new ObservableField<>(description);
        this.channelCriteria = new ObservableField<>(getFormattedCustomFieldText(criteria));
        this.lastActive = new ObservableField<>(getLastActiveText(lastActivity));
    }

    /**
     * Method used to concatenate all the custom fields for a channel, and then format them for display.
     */
    private String getFormattedCustomFieldText(@NotNull List<Criteria> criteriaList) {
        // The separator is appended only when another name follows. For example, [A, B, C] gives
        // "A • B • C", and an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<Criteria> criteriaIterator = criteriaList.iterator();
        while (criteriaIterator.hasNext()) {
            stringBuilder.append(criteriaIterator.next().getName());
            if (criteriaIterator.hasNext()) {
                stringBuilder.append(" \u2022 ");
            }
        }
        return stringBuilder.toString();
    }

    private String getMemberCountAndCreatedByText(int memberCount, Jid createdBy) {
        // There are three outcomes: the creator is the user (name from getStringYou), the creator
        // is cached (their full name), or neither (a null name plus a subscription that updates
        // the field later).
        if (_teamProfileService.getUserJid().equals(createdBy)) {
            return DisplayStrings.getMemberCountAndCreatedByString(_context, memberCount, DisplayStrings.getStringYou(_context));
        } else {
            final Optional<ContactWithPresence> cachedContactForJid =
                    _contactsService.get().getCachedContactForJid(createdBy, ContactsService.CacheRepopulationStrategy.DB_AND_NETWORK);
            if (cachedContactForJid.isPresent()) {
                return DisplayStrings.getMemberCountAndCreatedByString(_context, memberCount,
                        cachedContactForJid.get().getFullName());
            }
            // Runs before returning, so the name-less text is what the field first holds.
            subscribeToLeanProfile(memberCount, createdBy);
            return DisplayStrings.getMemberCountAndCreatedByString(_context, memberCount, null);
        }
    }

    private String getLastActiveText(long msg_timestamp) {
        // -1 means no activity and gives an empty string.
        if (msg_timestamp == -1) {
            return "";
        }
        // Relative to now with minute resolution, so a timestamp five minutes old reads as "Active
        // " followed by DateUtils' text for five minutes ago.
        return "Active " + DateUtils.getRelativeTimeSpanString(msg_timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    private void subscribeToLeanProfile(int memberCount, Jid createdBy) {
        ListenableFuture<Contact> profileFuture = _contactsService.get().subscribeToLeanProfile(createdBy);
        CrashOnExceptionFutures.addCallback(profileFuture,
                new CrashOnExceptionCallback<Contact>() {
                    @Override
                    public void success(final Contact contact) {
                        // The delivered contact is ignored: the text is recomputed, which now
                        // looks up the cache again. If the contact is still not cached, another
                        // subscription is started.
                        memberCountAndCreatedByText.set(getMemberCountAndCreatedByText(memberCount, createdBy));
                    }

                    @Override
                    public void failure(@NonNull final Throwable t) {
                        // Only logs, so the field keeps the name-less text.
                        _logger.debug("Unable to fetch contact : {}", createdBy, t);
                    }
                });
    }

    public void onJoinButtonClicked(View view) {
        _listener.onJoinButtonCLicked(_groupJid);
    }

    public void onGroupClicked(View view) {
        isItemInFocus.set(!isItemInFocus.get());
    }

    @AssistedFactory
    public interface Factory {
        OpenGroupViewModel create(final OpenGroupViewModelListener listener, final Jid addGroupItemId,
                                  final String groupName, final @Nullable String avatarUrl,
                                  final String description, final int memberCount, final Jid createdBy,
                                  final List<Criteria> criteria, final long lastActivity);
    }

    public interface OpenGroupViewModelListener {
        void onJoinButtonCLicked(Jid addGroupItemId);
    }
}
