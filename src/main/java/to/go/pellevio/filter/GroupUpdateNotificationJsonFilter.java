/*
 * Accepts only incoming messages of the group-update-notification type and binds the filter to
 * GroupUpdateNotificationMessage as its target class; the superclass does the filtering, using the
 * logger and required-type list supplied here.
 */
package to.go.pellevio.filter;

import java.util.Collections;
import java.util.List;

import olympus.clients.messaging.businessObjects.message.GroupUpdateNotificationMessage;
import olympus.clients.messaging.oms.OIncomingMessageType;
import olympus.clients.messaging.oms.OMessageFilter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.logging.LoggerFactory;

public class GroupUpdateNotificationJsonFilter extends OMessageFilter<GroupUpdateNotificationMessage> {
	/**
	 * Shared by every instance, and created through the project's LoggerFactory trimmer with the
	 * "group" tag.
	 */
	private static final Logger _logger = LoggerFactory.getTrimmer(GroupUpdateNotificationJsonFilter.class, "group");

	public GroupUpdateNotificationJsonFilter() {
		super(GroupUpdateNotificationMessage.class);
	}

	@SuppressWarnings("unused")
	public GroupUpdateNotificationJsonFilter(JsonFilter.Listener<GroupUpdateNotificationMessage> listener) {
		super(listener, GroupUpdateNotificationMessage.class);
	}

	@Override
	protected Logger getLogger() {
		return _logger;
	}

	@Override
	protected List<OIncomingMessageType> getRequiredTypes() {
		// A single-element, immutable list, so the filter matches exactly one incoming message
		// type and callers cannot add to it.
		return Collections.singletonList(OIncomingMessageType.GROUP_UPDATE_NOTIFICATION);
	}
}
