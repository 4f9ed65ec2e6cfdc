/*
 * Holds one server endpoint to connect to: host, port, protocol and whether compression is on. The
 * JSON annotations let a mapper persist lists of these configs, and ProtocolTypeConverter stores
 * the protocol as a string. equals and hashCode cover all four values, which lets a caller find a
 * previously used config inside a freshly loaded list.
 */
package to.go.melroro.config;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import to.talk.droid.door.config.Protocol;
import to.talk.droid.json.util.JsonStringTypeConverter;

@JsonObject
public class ConnectionConfig {
    @JsonField(name = "_host")
    String _host;

    @JsonField(name = "_port")
    int _port;

    @JsonField(name = "_protocol", typeConverter = ProtocolTypeConverter.class)
    Protocol _protocol;

    @JsonField(name = "_compressionEnabled")
    boolean _compressionEnabled;

    public ConnectionConfig(String host, int port, Protocol protocol, boolean compressionEnabled) {
        _host = host;
        _port = port;
        _protocol = protocol;
        _compressionEnabled = compressionEnabled;
    }

    /**
     * No-argument constructor used by the JSON mapper, which then fills the fields directly.
     */
    protected ConnectionConfig() {
    }

    public String getHost() {
        return _host;
    }

    public int getPort() {
        return _port;
    }

    public Protocol getProtocol() {
        return _protocol;
    }

    public boolean isCompressionEnabled() {
        return _compressionEnabled;
    }

    @Override
    public String toString() {
        return "ConnectionConfig(_host=" + getHost() + ", _port=" + getPort() + ", _protocol=" + getProtocol()
                + ", _compressionEnabled=" + isCompressionEnabled() + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ConnectionConfig)) {
            return false;
        }
        ConnectionConfig other = (ConnectionConfig) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain
        // ConnectionConfig, which keeps equals symmetric in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getPort() != other.getPort()) {
            return false;
        }
        if (isCompressionEnabled() != other.isCompressionEnabled()) {
            return false;
        }
        String host = getHost();
        String otherHost = other.getHost();
        if (host == null ? otherHost != null : !host.equals(otherHost)) {
            return false;
        }
        Protocol protocol = getProtocol();
        Protocol otherProtocol = other.getProtocol();
        if (protocol == null ? otherProtocol != null : !protocol.equals(otherProtocol)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ConnectionConfig;
    }

    @Override
    public int hashCode() {
        // Each value is folded in with multiplier 59, with booleans counted as 79 or 97 and nulls
        // as 43. For port 443 with compression off, the start is (443 + 59) * 59 + 97 = 29715.
        int result = (getPort() + 59) * 59 + (isCompressionEnabled() ? 79 : 97);
        String host = getHost();
        result = result * 59 + (host == null ? 43 : host.hashCode());
        Protocol protocol = getProtocol();
        return result * 59 + (protocol == null ? 43 : protocol.hashCode());
    }

    /**
     * Stores a Protocol as a JSON string so that the cached config lists can be read back into the
     * same values.
     */
    public static class ProtocolTypeConverter extends JsonStringTypeConverter<Protocol> {
        @Override
        public Protocol getFromString(String serialized) {
            // Reverses convertToString, so a stored value is recovered only if its text is a name
            // that valueOf accepts.
            return Protocol.valueOf(serialized);
        }

        @Override
        public String convertToString(Protocol protocol) {
            // Requires a non-null protocol, so any config written to JSON needs one.
            return protocol.toString();
        }
    }
}
