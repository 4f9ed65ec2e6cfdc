/*
 * Binds the listener to AuthSuccessResponse and names SUCCESS as the required type, so isValidType
 * accepts only JSON whose responseType reads success in any letter case.
 */
package to.talk.droid.streamauth.filter;

import org.slf4j.Logger;

import to.talk.droid.json.util.JsonFilter;
import to.talk.droid.streamauth.json.AuthResponseType;
import to.talk.droid.streamauth.json.AuthSuccessResponse;
import to.talk.logging.LoggerFactory;

public class AuthSuccessFilter extends AuthFilter<AuthSuccessResponse>
{
	/**
	 * Logger under the streamauth tag, handed out through getLogger.
	 */
	private static final Logger _logger = LoggerFactory.getTrimmer(AuthSuccessFilter.class, "streamauth");

	public AuthSuccessFilter(JsonFilter.Listener<AuthSuccessResponse> listener)
	{
		super(listener, AuthSuccessResponse.class);
	}

	@Override
	protected Logger getLogger()
	{
		return _logger;
	}

	@Override
	protected AuthResponseType getRequiredAuthType()
	{
		return AuthResponseType.SUCCESS;
	}
}
