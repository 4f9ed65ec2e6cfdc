/*
 * Filter that gives OMessageFilter the AddAttachmentMessage class, an optional listener, its own
 * logger, and ADD_ATTACHMENTS as its only required type.
 */
package olympus.clients.apollo.jsonFilter;

import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.AddAttachmentMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class JsonAddAttachmentMessageFilter extends OMessageFilter<AddAttachmentMessage> {

    private static Logger _logger = LoggerFactory.getTrimmer(JsonAddAttachmentMessageFilter.class, "apollo-client");

    /**
     * Without a listener, the base class receives only the payload class. ApolloClient uses the
     * listener constructor instead.
     */
    public JsonAddAttachmentMessageFilter() {
        super(AddAttachmentMessage.class);
    }

    public JsonAddAttachmentMessageFilter(JsonFilter.Listener<AddAttachmentMessage> listener) {
        super(listener, AddAttachmentMessage.class);
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    @Override
    protected List<OIncomingMessageType> getRequiredTypes() {
        // singletonList is immutable, so callers cannot add types to the returned list.
        return Collections.singletonList(OIncomingMessageType.ADD_ATTACHMENTS);
    }
}
