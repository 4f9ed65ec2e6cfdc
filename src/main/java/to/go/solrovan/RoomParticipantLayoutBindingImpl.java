/*
 * Drives one participant tile of a video room from a RoomParticipantViewModel. A CustomVideoLayout
 * gets the avatar URL, the video track and an out-of-focus flag, an ImageView's visibility follows
 * isMuted, a LinearLayout's visibility follows isSelected, and the FrameLayout gets a click
 * handler. Four observables on the view model are registered by slot, and their changes set bits
 * in mDirtyFlags that executeBindings reads so it refreshes only the affected views. The
 * identity's avatar URL is not observed, so it changes only when a new view model is set or all
 * bindings are invalidated. Clicks go to whichever view model is current at click time.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.twilio.video.VideoTrack;

import to.go.talrolor.twilio.viewModel.ParticipantIdentity;
import to.go.talrolor.twilio.viewModel.RoomParticipantViewModel;
import to.go.norlenor.callback.OnClickListener;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.views.CustomVideoLayout;

public class RoomParticipantLayoutBindingImpl extends RoomParticipantLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CustomVideoLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    // listeners
    private final View.OnClickListener mCallback12;

    /**
     * All bits start set; the constructor's invalidateAll narrows this to the full-rebind bit
     * 0x20.
     */
    private long mDirtyFlags = -1;
    public RoomParticipantLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RoomParticipantLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CustomVideoLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new OnClickListener(this, 1);
        // The click listener built just above uses this binding as its listener and source id 1.
        // _internalCallbackOnClick ignores that id because this is the only callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this single bit rewrites every view
                // and attaches the click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 63 is accepted, and it is routed through setViewModel; any other id
        // returns false with no effect.
        if (63 == variableId) {
            setViewModel((RoomParticipantViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RoomParticipantViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x10 is in every mask except the bare 0x20 check, so a new view model refreshes all
            // views and registrations while keeping the existing click listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 match the updateRegistration calls in executeBindings. Each handler reacts
        // only to fieldId 0, the whole-value change, and its true result makes the base class
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsOutOfFocus((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsSelected((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsMuted((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelVideoTrack((ObservableField<VideoTrack>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsOutOfFocus(ObservableBoolean ViewModelIsOutOfFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelected(ObservableBoolean ViewModelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsMuted(ObservableBoolean ViewModelIsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoTrack(ObservableField<VideoTrack> ViewModelVideoTrack, int fieldId) {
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
        // Snapshotting and clearing under the lock lets a change made during this pass set new
        // bits for the next pass rather than be wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsOutOfFocus = false;
        boolean viewModelIsSelected = false;
        String viewModelIdentityAvatarUrl = null;
        boolean viewModelIsMuted = false;
        VideoTrack viewModelVideoTrackGet = null;
        RoomParticipantViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means isOutOfFocus changed, the view model was replaced, or everything was
            // invalidated. With a null view model, slot 0 is unregistered and the flag stays
            // false.
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.isOutOfFocus()
                ObservableBoolean viewModelIsOutOfFocus1 = ((viewModel) != (null)) ? (viewModel.isOutOfFocus()) : (null);
                updateRegistration(0, viewModelIsOutOfFocus1);
                if (viewModelIsOutOfFocus1 != null) {
                    // read viewModel.isOutOfFocus().get()
                    viewModelIsOutOfFocus = viewModelIsOutOfFocus1.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                // read viewModel.isSelected()
                ObservableBoolean viewModelIsSelected1 = ((viewModel) != (null)) ? (viewModel.isSelected()) : (null);
                updateRegistration(1, viewModelIsSelected1);
                if (viewModelIsSelected1 != null) {
                    // read viewModel.isSelected().get()
                    viewModelIsSelected = viewModelIsSelected1.get();
                }
            }
            // Guarded by 0x30 only and never registered: the identity has no slot, so changes
            // inside it are not seen until a new view model or invalidateAll.
            if ((dirtyFlags & 0x30L) != 0) {
                // read viewModel.getIdentity()
                ParticipantIdentity viewModelIdentity = ((viewModel) != (null)) ? (viewModel.getIdentity()) : (null);
                if (viewModelIdentity != null) {
                    // read viewModel.getIdentity().getAvatarUrl()
                    viewModelIdentityAvatarUrl = viewModelIdentity.getAvatarUrl();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read viewModel.isMuted()
                ObservableBoolean viewModelIsMuted1 = ((viewModel) != (null)) ? (viewModel.isMuted()) : (null);
                updateRegistration(2, viewModelIsMuted1);
                if (viewModelIsMuted1 != null) {
                    // read viewModel.isMuted().get()
                    viewModelIsMuted = viewModelIsMuted1.get();
                }
            }
            // A null view model, a null videoTrack field or an empty field each give a null track,
            // which is still passed to addStream below.
            if ((dirtyFlags & 0x38L) != 0) {
                // read viewModel.getVideoTrack()
                ObservableField<VideoTrack> viewModelVideoTrack = ((viewModel) != (null)) ? (viewModel.getVideoTrack()) : (null);
                updateRegistration(3, viewModelVideoTrack);
                if (viewModelVideoTrack != null) {
                    // read viewModel.getVideoTrack().get()
                    viewModelVideoTrackGet = viewModelVideoTrack.get();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on a full rebind. The listener reads mViewModel at click time, so it
            // does not need reattaching when the view model changes.
            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView1.setAvatar(viewModelIdentityAvatarUrl);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            CustomVideoLayout.addStream(this.mboundView1, viewModelVideoTrackGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Uses the same 0x31 mask as the read above, so the value passed has been freshly read
            // in this pass; with no view model it is false.
            CustomVideoLayout.disableStream(this.mboundView1, viewModelIsOutOfFocus);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Visibility is derived through Converters from the muted flag, which is false when
            // the view model or its isMuted is null.
            this.mboundView2.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsMuted));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsSelected));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RoomParticipantViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Reads mViewModel at click time, so a click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.handleOnClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isOutOfFocus
        flag 1 (0x2L): viewModel.isSelected
        flag 2 (0x4L): viewModel.isMuted
        flag 3 (0x8L): viewModel.videoTrack
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
