/*
 * Binds the listener to AuthFailureResponse and names FAILURE as the required type, so isValidType
 * accepts only JSON whose responseType reads failure in any letter case.
 */
package to.talk.droid.streamauth.filter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.streamauth.json.AuthFailureResponse;
import to.talk.droid.streamauth.json.AuthResponseType;
import to.talk.logging.LoggerFactory;

public class AuthFailureFilter extends AuthFilter<AuthFailureResponse>
{
	/**
	 * Logger under the streamauth tag, handed out through getLogger.
	 */
	private static final Logger _logger = LoggerFactory.getTrimmer(AuthFailureFilter.class, "streamauth");

	public AuthFailureFilter(JsonFilter.Listener<AuthFailureResponse> listener)
	{
		super(listener, AuthFailureResponse.class);
	}

	@Override
	protected Logger getLogger()
	{
		return _logger;
	}

	@Override
	protected AuthResponseType getRequiredAuthType()
	{
		return AuthResponseType.FAILURE;
	}
}
