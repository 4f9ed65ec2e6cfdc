/*
 * One integration entry from the "apps" list. It carries an id, name, description, enabled flag,
 * event token and icon, plus optional UI hooks: a launcher button, an attachment picker, a chat
 * tab button, a message action, a slash command and URL-unfurl domains. It also holds a Properties
 * block. Gson fills each field from its annotated key, and each nested object is parsed into its
 * own class. The launcher, attachment picker, chat tab, message action and URL-unfurl getters wrap
 * their values in Optional. All other getters return raw fields, which are null (or false for the
 * booleans) when the key was absent.
 */
package to.go.calbenex.client.response;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

public class IntegrationResponse
{
    @SerializedName("id")
    private String _id;
    private static final String ID_KEY = "id";

    @SerializedName("description")
    private String _description;
    private static final String DESCRIPTION_KEY = "description";

    @SerializedName("name")
    private String _name;
    private static final String NAME_KEY = "name";

    /**
     * Primitive, so a missing "enabled" key reads the same as an explicit false.
     */
    @SerializedName("enabled")
    private boolean _enabled;
    private static final String ENABLED_KEY = "enabled";

    @SerializedName("eventToken")
    private String _eventToken;
    private static final String EVENT_TOKEN_KEY = "eventToken";

    /**
     * The nested objects here hold ActionConfig values. Those use the custom adapters only if the
     * Gson that parses this response had them registered, for example through a button's
     * getJsonBuilder; this class registers none itself.
     */
    @SerializedName("appLauncherButton")
    private IntegrationLauncherButton _integrationLauncherButton;
    private static final String LAUNCHER_BUTTON_KEY = "appLauncherButton";

    @SerializedName("attachmentPicker")
    private AttachmentPickerButton _attachmentPickerButton;
    private static final String ATTACHMENT_PICKER_KEY = "attachmentPicker";

    @SerializedName("chatTabButton")
    private ChatTabButton _chatTabButton;
    private static final String CHAT_TAB_BUTTON_KEY = "chatTabButton";

    @SerializedName("urlUnfurlerHook")
    private UrlUnfurl _urlUnfurlResponse;
    private static final String URL_UNFURLS_KEY = "urlUnfurlerHook";

    @SerializedName("properties")
    private Properties _properties;
    private static final String PROPERTIES = "properties";

    @SerializedName("slashCommand")
    private SlashCommand _slashCommandResponse;
    private static final String SLASH_COMMAND_KEY = "slashCommand";

    @SerializedName("messageAction")
    private IntegrationMessageAction _integrationMessageAction;
    private static final String MESSAGE_ACTION_KEY = "messageAction";

    @SerializedName("useFragmentParameters")
    private boolean _useFragmentParameters;
    private static final String USE_FRAGMENT_PARAMETERS = "useFragmentParameters";

    @SerializedName("inClientIcon")
    private String _icon;
    private static final String IN_CLIENT_ICON_KEY = "inClientIcon";

    public String getId()
    {
        return _id;
    }

    public String getDescription()
    {
        return _description;
    }

    public String getName()
    {
        return _name;
    }

    public boolean isEnabled()
    {
        return _enabled;
    }

    public boolean shouldUseFragmentParameters()
    {
        return _useFragmentParameters;
    }

    public String getEventToken()
    {
        return _eventToken;
    }

    public Optional<IntegrationLauncherButton> getIntegrationLauncherButton()
    {
        return Optional.fromNullable(_integrationLauncherButton);
    }

    public Optional<AttachmentPickerButton> getAttachmentPickerButton()
    {
        return Optional.fromNullable(_attachmentPickerButton);
    }

    public Optional<ChatTabButton> getChatTabButton()
    {
        return Optional.fromNullable(_chatTabButton);
    }

    /**
     * Unlike the other hook getters this returns the field directly, so callers must check for
     * null when the integration defines no slash command.
     */
    public SlashCommand getSlashCommandResponse()
    {
        return _slashCommandResponse;
    }

    public Optional<IntegrationMessageAction> getIntegrationMessageAction()
    {
        return Optional.fromNullable(_integrationMessageAction);
    }

    public Optional<UrlUnfurl> getUrlUnfurlResponse()
    {
        return Optional.fromNullable(_urlUnfurlResponse);
    }

    /**
     * Null when the "properties" key is absent. Once present, Properties' own getters cover its
     * missing sub-keys.
     */
    public Properties getProperties()
    {
        return _properties;
    }

    public String getIcon()
    {
        return _icon;
    }

    /**
     * Nested objects are printed through their own toString, and absent ones show as null.
     */
    @Override
    public String toString()
    {
        return "IntegrationResponse{" +
            "_id='" + _id + "'" +
            ", _name='" + _name + "'" +
            ", _description='" + _description + "'" +
            ", _enabled=" + _enabled +
            ", _eventToken='" + _eventToken + "'" +
            ", _integrationLauncherButton=" + _integrationLauncherButton +
            ", _attachmentPickerButton=" + _attachmentPickerButton +
            ", _chatTabButton=" + _chatTabButton +
            ", _urlUnfurlResponse=" + _urlUnfurlResponse +
            ", _properties=" + _properties +
            ", _slashCommandResponse=" + _slashCommandResponse +
            ", _integrationMessageAction=" + _integrationMessageAction +
            ", _icon='" + _icon + "'" +
            "}";
    }
}
