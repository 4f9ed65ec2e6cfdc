/*
 * Binds a ShareInviteLinkViewModel to a ten-view layout that shows one of two states, depending on
 * whether the user has already invited people. setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads hasInvited and inviteCount, and pushes heading, sub-heading, icon, container
 * visibility and click listeners onto the views. Two reusable listener classes forward clicks to
 * the current model's onClickSkip and onClickShareTeamLink. The model's values are read as plain
 * fields and nothing observes them, so later changes show only after another setViewModel or
 * invalidateAll.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.signup.shareInviteLink.ShareInviteLinkViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class SignupInviteLinkShareBindingImpl extends SignupInviteLinkShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView headingText;
    @NonNull
    private final android.widget.TextView subHeadingText;
    @NonNull
    private final android.widget.ImageView iconImage;
    @NonNull
    private final android.widget.LinearLayout invitedContainer;
    @NonNull
    private final android.widget.TextView shareTeamLinkText;
    @NonNull
    private final android.widget.Button skipButton;
    @NonNull
    private final android.widget.LinearLayout teamLinkContainer;
    @NonNull
    private final android.widget.Button shareTeamLinkButton;
    @NonNull
    private final android.widget.TextView skipText;
    /**
     * Created on the first bind that has a model, then reused; each bind points it at the current
     * model through setValue.
     */
    private OnClickListenerImpl skipClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x2 before
     * any bind runs. Only bits 0x1 and 0x2 are ever stored here; bits 0x4 to 0x80 live only in
     * executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;
    private OnClickListenerImpl1 shareTeamLinkClickListener;

    public SignupInviteLinkShareBindingImpl(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings fills a 10-slot array with the layout's views, which the private constructor
        // casts slot by slot. With both sIncludes and sViewsWithIds null, there are no included
        // layouts and no views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SignupInviteLinkShareBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields: nothing observable is registered, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headingText = (android.widget.TextView) bindings[1];
        this.headingText.setTag(null);
        this.subHeadingText = (android.widget.TextView) bindings[2];
        this.subHeadingText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[3];
        this.iconImage.setTag(null);
        this.invitedContainer = (android.widget.LinearLayout) bindings[4];
        this.invitedContainer.setTag(null);
        this.shareTeamLinkText = (android.widget.TextView) bindings[5];
        this.shareTeamLinkText.setTag(null);
        this.skipButton = (android.widget.Button) bindings[6];
        this.skipButton.setTag(null);
        this.teamLinkContainer = (android.widget.LinearLayout) bindings[7];
        this.teamLinkContainer.setTag(null);
        this.shareTeamLinkButton = (android.widget.Button) bindings[8];
        this.shareTeamLinkButton.setTag(null);
        this.skipText = (android.widget.TextView) bindings[9];
        this.skipText.setTag(null);
        // setRootTag ties the root view to this binding so a later lookup on that view finds it,
        // and invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending 0x1 is dropped, which is harmless because
                // executeBindings tests 0x1 and 0x2 together through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any stored bit means a rebind is still owed; no child bindings are consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the variable id that setViewModel also notifies. Any other id returns false and
        // leaves the binding untouched, and the cast fails if a wrong type is passed for id 63.
        if (63 == variableId) {
            setViewModel((to.go.ui.signup.shareInviteLink.ShareInviteLinkViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final to.go.ui.signup.shareInviteLink.ShareInviteLinkViewModel ViewModel) {
        // The model is stored before the flag is set, so the executeBindings that the flag
        // triggers reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change flagged after this point
            // sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelHasInvited = false;
        boolean viewModelHasInvitedNot = false;
        Drawable viewModelHasInvitedIcon = null;
        java.lang.String viewModelHasInvitedHeading = null;
        java.lang.String viewModelHasInvitedSubHeading = null;
        android.view.View.OnClickListener viewModelSkipClickListener = null;
        android.view.View.OnClickListener viewModelShareTeamLinkClickListener = null;

        ShareInviteLinkViewModel viewModel = mViewModel;

        // Runs when the model changed (0x1) or on full invalidation (0x2). With a null model,
        // hasInvited stays false and both listeners stay null, so the team-link state is shown
        // with all four click targets detached.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.hasInvited
                viewModelHasInvited = viewModel.hasInvited;
                // read viewModel::onClickSkip
                final OnClickListenerImpl viewModelSkipClickAndroidViewViewOnClickListener = (skipClickListener == null) ? (skipClickListener = new OnClickListenerImpl()) : skipClickListener;
                viewModelSkipClickListener = viewModelSkipClickAndroidViewViewOnClickListener.setValue(viewModel);
                // read viewModel::onClickShareTeamLink
                final OnClickListenerImpl1 viewModelShareTeamLinkClickAndroidViewViewOnClickListener = (shareTeamLinkClickListener == null) ? (shareTeamLinkClickListener = new OnClickListenerImpl1()) : shareTeamLinkClickListener;
                viewModelShareTeamLinkClickListener = viewModelShareTeamLinkClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // true sets 0x8, 0x20 and 0x80; false sets 0x4, 0x10 and 0x40. Of these, only 0x80 is
            // tested below, and it limits the plural lookup, and so the read of inviteCount, to
            // the invited branch.
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelHasInvited) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // read viewModel.hasInvited ? @string/share_invite_link_heading : @string/share_team_link_heading
            viewModelHasInvitedHeading = viewModelHasInvited ? headingText.getResources().getString(R.string.share_invite_link_heading) : headingText.getResources().getString(R.string.share_team_link_heading);
            viewModelHasInvitedNot = !viewModelHasInvited;

            // read viewModel.hasInvited ? @drawable/successful_email : @drawable/share_team_link
            viewModelHasInvitedIcon = AppCompatResources.getDrawable(iconImage.getContext(), viewModelHasInvited ? R.drawable.successful_email : R.drawable.share_team_link);
        }
        java.lang.String inviteCountSubHeading = null;
        // Example: hasInvited true and inviteCount 3 gives getQuantityString the count 3 twice,
        // once to choose the plural form and once as the format argument. When hasInvited is false
        // this block is skipped and the null result is never used.
        if ((dirtyFlags & 0x80L) != 0) {
            int viewModelInviteCount = 0;
            if (viewModel != null) {
                // read viewModel.inviteCount
                viewModelInviteCount = viewModel.inviteCount;
            }
            // read @plurals/share_invite_link_sub_heading
            inviteCountSubHeading = subHeadingText.getResources().getQuantityString(R.plurals.share_invite_link_sub_heading, viewModelInviteCount, viewModelInviteCount);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelHasInvited) {
                    viewModelHasInvitedSubHeading = inviteCountSubHeading;
            }
            else {
                    viewModelHasInvitedSubHeading = subHeadingText.getResources().getString(R.string.share_team_link_sub_heading);
            }
        }
        // Every view is refreshed together. The two containers get opposite booleans, and each of
        // the two listeners is attached to two views, a text and a button.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.headingText, viewModelHasInvitedHeading);
            TextViewBindingAdapter.setText(this.subHeadingText, viewModelHasInvitedSubHeading);
            ImageViewBindingAdapter.setImageDrawable(this.iconImage, viewModelHasInvitedIcon);
            this.invitedContainer.setVisibility(Converters.booleanToVisiblityConverter(viewModelHasInvited));
            this.shareTeamLinkText.setOnClickListener(viewModelShareTeamLinkClickListener);
            this.skipButton.setOnClickListener(viewModelSkipClickListener);
            this.teamLinkContainer.setVisibility(Converters.booleanToVisiblityConverter(viewModelHasInvitedNot));
            this.shareTeamLinkButton.setOnClickListener(viewModelShareTeamLinkClickListener);
            this.skipText.setOnClickListener(viewModelSkipClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there are no field ids to handle, so every notification
        // is ignored.
        return false;
    }

    /**
     * Forwards skip clicks to the model it was last given. setValue returns null for a null model,
     * so views then get no listener at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private ShareInviteLinkViewModel value;

        public OnClickListenerImpl setValue(ShareInviteLinkViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSkip(arg0);
        }
    }

    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onClickShareTeamLink.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private ShareInviteLinkViewModel value;

        public OnClickListenerImpl1 setValue(ShareInviteLinkViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShareTeamLink(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flags 2-7 (0x4L-0x80L): branches of viewModel.hasInvited; 0x80L means the invite count sub heading is needed
    flag mapping end*/
}
