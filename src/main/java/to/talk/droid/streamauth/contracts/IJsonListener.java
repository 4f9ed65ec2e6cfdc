/*
 * Callback contract for receiving a parsed JSON object along with its envelope type.
 */
package to.talk.droid.streamauth.contracts;

import olympus.clients.commons.door.DoorEnvelopeType;

import org.json.JSONObject;

public interface IJsonListener
{
	// on new json received
	void onJsonReceived(JSONObject json, DoorEnvelopeType type);
}
