/*
 * Message filter for bot-refresh notifications. It subclasses OMessageFilter, giving the base
 * class the listener and the RefreshBotNotificationMessage class, names BOT_REFRESH as its only
 * required message type, and logs under the bots tag.
 */
package to.go.welroro;

import java.util.Collections;
import java.util.List;

import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.go.welroro.filter.RefreshBotNotificationMessage;
import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class RefreshBotNotificationFilter extends OMessageFilter {
    private final static Logger _logger = LoggerFactory.getTrimmer(RefreshBotNotificationFilter.class, "bots");

    @Override
    protected Logger getLogger() {
        return _logger;
    }

    /**
     * BotsService supplies a listener that runs refreshBots on each match.
     */
    public RefreshBotNotificationFilter(JsonFilter.Listener<RefreshBotNotificationMessage> listener) {
        super(listener, RefreshBotNotificationMessage.class);
    }

    @Override
    protected List<OIncomingMessageType> getRequiredTypes() {
        return Collections.singletonList(OIncomingMessageType.BOT_REFRESH);
    }
}
