/*
 * Child element names used in DND iq packets.
 */
package to.go.evtavia.dnd;

public class DndStanza
{
	public static final String MUTE_STATUS = "muteStatus";
	public static final String MUTE_MESSAGE_NOTIFICATION = "muteMessageNotification";
}
