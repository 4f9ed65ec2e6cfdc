/*
 * Holds the three settings addFileAppender reads: the log file name prefix, the logback layout
 * pattern, and the maximum file size as a string logback parses.
 */
package to.talk.logging;

public class LoggingConfig {

    private String _logFilePrefix;
    private String _logPattern;
    private String _logFileSize;

    public LoggingConfig(String logFilePrefix, String logPattern, String logFileSize) {
        _logFilePrefix = logFilePrefix;
        _logPattern = logPattern;
        _logFileSize = logFileSize;
    }

    public String getLogFilePrefix() {
        return _logFilePrefix;
    }

    public String getLogPattern() {
        return _logPattern;
    }

    public String getLogFileSize() {
        return _logFileSize;
    }

}
