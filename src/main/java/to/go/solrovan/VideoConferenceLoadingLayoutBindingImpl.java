/*
 * Keeps eleven views in step with a view model that exposes eight observable values: a participant
 * list, extra participants text, a recording flag, elapsed time, a group flag, participant count
 * text, a connection flag and a room title. Each observable has a local field id from 0 to 7 and a
 * matching dirty bit from 0x1 to 0x80. The view model itself uses 0x100 and a full refresh uses
 * 0x200. setViewModel and the onChange handlers only set bits and schedule a rebind.
 * executeBindings then takes and clears the bits, re-reads only the values whose bits are set,
 * moves listeners onto the current observables, and writes text, visibility, click handlers and
 * the chronometer time.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.talrolor.twilio.viewModel.VideoConferenceViewModel;
import to.go.ui.utils.dataBinding.ChronometerBindingAdapters;
import to.go.ui.utils.dataBinding.Converters;

public class VideoConferenceLoadingLayoutBindingImpl extends VideoConferenceLoadingLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.Chronometer mboundView9;
    // cached click listeners
    private OnClickListenerImpl mViewModelOnFlipButtonClickAndroidViewViewOnClickListener;
    /**
     * Both listener objects are cached across rebinds and pointed at the current view model
     * through setValue, so a rebind makes no new listener objects.
     */
    private OnClickListenerImpl1 mViewModelOnBackButtonClickAndroidViewViewOnClickListener;

    public VideoConferenceLoadingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the eleven tagged views into bindings[0] to bindings[10]. No included layouts or
        // id-only views exist, hence the two nulls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VideoConferenceLoadingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight local fields, one per observable, matching localFieldId 0 to 7 in onFieldChange.
        super(bindingComponent, root, 8
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library used to locate the view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Chronometer) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to read every value and register every observable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value and any pending bits with 0x200. Every
                // per-value mask in executeBindings (0x300 to 0x380) includes 0x200.
                mDirtyFlags = 0x200l;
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
        // 63 is the only variable id accepted. Any other id is reported as not set.
        if (63 == variableId) {
            setViewModel((VideoConferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoConferenceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every per-value mask includes 0x100, so swapping view models re-reads all values and
            // re-registers listeners on the new model's observables.
            mDirtyFlags |= 0x100l;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Runs when an observable registered through updateRegistration changes. localFieldId is
        // the slot given at registration and selects which dirty bit to set.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelParticipants((androidx.databinding.ObservableArrayList<to.go.talrolor.twilio.viewModel.RoomParticipantViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelExtraParticipantsString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRecordingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelElapsedTime((androidx.databinding.ObservableField<java.lang.Long>) object, fieldId);
            case 4 :
                return onChangeViewModelIsGroup((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelNumberOfParticipantsString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsRoomConnected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelRoomTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is only in the 0x311 mask. A list change therefore re-runs the group block, which
     * re-checks the list size for the visibility results.
     */
    private boolean onChangeViewModelParticipants(androidx.databinding.ObservableArrayList<to.go.talrolor.twilio.viewModel.RoomParticipantViewModel> ViewModelParticipants, int fieldId) {
        // Only fieldId 0 sets the bit and returns true, which lets the library schedule a rebind.
        // Any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 re-reads the extra participants text written to mboundView3.
     */
    private boolean onChangeViewModelExtraParticipantsString(androidx.databinding.ObservableField<java.lang.String> ViewModelExtraParticipantsString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x4 re-reads the recording flag that shows or hides mboundView7 and mboundView8 together.
     */
    private boolean onChangeViewModelRecordingEnabled(androidx.databinding.ObservableBoolean ViewModelRecordingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x8 re-reads the elapsed time passed to the chronometer.
     */
    private boolean onChangeViewModelElapsedTime(androidx.databinding.ObservableField<java.lang.Long> ViewModelElapsedTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x10 re-evaluates the group flag and both visibility results that depend on it.
     */
    private boolean onChangeViewModelIsGroup(androidx.databinding.ObservableBoolean ViewModelIsGroup, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x20 re-reads the participant count text written to mboundView6.
     */
    private boolean onChangeViewModelNumberOfParticipantsString(androidx.databinding.ObservableField<java.lang.String> ViewModelNumberOfParticipantsString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x40 re-reads the connection flag, which toggles mboundView4 and mboundView5 in opposite
     * directions.
     */
    private boolean onChangeViewModelIsRoomConnected(androidx.databinding.ObservableBoolean ViewModelIsRoomConnected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x80 re-reads the room title written to mboundView2.
     */
    private boolean onChangeViewModelRoomTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelRoomTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults bind whenever the view model or an observable is null: null text, false flags
        // and zero time.
        java.lang.String viewModelExtraParticipantsStringGet = null;
        java.lang.String viewModelRoomTitleGet = null;
        long viewModelElapsedTimeGet = 0;
        boolean viewModelRecordingEnabledGet = false;
        java.lang.String viewModelNumberOfParticipantsStringGet = null;
        OnClickListenerImpl viewModelOnFlipButtonClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnBackButtonClickAndroidViewViewOnClickListener = null;
        boolean viewModelIsGroupGet = false;
        boolean notViewModelIsGroupGet = false;
        boolean viewModelIsRoomConnectedGet = false;
        boolean notViewModelIsRoomConnectedGet = false;
        boolean extraParticipantsVisible = false;
        boolean numberOfParticipantsVisible = false;
        to.go.talrolor.twilio.viewModel.VideoConferenceViewModel viewModel = mViewModel;

        // 0x3ff covers the ten stored bits. The derived bits from 0x400 to 0x2000 are only ever
        // set on the local copy during this pass.
        if ((dirtyFlags & 0x3ffl) != 0) {

            // Listeners refresh only for a new view model or a full refresh. Without a view model
            // both locals stay null, and the click handlers are cleared further down.
            if ((dirtyFlags & 0x300l) != 0 && viewModel != null) {
                // viewModel::onFlipButtonClick
                if (mViewModelOnFlipButtonClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnFlipButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnFlipButtonClickAndroidViewViewOnClickListener = mViewModelOnFlipButtonClickAndroidViewViewOnClickListener.setValue(viewModel);
                // viewModel::onBackButtonClick
                if (mViewModelOnBackButtonClickAndroidViewViewOnClickListener == null) {
                    mViewModelOnBackButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                viewModelOnBackButtonClickAndroidViewViewOnClickListener = mViewModelOnBackButtonClickAndroidViewViewOnClickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x302l) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelExtraParticipantsString = null;

                if (viewModel != null) {
                    // read viewModel.extraParticipantsString
                    viewModelExtraParticipantsString = viewModel.getExtraParticipantsString();
                }
                // Re-registers slot 1 on the current observable, so a view model swap moves the
                // listener to the new field. A null observable leaves the slot unregistered.
                updateRegistration(1, viewModelExtraParticipantsString);


                if (viewModelExtraParticipantsString != null) {
                    // read viewModel.extraParticipantsString.get()
                    viewModelExtraParticipantsStringGet = viewModelExtraParticipantsString.get();
                }
            }
            if ((dirtyFlags & 0x304l) != 0) {
                androidx.databinding.ObservableBoolean viewModelRecordingEnabled = null;

                if (viewModel != null) {
                    // read viewModel.recordingEnabled
                    viewModelRecordingEnabled = viewModel.getRecordingEnabled();
                }
                updateRegistration(2, viewModelRecordingEnabled);


                if (viewModelRecordingEnabled != null) {
                    // read viewModel.recordingEnabled.get()
                    viewModelRecordingEnabledGet = viewModelRecordingEnabled.get();
                }
            }
            // safeUnbox turns a null Long into 0, so a missing view model or an empty field binds
            // the chronometer at zero.
            if ((dirtyFlags & 0x308l) != 0) {
                androidx.databinding.ObservableField<java.lang.Long> viewModelElapsedTime = null;

                if (viewModel != null) {
                    // read viewModel.elapsedTime
                    viewModelElapsedTime = viewModel.getElapsedTime();
                }
                updateRegistration(3, viewModelElapsedTime);


                // read viewModel.elapsedTime.get()
                viewModelElapsedTimeGet = ViewDataBinding.safeUnbox(viewModelElapsedTime != null ? viewModelElapsedTime.get() : null);
            }
            // The mask includes the participant bit 0x1 as well as the group bit 0x10, because
            // both visibility results below combine the group flag with the list size.
            if ((dirtyFlags & 0x311l) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsGroup = null;

                if (viewModel != null) {
                    // read viewModel.isGroup
                    viewModelIsGroup = viewModel.isGroup();
                }
                updateRegistration(4, viewModelIsGroup);


                if (viewModelIsGroup != null) {
                    // read viewModel.isGroup.get()
                    viewModelIsGroupGet = viewModelIsGroup.get();
                }
                // request the participants read needed for the group case
                if(viewModelIsGroupGet) {
                        // 0x2000 marks that the group case needs the participant size.
                        dirtyFlags |= 0x2000l;
                }
                else {
                        dirtyFlags |= 0x1000l;
                }


                // read !viewModel.isGroup.get()
                notViewModelIsGroupGet = !viewModelIsGroupGet;
                // request the participants read needed for the non-group case
                if(notViewModelIsGroupGet) {
                        // 0x800 marks that the non-group case needs the size. Each run of this
                        // block sets exactly one of 0x800 and 0x2000.
                        dirtyFlags |= 0x800l;
                }
                else {
                        dirtyFlags |= 0x400l;
                }
            }
            if ((dirtyFlags & 0x320l) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelNumberOfParticipantsString = null;

                if (viewModel != null) {
                    // read viewModel.numberOfParticipantsString
                    viewModelNumberOfParticipantsString = viewModel.getNumberOfParticipantsString();
                }
                updateRegistration(5, viewModelNumberOfParticipantsString);


                if (viewModelNumberOfParticipantsString != null) {
                    // read viewModel.numberOfParticipantsString.get()
                    viewModelNumberOfParticipantsStringGet = viewModelNumberOfParticipantsString.get();
                }
            }
            // The flag and its negation drive mboundView5 and mboundView4, so exactly one of the
            // two is visible.
            if ((dirtyFlags & 0x340l) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsRoomConnected = null;

                if (viewModel != null) {
                    // read viewModel.isRoomConnected
                    viewModelIsRoomConnected = viewModel.isRoomConnected();
                }
                updateRegistration(6, viewModelIsRoomConnected);


                if (viewModelIsRoomConnected != null) {
                    // read viewModel.isRoomConnected.get()
                    viewModelIsRoomConnectedGet = viewModelIsRoomConnected.get();
                }

                // read !viewModel.isRoomConnected.get()
                notViewModelIsRoomConnectedGet = !viewModelIsRoomConnectedGet;
            }
            if ((dirtyFlags & 0x380l) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelRoomTitle = null;

                if (viewModel != null) {
                    // read viewModel.roomTitle
                    viewModelRoomTitle = viewModel.getRoomTitle();
                }
                updateRegistration(7, viewModelRoomTitle);


                if (viewModelRoomTitle != null) {
                    // read viewModel.roomTitle.get()
                    viewModelRoomTitleGet = viewModelRoomTitle.get();
                }
            }
        }
        // Entered only after the group block set 0x800 or 0x2000. Registering the list on slot 0
        // makes later list changes set 0x1 and re-run that block.
        if ((dirtyFlags & 0x2800l) != 0) {
            androidx.databinding.ObservableArrayList<to.go.talrolor.twilio.viewModel.RoomParticipantViewModel> viewModelParticipants = null;
            int viewModelParticipantsSize = 0;

            if (viewModel != null) {
                // read viewModel.participants
                viewModelParticipants = viewModel.getParticipants();
            }
            updateRegistration(0, viewModelParticipants);


            if (viewModelParticipants != null) {
                // read viewModel.participants.size()
                viewModelParticipantsSize = viewModelParticipants.size();
            }
            // Example: outside a group with 3 participants, 3 > 2 makes the extra participants
            // text visible. With 2 participants it stays hidden.
            if ((dirtyFlags & 0x800l) != 0) {
                // read viewModel.participants.size() > 2
                extraParticipantsVisible = viewModelParticipantsSize > 2;
            }
            // Example: in a group with 2 participants, 2 > 1 shows the count text. A lone
            // participant hides it.
            if ((dirtyFlags & 0x2000l) != 0) {
                // read viewModel.participants.size() > 1
                numberOfParticipantsVisible = viewModelParticipantsSize > 1;
            }
        }
        // In a group only the count can show, and outside one only the extra text can, so the two
        // are never visible together.
        if ((dirtyFlags & 0x311l) != 0) {
            // extra participants only outside a group, participant count only in a group
            extraParticipantsVisible = notViewModelIsGroupGet ? extraParticipantsVisible : false;
            numberOfParticipantsVisible = viewModelIsGroupGet ? numberOfParticipantsVisible : false;
        }
        else {
            // These values are applied only under the same 0x311 mask, so this branch's results
            // are never written to a view.
            extraParticipantsVisible = false;
            numberOfParticipantsVisible = false;
        }
        if ((dirtyFlags & 0x300l) != 0) {

            // When there is no view model, null listeners here clear both click handlers.
            this.mboundView1.setOnClickListener(viewModelOnBackButtonClickAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(viewModelOnFlipButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x380l) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelRoomTitleGet);
        }
        if ((dirtyFlags & 0x311l) != 0) {

            // The visibility of mboundView3 and its text change under different bits (0x311 and
            // 0x302), so each can update without the other.
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(extraParticipantsVisible));
            this.mboundView6.setVisibility(Converters.booleanToVisiblityConverter(numberOfParticipantsVisible));
        }
        if ((dirtyFlags & 0x302l) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, viewModelExtraParticipantsStringGet);
        }
        if ((dirtyFlags & 0x340l) != 0) {

            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(notViewModelIsRoomConnectedGet));
            this.mboundView5.setVisibility(Converters.booleanToVisiblityConverter(viewModelIsRoomConnectedGet));
        }
        if ((dirtyFlags & 0x320l) != 0) {

            TextViewBindingAdapter.setText(this.mboundView6, viewModelNumberOfParticipantsStringGet);
        }
        if ((dirtyFlags & 0x304l) != 0) {

            // One recording flag drives both recording views, so they show and hide together.
            this.mboundView7.setVisibility(Converters.booleanToVisiblityConverter(viewModelRecordingEnabledGet));
            this.mboundView8.setVisibility(Converters.booleanToVisiblityConverter(viewModelRecordingEnabledGet));
        }
        if ((dirtyFlags & 0x308l) != 0) {

            // Receives the unboxed elapsed time, which is 0 when the value is absent.
            ChronometerBindingAdapters.setElapsedTime(this.mboundView9, viewModelElapsedTimeGet);
        }
    }
    /**
     * Holds the view model and forwards flip-button clicks to it. setValue returns null for a null
     * model, so a view without a model gets no listener at all.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        public OnClickListenerImpl setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFlipButtonClick(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards clicks to onBackButtonClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value;
        public OnClickListenerImpl1 setValue(to.go.talrolor.twilio.viewModel.VideoConferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackButtonClick(arg0); 
        }
    }
}
