/*
 * Holds the list of presence entries from one parsed fragment. The JSON mapper fills the
 * package-private field directly.
 */
package to.go.obvelix.client.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One fragment of a getPresence reply: a slice of the presence list, parsed through
 * PresenceList$$JsonObjectMapper.
 */
@JsonObject
public class PresenceList
{
	@JsonField(name="presenceInfo")
	List<PresenceInfo> _presenceInfos;

	/**
	 * Protected, so instances come from the mapper in this package or from subclasses.
	 */
	protected PresenceList(){}

	/**
	 * A fragment without a list yields an empty one.
	 */
	public List<PresenceInfo> getPresenceInfos() {
		// The fallback is a new list on each call, so adding to it never changes this object. A
		// non-null list is returned as is, so changes to it do.
		return _presenceInfos != null ? _presenceInfos : new ArrayList<PresenceInfo>(0);
	}

	@Override
	public String toString() {
		return "PresenceList(_presenceInfos=" + _presenceInfos + ")";
	}
}
