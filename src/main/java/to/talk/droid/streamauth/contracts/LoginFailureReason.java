package to.talk.droid.streamauth.contracts;

/**
 * Enum that indicates the reason for Login failure
 */
public enum LoginFailureReason
{
	INVALID_CREDS,
	TEMP_AUTH_FAILURE,
	BLOCKED_EXCEEDED_RESOURCE_LIMIT,
	MUTIPLE_DEVICE_LOGIN,
	SOCKETERROR,
	PUSH_TOKEN_REUSED,
	STREAM_ID_REUSED,
	UNSUPPORTED_CLIENT,
	PASSWORD_RESET,
	IP_NOT_WHITELISTED,
	UNKNOWN;
}
