/*
 * Receives a request to open an integration from a message.
 */
package to.go.ui.chatpane;

public interface OpenIntegrationListener {
    void onOpenIntegration(String integrationIconLabel, String integrationId, String integrationHandle, AttachmentMessageItem messageItem);
}
