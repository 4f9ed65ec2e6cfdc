/*
 * Gson-mapped chat tab button holding a description, a label and an ActionConfig read from the
 * "action" key. Each getter returns its raw field, which is null when the key was absent.
 * getJsonBuilder supplies a builder that already carries the ActionConfig adapters needed to read
 * or write the nested action.
 */
package to.go.calbenex.client.response;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import to.go.calbenex.client.businessObjects.ActionConfig;

public class ChatTabButton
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
     * Creates a fresh builder on each call, so adapters added by one caller do not reach another.
     * The ActionConfig deserializer and serializer are registered separately.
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
        return "ChatTabButton{" +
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
