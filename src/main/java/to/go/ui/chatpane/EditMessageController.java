/*
 * Lets the edit input fragment enable or disable the host screen's update button.
 */
package to.go.ui.chatpane;

public interface EditMessageController {
    void enableUpdateButton();

    void disableUpdateButton();
}
