/*
 * Picks edit messages out of the incoming stream: it gives EditMessage to OMessageFilter as the
 * target class and names EDIT_MESSAGE as the only required incoming type, with or without a
 * listener for found packets.
 */
package olympus.clients.apollo.packetFilter;

import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.EditMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class JsonEditMessageFilter extends OMessageFilter<EditMessage> {
    /**
     * One logger is shared by all instances, and getLogger returns it.
     */
    private static Logger _logger = LoggerFactory.getTrimmer(JsonEditMessageFilter.class, "apollo-client");

    public JsonEditMessageFilter() {
        super(EditMessage.class);
    }

    public JsonEditMessageFilter(JsonFilter.Listener<EditMessage> onPacketFound) {
        super(onPacketFound, EditMessage.class);
    }

    @Override
    protected Logger getLogger() {
        return this._logger;
    }

    @Override
    protected List<OIncomingMessageType> getRequiredTypes() {
        return Collections.singletonList(OIncomingMessageType.EDIT_MESSAGE);
    }
}
