package to.go.talrolor.analytics.ga;

public class GAConfig {
    private final String _trackerId;
    private final boolean _appOptOut;
    private final boolean _dryRunEnabled;
    private final int _logLevel;

    /**
     * Constructor GAConfig creates an instance of GAConfig which is consumed by GATracker.
     * @param trackerId is the trackerId of the view-id we want to log GA events to
     * @param logLevel sets the logLevel of GA
     */
    public GAConfig(String trackerId, int logLevel) {
        _trackerId = trackerId;
        // Opt-out and dry run are always false; only the tracker id and log level are
        // configurable.
        _appOptOut = false;
        _dryRunEnabled = false;
        _logLevel = logLevel;
    }

    public int getLogLevel() {
        return _logLevel;
    }

    public String getTrackerId() {
        return _trackerId;
    }

    public boolean getAppOptOut() {
        return _appOptOut;
    }

    public boolean isDryRunEnabled() {
        return _dryRunEnabled;
    }
}
