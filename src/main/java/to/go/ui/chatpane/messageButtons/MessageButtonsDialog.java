/*
 * Bottom-sheet dialog fragment that lists message buttons. Its arguments carry the button items
 * and the integration, attachment and message ids, and its target fragment must implement
 * MessageButtonClickListener. onCreateDialog reads these, builds the RecyclerView with a
 * MessageButtonsAdapter, and wraps the inflated view in a CustomBottomSheetDialog. A click looks
 * up the item by position, calls the listener method for its type, then closes the dialog.
 */
package to.go.ui.chatpane.messageButtons;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

import to.go.R;
import to.go.ui.chatpane.CustomBottomSheetDialog;

public class MessageButtonsDialog extends DialogFragment {

  public static final String ARG_MESSAGE_BUTTON_ITEMS = "message-button-items";
  public static final String ARG_INTEGRATION_ID = "integration-id";
  public static final String ARG_MESSAGE_UID = "message-uid";
  public static final String ARG_ATTACHMENT_ID = "attachment-id";

  private static final int MAX_ITEMS_IN_VIEW = 2;
  private static final double HEIGHT_MULTIPLIER = 2.4;
  private static final double EXTRA_HEIGHT_ADDER = 0.4;

  private MessageButtonClickListener _messageButtonClickListener;
  private List<MessageButtonItem> _messageButtonItems;
  private String _attachmentId;
  private String _integrationId;
  private String _messageUid;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    View rootView = View.inflate(getActivity(), R.layout.message_more_button_click_dialog, null);
    try {
      // This is the only cast in the block; a target that does not implement the listener fails
      // here and is rethrown below with a clearer message.
      _messageButtonClickListener = (MessageButtonClickListener) getTargetFragment();
      _messageButtonItems = getArguments().getParcelableArrayList(ARG_MESSAGE_BUTTON_ITEMS);
      // These ids are shared by every attachment-button click from this dialog; discovery clicks
      // use only the id stored in the item.
      _integrationId = getArguments().getString(ARG_INTEGRATION_ID);
      _attachmentId = getArguments().getString(ARG_ATTACHMENT_ID);
      _messageUid = getArguments().getString(ARG_MESSAGE_UID);
    } catch (ClassCastException cce) {
      throw new ClassCastException("Calling fragment must implement " + MessageButtonClickListener.class.getName());
    }
    createButtonsList(rootView);
    return new CustomBottomSheetDialog(getActivity(), rootView).getDialog();
  }

  private void createButtonsList(View rootView) {
    RecyclerView attachmentsListView = rootView.findViewById(R.id.attachments_list);
    RecyclerView.Adapter attachmentsAdapter = new MessageButtonsAdapter(_messageButtonItems,
        new OnAttachmentButtonClickHandler() {
          @Override
          public void onClick(int attachmentIndex) {
            // attachmentIndex is the adapter position from the clicked ViewHolder, and it indexes
            // the same list the adapter was given.
            MessageButtonItem clickedButtonItem = _messageButtonItems.get(attachmentIndex);
            switch (clickedButtonItem.getType()) {
              case ATTACHMENT_BUTTON:
                _messageButtonClickListener.onAttachmentButtonClick((AttachmentButton) clickedButtonItem.getData(), _integrationId,
                    _attachmentId, _messageUid);
                break;
              case INTEGRATION_DISCOVERY_BUTTON:
                _messageButtonClickListener.onIntegrationDiscoveryButtonClick((String) clickedButtonItem.getData());
                break;
            }
            // Closes the dialog after the listener call, so each opening of the sheet handles one
            // click.
            dismiss();
          }
        });
    attachmentsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
    attachmentsListView.setAdapter(attachmentsAdapter);
    limitListViewHeight(attachmentsListView);
    attachmentsAdapter.notifyDataSetChanged();
  }

  /**
   * Limits the list height to 2.4 times the first row's measured height once more than
   * MAX_ITEMS_IN_VIEW children are laid out. For example, a first row of 100 px gives (int) (100 *
   * 2.4) = 240 px, which shows two rows and part of a third. With fewer children, the list keeps
   * its own height.
   */
  protected static void limitListViewHeight(RecyclerView attachmentsListView) {
    if (attachmentsListView.getChildCount() > MAX_ITEMS_IN_VIEW) { // Found > 2 items
      RecyclerView.ViewHolder vh = attachmentsListView.findViewHolderForAdapterPosition(0);
      View firstItemView = vh.itemView;
      // Measuring with no constraint gives the row's natural height, whatever height it was laid
      // out at.
      firstItemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
      // The new LayoutParams replace the list's existing ones, with the width set to MATCH_PARENT.
      ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          (int) (firstItemView.getMeasuredHeight() * HEIGHT_MULTIPLIER));
      attachmentsListView.setLayoutParams(params);
    }
  }

  /**
   * Receives the clicked row's adapter position from MessageButtonsAdapter.ViewHolder.
   */
  public interface OnAttachmentButtonClickHandler {
    void onClick(int attachmentIndex);
  }
}
