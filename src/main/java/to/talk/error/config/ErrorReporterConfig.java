package to.talk.error.config;

/**
 * Holds the build identifier, reporting flags and app key. Every field is set once in the
 * constructor and has no setter, so a config object never changes after creation.
 */
public class ErrorReporterConfig
{
    /** Identifier of current build. */
    private String _appBuildDate;
    /** If true, sends the reports to server. */
    private boolean _errorReportingEnabled;
    /** If true, crashes the app on silent errors. */
    private boolean _crashOnSilentError;
    /** * App key to identify itself to server. */
    private final String _appKey;

    public ErrorReporterConfig(String appBuildDate, boolean errorReportingEnabled, boolean crashOnSilentError, String appKey)
    {
        super();
        this._appBuildDate = appBuildDate;
        this._errorReportingEnabled = errorReportingEnabled;
        this._crashOnSilentError = crashOnSilentError;
        this._appKey = appKey;
    }

    /**
     * When true, wrappers that catch errors are expected to end the app rather than just log the
     * error.
     */
    public boolean shouldCrashOnSilentError()
    {
        return _crashOnSilentError;
    }


    public String getAppKey()
    {
        return _appKey;
    }


    public String getAppBuildDate()
    {
        return _appBuildDate;
    }


    public boolean isErrorReportingEnabled()
    {
        return _errorReportingEnabled;
    }

}
