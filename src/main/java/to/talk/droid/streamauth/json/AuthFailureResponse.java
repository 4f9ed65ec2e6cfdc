/*
 * Parsed body of a failed auth response: the mapper fills the raw message, cause and code fields,
 * and the getters turn them into Optionals or enum constants. An unknown or absent cause or code
 * falls back to UNKNOWN rather than null.
 */
package to.talk.droid.streamauth.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;
import com.google.common.base.Optional;

import to.talk.droid.json.util.JsonValidator;

@JsonObject
public class AuthFailureResponse extends JsonValidator
{
	private static final String ERROR_CAUSE = "errorCause";
	private static final String ERROR_CODE = "errorCode";

	/**
	 * Fields are package-private so the mapper in this package can assign them directly.
	 */
	@JsonField(name = "errorMessage")
	String _errorMessage;
	@JsonField(name = ERROR_CAUSE)
	String _errorCause;
	@JsonField(name = ERROR_CODE)
	Integer _errorCode;

	/**
	 * Package-private, so instances are normally created by the mapper's parse.
	 */
	AuthFailureResponse()
	{
	}

	public Optional<String> getErrorMessage()
	{
		return Optional.fromNullable(_errorMessage);
	}

	/**
	 * Never null: a missing cause reaches equalsIgnoreCase(null), matches no constant and returns
	 * UNKNOWN.
	 */
	public AuthErrorCause getErrorCause()
	{
		return AuthErrorCause.getErrorCause(_errorCause);
	}

	public Optional<Integer> getErrorCode()
	{
		return Optional.fromNullable(_errorCode);
	}

	public AuthError getAuthError()
	{
		// The null check is needed because getAuthError takes an int and unboxing null would
		// throw. For example, 406 gives BLOCKED_EXCEEDED_RESOURCE_LIMIT and 408 gives UNKNOWN.
		return (_errorCode == null) ? AuthError.UNKNOWN : AuthError.getAuthError(_errorCode);
	}

	/**
	 * Runs after the mapper has read all fields; because the check below is empty, no failure
	 * response is rejected at this step.
	 */
	@Override
	@OnJsonParseComplete
	protected void onParseComplete() throws InvalidJsonException
	{
		validatePostDeserialization();
	}

	@Override
	protected void validatePostDeserialization() throws InvalidJsonException
	{
		//nothing to be validated here
	}

	public enum AuthErrorCause
	{
		IP_ADDRESS("ip_address"),
		UNKNOWN("unknown");

		public static final String KEY_IP_ADDRESS = "ip_address";
		public static final String KEY_UNKNOWN = "unknown";

		private final String _cause;

		AuthErrorCause(String cause)
		{
			_cause = cause;
		}

		/**
		 * Case-insensitive linear search, so IP_Address gives IP_ADDRESS; null or unmatched input
		 * gives UNKNOWN.
		 */
		public static AuthErrorCause getErrorCause(String value)
		{
			for (AuthErrorCause cause : values())
			{
				if (cause._cause.equalsIgnoreCase(value))
				{
					return cause;
				}
			}

			return UNKNOWN;
		}
	}

	public enum AuthError
	{
		INVALID_CREDS(400),
		UNAUTHORIZED(401),
		BLOCKED_EXCEEDED_AUTH_SUCCESS_LIMIT(402),
		UNSUPPORTED_AUTH_VERSION(403),
		UNSUPPORTED_SERVER_VERSION(404),
		SESSION_ALREADY_BOUND(405),
		BLOCKED_EXCEEDED_RESOURCE_LIMIT(406),
		USER_IS_BLOCKED(407),
		INTERNAL_SERVER_ERROR(500),
		UNKNOWN(-1);

		private final int _errorCode;

		AuthError(int errorCode)
		{
			_errorCode = errorCode;
		}

		public int getErrorCode()
		{
			return _errorCode;
		}

		/**
		 * Returns the first constant whose code equals the argument, so -1 also yields UNKNOWN.
		 */
		static AuthError getAuthError(int errorCode)
		{
			for (AuthError e : values())
			{
				if (e.getErrorCode() == errorCode)
				{
					return e;
				}
			}
			return UNKNOWN;
		}
	}
}
