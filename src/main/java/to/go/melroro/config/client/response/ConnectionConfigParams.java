/*
 * Holds one connection endpoint that Gson maps from JSON keys: a transport kind, a host, a single
 * port, a list of ports and a URL for generating tickets. The constructor and getters store and
 * return values as given, with no checks or copies of the ports list.
 */
package to.go.melroro.config.client.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectionConfigParams {
    @SerializedName("transport")
    private Transport _transport;

    @SerializedName("host")
    private String _host;

    @SerializedName("port")
    private int _port;

    @SerializedName("ports")
    private List<Integer> _ports;

    @SerializedName("generateTicketURL")
    private String _generateTicketUrl;

    public ConnectionConfigParams(Transport transport, String host, int port, List<Integer> ports, String generateTicketUrl) {
        _transport = transport;
        _host = host;
        _port = port;
        _ports = ports;
        _generateTicketUrl = generateTicketUrl;
    }

    public static enum Transport {
        @SerializedName("tls") TLS,
        @SerializedName("rtls") RTLS,
        @SerializedName("compressedtls") COMPRESSED_TLS,
        @SerializedName("compressedrtls") COMPRESSED_RTLS,
        UNKNOWN
    }

    public Transport getTransport() {
        return _transport;
    }

    public String getHost() {
        return _host;
    }

    public int getPort() {
        return _port;
    }

    public List<Integer> getPorts() {
        return _ports;
    }

    public String getGenerateTicketUrl() {
        return _generateTicketUrl;
    }

    @Override
    public String toString() {
        // Built from the getters, so a missing ports list prints as "null".
        return "ConnectionConfigParams(_transport=" + this.getTransport() + ", _host=" + this.getHost() + ", _port=" +
                this.getPort() + ", _ports=" + this.getPorts() + ", _generateTicketUrl=" + this.getGenerateTicketUrl() + ")";
    }
}
