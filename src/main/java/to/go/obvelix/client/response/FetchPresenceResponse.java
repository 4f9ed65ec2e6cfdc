/*
 * Holds a presence fetch response: a list of per-JID presence entries and a timestamp, filled in
 * by the JSON mapper. The fields are package-private so the mapper in this package can assign them
 * directly.
 */
package to.go.obvelix.client.response;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class FetchPresenceResponse
{
	@JsonField(name="presenceInfo")
	List<PresenceInfo> _presenceInfos;

	@JsonField(name="timestamp")
	long _timestamp;

	/**
	 * Used by the mapper; other code outside the package and its subclasses cannot create an empty
	 * response.
	 */
	protected FetchPresenceResponse(){}

	@Override
	public String toString() {
		return "FetchPresenceResponse(" +
				"_timestamp=" + this.getTimestamp() +
				", _presenceInfos=" + this.getPresenceInfos() + ")";
	}

	public long getTimestamp() {
		return _timestamp;
	}

	public List<PresenceInfo> getPresenceInfos() {
		return _presenceInfos;
	}

	public void setPresenceInfos(List<PresenceInfo> presenceInfos) {
		_presenceInfos = presenceInfos;
	}
}
