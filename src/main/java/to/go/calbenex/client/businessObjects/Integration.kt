/*
 * Models an integration with its optional buttons, slash command, message action and properties,
 * and converts those parts to and from JSON strings. Identity rests on id alone: equals and
 * hashCode ignore every other field, so two copies with different names or install state count as
 * the same integration in sets and maps. Button, slash command and message action types go through
 * the Gson builder each type supplies, while UrlUnfurl and Properties use one plain Gson instance
 * held by the converter.
 */
package to.go.calbenex.client.businessObjects

import com.google.gson.GsonBuilder
import to.go.calbenex.client.response.AttachmentPickerButton
import to.go.calbenex.client.response.ChatTabButton
import to.go.calbenex.client.response.IntegrationLauncherButton
import to.go.calbenex.client.response.IntegrationMessageAction
import to.go.calbenex.client.response.Properties
import to.go.calbenex.client.response.SlashCommand
import to.go.calbenex.client.response.UrlUnfurl

data class Integration(

    var id: String = "",

    var name: String? = "",

    var description: String? = null,

    var validationToken: String? = "",

    var icon: String? = "",

    var integrationLauncherButton: IntegrationLauncherButton? = null,

    var attachmentPickerButton: AttachmentPickerButton? = null,

    var chatTabButton: ChatTabButton? = null,

    var slashCommand: SlashCommand? = null,

    var messageAction: IntegrationMessageAction? = null,

    var properties: Properties = Properties(),

    var isInstalled: Boolean? = false,

    var appStoreUrl: String? = null,

    var useFragmentParameters: Boolean? = false

) {

    fun shouldUseFragmentParameters(): Boolean? {
        // Returns the flag unchanged, null included, so it is not turned into false for callers.
        return useFragmentParameters
    }

    fun getEventToken(): String? {
        // The event token is the stored validationToken rather than a separate field.
        return validationToken
    }

    fun getIntegrationMessageAction(): IntegrationMessageAction? {
        return messageAction
    }

    // Integrations are identified by id only
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // An instance of a subclass never equals an Integration because the runtime classes must
        // match exactly, and the cast runs only after that check passes.
        return if (javaClass != o?.javaClass) false else id == (o as Integration).id
    }

    override fun hashCode(): Int {
        // Uses only id, matching equals, so equal integrations always share a hash code.
        return id.hashCode()
    }

    // Converts the nested integration parts to and from their JSON form
    class TypeConverters {

        /**
         * Only the UrlUnfurl and Properties converters use this instance, while the other
         * converters build a new Gson from their type's builder on every call.
         */
        private val gson = GsonBuilder().create()

        fun launcherButtonFromString(json: String?): IntegrationLauncherButton? = IntegrationLauncherButton.getJsonBuilder()
            .create().fromJson(json, IntegrationLauncherButton::class.java)

        fun attachmentPickerButtonFromString(json: String?): AttachmentPickerButton? = AttachmentPickerButton.getJsonBuilder().create()
            .fromJson(json, AttachmentPickerButton::class.java)

        fun chatTabButtonFromString(json: String?): ChatTabButton? = ChatTabButton.getJsonBuilder().create()
            .fromJson(json, ChatTabButton::class.java)

        fun slashCommandFromString(json: String?): SlashCommand? = SlashCommand.getJsonBuilder().create()
            .fromJson(json, SlashCommand::class.java)

        fun integrationMessageActionFromString(json: String?): IntegrationMessageAction? = IntegrationMessageAction.getJsonBuilder()
            .create().fromJson(json, IntegrationMessageAction::class.java)

        fun urlUnfurlFromString(json: String?): UrlUnfurl? = gson.fromJson(json, UrlUnfurl::class.java)

        fun propertiesFromString(json: String?): Properties? = gson.fromJson(json, Properties::class.java)

        fun launcherButtonToString(button: IntegrationLauncherButton?): String? = IntegrationLauncherButton.getJsonBuilder().create()
            .toJson(button)

        fun attachmentPickerButtonToString(button: AttachmentPickerButton?): String? = AttachmentPickerButton.getJsonBuilder().create()
            .toJson(button)

        fun chatTabButtonToString(button: ChatTabButton?): String? = ChatTabButton.getJsonBuilder().create()
            .toJson(button)

        fun slashCommandToString(command: SlashCommand?): String? = SlashCommand.getJsonBuilder().create()
            .toJson(command)

        fun integrationMessageActionToString(action: IntegrationMessageAction?): String? = IntegrationMessageAction.getJsonBuilder()
            .create().toJson(action)

        fun urlUnfurlToString(unfurl: UrlUnfurl?): String? = gson.toJson(unfurl)

        fun propertiesToString(properties: Properties?): String? = gson.toJson(properties)
    }
}
