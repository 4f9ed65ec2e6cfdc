/*
 * Tracks the current user's do-not-disturb state and lets callers turn it on or off through the
 * request service. Incoming iq packets are handled on the single-threaded app executor. A 'set'
 * with a muteStatus child, or a 'result' with a muteMessageNotification child, becomes a DndInfo
 * for the user's own jid and is raised on one event. A status check is sent at construction if the
 * stream can already take idempotent requests, and again each time it becomes ready. checkDnd
 * drops its future, so the listener's 'result' branch is what turns such a reply into an event.
 */
package to.go.evtavia.dnd;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import olympus.clients.commons.door.VoidResponse;

import to.go.melberio.StreamService;
import to.go.dorsarex.TransportService;
import to.go.talbenor.TeamProfileService;
import to.go.welvelix.OlympusRequestService;
import to.talk.droid.parser.IPacket;
import to.talk.utils.event.Event;
import to.talk.utils.event.EventHandler;
import to.talk.utils.threading.ExecutorUtils;

public class DndClient
{
	private Event<DndInfo> _dndReceivedEvent = new Event<>("dnd-received");

	private final StreamService _streamService;
	private OlympusRequestService _olympusRequestService;
	private final TeamProfileService _teamProfileService;

	public DndClient(StreamService streamService, TeamProfileService teamProfileService, TransportService transportService, OlympusRequestService olympusRequestService)
	{
		_streamService = streamService;
		_olympusRequestService = olympusRequestService;
		_teamProfileService = teamProfileService;
		// Listeners are registered before the first checkDnd, so a reply that arrives straight
		// after the check can still reach the packet listener.
		addListenersToStreamService(streamService);
		addListenersToDoorService(transportService);
		if (streamService.isReadyToSendIdempotentRequests())
		{ checkDnd(); }
	}

	private void addListenersToDoorService(TransportService transportService)
	{
		transportService.addPacketListener(new TransportService.IPacketListener()
		{
			@Override
			public void onPacketReceived(IPacket iq)
			{
				if (!iq.is("iq"))
				{ return; }

				if (iq.getAttribute("type").isPresent() && iq.getAttribute("type").get().equals("set") && iq.hasChild(DndStanza.MUTE_STATUS))
				{
					IPacket muteStatuspacket = iq.getChild(DndStanza.MUTE_STATUS).get();
					// Zero means DND off; it stays zero unless onMute is exactly "true", so a
					// missing or other value reads as off.
					long minutesForMuting = 0L;
					if ("true".equals(muteStatuspacket.getAttribute(DndAttribute.ON_MUTE).orNull()))
					{ minutesForMuting = Long.valueOf(muteStatuspacket.getAttribute(DndAttribute.MUTED_FOR).get()); }
					DndInfo dndInfo = new DndInfo(_teamProfileService.getUserJid(), minutesForMuting);
					_dndReceivedEvent.raiseEvent(dndInfo);
				}
				else if (iq.getAttribute("type").isPresent() && iq.getAttribute("type").get().equals("result") && iq.hasChild(DndStanza.MUTE_MESSAGE_NOTIFICATION))
				{
					IPacket muteMessagePacket = iq.getChild(DndStanza.MUTE_MESSAGE_NOTIFICATION).get();
					long timeInMinutes = 0L;
					if ("true".equals(muteMessagePacket.getAttribute(DndAttribute.MUTE).orNull()))
					{ timeInMinutes = Long.valueOf(muteMessagePacket.getAttribute(DndAttribute.TIME_IN_MINUTES).get()); }
					DndInfo dndInfo = new DndInfo(_teamProfileService.getUserJid(), timeInMinutes);
					_dndReceivedEvent.raiseEvent(dndInfo);
				}
			}
		}, ExecutorUtils.getSingleThreadedAppExecutor());
	}

	/**
	 * Handlers are added as weakly referenced, so the caller must keep its own reference to a
	 * handler for it to keep getting events.
	 */
	public void addDndListener(EventHandler<DndInfo> dndInfoEventHandler)
	{ _dndReceivedEvent.addWeaklyReferencedEventHandler(dndInfoEventHandler); }

	public void removeDndListener(EventHandler<DndInfo> dndInfoEventHandler)
	{ _dndReceivedEvent.removeEventHandler(dndInfoEventHandler); }

	/**
	 * Fails at once without sending when the stream cannot send data; otherwise the server's
	 * VoidResponse is mapped to null, so callers see only completion or failure.
	 */
	public ListenableFuture<Void> enableDnd(long timeInMinutes)
	{
		if (_streamService.isReadyToSendData())
		{
			ListenableFuture<VoidResponse> future = _olympusRequestService.sendRequest(new RavenMuteEnableRequest(timeInMinutes));
			return Futures.transform(future, new Function<VoidResponse, Void>()
			{
				@Override
				public Void apply(VoidResponse input)
				{ return null; }
			});
		}
		else
		{ return Futures.<Void> immediateFailedFuture(new Throwable("Could not enable DND since stream is not connected")); }
	}

	/**
	 * Mirrors enableDnd, but sends mute="false" with no time.
	 */
	public ListenableFuture<Void> disableDnd()
	{
		if (_streamService.isReadyToSendData())
		{
			ListenableFuture<VoidResponse> future = _olympusRequestService.sendRequest(new RavenMuteDisableRequest());
			return Futures.transform(future, new Function<VoidResponse, Void>()
			{
				@Override
				public Void apply(VoidResponse input)
				{ return null; }
			});
		}
		else
		{ return Futures.<Void> immediateFailedFuture(new Throwable("Could not disable DND since stream is not connected")); }
	}

	private String getFullJid()
	{ return _teamProfileService.getJidString(); }

	/**
	 * The returned future is discarded, so a failed check is not reported to anyone here.
	 */
	public void checkDnd()
	{ _olympusRequestService.sendRequest(new RavenMuteStatusCheckRequest()); }

	/**
	 * A loss of readiness does nothing; the next readiness callback, run on the background pool,
	 * sends a fresh check.
	 */
	private void addListenersToStreamService(StreamService streamService)
	{
		streamService.addIdempotentReadinessListener(new StreamService.StreamServiceIdempotentReadinessListener()
		{
			@Override
			public void onReadyToSendIdempotentRequests()
			{ checkDnd(); }

			@Override
			public void onCannotSendIdempotentRequests()
			{}
		}, ExecutorUtils.getBackgroundPoolExecutor());
	}
}
