/*
 * A chip-style text field that shows each GuestAccessViewModel.ChipItem as an inflated chip view
 * and keeps the chips in step with an observable list. bindingAdapter attaches a list once per
 * view: it adds a chip for every item already present, then subscribes to additions and removals.
 * Adding a chip also deletes the text typed before the cursor. Locked items are reported as not
 * removable.
 */
package to.go.ui.invite.guests;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import to.go.R;
import to.go.solrovan.GuestAccessChipViewBinding;
import to.go.ui.invite.AbstractMultiChipEditText;
import to.go.ui.utils.dataBinding.CustomObservableArrayList;

public class GuestAccessEditText extends AbstractMultiChipEditText<GuestAccessViewModel.ChipItem> {
    /**
     * Kept so getViewForObject can inflate chip views with the same Context the view was built
     * with.
     */
    private final Context _context;

    public GuestAccessEditText(Context context) {
        super(context);
        _context = context;
    }

    public GuestAccessEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        _context = context;
    }

    public GuestAccessEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        _context = context;
    }

    public static void bindingAdapter(final GuestAccessEditText editText, CustomObservableArrayList<GuestAccessViewModel.ChipItem> chipItems) {
        // The R.id.binded tag marks a view that already listens to a list; the check is repeated
        // inside the lock so two concurrent calls cannot both register, which would make each
        // added item appear as two chips.
        if(editText.getTag(R.id.binded)==null){
            synchronized (editText){
                if(editText.getTag(R.id.binded)!=null){
                    return;
                }
                editText.setTag(R.id.binded, true);

                for(GuestAccessViewModel.ChipItem item: chipItems){
                    addChip(item, editText);
                }
                chipItems.addListChangedCallback(new CustomObservableArrayList.ListChangedCallback<GuestAccessViewModel.ChipItem>() {
                    @Override
                    public void onItemAdded(GuestAccessViewModel.ChipItem item) {
                        addChip(item, editText);
                    }
        
                    @Override
                    public void onItemRemoved(GuestAccessViewModel.ChipItem item) {
                        editText.removeObject(item);
                    }
                });
            }
        }
    }

    private static void addChip(GuestAccessViewModel.ChipItem item, GuestAccessEditText editText){
        editText.addObject(item);

        // Deletes the completion text that ends at the cursor; with the cursor at 12 and a
        // completion text of length 3, characters 9 to 12 are removed.
        int end = editText.getSelectionEnd();
        String completionText = editText.getCompletionText();
        Editable editable = editText.getText();
        editable.delete(end-completionText.length(), end);
    }

    @Override
    protected View getViewForObject(GuestAccessViewModel.ChipItem chipItem) {
        GuestAccessChipViewBinding bindings = GuestAccessChipViewBinding.inflate(LayoutInflater.from(_context));
        bindings.setViewModel(chipItem);
        bindings.executePendingBindings();
        return bindings.getRoot();
    }

    @Override
    public boolean isTokenRemovable(GuestAccessViewModel.ChipItem id) {
        return !id.isFieldLocked();
    }
}
