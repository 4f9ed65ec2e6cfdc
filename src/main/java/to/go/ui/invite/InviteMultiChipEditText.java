/*
 * Multi-chip text field whose chips track an observable list of InviteListItem values.
 * bindingAdapter registers one list callback per view. That callback adds a chip and clears the
 * typed completion text when an item is added, and removes the chip when an item is removed.
 * getViewForObject inflates and binds a chip layout for each item.
 */
package to.go.ui.invite;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import to.go.R;
import to.go.solrovan.InviteChipViewBinding;
import to.go.ui.utils.dataBinding.CustomObservableArrayList;

public class InviteMultiChipEditText extends AbstractMultiChipEditText<InviteViewModel.InviteListItem> {
  private final Context _context;

  public static void bindingAdapter(final InviteMultiChipEditText inviteMultiChipEditText, CustomObservableArrayList<InviteViewModel.InviteListItem> inviteItems) {
    // The R.id.binded tag marks a view that already has a callback, so repeated binding passes do
    // not register duplicate listeners.
    if (inviteMultiChipEditText.getTag(R.id.binded) == null) {
      inviteItems.addListChangedCallback(new CustomObservableArrayList.ListChangedCallback<InviteViewModel.InviteListItem>() {
        @Override
        public void onItemAdded(InviteViewModel.InviteListItem item) {
          inviteMultiChipEditText.addObject(item);

          int selectionEndPos = inviteMultiChipEditText.getSelectionEnd();
          String completionText = inviteMultiChipEditText.getCompletionText();
          Editable editableText = inviteMultiChipEditText.getText();
          // Deletes the characters just typed before the cursor, with the start clamped at 0. With
          // the selection end at 10 and a completion text of length 3, it removes positions 7 to
          // 10; with the end at 2 and length 5, it removes 0 to 2.
          editableText.delete(((selectionEndPos - completionText.length() < 0) ? 0 : selectionEndPos - completionText.length()), selectionEndPos);
        }

        @Override
        public void onItemRemoved(InviteViewModel.InviteListItem item) {
          inviteMultiChipEditText.removeObject(item);
        }
      });
      inviteMultiChipEditText.setTag(R.id.binded, true);
    }
  }

  public InviteMultiChipEditText(Context context) {
    super(context);
    _context = context;
  }

  public InviteMultiChipEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    _context = context;
  }

  public InviteMultiChipEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    _context = context;
  }

  @Override
  protected View getViewForObject(InviteViewModel.InviteListItem inviteListItem) {
    InviteChipViewBinding binding = InviteChipViewBinding.inflate(LayoutInflater.from(_context));
    binding.setViewModel(inviteListItem);
    binding.executePendingBindings();
    return binding.getRoot();
  }
}
