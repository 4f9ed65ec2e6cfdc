/*
 * Filter for JsonChatMessage payloads whose required types are CHAT and GROUPCHAT, so one filter
 * and one listener cover both types.
 */
package olympus.clients.apollo.jsonFilter;

import java.util.Arrays;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.JsonChatMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class JsonChatMessageFilter extends OMessageFilter<JsonChatMessage> {

	private static Logger _logger = LoggerFactory.getTrimmer(JsonChatMessageFilter.class, "apollo-client");

	public JsonChatMessageFilter() {
		super(JsonChatMessage.class);
	}

	public JsonChatMessageFilter(JsonFilter.Listener<JsonChatMessage> listener) {
		super(listener, JsonChatMessage.class);
	}

	@Override
	protected Logger getLogger(){
		return _logger;
	}

	@Override
	protected List<OIncomingMessageType> getRequiredTypes() {
		// Arrays.asList gives a fixed-size list: set is allowed, but add and remove throw.
		return Arrays.asList(OIncomingMessageType.CHAT,  OIncomingMessageType.GROUPCHAT);
	}
}
