/*
 * Binds a video call feedback screen to a VideoCallFeedbackViewModel. The rating drives two
 * included rating layouts and the submit button background, and the error flag swaps the comment
 * box background. Comment text flows both ways between the EditText and the view model, and submit
 * and skip clicks are forwarded to the view model. Setters and observable callbacks only set bits
 * in mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits and
 * refreshes just the views whose bits are set, then runs the included bindings, which also share
 * the view model and lifecycle owner.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import to.go.R;
import to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel;

public class VideoCallFeedbackActivityBindingImpl extends VideoCallFeedbackActivityBinding implements to.go.norlenor.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots: the constructor reads indices 0 to 6 as views of this layout and 7 to
        // 9 as included bindings, matching the count passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Layouts included inside the view at slot 1, the content LinearLayout, fill slots 7 and
        // 8; the one included inside slot 3, the error container, fills slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"video_call_rating_image_layout", "video_call_rating_text_layout"},
            new int[] {7, 8},
            new int[] {to.go.R.layout.video_call_rating_image_layout,
                to.go.R.layout.video_call_rating_text_layout});
        sIncludes.setIncludes(3, 
            new String[] {"video_call_feedback_error_reasons_layout"},
            new int[] {9},
            new int[] {to.go.R.layout.video_call_feedback_error_reasons_layout});
        // Null means no extra views are mapped by id, so mapBindings fills slots only from binding
        // tags and includes.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final to.go.solrovan.VideoCallRatingImageLayoutBinding ratingImageLayout;
    @NonNull
    private final to.go.solrovan.VideoCallRatingTextLayoutBinding ratingTextLayout;
    @NonNull
    private final to.go.ui.utils.views.RatingView ratingView;
    @NonNull
    private final android.widget.LinearLayout errorContainer;
    @NonNull
    private final to.go.solrovan.VideoCallFeedbackErrorReasonsLayoutBinding errorReasonsLayout;
    @NonNull
    private final android.widget.EditText commentsEditText;
    @NonNull
    private final android.widget.Button submitButton;
    @NonNull
    private final android.widget.TextView skipTextView;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listeners carrying source ids 1 for submit and 2 for skip; both call back into
     * _internalCallbackOnClick on this binding.
     */
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener commentsandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the text of commentsEditText changes and copies it into viewModel.comments,
        // doing nothing while the view model or its comments field is null; setting the field
        // reaches onChangeViewModelComments, which marks bit 0x1 so the next pass writes the same
        // text back to the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.comments.get()
            java.lang.String commentsEditTextText = TextViewBindingAdapter.getTextString(commentsEditText);
            // Reads mViewModel once into a local so the null check and the use see the same
            // object.
            VideoCallFeedbackViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelComments = viewModel.getComments();
                if (viewModelComments != null) {
                    viewModelComments.set(commentsEditTextText);
                }
            }
        }
    };

    /**
     * Dirty bits: 0x1 comments, 0x2 rating, 0x4 isErrorEnabled, 0x8 view model, 0x10 full rebind;
     * the all-ones start value is overwritten with 0x10 by invalidateAll at the end of the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public VideoCallFeedbackActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VideoCallFeedbackActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields watched, addressed as local field ids 0 comments, 1
        // rating and 2 isErrorEnabled in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            );
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the binding tag each bound view carries from the layout markup; setRootTag later
        // ties the root view to this binding.
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.ratingImageLayout = (to.go.solrovan.VideoCallRatingImageLayoutBinding) bindings[7];
        // Marks the included binding as contained by this one, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.ratingImageLayout);
        this.ratingTextLayout = (to.go.solrovan.VideoCallRatingTextLayoutBinding) bindings[8];
        setContainedBinding(this.ratingTextLayout);
        this.ratingView = (to.go.ui.utils.views.RatingView) bindings[2];
        this.ratingView.setTag(null);
        this.errorContainer = (android.widget.LinearLayout) bindings[3];
        this.errorContainer.setTag(null);
        this.errorReasonsLayout = (to.go.solrovan.VideoCallFeedbackErrorReasonsLayoutBinding) bindings[9];
        setContainedBinding(this.errorReasonsLayout);
        this.commentsEditText = (android.widget.EditText) bindings[4];
        this.commentsEditText.setTag(null);
        this.submitButton = (android.widget.Button) bindings[5];
        this.submitButton.setTag(null);
        this.skipTextView = (android.widget.TextView) bindings[6];
        this.skipTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new to.go.norlenor.callback.OnClickListener(this, 2);
        mCallback1 = new to.go.norlenor.callback.OnClickListener(this, 1);
        // Schedules the first full bind; the two click listeners must already exist because the
        // 0x10 pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: 0x10 alone matches every mask tested in
                // executeBindings, so one full refresh covers any earlier bits.
                mDirtyFlags = 0x10L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately.
        ratingImageLayout.invalidateAll();
        ratingTextLayout.invalidateAll();
        errorReasonsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or any of its three included bindings still has unapplied
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingImageLayout.hasPendingBindings()) {
            return true;
        }
        if (ratingTextLayout.hasPendingBindings()) {
            return true;
        }
        if (errorReasonsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the viewModel variable
        if (63 == variableId) {
            setViewModel((to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass reread every view model property and re-register the
            // field observers; notifyPropertyChanged then tells observers of this binding that the
            // viewModel variable changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Propagated so the included bindings observe with the same owner as this one.
        ratingImageLayout.setLifecycleOwner(lifecycleOwner);
        ratingTextLayout.setLifecycleOwner(lifecycleOwner);
        errorReasonsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a field registered under localFieldId changes; returning true tells the
        // framework a rebind is needed, and ids other than 0 to 2 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelComments((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRating((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelIsErrorEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is BR._all
    private boolean onChangeViewModelComments(androidx.databinding.ObservableField<java.lang.String> ViewModelComments, int fieldId) {
        // Only fieldId 0, a change to the whole field, sets the dirty bit; any other property id
        // returns false and leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRating(androidx.databinding.ObservableInt ViewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsErrorEnabled(androidx.databinding.ObservableBoolean ViewModelIsErrorEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCommentsGet = null;
        boolean viewModelIsErrorEnabledGet = false;
        // These defaults apply whenever the view model or a field is null: rating 0, no error,
        // null comments and a null rating listener.
        int viewModelRatingGet = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResXAppcompatResourcesGetDrawableCommentsEditTextGetContextCommentsEditTextRJavaVideoCallFeedbackBoxErrorDrawableCommentsEditTextGetContextCommentsEditTextRJavaVideoCallFeedbackBoxDrawable = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResXAppcompatResourcesGetDrawableSubmitButtonGetContextSubmitButtonRJavaVideoCallFeedbackEnabledSubmitButtonBackgroundSubmitButtonGetContextSubmitButtonRJavaVideoCallFeedbackDisabledSubmitButtonBackground = null;
        to.go.ui.utils.views.RatingView.OnRateListener viewModelRatingChangedListener = null;
        to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel viewModel = mViewModel;
        boolean viewModelRatingGetInt0Int0 = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelComments = null;
        androidx.databinding.ObservableInt viewModelRating = null;
        androidx.databinding.ObservableBoolean viewModelIsErrorEnabled = null;

        // 0x1f covers bits 0x1 to 0x10; each inner block runs for its own field bit, the view
        // model bit 0x8 or the full-rebind bit 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {

            // The rating listener is read only on a view model change or full rebind, since it is
            // not an observable field.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ratingChangedListener
                    viewModelRatingChangedListener = viewModel.getRatingChangedListener();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.comments
                    viewModelComments = viewModel.getComments();
                }
                // Re-registers the observer for local field 0 on the current comments field; a
                // null field drops the earlier registration.
                updateRegistration(0, viewModelComments);
                if (viewModelComments != null) {
                    // read viewModel.comments.get()
                    viewModelCommentsGet = viewModelComments.get();
                }
            }
            // The rating picks the submit button background: for example rating 3 gives rating > 0
            // and the enabled background, while 0 or a negative value gives the disabled one.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.rating
                    viewModelRating = viewModel.getRating();
                }
                updateRegistration(1, viewModelRating);
                if (viewModelRating != null) {
                    // read viewModel.rating.get()
                    viewModelRatingGet = viewModelRating.get();
                }
                // read viewModel.rating.get() > 0
                viewModelRatingGetInt0Int0 = (viewModelRatingGet) > (0);
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= viewModelRatingGetInt0Int0 ? 0x100L : 0x80L;
                }
                // read submitButton.context
                androidxAppcompatContentResResXAppcompatResourcesGetDrawableSubmitButtonGetContextSubmitButtonRJavaVideoCallFeedbackEnabledSubmitButtonBackgroundSubmitButtonGetContextSubmitButtonRJavaVideoCallFeedbackDisabledSubmitButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(submitButton.getContext(), viewModelRatingGetInt0Int0 ? R.drawable.video_call_feedback_enabled_submit_button_background : R.drawable.video_call_feedback_disabled_submit_button_background);
            }
            // The error flag picks the comment box drawable: true gives the error box, while false
            // or a null field gives the normal box.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isErrorEnabled
                    viewModelIsErrorEnabled = viewModel.isErrorEnabled();
                }
                updateRegistration(2, viewModelIsErrorEnabled);
                if (viewModelIsErrorEnabled != null) {
                    // read viewModel.isErrorEnabled.get()
                    viewModelIsErrorEnabledGet = viewModelIsErrorEnabled.get();
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    dirtyFlags |= viewModelIsErrorEnabledGet ? 0x40L : 0x20L;
                }
                // read commentsEditText.context
                androidxAppcompatContentResResXAppcompatResourcesGetDrawableCommentsEditTextGetContextCommentsEditTextRJavaVideoCallFeedbackBoxErrorDrawableCommentsEditTextGetContextCommentsEditTextRJavaVideoCallFeedbackBoxDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(commentsEditText.getContext(), viewModelIsErrorEnabledGet ? R.drawable.video_call_feedback_box_error_drawable : R.drawable.video_call_feedback_box_drawable);
            }
        }
        // Both included rating layouts receive the rating, which is 0 when the view model or its
        // rating field is null.
        if ((dirtyFlags & 0x1aL) != 0) {

            ratingImageLayout.setRating(viewModelRatingGet);
            ratingTextLayout.setRating(viewModelRatingGet);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitButton, androidxAppcompatContentResResXAppcompatResourcesGetDrawableSubmitButtonGetContextSubmitButtonRJavaVideoCallFeedbackEnabledSubmitButtonBackgroundSubmitButtonGetContextSubmitButtonRJavaVideoCallFeedbackDisabledSubmitButtonBackground);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.ratingView.setRatingListener(viewModelRatingChangedListener);
            // The included error-reasons layout shares this view model and is updated whenever the
            // view model bit or the full-rebind bit is set.
            this.errorReasonsLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.commentsEditText, androidxAppcompatContentResResXAppcompatResourcesGetDrawableCommentsEditTextGetContextCommentsEditTextRJavaVideoCallFeedbackBoxErrorDrawableCommentsEditTextGetContextCommentsEditTextRJavaVideoCallFeedbackBoxDrawable);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The data binding adapter skips the update when the view already shows this text, so
            // the value echoed back through the inverse listener does not rewrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentsEditText, viewModelCommentsGet);
        }
        // One-time setup, done only on a full rebind: the inverse text listener, both click
        // listeners and the underline on the skip text.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is attached; the three null arguments register no other
            // text callback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.commentsEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, commentsandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback1);
            this.skipTextView.setOnClickListener(mCallback2);
            to.go.ui.utils.dataBinding.TextViewBindingAdapters.setTextUnderline(this.skipTextView, true);
        }
        // Included bindings run last, after receiving the rating and view model set above.
        executeBindingsOn(ratingImageLayout);
        executeBindingsOn(ratingTextLayout);
        executeBindingsOn(errorReasonsLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // Routes by source id, 1 for submit and 2 for skip; when no view model is set the click is
        // ignored.
        to.go.talrolor.twilio.viewModel.VideoCallFeedbackViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSkipButtonClick();
                }
                break;
            }
            case 1: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onSubmitButtonClick();
                }
                break;
            }
        }
    }

}
