/*
 * Connects a video conference screen's views to a view model: it takes the views from the inflated
 * layout, watches six observable values on the view model, and pushes their current state into the
 * views. Each observable change, a new view model or a full invalidation sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits, rereads only the
 * values they cover, and updates only the views that depend on them. Button clicks reach the view
 * model through five small listener classes that are reused across rebinds, and an included
 * loading layout gets the same view model, lifecycle owner and invalidation, then runs at the end
 * of each pass.
 */
package to.go.solrovan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import to.go.R;
import to.go.ui.utils.dataBinding.Converters;
import to.go.ui.utils.dataBinding.RecyclerViewBindingAdapters;
import to.go.ui.utils.dataBinding.ViewBindingAdapters;
import to.go.ui.utils.views.CustomVideoLayout;
import to.go.ui.utils.views.CustomVideoLayoutWithLabel;

/**
 * Bit layout of mDirtyFlags: 0x1 participants, 0x2 fullScreenMode, 0x4
 * selectedParticipantIdentity, 0x8 isCameraOff, 0x10 selectedStream, 0x20 isMuted, 0x40 the view
 * model itself, 0x80 a full invalidation. Each view update tests a mask that joins its source bits
 * with 0x40 and 0x80, so a new view model or invalidateAll refreshes every view.
 */
public class VideoConferenceActivityBindingImpl extends VideoConferenceActivityBinding {

