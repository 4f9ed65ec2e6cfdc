/*
 * Models the actions shown in the chat pane. An action is either the built-in audio call or an
 * action built from an Integration. The sealed base holds the display fields shared by both kinds.
 * The factories fill these fields, and for integrations they go through fallback helpers that use
 * empty strings when nothing is set.
 */
package to.go.ui.chatpane

import android.content.Context
import com.google.common.base.Strings
import to.go.R
import to.go.talrolor.config.AppConfig
import to.go.talrolor.utils.IntegrationUtils
import to.go.calbenex.client.businessObjects.Integration
import to.go.ui.utils.views.MultiFormatImageView

/**
 * The private constructor and the sealed modifier limit the subclasses to the two nested ones, so
 * a `when` over them can be exhaustive.
 */
sealed class ChatAction
private constructor(val label: String,
                    val description: String,
                    val icon: MultiFormatImageView.ImageSource<*>,
                    val iconBackgroundColor: String) {

    class InAppChatAction(
            val actionType: ActionType,
            label: String,
            description: String,
            icon: MultiFormatImageView.ImageSource<*>,
            iconBackgroundColor: String) : ChatAction(label, description, icon, iconBackgroundColor) {

        enum class ActionType {
            AudioCall
        }
    }

    // Keeps the source Integration next to its display fields.
    class IntegrationChatAction(
            label: String,
            description: String,
            icon: MultiFormatImageView.ImageSource<*>,
            iconBackgroundColor: String,
            val integration: Integration) : ChatAction(label, description, icon, iconBackgroundColor)

    companion object {
        @JvmStatic
        fun createAudioCallAction(context: Context): ChatAction {
            return InAppChatAction(
                    InAppChatAction.ActionType.AudioCall,
                    AppConfig.getAudioCallAppName(),
                    context.getString(R.string.desc_audio_call_chat_action),
                    MultiFormatImageView.ImageSource(R.raw.ic_audio_call, MultiFormatImageView.ImageSource.ImageFormat.SVG),
                    IntegrationUtils.getDefaultIntegrationBackground(context))
        }

        @JvmStatic
        fun createFromIntegration(integration: Integration, context: Context): ChatAction {
            return IntegrationChatAction(
                    getLabel(integration),
                    getDescription(integration),
                    MultiFormatImageView.ImageSource(getIconUrl(integration)),
                    getColor(integration, context),
                    integration)
        }

        private fun getLabel(integration: Integration): String {
            // By default we show the integration Name. We show integration's ChatTab button's label instead if set
            var label = integration.chatTabButton?.label
            // An empty label also falls back to the name. For example, a chat tab label of ""
            // yields the integration name, and if the name is null as well the result is "".
            if (Strings.isNullOrEmpty(label)) {
                label = integration.name
            }

            return label ?: ""
        }

        private fun getDescription(integration: Integration): String {
            // By default we show the integration's Description. We show integration ChatTab button's description if set,
            // otherwise we show integration launcher button's description if set.
            val chatTabButton = integration.chatTabButton
            val integrationLauncherButton = integration.integrationLauncherButton
            // Buttons take precedence by their presence, not by their content. A chat tab button
            // with an empty description still wins over the launcher button.
            if (chatTabButton != null) {
                return chatTabButton.description
            }
            if (integrationLauncherButton != null) {
                return integrationLauncherButton.description
            }

            return integration.description ?: ""
        }

        private fun getColor(integration: Integration, context: Context): String {
            // The integration's own background colour is used when it has one. Otherwise the same
            // default background as the audio call action applies.
            val color = integration.properties.backgroundColor.or(IntegrationUtils.getDefaultIntegrationBackground(context))

            return color
        }

        private fun getIconUrl(integration: Integration): String {
            return integration.icon ?: ""
        }
    }
}
