/*
 * Derives two flags from a message's visible-to list for the given user. An empty list means
 * visible to everyone but not selective. A list containing the user's bare jid sets both flags. A
 * list without it clears both flags.
 */
package olympus.clients.messaging;

import java.util.List;

import olympus.clients.commons.businessObjects.Jid;

public class VisibleToResult
{
	private final boolean _visible;
	private final boolean _selectivelyVisible;

	private VisibleToResult(boolean visible, boolean selectivelyVisible)
	{
		_visible = visible;
		_selectivelyVisible = selectivelyVisible;
	}

	public static VisibleToResult getVisibleToResult(List<String> visibleTo, Jid myJid)
	{
		boolean visible = false;
		boolean selectivelyVisible = false;
		if (!visibleTo.isEmpty())
		{
			selectivelyVisible = true;
			// Matching is done on the bare jid string, so the list entries must be bare jids for a
			// match.
			if (visibleTo.contains(myJid.getBareJid()))
				visible = true;
			else
				selectivelyVisible = false;
		} else
		{
			visible = true;
		}

		return new VisibleToResult(visible, selectivelyVisible);
	}

	public boolean isVisible()
	{
		return _visible;
	}

	public boolean isSelectivelyVisible()
	{
		return _selectivelyVisible;
	}
}
