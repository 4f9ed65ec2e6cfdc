/*
 * Shows a clickable placeholder row only when the invite list is empty and the search text is
 * non-empty, and echoes the search text in a TextView. Two observables are tracked: local field 0
 * is the list's ObservableList (bit 0x1), and local field 1 is searchText (bit 0x2). Bit 0x4 means
 * the view model was replaced and 0x8 means a full invalidation. executeBindings takes a snapshot
 * of the bits and reads the list size. Only when the list is empty does it set the internal bit
 * 0x20 and read the search text for visibility. One OnClickListenerImpl instance is kept and
 * pointed at the current view model.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Strings;

import to.go.ui.invite.InviteViewModel;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.ObservableListSafeWrapper;

public class InviteEmailPlaceholderBindingImpl extends InviteEmailPlaceholderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * -1 sets every bit, so a pass is pending until the first executeBindings clears it.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener;

    public InviteEmailPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root LinearLayout and slot 1 the TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InviteEmailPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two observable slots: 0 for the invite list and 1 for the search text.
        super(bindingComponent, root, 2
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside every mask tested in executeBindings (0xf, 0xe and 0xc), so it alone
            // forces a full rebind.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted; any other id returns false.
        if (63 == variableId) {
            setViewModel((InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InviteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 rebuilds the click listener and re-reads the search text and list.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 carries the list and slot 1 the search text; any other slot is ignored.
                return onChangeViewModelInviteListObservableList((ObservableList<InviteViewModel.InviteListItem>) object, fieldId);
            case 1 :
                return onChangeViewModelSearchText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInviteListObservableList(ObservableList<InviteViewModel.InviteListItem> ViewModelInviteListObservableList, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the list dirty (0x1); other ids leave the flags unchanged.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(ObservableField<java.lang.String> ViewModelSearchText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the search text dirty (0x2).
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so changes made during the pass set fresh bits for a
        // later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelInviteListObservableListGetSizeEq0 = false;
        ObservableList<InviteViewModel.InviteListItem> viewModelInviteListObservableList = null;
        ObservableListSafeWrapper<InviteViewModel.InviteListItem> viewModelInviteList = null;
        ObservableField<java.lang.String> viewModelSearchText = null;
        boolean viewModelSearchTextGetNotNullOrEmpty = false;
        boolean placeholderVisible = false;
        InviteViewModel viewModel = mViewModel;
        java.lang.String viewModelSearchTextGet = null;
        View.OnClickListener viewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xe skips a list-only change (0x1), so the TextView text is re-read only when
            // the search text, the view model or everything is dirty.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchText
                        viewModelSearchText = viewModel.searchText;
                    }
                    // Points slot 1 at the current searchText field, or clears it when that field
                    // is null.
                    updateRegistration(1, viewModelSearchText);


                    if (viewModelSearchText != null) {
                        // read viewModel.searchText.get()
                        viewModelSearchTextGet = viewModelSearchText.get();
                    }
            }
            if (viewModel != null) {
                // read viewModel.inviteList
                viewModelInviteList = viewModel.inviteList;
            }
            // read viewModel.inviteList.getObservableList()
            viewModelInviteListObservableList = viewModelInviteList != null ? viewModelInviteList.getObservableList() : null;
            // Registering the list in slot 0 lets later list changes come back as bit 0x1.
            updateRegistration(0, viewModelInviteListObservableList);


            // read viewModel.inviteList.getObservableList().size() == 0
            viewModelInviteListObservableListGetSizeEq0 = (viewModelInviteListObservableList != null ? viewModelInviteListObservableList.size() : 0) == 0;

            // 0x20L marks that the search text is needed for the visibility
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelInviteListObservableListGetSizeEq0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The listener depends only on the view model, so list and text changes leave it alone.
        if ((dirtyFlags & 0xcL) != 0) {

                // read viewModel::onClickAddEmailOrNumber
                if (viewModel != null) {
                    // setValue stores the model and returns the same instance, so one listener
                    // object is reused across rebinds. With a null view model the local stays null
                    // and the click is cleared below.
                    viewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener1 = (((mViewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener)).setValue(viewModel);
                }
        }
        // Re-reads the search text because the 0xe block is skipped on a list-only pass. Example:
        // flags 0x1 with an empty list set 0x20, and the text is read only here.
        if ((dirtyFlags & 0x20L) != 0) {


            if (viewModel != null) {
                // read viewModel.searchText
                viewModelSearchText = viewModel.searchText;
            }
            updateRegistration(1, viewModelSearchText);


            if (viewModelSearchText != null) {
                // read viewModel.searchText.get()
                viewModelSearchTextGet = viewModelSearchText.get();
            }


            // read !Strings.isNullOrEmpty(viewModel.searchText.get())
            viewModelSearchTextGetNotNullOrEmpty = !Strings.isNullOrEmpty(viewModelSearchTextGet);
        }
        // shown only when the invite list is empty and a search text is entered
        if ((dirtyFlags & 0xfL) != 0 && viewModelInviteListObservableListGetSizeEq0) {
            // Example: an empty list with search text "bob" gives true; a non-empty list leaves
            // the value false.
            placeholderVisible = viewModelSearchTextGetNotNullOrEmpty;
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null listener clears any earlier click handler on the row.
            this.mboundView0.setOnClickListener(viewModelOnClickAddEmailOrNumberAndroidViewViewOnClickListener1);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Visibility is reapplied on any external bit, since both the list and the search text
            // feed it.
            this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(placeholderVisible));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // On a list-only pass this is skipped and the TextView keeps its previous text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelSearchTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model that receives clicks, replaced by each setValue.
         */
        private InviteViewModel value;
        public OnClickListenerImpl setValue(InviteViewModel value) {
            this.value = value;
            // Returns null for a null model so the caller gets no listener, and returns this
            // otherwise for chaining.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to the stored model's onClickAddEmailOrNumber.
            this.value.onClickAddEmailOrNumber(view); 
        }
    }
}
