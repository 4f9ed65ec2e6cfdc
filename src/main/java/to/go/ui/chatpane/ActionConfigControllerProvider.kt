/*
 * Supplies the action config controller to chat pane code.
 */
package to.go.ui.chatpane

import to.go.ui.actionConfig.IActionConfigController

interface ActionConfigControllerProvider {
    fun getActionConfigController(): IActionConfigController
}
