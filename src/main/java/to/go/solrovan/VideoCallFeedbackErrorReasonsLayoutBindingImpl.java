/*
 * Drives the error-reasons panel of the video call feedback screen from a
 * VideoCallFeedbackViewModel. The panel is visible only for low ratings, and three tappable text
 * rows (video issue, audio issue, issue not listed) switch between plain and selected colors and
 * backgrounds. Changes to the model's observable rating and its three boolean flags arrive through
 * onFieldChange, which sets bits in mDirtyFlags; setViewModel and invalidateAll also set bits and
 * request a rebind. executeBindings later takes a snapshot of those bits and refreshes only the
 * views whose inputs changed. Taps on the rows come back through _internalCallbackOnClick, which
 * forwards them to whichever model is attached at that moment.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import to.go.R;
import to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel;
import to.go.norlenor.callback.OnClickListener;
import to.go.ui.utils.dataBinding.Converters;

/**
 * Implements OnClickListener.Listener so the three row listeners built in the constructor all
 * report to _internalCallbackOnClick, each with its own source id.
 */
public class VideoCallFeedbackErrorReasonsLayoutBindingImpl extends VideoCallFeedbackErrorReasonsLayoutBinding implements OnClickListener.Listener {

    /**
     * The layout declares no included layouts and no views bound only by id, so both lookup tables
     * passed to mapBindings are null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    /**
     * Rows by binding index: 1 is the video issue choice, 2 the audio issue choice, 3 the
     * issue-not-listed choice; index 0 is the panel whose visibility follows the rating.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback6;
    /**
     * Listener names and source ids do not line up: mCallback4 carries id 1 (video row),
     * mCallback5 id 2 (audio row), mCallback6 id 3 (other row), matching the cases in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    public VideoCallFeedbackErrorReasonsLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the four tagged views of the layout into an array indexed 0 to 3,
        // which the private constructor then casts field by field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoCallFeedbackErrorReasonsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local observable slots: 0 rating, 1 isVideoIssue, 2 isIssueNotListed, 3
        // isAudioIssue, the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 3);
        mCallback4 = new OnClickListener(this, 1);
        mCallback5 = new OnClickListener(this, 2);
        // Runs last, after the views and listeners exist, and replaces the all-ones starting value
        // of mDirtyFlags with the single full-refresh bit.
        invalidateAll();
    }

    /**
     * Requests a full refresh. The bits in mDirtyFlags are 0x1 rating, 0x2 isVideoIssue, 0x4
     * isIssueNotListed, 0x8 isAudioIssue, 0x10 view model and 0x20 full refresh; 0x20 is part of
     * every view mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is still waiting for executeBindings; it is read under the same
     * lock the writers use.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 63 is the variable this binding maps to setViewModel; any other id returns false so
        // the caller knows the value was not taken. A value of the wrong type fails the cast with
        // ClassCastException.
        if (63 == variableId) {
            setViewModel((VideoCallFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x10 so every view that reads the model is recomputed, and
     * notifies property listeners; the observables of the old model are replaced slot by slot
     * during the next executeBindings.
     */
    public void setViewModel(VideoCallFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    /**
     * Handles events from a registered observable slot: localFieldId picks the bit to set, and
     * returning true tells the base class that a rebind is needed. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRating((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsVideoIssue((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsIssueNotListed((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsAudioIssue((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRating(ObservableInt ViewModelRating, int fieldId) {
        // Observable fields report value changes with field id 0; any other id is ignored and
        // returns false, as in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVideoIssue(ObservableBoolean ViewModelIsVideoIssue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsIssueNotListed(ObservableBoolean ViewModelIsIssueNotListed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAudioIssue(ObservableBoolean ViewModelIsAudioIssue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block runs only when its mask hits a changed bit: 0x31 for the panel (rating, model,
     * full refresh), 0x32 the video row, 0x34 the not-listed row, 0x38 the audio row. Bits from
     * 0x40 upward are added only to the local copy, to record which branch was taken.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so a change that lands while views are
            // being updated sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRatingGet = 0;
        boolean viewModelRatingBelow4 = false;
        boolean viewModelRatingAbove0 = false;
        ObservableInt viewModelRating = null;
        ObservableBoolean viewModelIsVideoIssue = null;
        boolean videoIssueNotSelected = false;
        int videoIssueTextColor = 0;
        Drawable videoIssueBackground = null;
        ObservableBoolean viewModelIsIssueNotListed = null;
        boolean issueNotListedNotSelected = false;
        int issueNotListedTextColor = 0;
        Drawable issueNotListedBackground = null;
        ObservableBoolean viewModelIsAudioIssue = null;
        boolean audioIssueNotSelected = false;
        int audioIssueTextColor = 0;
        Drawable audioIssueBackground = null;

        // Read once so the whole pass works from a single model, even if setViewModel runs
        // meanwhile.
        VideoCallFeedbackViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rating
                        viewModelRating = viewModel.getRating();
                    }
                    // Re-points slot 0 at the current rating observable on every pass through this
                    // block, so replacing the view model moves the listener to the new model's
                    // field.
                    updateRegistration(0, viewModelRating);


                    // With no model or no rating, the value stays 0, and the panel is hidden
                    // further down.
                    if (viewModelRating != null) {
                        // read viewModel.rating.get()
                        viewModelRatingGet = viewModelRating.get();
                    }


                    // read viewModel.rating.get() < 4
                    viewModelRatingBelow4 = (viewModelRatingGet) < (0x4);
            if((dirtyFlags & 0x31L) != 0) {
                // Bit 0x80000 records that the rating is below 4, the only case in which the
                // above-zero test further down is evaluated.
                if(viewModelRatingBelow4) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            }


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVideoIssue
                        viewModelIsVideoIssue = viewModel.isVideoIssue();
                    }
                    updateRegistration(1, viewModelIsVideoIssue);


                    // A missing flag reads as false and is then inverted to true, so a row without
                    // a model shows the plain, unselected style.
                    if (viewModelIsVideoIssue != null) {
                        // read viewModel.isVideoIssue.get()
                        videoIssueNotSelected = viewModelIsVideoIssue.get();
                    }


                    // read !viewModel.isVideoIssue.get()
                    videoIssueNotSelected = !videoIssueNotSelected;
            if((dirtyFlags & 0x32L) != 0) {
                if(videoIssueNotSelected) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }
                // Not selected picks the plain text color and background, selected picks the
                // selected pair; all three rows share the same four resources.
                if (videoIssueNotSelected) {
                    videoIssueTextColor = getColorFromResource(mboundView1, R.color.video_call_feedback_error_category_text_color);
                    videoIssueBackground = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.video_call_feedback_error_category_background);
                } else {
                    videoIssueTextColor = getColorFromResource(mboundView1, R.color.video_call_feedback_error_category_selected_text_color);
                    videoIssueBackground = AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.video_call_feedback_error_category_selected_background);
                }
            }


            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isIssueNotListed
                        viewModelIsIssueNotListed = viewModel.isIssueNotListed();
                    }
                    updateRegistration(2, viewModelIsIssueNotListed);


                    if (viewModelIsIssueNotListed != null) {
                        // read viewModel.isIssueNotListed.get()
                        issueNotListedNotSelected = viewModelIsIssueNotListed.get();
                    }


                    // read !viewModel.isIssueNotListed.get()
                    issueNotListedNotSelected = !issueNotListedNotSelected;
            if((dirtyFlags & 0x34L) != 0) {
                if(issueNotListedNotSelected) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                }
            }
                if (issueNotListedNotSelected) {
                    issueNotListedTextColor = getColorFromResource(mboundView3, R.color.video_call_feedback_error_category_text_color);
                    issueNotListedBackground = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.video_call_feedback_error_category_background);
                } else {
                    issueNotListedTextColor = getColorFromResource(mboundView3, R.color.video_call_feedback_error_category_selected_text_color);
                    issueNotListedBackground = AppCompatResources.getDrawable(mboundView3.getContext(), R.drawable.video_call_feedback_error_category_selected_background);
                }
            }


            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAudioIssue
                        viewModelIsAudioIssue = viewModel.isAudioIssue();
                    }
                    updateRegistration(3, viewModelIsAudioIssue);


                    if (viewModelIsAudioIssue != null) {
                        // read viewModel.isAudioIssue.get()
                        audioIssueNotSelected = viewModelIsAudioIssue.get();
                    }


                    // read !viewModel.isAudioIssue.get()
                    audioIssueNotSelected = !audioIssueNotSelected;
            if((dirtyFlags & 0x38L) != 0) {
                if(audioIssueNotSelected) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
                if (audioIssueNotSelected) {
                    audioIssueTextColor = getColorFromResource(mboundView2, R.color.video_call_feedback_error_category_text_color);
                    audioIssueBackground = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.video_call_feedback_error_category_background);
                } else {
                    audioIssueTextColor = getColorFromResource(mboundView2, R.color.video_call_feedback_error_category_selected_text_color);
                    audioIssueBackground = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.video_call_feedback_error_category_selected_background);
                }
            }
        }
        // Evaluated only when the rating is below 4; otherwise viewModelRatingAbove0 stays false,
        // and the ternary below does not use it in that case.
        if ((dirtyFlags & 0x80000L) != 0) {
                // read viewModel.rating.get() > 0
                viewModelRatingAbove0 = (viewModelRatingGet) > (0x0);
        }


        boolean showErrorReasons = false;
        // Rating 2 is below 4 and above 0, so the panel is visible. Rating 0, which is also the
        // value used when there is no model, is below 4 but not above 0, so it is hidden. Rating 5
        // is not below 4, so it is hidden.
        if ((dirtyFlags & 0x31L) != 0) {

                // shown only for ratings from 1 to 3
                showErrorReasons = viewModelRatingBelow4 ? viewModelRatingAbove0 : false;
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // Converters maps the boolean to a View visibility value.
            this.mboundView0.setVisibility(Converters.booleanToVisiblityConverter(showErrorReasons));
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, videoIssueBackground);
            this.mboundView1.setTextColor(videoIssueTextColor);
        }
        // Listeners are attached only on a full refresh because they never change. Swapping the
        // model does not reattach them, since each tap reads mViewModel when it happens.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback5);
            this.mboundView3.setOnClickListener(mCallback6);
        }
        // Row 2 takes the audio styling and row 3 the not-listed styling, matching click ids 2 and
        // 3.
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, audioIssueBackground);
            this.mboundView2.setTextColor(audioIssueTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView3, issueNotListedBackground);
            this.mboundView3.setTextColor(issueNotListedTextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Routes a tap by the source id given when each listener was built: 1 video, 2 audio, 3
        // other. A tap made while no model is attached is dropped.
        switch(sourceId) {
            case 1: {
                VideoCallFeedbackViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onVideoIssueClick();
                }
                break;
            }
            case 2: {
                VideoCallFeedbackViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onAudioIssueClick();
                }
                break;
            }
            case 3: {
                VideoCallFeedbackViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onOtherIssueClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
