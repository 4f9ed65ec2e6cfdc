/*
 * Holds one attachment-picker entry that Gson reads from JSON: a description string and an
 * ActionConfig taken from the "action" key. Use getJsonBuilder to build the Gson instance so that
 * the nested action object goes through ActionConfig's own adapters.
 */
package to.go.calbenex.client.response;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import to.go.calbenex.client.businessObjects.ActionConfig;

public class AttachmentPickerButton
{
    @SerializedName("description")
    private String _description;
    private static final String DESCRIPTION_KEY = "description";

    @SerializedName("action")
    private ActionConfig _actionConfig;
    private static final String ACTION_KEY = "action";

    public String getDescription()
    {
        return _description;
    }

    public ActionConfig getActionConfig()
    {
        return _actionConfig;
    }

    /**
     * Returns a new builder on every call, so a caller can register more adapters before create().
     * The two registrations give ActionConfig a custom reader and a custom writer.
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
        return "AttachmentPickerButton{" +
            "_description='" + _description + "'" +
            ", _actionConfig=" + _actionConfig +
            "}";
    }
}
