package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.pellevio.businessObjects.NotifyOn;
import to.go.ui.chatpane.views.TextMessageView;
import to.go.ui.groups.viewModels.GroupListItem;
import to.go.ui.utils.FontUtils;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;

/**
 * Row binding: name, timestamp and unread drawable are observable; every other GroupListItem field
 * is read once per item replacement.
 */
public class GroupListItemViewBindingImpl extends GroupListItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // icon_container has an id but no binding expression, so it is mapped to slot 8 only to
        // expose it as a field.
        sViewsWithIds.put(R.id.icon_container, 8);
    }
    /**
     * Bits: 0x1 name, 0x2 timestamp, 0x4 unreadIndicator, 0x8 item replaced, 0x10 full invalidate.
     * -1 forces the first pass to run every block.
     */
    private long mDirtyFlags = -1L;

    public GroupListItemViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 view slots: 0-7 tagged bound views plus icon_container at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private GroupListItemViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observer slots: 0 name, 1 timestamp, 2 unreadIndicator, matching onFieldChange cases.
        super(bindingComponent, root, 3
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
            // 0x10 is included in every mask below (0x1f, 0x19, 0x18, 0x1a, 0x1c), so it alone
            // refreshes everything.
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
        // 23 is the generated id for the groupListItem variable.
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
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Unchecked casts are safe only because each slot is registered solely with the
                // matching field type in executeBindings.
                return onChangeGroupListItemName((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeGroupListItemTimestamp((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeGroupListItemUnreadIndicator((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupListItemName(androidx.databinding.ObservableField<java.lang.CharSequence> GroupListItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupListItemTimestamp(androidx.databinding.ObservableField<java.lang.String> GroupListItemTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGroupListItemUnreadIndicator(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> GroupListItemUnreadIndicator, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupListItem groupListItem = mGroupListItem;
        CharSequence groupListItemNameGet = null;
        String groupListItemTimestampGet = null;
        Drawable groupListItemUnreadIndicatorGet = null;
        Drawable groupListItemNotifyOnIndicator = null;
        String groupListItemLastMessage = null;
        boolean groupListItemIsUnread = false;
        NotifyOn groupListItemNotifyOn = null;
        boolean groupListItemIsGroup = false;
        String groupListItemAvatarUrl = null;
        boolean groupListItemIsPinned = false;
        boolean groupListItemNotifyOnIsMuted = false;
        int timestampTextColor = 0;
        int groupSubtextViewTextColor = 0;

        // 0x1f: anything dirty; the inner masks pair each observable bit with 0x8|0x10 so a field
        // change rereads only its own value.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<CharSequence> groupListItemName = null;
                if (groupListItem != null) {
                    // read groupListItem.name
                    groupListItemName = groupListItem.name;
                }
                updateRegistration(0, groupListItemName);

                if (groupListItemName != null) {
                    groupListItemNameGet = groupListItemName.get();
                }
            }
            // 0x18: plain fields, refreshed only on item replacement or full invalidate, never on
            // observable changes. Mutating them in place will not update the row.
            if ((dirtyFlags & 0x18L) != 0) {
                if (groupListItem != null) {
                    groupListItemNotifyOnIndicator = groupListItem.notifyOnIndicator;
                    groupListItemLastMessage = groupListItem.lastMessage;
                    groupListItemIsUnread = groupListItem.isUnread;
                    groupListItemNotifyOn = groupListItem.notifyOn;
                    groupListItemIsGroup = groupListItem.isGroup;
                    groupListItemAvatarUrl = groupListItem.avatarUrl;
                    groupListItemIsPinned = groupListItem.isPinned;
                }

                // These extra bits mark which color branch was taken; nothing later tests them.
                if (groupListItemIsUnread) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }

                timestampTextColor = getColorFromResource(this.timestamp,
                        groupListItemIsUnread ? R.color.timestamp_unread : R.color.timestamp_read);
                groupSubtextViewTextColor = getColorFromResource(this.groupSubtextView,
                        groupListItemIsUnread ? R.color.chat_item_text_color : R.color.roster_list_subtext_color);
                // the mute icon is shown for anything other than notifying on all messages
                groupListItemNotifyOnIsMuted = groupListItemNotifyOn != NotifyOn.ALL_MESSAGES;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> groupListItemTimestamp = null;
                if (groupListItem != null) {
                    // read groupListItem.timestamp
                    groupListItemTimestamp = groupListItem.timestamp;
                }
                updateRegistration(1, groupListItemTimestamp);

                if (groupListItemTimestamp != null) {
                    groupListItemTimestampGet = groupListItemTimestamp.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<Drawable> groupListItemUnreadIndicator = null;
                if (groupListItem != null) {
                    // read groupListItem.unreadIndicator
                    groupListItemUnreadIndicator = groupListItem.unreadIndicator;
                }
                updateRegistration(2, groupListItemUnreadIndicator);

                if (groupListItemUnreadIndicator != null) {
                    groupListItemUnreadIndicatorGet = groupListItemUnreadIndicator.get();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Dark mode is read only on full invalidate here, but the typeface read below runs on
            // every 0x18 pass.
            dirtyFlags |= safeUnbox(GotoApp.isDarkModeEnabled()) ? 0x400L : 0x200L;
        }
        if ((dirtyFlags & 0x18L) != 0) {
            AvatarViewBindingAdapterKt.bindAvatarUrl(this.groupAvatarView, groupListItemAvatarUrl, groupListItemIsGroup);
            TextMessageView.setMessageText(this.groupNameView, groupListItemIsUnread,
                    safeUnbox(GotoApp.isDarkModeEnabled())
                    ? FontUtils.AvailableTypefaceType.SansSerifLight : FontUtils.AvailableTypefaceType.SansSerif);
            this.groupSubtextView.setTextColor(groupSubtextViewTextColor);
            TextMessageView.setActiveChatMessageText(this.groupSubtextView, groupListItemLastMessage, groupListItemIsUnread,
                    FontUtils.AvailableTypefaceType.SansSerifLight);
            ImageViewBindingAdapter.setImageDrawable(this.muteView, groupListItemNotifyOnIndicator);
            this.muteView.setVisibility(Converters.booleanToVisiblityConverter(groupListItemNotifyOnIsMuted));
            this.pinnedView.setVisibility(Converters.booleanToVisiblityConverter(groupListItemIsPinned));
            this.timestamp.setTextColor(timestampTextColor);
            this.unreadIndicator.setVisibility(Converters.booleanToVisiblityConverter(groupListItemIsUnread));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null item or name clears the text.
            TextViewBindingAdapter.setText(this.groupNameView, groupListItemNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.timestamp, groupListItemTimestampGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.unreadIndicator, groupListItemUnreadIndicatorGet);
        }
    }
}
