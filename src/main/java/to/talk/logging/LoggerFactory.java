/*
 * Sets up logback for the whole process. On class load it clears the logger context and attaches a
 * logcat appender; after that, callers attach more appenders to the root logger as needed, such as
 * a rolling text file, an error-reporting sink, or JSON log stores whose store is returned for
 * reading. Encoders, filters and appenders built here are started before use, and most are bound
 * to the one context in _loggerContext. File and error-reporter appenders are attached later on
 * Logger's executor, while the JSON store appenders are attached before their method returns, and
 * finishLogging shuts that executor down before stopping the context.
 */
package to.talk.logging;

import android.content.Context;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.filter.ThresholdFilter;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.classic.spi.IThrowableProxy;
import ch.qos.logback.classic.spi.ThrowableProxy;
import ch.qos.logback.classic.turbo.MarkerFilter;
import ch.qos.logback.core.AppenderBase;
import ch.qos.logback.core.Layout;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.rolling.FixedWindowRollingPolicy;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.spi.FilterAttachable;
import ch.qos.logback.core.spi.FilterReply;

import java.io.File;
import java.util.concurrent.Callable;

import org.json.JSONObject;

import to.talk.error.ErrorReporter;
import to.talk.logging.logback.IRollingPolicy;
import to.talk.logging.logback.JsonLogStoreAppender;
import to.talk.logging.logback.RollingJsonStoreAppender;
import to.talk.logging.logback.SizeBasedRollingPolicy;
import to.talk.logging.logback.ThreadedLogcatAppender;
import to.talk.logging.logback.TriggeringPolicy;
import to.talk.logging.store.FileStore;
import to.talk.logging.store.ILogStore;
import to.talk.logging.store.JsonTapeConverter;

public class LoggerFactory {

