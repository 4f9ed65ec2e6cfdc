/*
 * Shows one of five text labels according to an integer rating: the label at index n is visible
 * when the rating equals n, for n from 1 to 5, and every other label gets the Converters value for
 * false. setRating stores the value, marks it dirty and requests a rebind, and executeBindings
 * then recomputes all five visibilities at once. No observables are watched, so the rating changes
 * only through setRating or setVariable.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import to.go.ui.utils.dataBinding.Converters;

public class VideoCallRatingTextLayoutBindingImpl extends VideoCallRatingTextLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    /**
     * Labels by binding index 1 to 5; each is tied to the single rating value equal to its index.
     */
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;

    public VideoCallRatingTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six tagged views are mapped: the container at index 0 and the five labels at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private VideoCallRatingTextLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots are declared, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit and 0x1 the rating bit; executeBindings tests
                // both with the mask 0x3.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 49 maps to setRating, and any other id returns false. A value that is not an Integer
        // fails the cast.
        if (49 == variableId) {
            setRating((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRating(java.lang.Integer Rating) {
        this.mRating = Rating;
        synchronized(this) {
            // Setting the rating bit makes the next executeBindings pass recompute the labels;
            // requestRebind schedules that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a setRating call during the pass leads
        // to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer rating = mRating;
        int ratingInt0 = 0;
        boolean ratingInt0Integer1 = false;
        boolean ratingInt0Integer5 = false;
        boolean ratingInt0Integer3 = false;
        boolean ratingInt0Integer2 = false;
        boolean ratingInt0Integer4 = false;

        // safeUnbox turns a null rating into 0. For example, rating 4 makes only the fourth
        // comparison true, so only mboundView4 is visible, while null, 0 or 7 match no comparison
        // and hide all five labels.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read safeUnbox(rating)
                    ratingInt0 = ViewDataBinding.safeUnbox(rating);

                    // read ratingInt0 == 1
                    ratingInt0Integer1 = (ratingInt0) == (0x1);
                    // read ratingInt0 == 5
                    ratingInt0Integer5 = (ratingInt0) == (0x5);
                    // read ratingInt0 == 3
                    ratingInt0Integer3 = (ratingInt0) == (0x3);
                    // read ratingInt0 == 2
                    ratingInt0Integer2 = (ratingInt0) == (0x2);
                    // read ratingInt0 == 4
                    ratingInt0Integer4 = (ratingInt0) == (0x4);
        }

        // All five visibilities are written together, so a label shown by an earlier rating is
        // hidden again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(Converters.booleanToVisiblityConverter(ratingInt0Integer1));
            this.mboundView2.setVisibility(Converters.booleanToVisiblityConverter(ratingInt0Integer2));
            this.mboundView3.setVisibility(Converters.booleanToVisiblityConverter(ratingInt0Integer3));
            this.mboundView4.setVisibility(Converters.booleanToVisiblityConverter(ratingInt0Integer4));
            this.mboundView5.setVisibility(Converters.booleanToVisiblityConverter(ratingInt0Integer5));
        }
    }

    /**
     * Always false, because this binding registers no observable slots.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
