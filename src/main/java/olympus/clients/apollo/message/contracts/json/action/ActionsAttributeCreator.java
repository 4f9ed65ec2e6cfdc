/*
 * Works out which message actions an outgoing message carries. create asks four abstract hooks
 * about the call info and one overridable check about the recipient, and adds one flag for each
 * true answer. The list therefore holds zero to five flags in a fixed order: history,
 * notification, active, group broadcast, sender reflection. The nested all-true subclass needs no
 * call info, so for it only the recipient's type changes the result.
 */
package olympus.clients.apollo.message.contracts.json.action;

import java.util.ArrayList;
import java.util.List;

import olympus.clients.commons.businessObjects.Jid;
import olympus.clients.messaging.businessObjects.message.ActionsAttribute;

public abstract class ActionsAttributeCreator<T> {

    public ActionsAttributeCreator() {
    }

    /**
     * Returns a new list on every call. to must not be null, because the group check calls
     * getJidType on it.
     */
    public List<ActionsAttribute.MessageActionJson> create(Jid to, T callInfo) {
        // Capacity 5 equals the number of flags that can be added.
        List<ActionsAttribute.MessageActionJson> result = new ArrayList<>(5);

        if (saveInHistory(callInfo)) {
            result.add(ActionsAttribute.MessageActionJson.SEND_TO_HISTORY);
        }

        if (impactsNotifications(callInfo)) {
            result.add(ActionsAttribute.MessageActionJson.SEND_NOTIFICATION);
        }

        if (markStreamAsActive(callInfo)) {
            result.add(ActionsAttribute.MessageActionJson.SET_ACTIVE);
        }

        if (sendGroupBroadcast(to)) {
            result.add(ActionsAttribute.MessageActionJson.SEND_GROUP_BROADCAST);
        }

        if (reflectToOtherSenderDevices(callInfo)) {
            result.add(ActionsAttribute.MessageActionJson.ENABLE_SENDER_REFLECTION);
        }

        return result;
    }

    protected boolean sendGroupBroadcast(Jid to) {
        return to.getJidType() == Jid.JidType.GROUP;
    }

    protected abstract boolean saveInHistory(T callInfo);

    protected abstract boolean impactsNotifications(T callInfo);

    protected abstract boolean markStreamAsActive(T callInfo);

    protected abstract boolean reflectToOtherSenderDevices(T callInfo);

    public static final class SetAllActionsAttributeCreator extends ActionsAttributeCreator<Void> {

        @Override
        protected boolean saveInHistory(Void callInfo) {
            return true;
        }

        @Override
        protected boolean impactsNotifications(Void callInfo) {
            return true;
        }

        @Override
        protected boolean markStreamAsActive(Void callInfo) {
            return true;
        }

        @Override
        protected boolean reflectToOtherSenderDevices(Void callInfo) {
            return true;
        }

    }
}
