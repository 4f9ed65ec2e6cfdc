/*
 * Holds either a group's details or an active group's details together with a Type tag. Callers
 * check getType to know which class getObject returns, GROUP for GroupDetails and ACTIVE_GROUP for
 * ActiveGroupDetails.
 */
package to.go.ui.groups;

import to.go.pellevio.businessObjects.GroupDetails;

public class OpenGroupItem
{
    public enum Type
    {
        GROUP,
        ACTIVE_GROUP
    }

    private final Object _object;
    private final Type _type;

    public OpenGroupItem(GroupDetails group)
    {
        _object = group;
        _type = Type.GROUP;
    }

    public OpenGroupItem(ActiveGroupDetails activeGroup)
    {
        _object = activeGroup;
        _type = Type.ACTIVE_GROUP;
    }

    public Object getObject()
    {
        return _object;
    }

    public Type getType()
    {
        return _type;
    }
}
