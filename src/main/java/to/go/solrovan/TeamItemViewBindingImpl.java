/*
 * Fills a team item layout from a NavDrawerItemViewModel and keeps it in step with six observable
 * fields on that model. The constructor maps seven views, and any change to the model or to one of
 * its fields sets a bit in mDirtyFlags and asks for a rebind. executeBindings takes and clears
 * those bits, reads only the fields whose bits are set, moves listeners onto the current fields,
 * and then writes text, colours, visibility, alpha and the avatar into the views. Bit 0x40 marks a
 * replaced model and 0x80 a full refresh; both sit inside every per-field mask, so either one
 * re-reads all six fields.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.utils.dataBinding.Converters;

public class TeamItemViewBindingImpl extends TeamItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only views, mapBindings locates every view through
        // its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Slot 4 has no field in the parent type; this view shows the team URL text and takes its
     * colour from showTick.
     */
    @NonNull
    private final TextView mboundView4;

    // Polling Flags
    private long mDirtyFlags = -1L;

    public TeamItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root RelativeLayout and indexes 1 to 6 are the tagged child
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TeamItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observed-field slots, one for each updateRegistration id (0 to 5) used in
        // executeBindings.
        super(bindingComponent, root, 6
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (to.go.ui.contacts.AvatarView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[1]
        );
        // Clearing each tag after mapping leaves the views' tags free for other use; the binding
        // already holds direct references.
        this.dndImageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.teamBadgeCounter.setTag(null);
        this.teamInitialBox.setTag(null);
        this.teamName.setTag(null);
        this.teamactive.setTag(null);
        // Storing this binding on the root lets a later bind call on the same view return this
        // instance instead of building a new one.
        setRootTag(root);
        // The first pass must read every field, so the constructor starts with a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: 0x80 alone is enough because every field mask
            // (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0) contains it.
            mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several
        // invalidations in a row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked because there are no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 59 is accepted; for any other id the method returns false so the caller
        // knows nothing was stored.
        if (59 == variableId) {
            setTeamItem((to.go.ui.home.NavDrawerViewModel.NavDrawerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeamItem(@Nullable to.go.ui.home.NavDrawerViewModel.NavDrawerItemViewModel TeamItem) {
        this.mTeamItem = TeamItem;
        synchronized (this) {
            // Bit 0x40 is part of every field mask, so replacing the model re-reads all six fields
            // and moves each listener to the new model's fields.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; slots 0 to 5
        // map to bits 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 in that order.
        switch (localFieldId) {
            case 0:
                return onChangeTeamItemShowTick((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeTeamItemIsDndEnabled((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeTeamItemUnreadConversationsCount((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3:
                return onChangeTeamItemTeamUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeTeamItemAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeTeamItemTeamName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slots outside 0 to 5 report no change, so they trigger no rebind.
        return false;
    }

    private boolean onChangeTeamItemShowTick(androidx.databinding.ObservableField<java.lang.Boolean> TeamItemShowTick, int fieldId) {
        // Field id 0 is the catch-all id an ObservableField reports when its value is set; any
        // other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeamItemIsDndEnabled(androidx.databinding.ObservableField<java.lang.Boolean> TeamItemIsDndEnabled, int fieldId) {
        // Bit 0x2 feeds only the 0xc2 mask, which drives the visibility of dndImageView.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeamItemUnreadConversationsCount(androidx.databinding.ObservableField<java.lang.Integer> TeamItemUnreadConversationsCount, int fieldId) {
        // Bit 0x4 feeds the 0xc4 mask, which recomputes both the badge text and the badge
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeamItemTeamUrl(androidx.databinding.ObservableField<java.lang.String> TeamItemTeamUrl, int fieldId) {
        // Bit 0x8 feeds the 0xc8 mask, which rewrites only the URL text in mboundView4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeamItemAvatarUrl(androidx.databinding.ObservableField<java.lang.String> TeamItemAvatarUrl, int fieldId) {
        // Bit 0x10 feeds the 0xd0 mask, which also re-reads the team drawable because both are
        // passed to the avatar together.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTeamItemTeamName(androidx.databinding.ObservableField<java.lang.String> TeamItemTeamName, int fieldId) {
        // Bit 0x20 feeds the 0xe0 mask, which rewrites only the team name text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change that arrives while views
            // are being written lands in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String teamItemTeamUrlGet = null;
        java.lang.Integer teamItemUnreadConversationsCountGet = null;
        int safeUnboxTeamItemUnreadConversationsCountGet = 0;
        boolean teamItemUnreadConversationsCountInt0 = false;
        java.lang.Boolean teamItemShowTickGet = null;
        boolean safeUnboxTeamItemShowTickGet = false;
        java.lang.String teamItemAvatarUrlGet = null;
        int teamItemUnreadConversationsCountInt0TeamBadgeCounterVISIBLEINVISIBLE = 0;
        int teamItemShowTickTeamActiveVISIBLEINVISIBLE = 0;
        java.lang.Boolean teamItemIsDndEnabledGet = null;
        boolean safeUnboxTeamItemIsDndEnabledGet = false;
        int teamItemShowTickTeamUrlColor = 0;
        int teamItemShowTickTeamNameColor = 0;
        // mTeamItem is read once, so every expression in this pass uses the same model even if
        // setTeamItem runs on another thread meanwhile.
        to.go.ui.home.NavDrawerViewModel.NavDrawerItemViewModel teamItem = mTeamItem;
        java.lang.String teamItemUnreadConversationsCountGreaterThan20BooleanTeamBadgeCounterAndroidStringTwentyPlusCounterTeamItemUnreadConversationsCountIntegerToString = null;
        java.lang.String teamItemUnreadConversationsCountIntegerToString = null;
        java.lang.String teamItemTeamNameGet = null;
        float teamItemShowTickTeamInitialBoxAlpha = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> teamItemShowTick = null;
        androidx.databinding.ObservableField<java.lang.Boolean> teamItemIsDndEnabled = null;
        android.graphics.drawable.Drawable teamItemTeamDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> teamItemTeamUrl = null;
        androidx.databinding.ObservableField<java.lang.Integer> teamItemUnreadConversationsCount = null;
        androidx.databinding.ObservableField<java.lang.String> teamItemAvatarUrl = null;
        androidx.databinding.ObservableField<java.lang.String> teamItemTeamName = null;
        boolean teamItemUnreadConversationsCountGreaterThan20 = false;

        // 0xff covers the eight state bits; the bits from 0x100 upward are set only on the local
        // copy during this pass.
        if ((dirtyFlags & 0xffL) != 0) {


            // Recomputes every value that depends on showTick: teamactive visibility, the URL and
            // name colours, and the initial box alpha.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (teamItem != null) {
                    // read teamItem.showTick
                    teamItemShowTick = teamItem.showTick;
                }
                // Points listener slot 0 at the current showTick field and drops the previous one;
                // a null field just leaves the slot unregistered.
                updateRegistration(0, teamItemShowTick);


                if (teamItemShowTick != null) {
                    // read teamItem.showTick.get()
                    teamItemShowTickGet = teamItemShowTick.get();
                }
                // read safeUnbox(teamItem.showTick.get())
                safeUnboxTeamItemShowTickGet = androidx.databinding.ViewDataBinding.safeUnbox(teamItemShowTickGet);

                if ((dirtyFlags & 0xc1L) != 0) {
                    // Example: if showTick is true, teamactive is VISIBLE, the URL and name are
                    // white and the box alpha is 1; if it is false, teamactive is INVISIBLE, both
                    // texts use the unselected colours and the alpha is 0.56.
                    if (safeUnboxTeamItemShowTickGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                    }
                }


                // read safeUnbox(teamItem.showTick.get()) ? View.VISIBLE : View.INVISIBLE
                teamItemShowTickTeamActiveVISIBLEINVISIBLE = (safeUnboxTeamItemShowTickGet) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                // read safeUnbox(teamItem.showTick.get()) ? @color/white : @color/unselected_team_url_color
                teamItemShowTickTeamUrlColor = (safeUnboxTeamItemShowTickGet) ? (getColorFromResource(mboundView4, R.color.white)) : (getColorFromResource(mboundView4, R.color.unselected_team_url_color));
                // read safeUnbox(teamItem.showTick.get()) ? 1 : 0.56
                teamItemShowTickTeamInitialBoxAlpha = (safeUnboxTeamItemShowTickGet) ? (1) : (0.56f);
                // read safeUnbox(teamItem.showTick.get()) ? @color/white : @color/unselected_team_name_color
                teamItemShowTickTeamNameColor = (safeUnboxTeamItemShowTickGet) ? (getColorFromResource(teamName, R.color.white)) : (getColorFromResource(teamName, R.color.unselected_team_name_color));
            }
            // isDndEnabled is unboxed the same way as showTick, so null gives false.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (teamItem != null) {
                    // read teamItem.isDndEnabled
                    teamItemIsDndEnabled = teamItem.isDndEnabled;
                }
                updateRegistration(1, teamItemIsDndEnabled);


                if (teamItemIsDndEnabled != null) {
                    // read teamItem.isDndEnabled.get()
                    teamItemIsDndEnabledGet = teamItemIsDndEnabled.get();
                }
                // read safeUnbox(teamItem.isDndEnabled.get())
                safeUnboxTeamItemIsDndEnabledGet = androidx.databinding.ViewDataBinding.safeUnbox(teamItemIsDndEnabledGet);
            }
            // teamDrawable is read here but not observed, so a new drawable appears only when
            // avatarUrl changes or the model is replaced.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (teamItem != null) {
                    // read teamItem.teamDrawable
                    teamItemTeamDrawable = teamItem.getTeamDrawable();
                    // read teamItem.avatarUrl
                    teamItemAvatarUrl = teamItem.avatarUrl;
                }
                updateRegistration(4, teamItemAvatarUrl);


                if (teamItemAvatarUrl != null) {
                    // read teamItem.avatarUrl.get()
                    teamItemAvatarUrlGet = teamItemAvatarUrl.get();
                }
            }
            // Example: a count of 25 is both greater than 20 and greater than 0, so the badge is
            // visible with the twenty_plus_counter string; a count of 7 shows "7"; a count of 0 or
            // null gives "0" with the badge INVISIBLE.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (teamItem != null) {
                    // read teamItem.unreadConversationsCount
                    teamItemUnreadConversationsCount = teamItem.unreadConversationsCount;
                }
                updateRegistration(2, teamItemUnreadConversationsCount);


                if (teamItemUnreadConversationsCount != null) {
                    // read teamItem.unreadConversationsCount.get()
                    teamItemUnreadConversationsCountGet = teamItemUnreadConversationsCount.get();
                }
                // read safeUnbox(teamItem.unreadConversationsCount.get())
                safeUnboxTeamItemUnreadConversationsCountGet = androidx.databinding.ViewDataBinding.safeUnbox(teamItemUnreadConversationsCountGet);
                // read safeUnbox(teamItem.unreadConversationsCount.get()) > 20
                teamItemUnreadConversationsCountGreaterThan20 = safeUnboxTeamItemUnreadConversationsCountGet > 20;
                // read safeUnbox(teamItem.unreadConversationsCount.get()) > 0
                teamItemUnreadConversationsCountInt0 = safeUnboxTeamItemUnreadConversationsCountGet > 0;

                if ((dirtyFlags & 0xc4L) != 0) {
                    // Bit 0x400 (count of 20 or less) is what allows the number-to-text conversion
                    // below; 0x800 marks the branch that uses the resource string.
                    if (teamItemUnreadConversationsCountGreaterThan20) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    if (teamItemUnreadConversationsCountInt0) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read safeUnbox(teamItem.unreadConversationsCount.get()) > 0 ? View.VISIBLE : View.INVISIBLE
                teamItemUnreadConversationsCountInt0TeamBadgeCounterVISIBLEINVISIBLE = (teamItemUnreadConversationsCountInt0) ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (teamItem != null) {
                    // read teamItem.teamUrl
                    teamItemTeamUrl = teamItem.teamUrl;
                }
                updateRegistration(3, teamItemTeamUrl);


                if (teamItemTeamUrl != null) {
                    // read teamItem.teamUrl.get()
                    teamItemTeamUrlGet = teamItemTeamUrl.get();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (teamItem != null) {
                    // read teamItem.teamName
                    teamItemTeamName = teamItem.teamName;
                }
                updateRegistration(5, teamItemTeamName);


                if (teamItemTeamName != null) {
                    // read teamItem.teamName.get()
                    teamItemTeamNameGet = teamItemTeamName.get();
                }
            }
        }
        // This check sits outside the 0xff block, but 0x400 can only have been set in the
        // unread-count step above, so the number has been read by then.
        if ((dirtyFlags & 0x400L) != 0) {

            // read "" + safeUnbox(teamItem.unreadConversationsCount.get())
            teamItemUnreadConversationsCountIntegerToString = ("" + safeUnboxTeamItemUnreadConversationsCountGet);
        }
        // When the count is above 20 the numeric string stays null and is not used; the resource
        // string takes its place.
        if ((dirtyFlags & 0xc4L) != 0) {

            // read (safeUnbox(teamItem.unreadConversationsCount.get()) > 20) ? @string/twenty_plus_counter : ("" + safeUnbox(teamItem.unreadConversationsCount.get()))
            teamItemUnreadConversationsCountGreaterThan20BooleanTeamBadgeCounterAndroidStringTwentyPlusCounterTeamItemUnreadConversationsCountIntegerToString = ((teamItemUnreadConversationsCountGreaterThan20) ? (teamBadgeCounter.getResources().getString(R.string.twenty_plus_counter)) : (teamItemUnreadConversationsCountIntegerToString));
        }

        if ((dirtyFlags & 0xc2L) != 0) {

            // The converter turns the unboxed DND flag into a visibility constant for the icon.
            this.dndImageView.setVisibility(Converters.booleanToVisiblityConverter(safeUnboxTeamItemIsDndEnabledGet));
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, teamItemTeamUrlGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // All four showTick-driven view writes share the 0xc1 mask, so selection state changes
            // as a unit.
            this.mboundView4.setTextColor(teamItemShowTickTeamUrlColor);
            this.teamName.setTextColor(teamItemShowTickTeamNameColor);
            this.teamactive.setVisibility(teamItemShowTickTeamActiveVISIBLEINVISIBLE);
            // View.setAlpha exists only from API 11, so the alpha write is skipped on older
            // builds.
            if (getBuildSdkInt() >= 11) {

                this.teamInitialBox.setAlpha(teamItemShowTickTeamInitialBoxAlpha);
            }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The badge text and its visibility are written together from the same count snapshot.
            TextViewBindingAdapter.setText(this.teamBadgeCounter, teamItemUnreadConversationsCountGreaterThan20BooleanTeamBadgeCounterAndroidStringTwentyPlusCounterTeamItemUnreadConversationsCountIntegerToString);
            this.teamBadgeCounter.setVisibility(teamItemUnreadConversationsCountInt0TeamBadgeCounterVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The avatar URL and team drawable come from the same 0xd0 pass and are handed to
            // bindAvatarUrl together.
            to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt.bindAvatarUrl(this.teamInitialBox, teamItemAvatarUrlGet, true, teamItemTeamDrawable);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.teamName, teamItemTeamNameGet);
        }
    }
}
