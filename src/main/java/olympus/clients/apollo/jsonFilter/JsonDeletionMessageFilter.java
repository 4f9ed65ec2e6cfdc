/*
 * Filter that gives OMessageFilter the DeletionMessage class, an optional listener, its own
 * logger, and DELETE_MESSAGE as its only required type.
 */
package olympus.clients.apollo.jsonFilter;

import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.DeletionMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class JsonDeletionMessageFilter extends OMessageFilter<DeletionMessage> {

    private static Logger _logger = LoggerFactory.getTrimmer(JsonDeletionMessageFilter.class, "apollo-client");


    /**
     * Without a listener, the base class receives only the payload class. ApolloClient builds this
     * filter through the listener constructor.
     */
    public JsonDeletionMessageFilter() {
        super(DeletionMessage.class);
    }

    public JsonDeletionMessageFilter(JsonFilter.Listener<DeletionMessage> deletionMessageListener) {
        super(deletionMessageListener, DeletionMessage.class);
    }


    @Override
    protected List<OIncomingMessageType> getRequiredTypes() {
        // singletonList is immutable, so the returned list cannot be extended with further types.
        return Collections.singletonList(OIncomingMessageType.DELETE_MESSAGE);
    }

    @Override
    protected Logger getLogger() {
        return _logger;
    }
}
