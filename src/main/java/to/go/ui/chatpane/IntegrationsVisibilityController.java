/*
 * Reports whether the chat pane should show integrations.
 */
package to.go.ui.chatpane;

public interface IntegrationsVisibilityController {
    boolean shouldShowIntegrations();
}
