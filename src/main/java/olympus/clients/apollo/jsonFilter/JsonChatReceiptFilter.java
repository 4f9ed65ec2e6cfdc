/*
 * Filter for JsonChatReceiptMessage payloads with RECEIPT as its only required type. The
 * reflected/directed split happens in the listener that ApolloClient supplies.
 */
package olympus.clients.apollo.jsonFilter;

import java.util.Collections;
import java.util.List;

import olympus.clients.apollo.message.contracts.json.JsonChatReceiptMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class JsonChatReceiptFilter extends OMessageFilter<JsonChatReceiptMessage> {

	private static Logger _logger = LoggerFactory.getTrimmer(JsonChatReceiptFilter.class, "apollo-client");

	/**
	 * Only a listener constructor exists, so a receipt filter cannot be built without one.
	 */
	public JsonChatReceiptFilter(JsonFilter.Listener<JsonChatReceiptMessage> listener) {super(listener, JsonChatReceiptMessage.class);}

	@Override
	protected Logger getLogger() {
		return _logger;
	}

	@Override
	protected List<OIncomingMessageType> getRequiredTypes() {
		return Collections.singletonList(OIncomingMessageType.RECEIPT);
	}
}
