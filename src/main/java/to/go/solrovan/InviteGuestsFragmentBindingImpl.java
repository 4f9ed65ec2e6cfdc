/*
 * Binds the view model's reminder-date ObservableField to a ClearableTextView and sets a fixed
 * hint on full invalidation. Bits: 0x1 when the date field changes, 0x2 when the view model is
 * replaced, and 0x4 on invalidateAll. Each pass takes a snapshot of the bits, re-reads the date
 * field, registers it as local field 0 and pushes its value, which may be null, into the view.
 */
package to.go.solrovan;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import to.go.R;
import to.go.ui.customFontViews.ClearableTextView;
import to.go.ui.invite.guests.InviteGuestUsersViewModel;
import to.go.ui.utils.dataBinding.TextViewBindingAdapters;

public class InviteGuestsFragmentBindingImpl extends InviteGuestsFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only invite_email_container is looked up by id; slot 2 must match the LinearLayout cast
        // in the constructor.
        sViewsWithIds.put(R.id.invite_email_container, 2);
    }
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final ScrollView mboundView0;

    public InviteGuestsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the ScrollView root at 0, reminderDate at 1 and the email container at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private InviteGuestsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved for the reminder-date field.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[2]
                , (ClearableTextView) bindings[1]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.reminderDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 covers both masks used in executeBindings, and it is the only bit that sets the
            // hint.
            dirtyFlags = 0x4L;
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
        // Only id 63 is accepted; other ids return false.
        if (63 == variableId) {
            setViewModel((InviteGuestUsersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable InviteGuestUsersViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 re-reads getReminderDate on the next pass but leaves the hint alone.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the reminder-date field; other slots are ignored.
                return onChangeViewModelReminderDate((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReminderDate(ObservableField<java.lang.String> ViewModelReminderDate, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the date dirty (0x1).
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so changes made mid-pass schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<java.lang.String> viewModelReminderDate = null;
        InviteGuestUsersViewModel viewModel = mViewModel;
        java.lang.String viewModelReminderDateGet = null;

        // Any of the three bits re-reads the field, because a new view model may return a
        // different ObservableField.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.getReminderDate()
                    if (viewModel != null) {
                        viewModelReminderDate = viewModel.getReminderDate();
                    }
            // Points slot 0 at the current field, or clears it when the field is null, so later
            // sets arrive as bit 0x1.
            updateRegistration(0, viewModelReminderDate);


                    if (viewModelReminderDate != null) {
                        // read viewModel.getReminderDate().get()
                        viewModelReminderDateGet = viewModelReminderDate.get();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Passes null through when the view model or the field is null.
            TextViewBindingAdapters.setTextForClearableTextView(this.reminderDate, viewModelReminderDateGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // Set only on the first pass and after invalidateAll, because the hint resource
                // never changes.
                TextViewBindingAdapters.setHintForClearableTextView(this.reminderDate, R.string.invite_guest_reminder_hint_text);
        }
    }
}
