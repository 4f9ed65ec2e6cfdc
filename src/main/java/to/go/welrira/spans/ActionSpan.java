/*
 * Immutable holder for an action's settings: id, action type, url, guid, screen type and two
 * flags, all set once in the constructor and read through getters.
 */
package to.go.welrira.spans;

import to.go.calbenex.client.businessObjects.ActionConfig;
import to.go.calbenex.client.businessObjects.OpenScreenActionConfig;

public class ActionSpan
{
    private final String _id;
    private final ActionConfig.ActionType _actionType;
    private final String _url;
    private final boolean _sendContext;
    /**
     * Stored in negated form; shouldDecorateText flips it back.
     */
    private final boolean _notDecorateText;
    private final OpenScreenActionConfig.ScreenType _screenType;
    private final String _guid;

    public ActionSpan(String id, ActionConfig.ActionType actionType, String url, boolean sendContext, boolean notDecorateText, OpenScreenActionConfig.ScreenType screenType, String guid)
    {
        _id = id;
        _actionType = actionType;
        _url = url;
        _sendContext = sendContext;
        _notDecorateText = notDecorateText;
        _screenType = screenType;
        _guid = guid;
    }

    public String getId()
    {
        return _id;
    }

    public String getUrl()
    {
        return _url;
    }

    public ActionConfig.ActionType getActionType()
    {
        return _actionType;
    }

    public String getGuid()
    {
        return _guid;
    }

    public boolean shouldSendContext()
    {
        return _sendContext;
    }

    public boolean shouldDecorateText()
    {
        // Inverts the stored flag: a span built with notDecorateText true returns false here.
        return !_notDecorateText;
    }

    public OpenScreenActionConfig.ScreenType getScreenType()
    {
        return _screenType;
    }
}
