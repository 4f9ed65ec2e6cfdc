/*
 * Display and behaviour settings for an integration: an optional priorities block, an optional
 * background colour, and two flags for overriding client actions and for restricted method access.
 * The object fields come back through Optional, while the flags are primitives.
 */
package to.go.calbenex.client.response;

import com.google.common.base.Optional;
import com.google.gson.annotations.SerializedName;

public class Properties
{
    @SerializedName("priorities")
    private Priorities _priorities;
    private static final String PRIORITIES = "priorities";

    @SerializedName("backgroundColor")
    private String _backgroundColor;
    private static final String BACKGROUND_COLOR = "backgroundColor";

    /**
     * Both flags are primitive, so a missing key reads as false and cannot be told apart from an
     * explicit false.
     */
    @SerializedName("overrideClientActions")
    private boolean _overrideClientActions;
    private static final String OVERRIDE_CLIENT_ACTIONS = "overrideClientActions";

    @SerializedName("restrictedMethodAccess")
    private boolean _restrictedMethodAccess;
    private static final String RESTRICTED_METHOD_ACCESS = "restrictedMethodAccess";

    /**
     * Absent when "priorities" is missing or null; the nested values are parsed by Priorities.
     */
    public Optional<Priorities> getPriorities()
    {
        return Optional.fromNullable(_priorities);
    }

    public Optional<String> getBackgroundColor()
    {
        return Optional.fromNullable(_backgroundColor);
    }

    public boolean isOverrideClientActions()
    {
        return _overrideClientActions;
    }

    public boolean hasRestrictedMethodAccess()
    {
        return _restrictedMethodAccess;
    }

    @Override
    public String toString()
    {
        return "Properties{" +
            "_priorities=" + _priorities + "" +
            "_bacgroundColor=" + _backgroundColor + "" +
            "_overrideClientActions" + _overrideClientActions + "" +
            "_restrictedMethodAccess" + _restrictedMethodAccess +
            "}";
    }
}
