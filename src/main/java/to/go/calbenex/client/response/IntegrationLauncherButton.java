/*
 * Gson-mapped launcher button with a description, a label and an ActionConfig read from the
 * "action" key. The getters return raw fields, so each may be null when its key was absent. Build
 * the Gson from getJsonBuilder so the nested action is handled by ActionConfig's own deserializer
 * and serializer.
 */
package to.go.calbenex.client.response;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import to.go.calbenex.client.businessObjects.ActionConfig;

public class IntegrationLauncherButton
{
    @SerializedName("description")
    private String _description;
    private static final String DESCRIPTION_KEY = "description";

    @SerializedName("action")
    private ActionConfig _actionConfig;
    private static final String ACTION_KEY = "action";

    @SerializedName("label")
    private String _label;
    private static final String LABEL_KEY = "label";

    /**
     * Returns a new builder on every call, so callers can add further adapters without affecting
     * one another. The reader and writer for ActionConfig are registered as two separate adapters.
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
        return "IntegrationLauncherButton {" +
            "_description='" + _description + "'" +
            ", _actionConfig=" + _actionConfig +
            ", _label='" + _label +
            "}";
    }

    public String getDescription()
    {
        return _description;
    }

    public ActionConfig getActionConfig()
    {
        return _actionConfig;
    }

    public String getLabel()
    {
        return _label;
    }
}
