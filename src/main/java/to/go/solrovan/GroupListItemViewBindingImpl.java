/*
 * Binds one group-list row to a GroupListItem: avatar, name, last message, timestamp, and the
 * mute, pinned and unread icons. Setting the item marks 0x8, and a full invalidate marks 0x10.
 * executeBindings takes and clears those bits under the lock, derives two text colors from the
 * unread flag, and writes every row view in one pass. With a null item every local keeps its
 * default, so each view receives null text or false.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.utils.FontUtils;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;

/**
 * Row binding: every GroupListItem value is read through its getters once per item replacement.
 */
public class GroupListItemViewBindingImpl extends GroupListItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon_container id to slot 8 of the bindings array, which the constructor passes on
     * as iconContainer.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_container, 8);
    }
    /**
     * Every bit set at construction; invalidateAll then narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public GroupListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: indexes 0 to 7 for the bound views and 8 for icon_container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slot order in bindings differs from parameter order: the row is [0], avatar [1], name [2],
     * timestamp [3], subtext [4], pinned [5], mute [6], unread [7].
     */
    private GroupListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observer slots: the row item exposes plain getters.
        super(bindingComponent, root, 0
                , (to.go.ui.contacts.AvatarView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (to.go.ui.chatpane.views.TextMessageView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[7]
                );
        this.groupAvatarView.setTag(null);
        this.groupNameView.setTag(null);
        this.groupSubtextView.setTag(null);
        this.muteView.setTag(null);
        this.pinnedView.setTag(null);
        this.rlGroupListItem.setTag(null);
        this.timestamp.setTag(null);
        this.unreadIndicator.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is included in every mask below, so it alone refreshes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the id for groupListItem; other ids return false.
        if (23 == variableId) {
            setGroupListItem((to.go.ui.groups.viewModels.GroupListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupListItem(@Nullable to.go.ui.groups.viewModels.GroupListItem GroupListItem) {
        this.mGroupListItem = GroupListItem;
        synchronized (this) {
            // 0x8 falls within the 0x18 mask, so replacing the item rewrites every row view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock lets a setGroupListItem during this pass
            // schedule its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupListItem groupListItem = mGroupListItem;
        // These defaults are what the views receive when the item is null: null texts, a null
        // avatar URL and false for every flag.
        CharSequence groupListItemNameGet = null;
        String groupListItemTimestampGet = null;
        String groupListItemLastMessage = null;
        boolean groupListItemIsUnread = false;
        boolean groupListItemIsGroup = false;
        String groupListItemAvatarUrl = null;
        boolean groupListItemIsPinned = false;
        boolean groupListItemIsMuted = false;
        int timestampTextColor = 0;
        int groupSubtextViewTextColor = 0;

        // The row item is read through its getters; it holds no observables, so a row is
        // refreshed by setting the item again (0x8) or by a full invalidate (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            if (groupListItem != null) {
                groupListItemNameGet = groupListItem.getName();
                groupListItemTimestampGet = groupListItem.getTimestamp();
                groupListItemLastMessage = groupListItem.getLastMessage();
                groupListItemIsUnread = groupListItem.isUnread();
                groupListItemIsGroup = groupListItem.isGroup();
                groupListItemAvatarUrl = groupListItem.getAvatarUrl();
                groupListItemIsPinned = groupListItem.isPinned();
                // the mute icon is shown for anything other than notifying on all messages
                groupListItemIsMuted = groupListItem.isMuted();
            }

            // Example: unread true picks timestamp_unread and chat_item_text_color; false,
            // including a null item, picks timestamp_read and roster_list_subtext_color.
            timestampTextColor = getColorFromResource(this.timestamp,
                    groupListItemIsUnread ? R.color.timestamp_unread : R.color.timestamp_read);
            groupSubtextViewTextColor = getColorFromResource(this.groupSubtextView,
                    groupListItemIsUnread ? R.color.chat_item_text_color : R.color.roster_list_subtext_color);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            dirtyFlags |= safeUnbox(GotoApp.isDarkModeEnabled()) ? 0x400L : 0x200L;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // The avatar adapter gets the group flag with the URL; a null item passes null and
            // false.
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.groupAvatarView, groupListItemAvatarUrl, groupListItemIsGroup);
            // Dark mode is read at bind time, giving SansSerifLight when enabled and SansSerif
            // otherwise, so a mode change reaches the name only on the next rebind.
            TextMessageView.setMessageText(this.groupNameView, groupListItemIsUnread,
                    safeUnbox(GotoApp.isDarkModeEnabled())
                    ? FontUtils.AvailableTypefaceType.SansSerifLight : FontUtils.AvailableTypefaceType.SansSerif);
            this.groupSubtextView.setTextColor(groupSubtextViewTextColor);
            TextMessageView.setActiveChatMessageText(this.groupSubtextView, groupListItemLastMessage, groupListItemIsUnread,
                    FontUtils.AvailableTypefaceType.SansSerifLight);
            // Each indicator's visibility comes from one boolean through the converter, so a null
            // item feeds false to all three.
            this.muteView.setVisibility(Converters.booleanToVisiblityConverter(groupListItemIsMuted));
            this.pinnedView.setVisibility(Converters.booleanToVisiblityConverter(groupListItemIsPinned));
            this.timestamp.setTextColor(timestampTextColor);
            this.unreadIndicator.setVisibility(Converters.booleanToVisiblityConverter(groupListItemIsUnread));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Both texts come from the item's getters; a null item sets null text on each.
            TextViewBindingAdapter.setText(this.groupNameView, groupListItemNameGet);
            TextViewBindingAdapter.setText(this.timestamp, groupListItemTimestampGet);
        }
    }
}
