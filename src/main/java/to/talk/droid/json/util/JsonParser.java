/*
 * Wraps LoganSquare serialization and parsing of single objects, lists and string-keyed maps. The
 * safe methods return a Guava Optional, which is absent on null or empty input or on a caught
 * failure; the unSafe variants throw instead. Instance methods use the class given at construction
 * and log through getLogger. Static overloads take the class as an argument and use the shared
 * logger.
 */
package to.talk.droid.json.util;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.NoSuchMapperException;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Contains utility methods to serialize and de-serialize JSON
 * and implements methods for parsing both individual objects / lists.
 */
public class JsonParser<T> {
    private static final Logger _logger = LoggerFactory.getLogger(JsonParser.class);
    protected final Class<T> _tClass;

    public JsonParser(Class<T> tClass) {
        _tClass = tClass;
    }

    /**
     * Returns absent for a null src; a missing generated mapper is logged at error level, and
     * other failures only at debug.
     */
    public static <U> Optional<String> serialize(U src) {
        if (src != null) {
            try {
                return Optional.of(unSafeSerialize(src));
            } catch (final NoSuchMapperException ne) {
                _logger.error("Serialization error: ", ne);
            } catch (final Exception ex) {
                _logger.debug("Serialization error:", ex);
            }
        }

        return Optional.absent();
    }

    /**
     * Throws rather than returning absent, so callers see the cause; a null src is rejected before
     * LoganSquare runs.
     */
    public static <U> String unSafeSerialize(U src) throws Exception {
        if (src == null) {
            throw new Exception("null while serializing");
        }
        return LoganSquare.serialize(src);
    }

    public Optional<T> deserialize(String jsonString) {
        return deserialize(jsonString, _tClass, getLogger());
    }

    public Optional<List<T>> deserializeList(String jsonString) {
        return deserializeList(jsonString, _tClass, getLogger());
    }

    public Optional<Map<String, T>> deserializeMap(String jsonString) {
        return deserializeMap(jsonString, _tClass, getLogger());
    }

    /* Static convenience methods */
    public static <T> Optional<T> deserialize(String jsonString, Class<T> tClass) {
        return deserialize(jsonString, tClass, _logger);
    }

    public static <T> Optional<List<T>> deserializeList(String jsonString, Class<T> tClass) {
        return deserializeList(jsonString, tClass, _logger);
    }

    /**
     * Any exception thrown while parsing collapses to absent. A parse that yields null also gives
     * absent through fromNullable.
     */
    private static <T> Optional<T> deserialize(String jsonString, Class<T> tClass, Logger logger) {
        T deserialized = null;
        try {
            deserialized = unSafeDeserialize(jsonString, tClass);
        } catch (final Exception exc) {
            logger.debug("ignoring json:", exc);
        }
        return Optional.fromNullable(deserialized);
    }

    public static <T> T unSafeDeserialize(String jsonString, Class<T> tClass) throws Exception {
        // Null and empty strings are rejected here, so LoganSquare never receives them.
        if (Strings.isNullOrEmpty(jsonString)) {
            throw new Exception("jsonString null or empty while deserializing");
        }
        return LoganSquare.parse(jsonString, tClass);
    }

    /**
     * Unlike single-object parsing, only IOException is caught here; other exceptions from
     * parseList propagate to the caller.
     */
    private static <T> Optional<List<T>> deserializeList(String jsonString, Class<T> tClass, Logger logger) {
        List<T> deserialized = null;
        if (!Strings.isNullOrEmpty(jsonString)) {
            try {
                deserialized = LoganSquare.parseList(jsonString, tClass);
            } catch (final IOException ioe) {
                logger.debug("ignoring json:", ioe);
            }
        }
        return Optional.fromNullable(deserialized);
    }

    /**
     * Same contract as deserializeList: empty input gives absent, and an IOException is logged and
     * gives absent.
     */
    private static <T> Optional<Map<String, T>> deserializeMap(String jsonString, Class<T> tClass, Logger logger) {
        Map<String, T> map = null;
        if (!Strings.isNullOrEmpty(jsonString)) {
            try {
                map = LoganSquare.parseMap(jsonString, tClass);
            } catch (final IOException ioe) {
                logger.debug("ignoring json:", ioe);
            }
        }
        return Optional.fromNullable(map);
    }

    /**
     * Takes the element class explicitly because generic list element types are erased at runtime;
     * every exception is caught and gives absent.
     */
    public static <U> Optional<String> serializeList(List<U> src, Class<U> tClass) {
        if (src != null) {
            try {
                return Optional.of(LoganSquare.serialize(src, tClass));
            } catch (final Exception ex) {
                _logger.debug("Serialization of list error:", ex);
            }
        }
        return Optional.absent();
    }

    /**
     * Overridable so subclass instances log under their own logger; the static overloads always
     * use the shared one.
     */
    protected Logger getLogger() {
        return _logger;
    }
}
