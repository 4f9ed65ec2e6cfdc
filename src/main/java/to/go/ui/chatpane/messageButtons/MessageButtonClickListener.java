/*
 * Callbacks that the target fragment of MessageButtonsDialog must implement. They report clicks on
 * attachment buttons, integration icons and discovery buttons, and the "more" actions, passing the
 * integration, attachment and message ids where relevant.
 */
package to.go.ui.chatpane.messageButtons;

import java.util.List;

import olympus.clients.messaging.businessObjects.message.attachment.AttachmentButton;

import to.go.calbenex.client.businessObjects.Integration;

public interface MessageButtonClickListener {

  void onAttachmentButtonClick(AttachmentButton attachmentButton, String integrationId, String attachmentId, String messageUid);

  void onIntegrationIconClick(String integrationId);

  void onIntegrationDiscoveryButtonClick(String integrationId);

  void onMoreButtonClickForAttachmentButtons(List<AttachmentButton> attachmentButtons, String integrationId, String attachmendId, String messageUid);

  void onMoreButtonClickForDiscoveredIntegrations(List<Integration> integrations);
}