    /**
     * Cast to logback's Logger because appenders are attached directly to it; the cast holds only
     * when slf4j is bound to logback.
     */
    private static final ch.qos.logback.classic.Logger _rootLogger = (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(ch.qos.logback.classic.Logger.ROOT_LOGGER_NAME);
    private static final LoggerContext _loggerContext = _rootLogger.getLoggerContext();

    /**
     * Reset drops any configuration logback loaded on its own (appenders, levels, turbo filters)
     * before the logcat appender is added; in the other order the reset would remove that appender
     * again.
     */
    static
    {
        _loggerContext.reset();
        addLogcatAppender();
    }

    private static PatternLayoutEncoder getPatternLayoutEncoder (String pattern)
    {
        // The encoder is bound to the shared context and started, as logback requires before it
        // encodes; callers also take its layout with getLayout().
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext (_loggerContext);
        encoder.setPattern (pattern);
        encoder.start();
        return encoder;
    }

    /**
     * The wrapped logger is named after the instance rather than the class: simple class name,
     * '@', then hashCode in hex, so an object of class Foo whose hashCode is 255 logs as "Foo@ff".
     * Distinct instances usually get distinct loggers, each inheriting its level from the root.
     */
    public static Logger getTrimmer(final Object object, String trimmerTag) {
        return new Logger(new Callable<org.slf4j.Logger>() {
            public org.slf4j.Logger call() throws Exception {
                return (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(object.getClass().getSimpleName() + "@" + Integer.toHexString(object.hashCode()));
            }
        }, trimmerTag);
    }


    /**
     * Uses the root logger itself, so a level set with setLoggingLevel(tag, level) on a named
     * logger does not apply here.
     */
    public static Logger getTrimmer(String trimmerTag) {
        return new Logger(new Callable<org.slf4j.Logger>() {
            public org.slf4j.Logger call() throws Exception {
                return _rootLogger;
            }
        }, trimmerTag);
    }

    /**
     * Names the logger after the class's full name, so a level set on a package name with
     * setLoggingLevel applies through logback's dotted name hierarchy.
     */
    public static Logger getTrimmer(final Class clazz, String trimmerTag) {
        return new Logger(new Callable<org.slf4j.Logger>() {
            public org.slf4j.Logger call() throws Exception {
                return (ch.qos.logback.classic.Logger) org.slf4j.LoggerFactory.getLogger(clazz);
            }
        }, trimmerTag);
    }

    public static ILogStore<JSONObject> addJsonLogStoreAppender(Context ctx, String fileName)
    {
        return addJsonLogStoreAppender(ctx, fileName, LogLevel.ALL);
    }

    /**
     * Puts the store file in the app's private files directory from Context.getFilesDir().
     */
    public static ILogStore<JSONObject> addJsonLogStoreAppender(Context ctx, String fileName, LogLevel level)
    {
        return addJsonLogStoreAppender(new File(ctx.getFilesDir(), fileName), level);
    }

    public static ILogStore<JSONObject> addJsonLogStoreAppender(File file)
    {
        return addJsonLogStoreAppender(file, LogLevel.ALL);
    }

    /**
     * Finds the logcat appender by the name addLogcatAppender gave it and adds a threshold filter
     * to that appender only, so file and store appenders keep their own levels. Each call adds
     * another filter and leaves earlier ones attached, and logback drops an event if any filter
     * denies it, so after WARN then DEBUG, DEBUG events still stay out of logcat. If no appender
     * has that name, nothing changes.
     */
    public static void setLoggingLevel(LogLevel level) {
        FilterAttachable<ILoggingEvent> filterAttachable = _rootLogger.getAppender(LogcatAppender.class.getName());
        if(filterAttachable != null) {
            Filter<ILoggingEvent> thresholdFilter = getThresholdFilter(level);
            filterAttachable.addFilter(thresholdFilter);
        }
    }

    /**
     * Loggers below this tag in the dotted name hierarchy that have no level of their own inherit
     * the one set here.
     */
    public static void setLoggingLevel(String tag, Level level) {

        ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger)org.slf4j.LoggerFactory.getLogger(tag);
        logger.setLevel(level);

    }

    public static void addFileAppender(final String directoryPath, final LoggingConfig loggingConfig) {
        // The appender is built on Logger's executor, so it is attached some time after this
        // method returns and events logged before then do not reach the file.
        Logger.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                _rootLogger.debug("add file appender : directory : {}, file prefix : {}", directoryPath, loggingConfig.getLogFilePrefix());
                RollingFileAppender<ILoggingEvent> rollingFileAppender = new RollingFileAppender<ILoggingEvent>();
                rollingFileAppender.setContext(_loggerContext);
                rollingFileAppender.setEncoder(getPatternLayoutEncoder(loggingConfig.getLogPattern()));

                // The active file is <prefix>.0.txt; with directory /data/logs and prefix app it
                // is /data/logs/app.0.txt.
                rollingFileAppender.setFile(directoryPath + "/" + loggingConfig.getLogFilePrefix() + ".0.txt");

                FixedWindowRollingPolicy rollingPolicy = new FixedWindowRollingPolicy();
                // The rolling policy needs its parent to know which active file to rename on
                // rollover.
                rollingPolicy.setParent(rollingFileAppender);
                rollingPolicy.setContext(_loggerContext);
                rollingPolicy.setFileNamePattern(directoryPath + "/" + loggingConfig.getLogFilePrefix() + ".%i.txt");
                // A window of 1 to 1 means a rollover renames the active file to <prefix>.1.txt,
                // replacing the previous one, so at most two files exist: the active one and one
                // older one.
                rollingPolicy.setMinIndex(1);
                rollingPolicy.setMaxIndex(1);
                rollingPolicy.start();

                // The size string is parsed by logback as a file size, so values such as "1MB" or
                // "500KB" are accepted.
                SizeBasedTriggeringPolicy<ILoggingEvent> triggeringPolicy =
                        new SizeBasedTriggeringPolicy<ILoggingEvent>(loggingConfig.getLogFileSize());
                triggeringPolicy.setContext(_loggerContext);
                triggeringPolicy.start();

                rollingFileAppender.setRollingPolicy(rollingPolicy);
                rollingFileAppender.setTriggeringPolicy(triggeringPolicy);
                // Named by class so the root logger can find it by this name with getAppender.
                rollingFileAppender.setName(RollingFileAppender.class.getName());
                rollingFileAppender.start();

                _rootLogger.addAppender(rollingFileAppender);
            }
        });
    }

    public static void addErrorReporterAppender(final LoggingConfig loggingConfig) {
        Logger.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                _rootLogger.debug("adding error reporter appender");
                // Sends every event reaching the root logger to ErrorReporter as a breadcrumb, and
                // also reports ERROR events as silent errors.
                AppenderBase<ILoggingEvent> errorReporterAppender = new AppenderBase<ILoggingEvent>() {
                    @Override
                    protected void append(ILoggingEvent event) {
                        // A fresh encoder and layout are built for each event from the configured
                        // pattern.
                        final Layout<ILoggingEvent> layout = getPatternLayoutEncoder(loggingConfig.getLogPattern()).getLayout();
                        String log = layout.doLayout(event);
                        ErrorReporter.getInstance().leaveBreadCrumb(log);
                        if (Level.ERROR.equals(event.getLevel())) {
                            IThrowableProxy throwableProxy = event.getThrowableProxy();
                            Throwable throwable = null;
                            // Only a ThrowableProxy carries the original Throwable; any other
                            // proxy kind leaves throwable null, so the error is reported with its
                            // text alone.
                            if (throwableProxy != null && throwableProxy instanceof ThrowableProxy) {
                                throwable = ((ThrowableProxy) throwableProxy).getThrowable();
                            }
                            ErrorReporter.getInstance().handleSilentErrorOrException(log, throwable);
                        }

                    }
                };
                errorReporterAppender.start();

                _rootLogger.addAppender(errorReporterAppender);
            }
        });

    }

    public static ILogStore<JSONObject> addJsonLogStoreAppender(File file, LogLevel level)
    {
        // The appender writes into this same store instance, which is returned so the caller can
        // read the records back.
        ILogStore<JSONObject> store = new FileStore<JSONObject>(file, new JsonTapeConverter());
        JsonLogStoreAppender appender = new JsonLogStoreAppender(store);
        // The threshold filter denies events below the given level before append runs.
        appender.addFilter(getThresholdFilter(level));
        appender.setContext(_loggerContext);
        appender.start();
        _rootLogger.addAppender(appender);
        return store;
    }

    public static ILogStore<JSONObject> addRollingJsonLogStoreAppender(Context ctx, String fileName, LogLevel level) {
        File file = new File(ctx.getFilesDir(), fileName);
        ILogStore<JSONObject> store = new FileStore<JSONObject>(file, new JsonTapeConverter());

        // Both policies use their 512 KiB default: an append triggers a rollover once the store
        // reaches 524288 bytes, and the rollover trims the store back toward that size.
        IRollingPolicy<JSONObject> rollingPolicy = new SizeBasedRollingPolicy<JSONObject>(store);

        TriggeringPolicy<JSONObject> triggeringPolicy = new to.talk.logging.logback.SizeBasedTriggeringPolicy<JSONObject>();
        triggeringPolicy.start();


        RollingJsonStoreAppender rollingAppender = new RollingJsonStoreAppender(rollingPolicy, triggeringPolicy);
        rollingAppender.setContext(_loggerContext);
        rollingAppender.addFilter(getThresholdFilter(level));
        // The Log field of each stored record is the message laid out with this pattern, that is,
        // the formatted message followed by a line separator.
        rollingAppender.setEncoder(getPatternLayoutEncoder("%msg%n"));
        rollingAppender.start();
        _rootLogger.addAppender(rollingAppender);
        return store;
    }

    /**
     * Adds a context-wide turbo filter that denies any event carrying this marker before logger
     * levels or appenders are consulted.
     */
    public static void startRejecting(String marker)
    {
        addMarkerFilter(marker, false);
    }

    private static Filter<ILoggingEvent> getThresholdFilter(LogLevel level)
    {
        ThresholdFilter filter = new ThresholdFilter();
        // Maps the app's LogLevel to logback's level name; ThresholdFilter then denies events
        // below it and stays neutral for the rest.
        filter.setLevel(level.getLogbackLevel().levelStr);
        filter.setContext(_loggerContext);
        filter.start();
        return filter;
    }

    private static void addMarkerFilter(String marker, boolean isAllow)
    {
        MarkerFilter markerFilter = new MarkerFilter();
        // ACCEPT in a turbo filter lets a marked event through even below the logger's level; DENY
        // drops it. Events without the marker get the default NEUTRAL reply.
        markerFilter.setOnMatch(isAllow ? FilterReply.ACCEPT.name() : FilterReply.DENY.name());
        markerFilter.setMarker(marker);
        markerFilter.setContext(_loggerContext);
        markerFilter.start();
        _loggerContext.addTurboFilter(markerFilter);
    }

    private static void addLogcatAppender()
    {
        ThreadedLogcatAppender appender = new ThreadedLogcatAppender();
        appender.setContext(_loggerContext);
        // Logcat lines show the MDC map and the marker before the message.
        appender.setEncoder(getPatternLayoutEncoder("[%mdc] %marker : %msg%n"));
        // setLoggingLevel relies on this name to find the appender.
        appender.setName(LogcatAppender.class.getName());
        appender.start();
        _rootLogger.addAppender(appender);
    }

    /**
     * Logs whether Logger's executor finished before the context stops, so the message still
     * reaches the appenders; stopping the context then stops the appenders attached to it.
     */
    public static void finishLogging()
    {
        try
        {
            if (Logger.shutdownExecutor())
                _rootLogger.info("has executor finished the execution: true");
            else
                _rootLogger.info("has executor finished the execution: false");
        }
        catch (Exception e)
        {
            _rootLogger.error("unable to shutdown executor", e);
        }
        _rootLogger.getLoggerContext().stop();
    }
}
