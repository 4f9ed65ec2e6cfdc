/*
 * Keeps the video_conference_ended_activity views in step with its view model: a text view shows a
 * string resource id read from the model, and a button forwards clicks to the model. Pending work
 * is tracked in mDirtyFlags. Bit 0x1 marks a new view model and 0x2 a full refresh, and each
 * change schedules a rebind. executeBindings later takes and clears the flags and pushes values
 * into the views. _internalCallbackOnClick reads mViewModel at click time, not when the listener
 * was built.
 */
package to.go.solrovan;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import to.go.talrolor.twilio.viewModel.VideoConferenceEndedViewModel;

public class VideoConferenceEndedActivityBindingImpl extends VideoConferenceEndedActivityBinding implements to.go.norlenor.callback.OnClickListener.Listener {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    /**
     * Built once in the constructor, with this binding as target and source id 1.
     * _internalCallbackOnClick ignores the source id because this layout has only one callback.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public VideoConferenceEndedActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the three tagged views of the layout. No included layouts or id-only views exist,
        // hence the two nulls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private VideoConferenceEndedActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the library used to locate the view while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new to.go.norlenor.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the initial all-ones value and any
                // pending bits. 0x2 still falls inside the 0x3 mask, so every view is rewritten.
                mDirtyFlags = 0x2l;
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
        // 63 is the only variable id this binding accepts for the view model. Any other id is
        // reported as not set.
        if (63 == variableId) {
            setViewModel((VideoConferenceEndedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoConferenceEndedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock. A change that arrives while the views are updating
            // then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVideoCallEndedReasonResId = 0;
        VideoConferenceEndedViewModel viewModel = mViewModel;

        // Both a new view model (0x1) and a full refresh (0x2) require re-reading the reason id.
        // Without a view model the id stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.videoCallEndedReasonResId
                    viewModelVideoCallEndedReasonResId = viewModel.getVideoCallEndedReasonResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setText(viewModelVideoCallEndedReasonResId);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only a full refresh attaches the listener. It reads mViewModel at click time, so it
            // stays valid across view model swaps.
            this.mboundView2.setOnClickListener(mCallback10);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        VideoConferenceEndedViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Reached only when a view model is present, so a click after setViewModel(null) does
            // nothing.
            viewModel.onBackToConversationButtonClick();
        }
    }
}
