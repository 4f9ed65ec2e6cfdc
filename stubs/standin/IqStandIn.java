// Stands in for the XMPP services behind the app's door server that answer the IQ stanzas the app
// sends in S_PACKET / O_PACKET envelopes: raven (do-not-disturb muteMessageNotification and the
// push token of a device), the status service (setUserStatus), jupiter's contact import
// (importContacts), medusa's analytics events (userEvents) and the integrations' app service
// (sendToAppService, discoverAppsForDomain). pseudoconn active/inactive get no reply. Mute state
// and status messages are kept in StandInState (the O_AUTH success and getLastActivity report them).
package standin;

import com.google.gson.JsonObject;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Every <iq> with an id gets one <iq> back with that id and type "result" or "error" (an error
 * carries the request's child and an XMPP error element). State is kept per bare jid (mute and
 * status in StandInState):
 * - muteMessageNotification: get answers the mute state as the child (mute, timeInMinutes = the
 *   whole minutes left, rounded up); set mute="true" timeInMinutes=N mutes for N minutes (N > 0) or
 *   until unmuted (N = -1), any other N is a bad request; set mute="false" unmutes. A set's result
 *   carries the new state, and the user's other streams are told with an iq set muteStatus
 *   (onMute, mutedFor). The O_AUTH success reports the state as userSettings.muteStatus.
 * - setUserStatus (to the user's own bare jid; at most 80 characters, the app's limit): keeps the
 *   status (empty clears it), the other streams get an iq set userStatusUpdated; O_AUTH reports it
 *   as userSettings.statusMessage.
 * - raven token (from the user's own jid): the device token belongs to that user from then on, and
 *   no longer to any other user it was registered for (a device signs in as one user at a time).
 * - importContacts (to the user's own guid at jupiter): keeps the imported email and full name of
 *   each contact with a valid email, the latest name winning.
 * - userEvents (to the user's own guid at medusa): keeps the batch's events with its properties.
 * - sendToAppService (to the user's own guid): an event for an enabled app is kept for that app;
 *   an unknown or disabled app is item-not-found. No app service is behind the stand-in, so no
 *   toast comes back.
 * - discoverAppsForDomain (to the user's own guid): the enabled apps registered for the domain.
 * A stanza addressed to another user's guid is forbidden; an unknown child is
 * feature-not-implemented.
 */
public class IqStandIn {

    static final int STATUS_LIMIT = 80;
    private static final String PSEUDOCONN = "http://talk.to/extension#pseudoconn";

    /** Sends a stanza to a user's streams other than one. */
    public interface Pushes {
        void push(String bareJid, String exceptConn, String xml);
    }

    private final StandInState _state;
    private final Pushes _pushes;
    /** Push token -> the bare jid it is registered for. */
    private final Map<String, String> _tokens = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> _importedContacts = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> _events = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> _dispatched = new LinkedHashMap<>();
    private final Map<String, List<String[]>> _appDomains = new LinkedHashMap<>();
    private final Map<String, Long> _lastActive = new LinkedHashMap<>();
    private int _nextPush = 1;

    public IqStandIn(StandInState state, Pushes pushes) {
        _state = state;
        _pushes = pushes;
    }

    /** The userSettings of the O_AUTH success of a user. */
    public JsonObject userSettings(String bareJid) {
        JsonObject userSettings = new JsonObject();
        String status = _state.statusMessage(bareJid);
        userSettings.addProperty("statusMessage", status == null ? "" : status);
        userSettings.add("muteStatus", _state.muteStatus(bareJid));
        return userSettings;
    }

    public synchronized List<String> pushTokens(String bareJid) {
        List<String> tokens = new ArrayList<>();
        for (Map.Entry<String, String> token : _tokens.entrySet()) {
            if (token.getValue().equals(bareJid)) {
                tokens.add(token.getKey());
            }
        }
        return tokens;
    }

    /** Imported contacts of a user: email -> full name. */
    public synchronized Map<String, String> importedContacts(String bareJid) {
        Map<String, String> contacts = _importedContacts.get(bareJid);
        return contacts == null ? Collections.<String, String>emptyMap() : new LinkedHashMap<>(contacts);
    }

    /** Analytics events a user sent, each with the properties of its batch. */
    public synchronized List<Map<String, String>> events(String bareJid) {
        List<Map<String, String>> events = _events.get(bareJid);
        return events == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(events);
    }

    /** Events dispatched to an app, each with the sender's jid under "from". */
    public synchronized List<Map<String, String>> dispatched(String appId) {
        List<Map<String, String>> events = _dispatched.get(appId);
        return events == null ? Collections.<Map<String, String>>emptyList() : new ArrayList<>(events);
    }

    /** Registers an app for a web domain (e.g. the links it unfurls), with its icon and store URLs. */
    public synchronized void addAppDomain(String appId, String domain, String iconUrl, String appStoreUrl) {
        List<String[]> apps = _appDomains.get(domain.toLowerCase());
        if (apps == null) {
            apps = new ArrayList<>();
            _appDomains.put(domain.toLowerCase(), apps);
        }
        apps.add(new String[] {appId, iconUrl, appStoreUrl});
    }

    /** When a user's stream last said it was active (pseudoconn), or null. */
    public synchronized Long lastActive(String bareJid) {
        return _lastActive.get(bareJid);
    }

    /**
     * Answers the stanzas of one envelope from a stream signed in as bareJid; the replies go back on
     * that stream.
     */
    public List<String> answer(String bareJid, String conn, String payload) {
        List<String> replies = new ArrayList<>();
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            document = factory.newDocumentBuilder().parse(new InputSource(new StringReader("<stanzas>" + payload + "</stanzas>")));
        } catch (Exception e) {
            System.err.println("[stand-in iq] not XML, dropped: " + payload);
            return replies;
        }
        for (Element iq : children(document.getDocumentElement())) {
            if (!"iq".equals(iq.getTagName()) || iq.getAttribute("id").isEmpty()) {
                System.err.println("[stand-in iq] not an iq with an id, dropped: " + iq.getTagName());
                continue;
            }
            List<Element> children = children(iq);
            Element child = children.isEmpty() ? null : children.get(0);
            if (child != null && PSEUDOCONN.equals(child.getAttribute("xmlns"))) {
                synchronized (this) {
                    if ("active".equals(child.getTagName())) {
                        _lastActive.put(bareJid, System.currentTimeMillis());
                    }
                }
                continue;
            }
            String reply;
            try {
                reply = child == null ? error(iq, null, "400", "modify", "bad-request") : answer(bareJid, conn, iq, child);
            } catch (RuntimeException e) {
                System.err.println("[stand-in iq] bad " + child.getTagName() + ": " + e);
                reply = error(iq, child, "400", "modify", "bad-request");
            }
            replies.add(reply);
        }
        return replies;
    }

    private synchronized String answer(String bareJid, String conn, Element iq, Element child) {
        String guid = bareJid.substring(0, bareJid.indexOf('@'));
        String to = iq.getAttribute("to");
        String toGuid = to.contains("@") ? StandInState.bareJid(to).substring(0, to.indexOf('@')) : null;
        switch (child.getTagName()) {
            case "muteMessageNotification":
                return mute(bareJid, conn, iq, child);
            case "token":
                if (!bareJid.equals(StandInState.bareJid(iq.getAttribute("from")))) {
                    return error(iq, child, "403", "auth", "forbidden");
                }
                String token = child.getTextContent().trim();
                if (token.isEmpty()) {
                    return error(iq, child, "400", "modify", "bad-request");
                }
                _tokens.put(token, bareJid);
                return result(iq, null);
            case "setUserStatus":
                if (!bareJid.equals(StandInState.bareJid(to))) {
                    return error(iq, child, "403", "auth", "forbidden");
                }
                String status = text(child, "status");
                if (status.length() > STATUS_LIMIT) {
                    return error(iq, child, "406", "modify", "not-acceptable");
                }
                _state.setStatusMessage(bareJid, status);
                _pushes.push(bareJid, conn, "<iq id='" + push() + "' type='set' to='" + escape(bareJid)
                        + "'><userStatusUpdated><status>" + escape(status) + "</status></userStatusUpdated></iq>");
                return result(iq, null);
            default:
                break;
        }
        if (!guid.equals(toGuid)) {
            return error(iq, child, "403", "auth", "forbidden");
        }
        switch (child.getTagName()) {
            case "importContacts":
                Map<String, String> contacts = _importedContacts.get(bareJid);
                if (contacts == null) {
                    contacts = new LinkedHashMap<>();
                    _importedContacts.put(bareJid, contacts);
                }
                for (Element contact : children(first(child, "contacts"))) {
                    String email = contact.getAttribute("email").trim().toLowerCase();
                    if (email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                        contacts.put(email, contact.getAttribute("fullName"));
                    }
                }
                return result(iq, null);
            case "userEvents":
                Map<String, String> properties = texts(first(child, "properties"));
                List<Map<String, String>> events = _events.get(bareJid);
                if (events == null) {
                    events = new ArrayList<>();
                    _events.put(bareJid, events);
                }
                List<Element> eventsElement = children(child);
                for (Element list : eventsElement) {
                    if ("events".equals(list.getTagName())) {
                        for (Element event : children(list)) {
                            Map<String, String> kept = new LinkedHashMap<>(properties);
                            kept.putAll(texts(event));
                            events.add(kept);
                        }
                    }
                }
                return result(iq, null);
            case "sendToAppService":
                String appId = text(child, "appId");
                StandInState.App app = _state.app(appId);
                if (app == null || !_state.isEnabled(app)) {
                    return error(iq, child, "404", "cancel", "item-not-found");
                }
                Map<String, String> event = texts(child);
                event.put("from", bareJid);
                List<Map<String, String>> dispatched = _dispatched.get(appId);
                if (dispatched == null) {
                    dispatched = new ArrayList<>();
                    _dispatched.put(appId, dispatched);
                }
                dispatched.add(event);
                return result(iq, null);
            case "discoverAppsForDomain":
                List<String[]> registered = _appDomains.get(text(child, "domain").trim().toLowerCase());
                StringBuilder apps = new StringBuilder("<discoveredApps><apps>");
                for (String[] entry : registered == null ? Collections.<String[]>emptyList() : registered) {
                    StandInState.App found = _state.app(entry[0]);
                    if (found != null && _state.isEnabled(found)) {
                        apps.append("<app><appId>").append(escape(found.id)).append("</appId><name>")
                                .append(escape(found.name)).append("</name><description>")
                                .append(escape(found.description)).append("</description><inClientIcon>")
                                .append(escape(entry[1])).append("</inClientIcon><appStoreUrl>")
                                .append(escape(entry[2])).append("</appStoreUrl></app>");
                    }
                }
                return result(iq, apps.append("</apps></discoveredApps>").toString());
            default:
                return error(iq, child, "501", "cancel", "feature-not-implemented");
        }
    }

    private String mute(String bareJid, String conn, Element iq, Element child) {
        if ("set".equals(iq.getAttribute("type"))) {
            if ("true".equals(child.getAttribute("mute"))) {
                long minutes = Long.parseLong(child.getAttribute("timeInMinutes"));
                if (minutes <= 0 && minutes != -1) {
                    return error(iq, child, "400", "modify", "bad-request");
                }
                _state.setMute(bareJid, minutes);
            } else if ("false".equals(child.getAttribute("mute"))) {
                _state.setMute(bareJid, 0);
            } else {
                return error(iq, child, "400", "modify", "bad-request");
            }
            long left = _state.muteMinutesLeft(bareJid);
            _pushes.push(bareJid, conn, "<iq id='" + push() + "' type='set' to='" + escape(bareJid)
                    + "'><muteStatus onMute='" + (left != 0) + "' mutedFor='" + left + "'/></iq>");
        } else if (!"get".equals(iq.getAttribute("type"))) {
            return error(iq, child, "400", "modify", "bad-request");
        }
        long left = _state.muteMinutesLeft(bareJid);
        return result(iq, left == 0 ? "<muteMessageNotification mute='false'/>"
                : "<muteMessageNotification mute='true' timeInMinutes='" + left + "'/>");
    }

    private String push() {
        return "standin-push-" + (_nextPush++);
    }

    private static String result(Element iq, String child) {
        return "<iq id='" + escape(iq.getAttribute("id")) + "' type='result'" + from(iq) + (child == null ? "/>"
                : ">" + child + "</iq>");
    }

    private static String error(Element iq, Element child, String code, String type, String condition) {
        StringBuilder xml = new StringBuilder("<iq id='").append(escape(iq.getAttribute("id"))).append("' type='error'")
                .append(from(iq)).append('>');
        if (child != null) {
            xml.append('<').append(child.getTagName()).append("/>");
        }
        return xml.append("<error code='").append(code).append("' type='").append(type).append("'><").append(condition)
                .append(" xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>").toString();
    }

    /** A reply comes from whom the request was sent to, if it named one. */
    private static String from(Element iq) {
        return iq.getAttribute("to").isEmpty() ? "" : " from='" + escape(iq.getAttribute("to")) + "'";
    }

    private static List<Element> children(Node parent) {
        List<Element> elements = new ArrayList<>();
        if (parent != null) {
            NodeList nodes = parent.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                if (nodes.item(i) instanceof Element) {
                    elements.add((Element) nodes.item(i));
                }
            }
        }
        return elements;
    }

    private static Element first(Element parent, String name) {
        for (Element child : children(parent)) {
            if (child.getTagName().equals(name)) {
                return child;
            }
        }
        throw new IllegalArgumentException("no " + name);
    }

    private static String text(Element parent, String name) {
        return first(parent, name).getTextContent();
    }

    /** The text of each child element, by name. */
    private static Map<String, String> texts(Element parent) {
        Map<String, String> texts = new LinkedHashMap<>();
        for (Element child : children(parent)) {
            texts.put(child.getTagName(), child.getTextContent());
        }
        return texts;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
                .replace("\"", "&quot;");
    }
}
