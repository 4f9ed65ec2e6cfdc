/*
 * Attribute names read from and written to DND packets by DndClient and the request builders.
 */
package to.go.evtavia.dnd;

public class DndAttribute
{
	public final static String ON_MUTE = "onMute";
	public final static String MUTED_FOR = "mutedFor";
	public final static String MUTE = "mute";
	public final static String TIME_IN_MINUTES = "timeInMinutes";
}
