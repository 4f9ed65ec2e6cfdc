/*
 * Shared base for auth filters: each subclass names the responseType it requires, and isValidType
 * compares that with the message's responseType field.
 */
package to.talk.droid.streamauth.filter;

import org.json.JSONObject;

import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.streamauth.json.AuthResponseType;

abstract class AuthFilter<T> extends JsonFilter<T>
{
	private static final String RESPONSE_TYPE = "responseType";

	AuthFilter(Listener<T> listener, Class<T> clazz)
	{
		super(listener, clazz);
	}

	@Override
	protected boolean isValidType(JSONObject json)
	{
		// A missing field yields an empty string, which getEnum maps to UNKNOWN, so
		// AuthSuccessFilter and AuthFailureFilter both reject such JSON.
		return AuthResponseType.getEnum(json.optString(RESPONSE_TYPE)) == getRequiredAuthType();
	}

	protected abstract AuthResponseType getRequiredAuthType();
}
