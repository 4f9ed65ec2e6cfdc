/*
 * Parses jid strings of the form username@domain~serviceType/resource into a value object and
 * renders them back. getJid drops the resource, checks the bare form, then splits off username,
 * domain and an optional service type before calling the constructor. The constructor classifies
 * the jid as group or individual by its domain prefix. Equality and hashing compare only username
 * and domain, ignoring case, and the nested converter maps jids to and from JSON strings through
 * getJid and getFullJid.
 */
package olympus.clients.commons.businessObjects;

import com.google.common.base.Strings;

import java.util.Locale;
import java.util.regex.Pattern;

import to.talk.droid.json.util.JsonStringTypeConverter;

/**
 *  Represents the Jid by splitting it into username and domain.
 *
 */

public class Jid
{


    /**
     * Escaped tilde, used to split the domain part from the service type suffix.
     */
    private static final Pattern PATTERN_SERVICE_SEPARATOR = Pattern.compile("\\~");

    public enum JidType {
        INDIVIDUAL,
        GROUP;

        public static JidType getJidType(Jid jid) {
            // Classification rests only on the domain prefix: groups.example.com yields GROUP,
            // while example.com yields INDIVIDUAL.
            if (jid.getDomain().startsWith(Jid.getGroupsDomainPrefix())) {
                return GROUP;
            }
            return INDIVIDUAL;
        }
    }

    private final JidType _jidType;

    private String _username;
    private String _domain;
    private String _serviceType;
    /**
     * Needs text before an @ and a dot with text on both sides somewhere after it. The tilde
     * suffix is still attached when this is checked.
     */
    private static final Pattern _basicJidPattern = Pattern.compile(".+@.+\\..+");

    public static String getGroupsDomainPrefix() {
        return "groups.";
    }

    public Jid(String username, String domain, String serviceType)
    {
        this._username = username;
        this._domain = domain;
        this._serviceType = serviceType;
        // Computed once from the domain, and no method here reassigns the domain, so the type
        // stays in step with it.
        _jidType = JidType.getJidType(this);
    }

    public static Jid getJid(String jid) {

        if (Strings.isNullOrEmpty(jid)) {
            throw new IllegalArgumentException("Invalid jid:" + jid);
        }

        // Anything from the first slash on is the resource and is dropped, so it never reaches
        // validation or the stored parts.
        int resourceIndex = jid.indexOf('/');
        if (resourceIndex != -1) {
            jid = jid.substring(0,resourceIndex);
        }

        if (!_basicJidPattern.matcher(jid).matches()) {
            throw new IllegalArgumentException("Invalid bareJid:" + jid);
        }

        final String[] bareJidComponents = jid.split("@", 2);
        final String username = bareJidComponents[0];
        final String[] domainComponents = PATTERN_SERVICE_SEPARATOR.split(bareJidComponents[1], 2);
        final String domain = domainComponents[0];
        final String serviceType = domainComponents.length > 1 ? domainComponents[1] : "";
        return new Jid(username, domain, serviceType);
    }

    public JidType getJidType() {
        return _jidType;
    }

    public String getUsername() {
        return _username;
    }

    public String getDomain() {
        return _domain;
    }

    public String getBareJid() {
        return _username + "@" + _domain;
    }

    @Override public boolean equals(Object this_) {
        if (this == this_) {
            return true;
        }
        if ((this_ == null) || (getClass() != this_.getClass())) {
            return false;
        }
        final Jid baseBareJid = (Jid) this_;
        if (_domain != null ? !_domain.equalsIgnoreCase(baseBareJid.getDomain())
         : baseBareJid.getDomain() != null) {
            return false;
        }
        if (_username != null ? !_username.equalsIgnoreCase(baseBareJid.getUsername())
         : baseBareJid.getUsername() != null) {
            return false;
        }
        return true;
    }

    // Case-insensitive, to stay consistent with equals
    @Override public int hashCode() {
        final int result = (_username != null ? _username.toLowerCase(Locale.ROOT).hashCode() : 0);
        return (31 * result) + (_domain != null ? _domain.toLowerCase(Locale.ROOT).hashCode() : 0);
    }

    /**
     * Unlike getBareJid, this appends the service type after a tilde when it is non-empty. The
     * resource is never included, since getJid drops it.
     */
    public String getFullJid() {
        String jid = getBareJid();
        if(_serviceType != null && !_serviceType.isEmpty()){
            jid += "~"+ _serviceType;
        }
        return jid;
    }

    @Override
    public String toString() {
        return getFullJid() + "##" + _jidType.name();
    }


    /**
     * A round trip through JSON keeps username, domain and service type but not the resource. A
     * null, empty or malformed string makes getFromString throw IllegalArgumentException.
     */
    public static class JidTypeConverter extends JsonStringTypeConverter<Jid>
    {
        @Override
        public Jid getFromString(String str)
        {
            return Jid.getJid(str);
        }

        @Override
        public String convertToString(Jid t)
        {
            return t.getFullJid();
        }
    }

}
