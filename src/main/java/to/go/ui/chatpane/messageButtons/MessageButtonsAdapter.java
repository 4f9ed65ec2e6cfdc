/*
 * RecyclerView adapter that shows MessageButtonItem entries as rows with a name and an icon. Each
 * row's click listener reports the row's adapter position to the handler passed in, and the owning
 * dialog uses that position to look up the item. Binding branches on the item type. Attachment
 * buttons take their name and optional icon from the AttachmentButton, while discovery buttons
 * look up the cached integration by id through the team component and hide the icon. The list is
 * kept as passed in, so the owner must notify the adapter after changing it.
 */
package to.go.ui.chatpane.messageButtons;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Optional;

import java.util.List;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

import to.go.R;
import to.go.talrolor.GotoApp;
import to.go.calbenex.client.businessObjects.Integration;
import to.go.ui.utils.views.MultiFormatImageView;
import to.talk.logging.Logger;
import to.talk.logging.LoggerFactory;

public class MessageButtonsAdapter extends RecyclerView.Adapter<MessageButtonsAdapter.ViewHolder> {

  private static final Logger _logger = LoggerFactory.getTrimmer(MessageButtonsAdapter.class.getName(), "message-buttons");

  private final List<MessageButtonItem> _messageButtonItems;
  private final MessageButtonsDialog.OnAttachmentButtonClickHandler _onAttachmentButtonClickHandler;

  public MessageButtonsAdapter(List<MessageButtonItem> messageButtonItems,
                               MessageButtonsDialog.OnAttachmentButtonClickHandler onAttachmentButtonClickHandler) {
    _messageButtonItems = messageButtonItems;
    _onAttachmentButtonClickHandler = onAttachmentButtonClickHandler;
  }

  /**
   * Static, so a holder keeps no reference to the adapter; the click handler is passed to it
   * instead.
   */
  static public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final MessageButtonsDialog.OnAttachmentButtonClickHandler _onAttachmentButtonClickHandler;
    TextView buttonNameView;
    LinearLayout buttonContainer;
    MultiFormatImageView buttonIconView;

    public ViewHolder(View v, MessageButtonsDialog.OnAttachmentButtonClickHandler onAttachmentButtonClickHandler) {
      super(v);
      _onAttachmentButtonClickHandler = onAttachmentButtonClickHandler;
      buttonNameView = v.findViewById(R.id.message_button_name);
      buttonContainer = v.findViewById(R.id.attachment_list_item_view);
      buttonIconView = v.findViewById(R.id.message_button_icon);
      // The listener sits on the whole row container, so a click anywhere on the row counts, not
      // only on the name or icon.
      buttonContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Reports the position at click time rather than at bind time, so the position still matches
      // the list after later changes to the adapter.
      _onAttachmentButtonClickHandler.onClick(getAdapterPosition());
    }
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View myAttachmentView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.message_button_item_view, parent, false);
    return new ViewHolder(myAttachmentView, _onAttachmentButtonClickHandler);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    MessageButtonItem.Type itemType = _messageButtonItems.get(position).getType();
    if (itemType == MessageButtonItem.Type.ATTACHMENT_BUTTON) {
      setDetailsFromAttachmentButton(holder, (AttachmentButton) _messageButtonItems.get(position).getData());
      holder.buttonIconView.grayScaleImage();
    } else if (itemType == MessageButtonItem.Type.INTEGRATION_DISCOVERY_BUTTON) {
      setDetailsFromIntegrationDiscoveryButton(holder, (String) _messageButtonItems.get(position).getData());
      holder.buttonIconView.grayScaleImage();
    } else {
      // For a null or any other type, only an error is logged and the holder's views are left as
      // they were.
      _logger.error("Found button on unknown type");
    }
  }

  private static void setDetailsFromIntegrationDiscoveryButton(ViewHolder holder, String integrationId) {
    Optional<Integration> maybeIntegration = GotoApp.getTeamComponent()
        .getIntegrationsService()
        .getCachedIntegrationById(integrationId);
    // When the integration is not in the cache, the name view is not touched.
    if (maybeIntegration.isPresent()) {
      holder.buttonNameView.setText(maybeIntegration.get().getName());
    }
    // GONE removes the icon from the layout, unlike the INVISIBLE used for attachment buttons
    // without an icon, which keeps its space.
    holder.buttonIconView.setVisibility(View.GONE);
  }

  private static void setDetailsFromAttachmentButton(ViewHolder holder, AttachmentButton attachmentButton) {
    // orNull passes null to setText when the button has no name, which leaves the text empty.
    holder.buttonNameView.setText(attachmentButton.getName().orNull());
    // When there is no icon, the icon view is hidden so a recycled holder's image does not show.
    if (attachmentButton.getIcon().isPresent()) {
      holder.buttonIconView.setVisibility(View.VISIBLE);
      holder.buttonIconView.setImage(new MultiFormatImageView.ImageSource(attachmentButton.getIcon().get()));
    } else {
      holder.buttonIconView.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return _messageButtonItems.size();
  }
}
