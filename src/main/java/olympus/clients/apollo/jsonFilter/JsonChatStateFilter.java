/*
 * Filter for JsonChatStateMessage payloads with CHATSTATE as its only required type. It supplies
 * its own logger to the base class.
 */
package olympus.clients.apollo.jsonFilter;

import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.JsonChatStateMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class JsonChatStateFilter extends OMessageFilter<JsonChatStateMessage> {

	private static Logger _logger = LoggerFactory.getTrimmer(JsonChatStateFilter.class, "apollo-client");

	/**
	 * Only a listener constructor exists, unlike the chat, deletion and attachment filters.
	 */
	public JsonChatStateFilter(JsonFilter.Listener<JsonChatStateMessage> listener) {super(listener, JsonChatStateMessage.class);}

	@Override
	protected Logger getLogger() {
		return _logger;
	}

	@Override
	protected List<OIncomingMessageType> getRequiredTypes() {
		return Collections.singletonList(OIncomingMessageType.CHATSTATE);
	}
}
