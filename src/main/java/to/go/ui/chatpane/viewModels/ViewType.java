/*
 * Two values that tell incoming chat items from outgoing ones.
 */
package to.go.ui.chatpane.viewModels;

public enum ViewType
{
    INCOMING,
    OUTGOING
}
