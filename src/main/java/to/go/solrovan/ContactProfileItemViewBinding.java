/*
 * Declares the typed handle for the contact_profile_item_view row. Five @Bindable fields hold a
 * header, a text, a right drawable, a click listener and a request flag; the getters live here and
 * the setters are abstract. Every static inflate overload ends in inflateInternal with
 * R.layout.contact_profile_item_view, and bind ends in the base bind with the same layout.
 * ContactProfileBindingImpl includes two of these rows and drives them through the setters.
 */
package to.go.solrovan;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import to.go.R;

public abstract class ContactProfileItemViewBinding extends ViewDataBinding {
    @Bindable
    protected Drawable mDrawableRight;
    @Bindable
    protected String mHeader;
    @Bindable
    protected OnClickListener mOnClick;
    /**
     * ContactProfileBindingImpl sets this false for the email row and computes it for the phone
     * row from masking and deactivation.
     */
    @Bindable
    protected boolean mShowRequest;
    @Bindable
    protected String mText;

    /**
     * The concrete subclass supplies the local field count for whatever observables it registers.
     */
    protected ContactProfileItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setDrawableRight(@Nullable Drawable drawableRight);

    public abstract void setHeader(@Nullable String header);

    public abstract void setOnClick(@Nullable OnClickListener onClick);

    public abstract void setShowRequest(boolean showRequest);

    public abstract void setText(@Nullable String text);

    @Nullable
    public String getHeader() {
        return mHeader;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    @Nullable
    public Drawable getDrawableRight() {
        return mDrawableRight;
    }

    @Nullable
    public OnClickListener getOnClick() {
        return mOnClick;
    }

    public boolean getShowRequest() {
        return mShowRequest;
    }

    @NonNull
    public static ContactProfileItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactProfileItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the row is added to root; when it is false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ContactProfileItemViewBinding>inflateInternal(inflater, R.layout.contact_profile_item_view, root, attachToRoot, component);
    }

    @NonNull
    public static ContactProfileItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContactProfileItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row comes back detached and without parent layout parameters.
        return ViewDataBinding.<ContactProfileItemViewBinding>inflateInternal(inflater, R.layout.contact_profile_item_view, null, false, component);
    }

    public static ContactProfileItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContactProfileItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from contact_profile_item_view.
        return (ContactProfileItemViewBinding)bind(component, view, R.layout.contact_profile_item_view);
    }
}
