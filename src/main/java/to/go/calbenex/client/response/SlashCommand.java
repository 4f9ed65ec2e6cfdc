/*
 * Slash-command definition holding the command text, help text, a description and an ActionConfig
 * read from the "action" key. The getters return raw fields, so each is null when its key was
 * absent. getJsonBuilder provides a builder already set up with ActionConfig's reader and writer,
 * as the button classes do.
 */
package to.go.calbenex.client.response;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import to.go.calbenex.client.businessObjects.ActionConfig;

public class SlashCommand
{
    @SerializedName("command")
    private String _command;
    private static final String COMMAND_KEY = "command";

    @SerializedName("helpText")
    private String _helpText;
    private static final String HELP_TEXT_KEY = "helpText";

    @SerializedName("action")
    private ActionConfig _actionConfig;
    private static final String ACTION_CONFIG = "action";

    @SerializedName("description")
    private String _description;
    private static final String DESCRIPTION_KEY = "description";

    public String getCommand()
    {
        return _command;
    }

    public String getHelpText()
    {
        return _helpText;
    }

    public ActionConfig getActionConfig()
    {
        return _actionConfig;
    }

    public String getDescription()
    {
        return _description;
    }

    /**
     * Returns a new builder on every call, so callers may add adapters before create() without
     * affecting one another.
     */
    static public GsonBuilder getJsonBuilder()
    {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(ActionConfig.class, ActionConfig.getActionConfigDeserializer());
        builder.registerTypeAdapter(ActionConfig.class, ActionConfig.getActionConfigSerializer());
        return builder;
    }

    @Override
    public String toString()
    {
        return "SlashCommand{" +
            "_command='" + _command + "'" +
            ", _helpText='" + _helpText + "'" +
            ", _description='" + _description + "'" +
            ", _actionConfig=" + _actionConfig +
            "}";
    }
}
