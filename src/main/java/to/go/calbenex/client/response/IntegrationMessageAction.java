/*
 * Gson-mapped message action: a description plus an ActionConfig read from the "action" key. Both
 * getters return the raw fields, which are null when absent. getJsonBuilder gives a builder
 * already set up with ActionConfig's custom adapters for reading or writing the nested action.
 */
package to.go.calbenex.client.response;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import to.go.calbenex.client.businessObjects.ActionConfig;

public class IntegrationMessageAction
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
     * Each call yields its own builder, so extra registrations by one caller stay local to that
     * caller.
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
        return "IntegrationMessageAction{" +
            ", _description='" + _description + "'" +
            ", _actionConfig=" + _actionConfig +
            "}";
    }

}
