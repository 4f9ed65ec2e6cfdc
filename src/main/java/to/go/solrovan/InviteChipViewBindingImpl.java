/*
 * Binds one invite-list item to a chip made of a RelativeLayout root, an AvatarView and a
 * TextView. Changes are recorded as bits in dirtyFlags: 0x1 when the observed email field changes,
 * 0x2 when the view model is replaced, and 0x4 on a full invalidation. executeBindings takes a
 * snapshot of these bits and clears them under the lock, then reads only what the set bits need.
 * The avatar URL and sign-up flag are read on 0x2 or 0x4, the name on any bit, and the email only
 * when the name is empty. The email field is registered as local field 0, so a later set on it
 * returns through onFieldChange as bit 0x1.
 */
package to.go.solrovan;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.ui.contacts.AvatarView;
import to.go.ui.invite.InviteViewModel;
import to.go.ui.utils.dataBinding.AvatarViewBindingAdapterKt;
import to.go.ui.utils.dataBinding.Converters;

public class InviteChipViewBindingImpl extends InviteChipViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts as -1, which sets every bit, so hasPendingBindings is true even before the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView2;

    public InviteChipViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: slot 0 is the root, slot 1 the avatar and slot 2 the
        // text view; no included layouts or id-only views are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InviteChipViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves a single observable slot, which executeBindings
        // fills with the email field.
        super(bindingComponent, root, 1
                , (AvatarView) bindings[1]
        );
        // Clears the tag that was used to locate this view in the layout, leaving the view's tag
        // empty.
        this.avatarView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first bind pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough because 0x4 falls inside every mask tested in
            // executeBindings (0x7 and 0x6).
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including one set by an email change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted; any other id returns false and nothing is stored.
        if (63 == variableId) {
            setViewModel((InviteViewModel.InviteListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InviteViewModel.InviteListItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-reads the avatar, the sign-up flag and the name on the next pass, but not the
            // email unless the name turns out empty.
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the email ObservableField registered in executeBindings; other
                // slot numbers are ignored.
                return onChangeViewModelEmail((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the email dirty; any other id leaves the flags unchanged and
            // returns false.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Working on a local copy means a change that arrives during the pass sets fresh bits and
        // causes another pass, instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsSignUp = false;
        java.lang.String viewModelAvatarUrl = null;
        InviteViewModel.InviteListItem viewModel = mViewModel;
        java.lang.String viewModelEmailGet = null;
        boolean viewModelIsSignUp2 = false;
        ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelName = null;
        boolean viewModelNameNotEmpty = false;
        java.lang.String viewModelName2 = null;

        // The chip text depends on all three external bits, so any change recomputes the name and
        // the fallback.
        if ((dirtyFlags & 0x7L) != 0) {


            // The avatar and sign-up flag depend only on the view model itself, so an email-only
            // change (0x1) skips this block.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSignUp
                        viewModelIsSignUp = viewModel.isSignUp;
                        // read viewModel.avatarUrl
                        viewModelAvatarUrl = viewModel.avatarUrl;
                    }


                    // read !viewModel.isSignUp
                    viewModelIsSignUp2 = !viewModelIsSignUp;
            }
            // With a null view model the name stays null, isEmpty is true, and the text falls back
            // to the email, which is also null.
            if (viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.name;
            }


            // read !TextUtils.isEmpty(viewModel.name)
            viewModelNameNotEmpty = !TextUtils.isEmpty(viewModelName);

            // 0x8L marks that the e-mail is needed as a fallback for an empty name
            if ((dirtyFlags & 0x7L) != 0) {
                // Example: a name of "Ann" sets 0x10 and the email is never read; a name of ""
                // sets 0x8, so the next block reads the email.
                if (viewModelNameNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // When the name is non-empty this block is skipped, so registration slot 0 keeps whatever
        // observable it held before.
        if ((dirtyFlags & 0x8L) != 0) {

            if (viewModel != null) {
                // read viewModel.email
                viewModelEmail = viewModel.email;
            }
            // Points slot 0 at the current email field, or clears it when that field is null, so
            // later sets on it reach onChangeViewModelEmail.
            updateRegistration(0, viewModelEmail);


            if (viewModelEmail != null) {
                // read viewModel.email.get()
                viewModelEmailGet = viewModelEmail.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModelNameNotEmpty) {
                    viewModelName2 = viewModelName;
                }
                else {
                    viewModelName2 = viewModelEmailGet;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            AvatarViewBindingAdapterKt.bindAvatarUrl(this.avatarView, viewModelAvatarUrl
            );
            // The avatar's visibility follows the negated sign-up flag, converted by
            // Converters.booleanToVisiblityConverter.
            this.avatarView.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsSignUp2));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelName2);
        }
    }
}
