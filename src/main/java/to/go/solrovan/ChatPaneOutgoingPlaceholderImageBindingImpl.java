/*
 * Binds a PlaceHolderImageViewModel to an outgoing placeholder-image row. The row has a container
 * whose visibility follows placeHolderVisibility, a file-name text, and a download-action text
 * whose content and visibility come from the view model. setViewModel and the observable callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears
 * those bits under the lock, then updates only the views whose inputs changed. Four observable
 * slots, 0 to 3, are re-registered during each rebind, so later changes to the view model's fields
 * come back in through onFieldChange.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.ui.chatpane.viewModels.PlaceHolderImageViewModel;
import to.go.ui.utils.dataBinding.Converters;

public class ChatPaneOutgoingPlaceholderImageBindingImpl extends ChatPaneOutgoingPlaceholderImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChatPaneOutgoingPlaceholderImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the three views of this layout by their tags and returns them in an
        // array whose indexes match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChatPaneOutgoingPlaceholderImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots and must cover ids 0 to 3, the ids
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the per-view tags now that mapBindings has located the views.
        this.chatpaneDummyImageView.setTag(null);
        this.messageDownloadAction.setTag(null);
        this.messageImageName.setTag(null);
        setRootTag(root);
        // Leaves a full rebind pending, so the first executeBindings fills every view even before
        // any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single invalidate-all bit 0x20 is in every view
                // mask (0x31, 0x32, 0x34, 0x38), so it alone refreshes all four view updates, and
                // it also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including invalidate-all, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 63 is the only variable id this binding accepts; any other id returns false, so the
        // caller can tell the variable was not applied.
        if (63 == variableId) {
            setViewModel((PlaceHolderImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaceHolderImageViewModel ViewModel) {
        // The reference is stored before flag 0x10 is raised, because executeBindings reads
        // mViewModel once it sees that bit.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every view mask, so a new view model refreshes every view and
            // re-registers every observable slot.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration in executeBindings: 0 is
        // placeHolderVisibility, 1 is fileName, 2 is downloadActionText and 3 is
        // downloadActionVisibility. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceHolderVisibility((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelFileName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDownloadActionText((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDownloadActionVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPlaceHolderVisibility(ObservableBoolean ViewModelPlaceHolderVisibility, int fieldId) {
        // ObservableBoolean and ObservableField report a new value with field id 0; any other id
        // is ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileName(ObservableField<String> ViewModelFileName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadActionText(ObservableField<String> ViewModelDownloadActionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Raising 0x4 re-runs the 0x34 branch, so the mobile-sharing check is redone
                    // and the download text is read again before it is set.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadActionVisibility(ObservableBoolean ViewModelDownloadActionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so changes that arrive during the rebind
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDownloadActionTextGet = null;
        String viewModelDownloadActionTextOrFilePreviewBlockedOnMobile = null;
        PlaceHolderImageViewModel viewModel = mViewModel;
        boolean viewModelPlaceHolderVisibilityGet = false;
        String viewModelFileNameGet = null;
        boolean viewModelIsMobileFileSharingDisabled = false;
        ObservableBoolean viewModelPlaceHolderVisibility = null;
        boolean viewModelDownloadActionVisibilityGet = false;
        ObservableField<String> viewModelDownloadActionText = null;
        ObservableField<String> viewModelFileName = null;
        ObservableBoolean viewModelDownloadActionVisibility = null;

        // 0x3f covers the six stored flags; bits 0x40 and 0x80 are only ever added to the local
        // copy below.
        if ((dirtyFlags & 0x3fL) != 0) {

            if((dirtyFlags & 0x31L) != 0) {
                // read viewModel.placeHolderVisibility
                viewModelPlaceHolderVisibility = viewModel != null ? viewModel.placeHolderVisibility : null;
                // Re-registering on each pass moves the listener to the current view model's
                // observable, or removes it when the view model is null.
                updateRegistration(0, viewModelPlaceHolderVisibility);

                if(viewModelPlaceHolderVisibility != null) {
                    // read viewModel.placeHolderVisibility.get()
                    viewModelPlaceHolderVisibilityGet = viewModelPlaceHolderVisibility.get();
                }
            }

            if((dirtyFlags & 0x32L) != 0) {
                // read viewModel.fileName
                viewModelFileName = viewModel != null ? viewModel.fileName : null;
                updateRegistration(1, viewModelFileName);

                if(viewModelFileName != null) {
                    // read viewModel.fileName.get()
                    viewModelFileNameGet = viewModelFileName.get();
                }
            }

            if((dirtyFlags & 0x34L) != 0) {
                // read viewModel.isMobileFileSharingDisabled
                viewModelIsMobileFileSharingDisabled = viewModel != null ? viewModel.isMobileFileSharingDisabled : false;
                // only the chosen branch of the download action text is read below
                if(viewModelIsMobileFileSharingDisabled) {
                        // 0x80 leaves 0x40 clear, so downloadActionText is neither read nor
                        // registered while sharing is blocked.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            if((dirtyFlags & 0x38L) != 0) {
                // read viewModel.downloadActionVisibility
                viewModelDownloadActionVisibility = viewModel != null ? viewModel.downloadActionVisibility : null;
                updateRegistration(3, viewModelDownloadActionVisibility);

                if(viewModelDownloadActionVisibility != null) {
                    // read viewModel.downloadActionVisibility.get()
                    viewModelDownloadActionVisibilityGet = viewModelDownloadActionVisibility.get();
                }
            }
        }
        // Example: setting a view model with sharing allowed gives flags 0x10, the 0x34 test
        // passes and adds 0x40, and here downloadActionText is registered on slot 2 and its value
        // read.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.downloadActionText
                    viewModelDownloadActionText = viewModel.downloadActionText;
                }
            // Runs even when viewModel is null, so slot 2 is cleared rather than left on an old
            // view model's field.
            updateRegistration(2, viewModelDownloadActionText);


            if (viewModelDownloadActionText != null) {
                // read viewModel.downloadActionText.get()
                viewModelDownloadActionTextGet = viewModelDownloadActionText.get();
            }
        }

            if((dirtyFlags & 0x34L) != 0) {
                    // read (viewModel.isMobileFileSharingDisabled) ? (messageDownloadAction.getResources().getString(R.string.file_preview_blocked_on_mobile)) : (viewModel.downloadActionText.get())
                    viewModelDownloadActionTextOrFilePreviewBlockedOnMobile = ((viewModelIsMobileFileSharingDisabled) ? (messageDownloadAction.getResources().getString(R.string.file_preview_blocked_on_mobile)) : (viewModelDownloadActionTextGet));
            }
        if ((dirtyFlags & 0x31L) != 0) {
            // Reached on bits 0x1, 0x10 or 0x20; a null observable leaves the value false before
            // conversion.
            this.chatpaneDummyImageView.setVisibility(Converters.booleanToVisiblityConverter(viewModelPlaceHolderVisibilityGet));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.messageDownloadAction, viewModelDownloadActionTextOrFilePreviewBlockedOnMobile);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.messageDownloadAction.setVisibility(Converters.booleanToVisiblityConverter(viewModelDownloadActionVisibilityGet));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.messageImageName, viewModelFileNameGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.placeHolderVisibility
        flag 1 (0x2L): viewModel.fileName
        flag 2 (0x4L): viewModel.downloadActionText
        flag 3 (0x8L): viewModel.downloadActionVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): viewModel.isMobileFileSharingDisabled is false, viewModel.downloadActionText.get() is needed
        flag 7 (0x80L): viewModel.isMobileFileSharingDisabled is true, R.string.file_preview_blocked_on_mobile is shown
    flag mapping end*/
}