    /**
     * Describes the single included layout: the loading layout placed inside the view at index 2,
     * whose binding is stored at index 10 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The array has 12 slots, indices 0 to 11, which matches the count the public constructor
        // passes to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2,
                new String[]{"video_conference_loading_layout"},
                new int[]{10},
                new int[]{R.layout.video_conference_loading_layout});
        // Views found by id rather than by binding index; the snackbar container lands at index 11
        // and is passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.video_call_snackbar, 11);
    }

    /**
     * Views taken from the bindings array by index; the numeric suffix is that index, except
     * mboundView21, which holds the included binding found at index 10.
     */
    private final android.widget.FrameLayout mboundView0;
    private final to.go.ui.utils.views.CustomVideoLayoutWithLabel mboundView1;
    private final android.widget.LinearLayout mboundView2;
    private final to.go.solrovan.VideoConferenceLoadingLayoutBinding mboundView21;
    private final androidx.recyclerview.widget.RecyclerView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.ImageView mboundView6;
    private final android.widget.ImageView mboundView7;
    private final android.widget.ImageView mboundView8;
    private final android.widget.ImageView mboundView9;
    /**
     * Click listeners created on the first pass that has a view model and then reused, with only
     * their target view model replaced on later passes.
     */
    private OnClickListenerImpl mViewModelOnMuteButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnCancelButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnCameraOffButtonClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnSelectedVideoClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with 0x80
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and fills a 12-slot array with views and the included
     * binding, which the private constructor then unpacks by index.
     */
    public VideoConferenceActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private VideoConferenceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding can watch, matching localFieldId 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[11]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (to.go.ui.utils.views.CustomVideoLayoutWithLabel) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Registered as a contained binding; its view model, lifecycle owner, invalidation and
        // execution are still forwarded explicitly by this class.
        this.mboundView21 = (to.go.solrovan.VideoConferenceLoadingLayoutBinding) bindings[10];
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Requests the first pass right away, so the views are filled even before a view model is
        // set; with a null view model every value falls back to null, false or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone already satisfies every mask tested in
            // executeBindings.
            mDirtyFlags = 0x80L;
        }
        // The included binding keeps its own dirty state apart from mDirtyFlags, so it has to be
        // invalidated separately.
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting on this binding
        // also waits for the loading layout.
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 63 is handled; any other id returns false, telling the caller this
        // variable does not belong to this layout.
        if (63 == variableId) {
            setViewModel((to.go.talrolor.twilio.viewModel.VideoConferenceViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.talrolor.twilio.viewModel.VideoConferenceViewModel ViewModel) {
        // Setting 0x40 makes every view update run on the next pass, since each mask includes that
        // bit; notifyPropertyChanged uses the same id 63 that setVariable maps here.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to the included binding too, because that binding holds its own lifecycle
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings; each case maps
        // a slot to its dirty bit, and an unknown slot returns false so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelParticipants((androidx.databinding.ObservableArrayList<to.go.talrolor.twilio.viewModel.RoomParticipantViewModel>) object, fieldId);
            case 1:
                return onChangeViewModelFullScreenMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelSelectedParticipantIdentity((androidx.databinding.ObservableField<to.go.talrolor.twilio.viewModel.ParticipantIdentity>) object, fieldId);
            case 3:
                return onChangeViewModelIsCameraOff((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelSelectedStream((androidx.databinding.ObservableField<com.twilio.video.VideoTrack>) object, fieldId);
            case 5:
                return onChangeViewModelIsMuted((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelParticipants(androidx.databinding.ObservableArrayList<to.go.talrolor.twilio.viewModel.RoomParticipantViewModel> ViewModelParticipants, int fieldId) {
        // Only fieldId 0 marks the slot dirty; returning true tells the caller a rebind is needed,
        // while any other field id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which reruns the controls, participant list and name visibility updates.
     */
    private boolean onChangeViewModelFullScreenMode(androidx.databinding.ObservableBoolean ViewModelFullScreenMode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, which reruns the avatar, name text and video label updates.
     */
    private boolean onChangeViewModelSelectedParticipantIdentity(androidx.databinding.ObservableField<to.go.talrolor.twilio.viewModel.ParticipantIdentity> ViewModelSelectedParticipantIdentity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, which reruns the camera button icon and background.
     */
    private boolean onChangeViewModelIsCameraOff(androidx.databinding.ObservableBoolean ViewModelIsCameraOff, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, which reruns the video stream and video label updates.
     */
    private boolean onChangeViewModelSelectedStream(androidx.databinding.ObservableField<com.twilio.video.VideoTrack> ViewModelSelectedStream, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x20, which reruns the mute button icon and background.
     */
    private boolean onChangeViewModelIsMuted(androidx.databinding.ObservableBoolean ViewModelIsMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass: snapshot and clear the dirty bits, reread the dirty sources, derive visibility
     * flags, then apply only the affected view updates.
     */
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass works against one view model even if
        // setViewModel is called meanwhile.
        to.go.talrolor.twilio.viewModel.VideoConferenceViewModel viewModel = mViewModel;
        // Every value starts as null, false or 0, which is what a view receives when its source
        // was not reread or the view model is null.
        androidx.databinding.ObservableArrayList<to.go.talrolor.twilio.viewModel.RoomParticipantViewModel> viewModelParticipants = null;
        androidx.databinding.ObservableBoolean viewModelFullScreenMode = null;
        int viewModelParticipantsSize = 0;
        boolean viewModelFullScreenModeGet = false;
        boolean viewModelParticipantsSizeMoreThanOne = false;
        boolean viewModelFullScreenModeGetNot = false;
        android.view.View.OnClickListener viewModelOnMuteButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnCancelButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnCameraOffButtonClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnSelectedVideoClickAndroidViewViewOnClickListener = null;
        androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener viewModelFocusChangeListener = null;
        androidx.databinding.ObservableField<to.go.talrolor.twilio.viewModel.ParticipantIdentity> viewModelSelectedParticipantIdentity = null;
        androidx.databinding.ObservableField<com.twilio.video.VideoTrack> viewModelSelectedStream = null;
        to.go.talrolor.twilio.viewModel.ParticipantIdentity viewModelSelectedParticipantIdentityGet = null;
        com.twilio.video.VideoTrack viewModelSelectedStreamGet = null;
        java.lang.String viewModelSelectedParticipantIdentityAvatarUrl = null;
        java.lang.String viewModelSelectedParticipantIdentityName = null;
        boolean viewModelSelectedStreamGetVideoTrackNull = false;
        androidx.databinding.ObservableBoolean viewModelIsCameraOff = null;
        boolean viewModelIsCameraOffGet = false;
        android.graphics.drawable.Drawable viewModelIsCameraOffIcon = null;
        android.graphics.drawable.Drawable viewModelIsCameraOffBackground = null;
        ItemBinding viewModelItemView = null;
        androidx.databinding.ObservableBoolean viewModelIsMuted = null;
        boolean viewModelIsMutedGet = false;
        android.graphics.drawable.Drawable viewModelIsMutedIcon = null;
        android.graphics.drawable.Drawable viewModelIsMutedBackground = null;

        // 0xff covers all eight source bits; when none is set, nothing is reread and only the
        // unconditional included-binding execution remains.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc3 means participants, fullScreenMode, the view model or a full invalidation;
            // these two values feed all three visibility flags computed after this block.
            if ((dirtyFlags & 0xc3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.participants
                    viewModelParticipants = viewModel.getParticipants();
                    // read viewModel.fullScreenMode
                    viewModelFullScreenMode = viewModel.getFullScreenMode();
                }
                // Moves the listener for slot 0 to the current participants list and away from any
                // earlier one; a null value leaves the slot with nothing to watch.
                updateRegistration(0, viewModelParticipants);
                updateRegistration(1, viewModelFullScreenMode);

                if (viewModelParticipants != null) {
                    // read viewModel.participants.size()
                    viewModelParticipantsSize = viewModelParticipants.size();
                }
                if (viewModelFullScreenMode != null) {
                    // read viewModel.fullScreenMode.get()
                    viewModelFullScreenModeGet = viewModelFullScreenMode.get();
                }
                // Records the fullScreenMode branch in high bits of the local copy only (0x20000
                // if true, 0x10000 if false); these bits never reach mDirtyFlags.
                if ((dirtyFlags & 0xc3L) != 0) {
                    if (viewModelFullScreenModeGet) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }

                // read viewModel.participants.size() > 1
                viewModelParticipantsSizeMoreThanOne = viewModelParticipantsSize > 1;
                // Of the branch bits set in this pass, only 0x8000 is read again, when the
                // controls visibility is derived.
                if ((dirtyFlags & 0xc3L) != 0) {
                    // 0x8000 marks that more than one participant is present
                    if (viewModelParticipantsSizeMoreThanOne) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The negation is taken only when fullScreenMode, the view model or a full
                // invalidation is dirty; otherwise viewModelFullScreenModeGetNot stays false.
                if ((dirtyFlags & 0xc2L) != 0) {
                    // read !viewModel.fullScreenMode.get()
                    viewModelFullScreenModeGetNot = !viewModelFullScreenModeGet;
                }
            }
            // 0xc0: the listeners and the focus listener depend only on which view model is bound,
            // so they refresh only when it changes or on invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {
                // With a null view model all five listeners stay null and the views are left with
                // no click listener.
                if (viewModel != null) {
                    // read viewModel::onMuteButtonClick
                    viewModelOnMuteButtonClickAndroidViewViewOnClickListener = (((mViewModelOnMuteButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnMuteButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnMuteButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel.focusChangeListener
                    viewModelFocusChangeListener = viewModel.getFocusChangeListener();
                    // read viewModel::onReturnToConvButtonClick
                    viewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener = (((mViewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onCancelButtonClick
                    viewModelOnCancelButtonClickAndroidViewViewOnClickListener = (((mViewModelOnCancelButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCancelButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnCancelButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onCameraOffButtonClick
                    viewModelOnCameraOffButtonClickAndroidViewViewOnClickListener = (((mViewModelOnCameraOffButtonClickAndroidViewViewOnClickListener == null) ? (mViewModelOnCameraOffButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnCameraOffButtonClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onSelectedVideoClick
                    viewModelOnSelectedVideoClickAndroidViewViewOnClickListener = (((mViewModelOnSelectedVideoClickAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectedVideoClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnSelectedVideoClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // 0xd4 means identity, stream, view model or invalidation; both values are read
            // together because the label update at the end needs the name and whether the stream
            // is null.
            if ((dirtyFlags & 0xd4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedParticipantIdentity
                    viewModelSelectedParticipantIdentity = viewModel.getSelectedParticipantIdentity();
                    // read viewModel.selectedStream
                    viewModelSelectedStream = viewModel.getSelectedStream();
                }
                updateRegistration(2, viewModelSelectedParticipantIdentity);
                updateRegistration(4, viewModelSelectedStream);

                if (viewModelSelectedParticipantIdentity != null) {
                    // read viewModel.selectedParticipantIdentity.get()
                    viewModelSelectedParticipantIdentityGet = viewModelSelectedParticipantIdentity.get();
                }
                if (viewModelSelectedStream != null) {
                    // read viewModel.selectedStream.get()
                    viewModelSelectedStreamGet = viewModelSelectedStream.get();
                }
                // The avatar URL feeds only the 0xc4 update, while the name is read whenever this
                // block runs because both the 0xc4 and 0xd4 updates use it.
                if ((dirtyFlags & 0xc4L) != 0 && viewModelSelectedParticipantIdentityGet != null) {
                    // read viewModel.selectedParticipantIdentity.get().avatarUrl
                    viewModelSelectedParticipantIdentityAvatarUrl = viewModelSelectedParticipantIdentityGet.getAvatarUrl();
                }
                if (viewModelSelectedParticipantIdentityGet != null) {
                    // read viewModel.selectedParticipantIdentity.get().name
                    viewModelSelectedParticipantIdentityName = viewModelSelectedParticipantIdentityGet.getName();
                }
                // read viewModel.selectedStream.get() == null
                viewModelSelectedStreamGetVideoTrackNull = viewModelSelectedStreamGet == null;
            }
            // 0xc8: the camera state; the icon and background for mboundView7 are both chosen from
            // this one boolean.
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isCameraOff
                    viewModelIsCameraOff = viewModel.isCameraOff();
                }
                updateRegistration(3, viewModelIsCameraOff);

                if (viewModelIsCameraOff != null) {
                    // read viewModel.isCameraOff.get()
                    viewModelIsCameraOffGet = viewModelIsCameraOff.get();
                }
                // Bits 0x800 and 0x2000, or 0x400 and 0x1000, record the camera branch and are not
                // read afterwards.
                if ((dirtyFlags & 0xc8L) != 0) {
                    if (viewModelIsCameraOffGet) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                    }
                }

                // read viewModel.isCameraOff.get() ? selected background : unselected background
                viewModelIsCameraOffBackground = viewModelIsCameraOffGet ? AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.video_call_selected_button_background) : AppCompatResources.getDrawable(mboundView7.getContext(), R.drawable.video_call_unselected_button_background);
                // read viewModel.isCameraOff.get() ? camera off icon : camera on icon
                viewModelIsCameraOffIcon = AppCompatResources.getDrawable(mboundView7.getContext(), viewModelIsCameraOffGet ? R.drawable.video_call_camera_off_icon : R.drawable.video_call_camera_on_icon);
            }
            // The item layout is reread on a participants change (0x1) as well, because the
            // adapter call below takes it together with the list.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.getItemView();
                }
            }
            // 0xe0: the mute state, resolved the same way as the camera state but for mboundView8.
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isMuted
                    viewModelIsMuted = viewModel.isMuted();
                }
                updateRegistration(5, viewModelIsMuted);

                if (viewModelIsMuted != null) {
                    // read viewModel.isMuted.get()
                    viewModelIsMutedGet = viewModelIsMuted.get();
                }
                // Bits 0x200 and 0x80000, or 0x100 and 0x40000, record the mute branch and are not
                // read afterwards.
                if ((dirtyFlags & 0xe0L) != 0) {
                    if (viewModelIsMutedGet) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                // read viewModel.isMuted.get() ? selected background : unselected background
                viewModelIsMutedBackground = viewModelIsMutedGet ? AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.video_call_selected_button_background) : AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.video_call_unselected_button_background);
                // read viewModel.isMuted.get() ? mute icon : unmute icon
                viewModelIsMutedIcon = AppCompatResources.getDrawable(mboundView8.getContext(), viewModelIsMutedGet ? R.drawable.video_call_mute_icon : R.drawable.video_call_unmute_icon);
            }
        }
        // (viewModel.participants.size() > 1) ? !viewModel.fullScreenMode.get() : !viewModel.fullScreenMode.get() when full screen mode changed
        boolean viewModelControlsVisible = ((dirtyFlags & 0x8000L) != 0) ? !viewModelFullScreenModeGet : viewModelFullScreenModeGetNot;
        // viewModel.participants.size() > 1 ? controls visible : false
        boolean viewModelParticipantListVisible = ((dirtyFlags & 0xc3L) != 0 && viewModelParticipantsSizeMoreThanOne) ? viewModelControlsVisible : false;
        // viewModel.fullScreenMode.get() ? viewModel.participants.size() > 1 : false
        boolean viewModelParticipantNameVisible = ((dirtyFlags & 0xc3L) != 0 && viewModelFullScreenModeGet) ? viewModelParticipantsSizeMoreThanOne : false;

        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // Runs only on a new view model or invalidation; the root view gets the selected-video
            // click, and the included layout receives the same view model.
            this.mboundView0.setOnClickListener(viewModelOnSelectedVideoClickAndroidViewViewOnClickListener);
            this.mboundView21.setViewModel(viewModel);
            RecyclerViewBindingAdapters.addOutFocusChangeListener(this.mboundView3, viewModelFocusChangeListener);
            this.mboundView6.setOnClickListener(viewModelOnReturnToConvButtonClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelOnCameraOffButtonClickAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelOnMuteButtonClickAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelOnCancelButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Passes the current track, which is null when no stream is selected, whenever the
            // stream or the view model changes.
            CustomVideoLayout.addStream(this.mboundView1, viewModelSelectedStreamGet);
        }
        // With no selected identity, both the avatar URL and the name passed here are null.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.mboundView1.setAvatar(viewModelSelectedParticipantIdentityAvatarUrl);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelSelectedParticipantIdentityName);
        }
        if ((dirtyFlags & 0xd4L) != 0) {
            // Reruns on an identity or a stream change, passing the name and whether the selected
            // stream is null.
            CustomVideoLayoutWithLabel.updateName(this.mboundView1, viewModelSelectedParticipantIdentityName, viewModelSelectedStreamGetVideoTrackNull);
        }
        // Example: with three participants and full screen off, 0x8000 is set and
        // viewModelControlsVisible is true for both bars; with full screen on it is false. With
        // one participant and full screen off, the value comes from viewModelFullScreenModeGetNot,
        // which is true.
        if ((dirtyFlags & 0xc2L) != 0) {
            ViewBindingAdapters.setAnimationUpOnVisibilityChange(this.mboundView2, true, viewModelControlsVisible);
            ViewBindingAdapters.setAnimationDownOnVisibilityChange(this.mboundView5, true, viewModelControlsVisible);
        }
        // Only the invalidation bit 0x80 triggers this, so the reversed layout is set on the first
        // pass and after invalidateAll, but not when only the view model changes.
        if ((dirtyFlags & 0x80L) != 0) {
            RecyclerViewBindingAdapters.reverseLayout(this.mboundView3, true);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Reruns when the participant list changes as well as on a new view model, using the
            // item layout from that same view model.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView3, viewModelItemView, viewModelParticipants, null, null, null);
        }
        // Example: three participants with full screen off gives a visible list and a hidden name;
        // with full screen on the list hides and the name shows; one participant hides both.
        if ((dirtyFlags & 0xc3L) != 0) {
            ViewBindingAdapters.setAnimationUpOnVisibilityChange(this.mboundView3, true, viewModelParticipantListVisible);
            // Converters turns the boolean into a visibility value for the participant name text.
            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(viewModelParticipantNameVisible));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // The drawables were resolved in the 0xc8 block; this step only applies them.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView7, viewModelIsCameraOffIcon);
            ViewBindingAdapter.setBackground(this.mboundView7, viewModelIsCameraOffBackground);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, viewModelIsMutedIcon);
            ViewBindingAdapter.setBackground(this.mboundView8, viewModelIsMutedBackground);
        }
        // Runs the included binding's pending work after its view model was set above, within the
        // same pass.
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model the click goes to, replaced on each pass through setValue.
         */
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        /**
         * Returns null for a null view model, so the view is given no listener and onClick never
         * runs without a target.
         */
        public OnClickListenerImpl setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the mute handler; this listener is set on
            // mboundView8.
            this.value.onMuteButtonClick(view);
        }
    }
    /**
     * Same pattern, forwarding to the return-to-conversation handler; set on mboundView6.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        public OnClickListenerImpl1 setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onReturnToConvButtonClick(view);
        }
    }
    /**
     * Same pattern, forwarding to the cancel handler; set on mboundView9.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        public OnClickListenerImpl2 setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelButtonClick(view);
        }
    }
    /**
     * Same pattern, forwarding to the camera-off handler; set on mboundView7.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        public OnClickListenerImpl3 setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCameraOffButtonClick(view);
        }
    }
    /**
     * Same pattern, forwarding to the selected-video handler; set on the root view mboundView0.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        public OnClickListenerImpl4 setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSelectedVideoClick(view);
        }
    }
}
