/*
 * Holds the fixed strings used to build and read XMPP packets, in three nested holders: element
 * and request names, attribute names and values, and namespace URIs. These are wire text, so each
 * value must match what the server sends and expects exactly, including case, hyphens and
 * underscores.
 */
package olympus.clients.commons.xmpp;

/**
 * Every field is a public static final String set from a literal, so it is a compile-time constant
 * that Java copies into each class using it; after changing a value, recompile all of its users.
 */
public class Constants
{

    /**
     * Names of elements and request kinds. Spellings are mixed, with camelCase, hyphenated and
     * single-word values side by side, so copy each value exactly rather than normalising it.
     */
    public class Stanza
    {
        public static final String VERSION = "version";
        public static final String DEVICE_VERSION = "deviceVersion";
        public static final String DEVICE_NAME = "deviceName";

        /**
         * Same text as Attributes.PIC_URL, but it is a separate constant, so editing one leaves
         * the other unchanged.
         */
        public static final String PIC_URL = "picURL";

        public static final String GROUP = "group";
        public static final String STATUS = "status";
        public static final String AFFILIATION = "affiliation";
        public static final String DESCRIPTION = "description";

        public static final String AFFILIATION_TYPE = "affiliationType";

        public static final String IQ = "iq";
        public static final String QUERY = "query";
        public static final String MESSAGE = "message";


        public static final String FRAGMENT = "fragment";

        public static final String APPS = "apps";
        public static final String APP = "app";
        public static final String APPID = "appId";
        public static final String NAME = "name";
        public static final String APP_STORE_URL = "appStoreUrl";
        public static final String DISCOVER_APPS_FOR_DOMAIN = "discoverAppsForDomain";
        public static final String DISCOVERED_APPS = "discoveredApps";

        public static final String IMPORT_CONTACTS = "importContacts";
        public static final String CONTACTS = "contacts";
        public static final String CONTACT = "contact";

        /**
         * The two fetch constants hold the request names getUserGroups and getGroupAffiliates,
         * which differ from the constant names, so search by value when tracing traffic.
         */
        public static final String GROUP_LIST_FETCH = "getUserGroups";
        public static final String GROUP_AFFILIATE_FETCH = "getGroupAffiliates";
        public static final String CREATE_GROUP = "create-group";
        public static final String GROUP_JID = "group-jid";
        public static final String ADD_MEMBERS = "add-members";
        public static final String ACTOR = "actor";

        public static final String SET_USER_STATUS = "setUserStatus";
        public static final String ITEM = "item";
        public static final String USER_STATUS = "userStatus";
        public static final String USER_STATUS_UPDATED = "userStatusUpdated";

        public static final String GROUP_CONFIG = "groupConfig";

        public static final String MUTE_STATE = "mute-state";

        public static final String SET_GROUP_CONFIG = "setGroupConfig";

        public static final String GROUP_DETAILS = "group-details";

        public static final String X = "x";


        public static final String DEVICE = "device";
        public static final String INTEGRATION_ICON = "inClientIcon";
        public static final String LAST_SEEN_AT = "lastSeenAt";
        /**
         * Uses an underscore, unlike the hyphenated and camelCase values around it.
         */
        public static final String AFFILATION_CHANGE = "affiliation_change";
    }

    /**
     * Attribute names, together with some fixed attribute values such as the IQ type values and
     * the affiliation value member.
     */
    public class Attributes
    {
        public static final String VALUE = "value";
        public static final String TYPE = "type";

        /**
         * These are values for the "type" attribute, not attribute names.
         */
        public static final String TYPE_SET = "set";
        public static final String TYPE_GET = "get";
        public static final String TYPE_RESULT = "result";

        public static final String FROM = "from";
        public static final String TO = "to";
        public static final String ID = "id";
        public static final String XMLNS = "xmlns";
        public static final String ACTION = "action";
        public static final String NAME = "name";
        public static final String EMAIL = "email";
        public static final String FULL_NAME = "fullName";
        public static final String DOMAIN = "domain";
        public static final String PIC_URL = "picURL";
        public static final String SID = "sid";
        public static final String AFFILIATION = "affiliation";


        public static final String UNNAMED_GROUP = "unnamedGroup";
        /**
         * STIMESTAMP and GROUP_LIST_FETCH_TIME_STAMP both hold "stimestamp", so the two refer to
         * the same attribute.
         */
        public static final String GTIMESTAMP = "gtimestamp";
        public static final String STIMESTAMP = "stimestamp";

        public static final String STATUS = "status";
        public static final String TIME = "time";

        public static final String X_NAME = "x-name";

        public static final String JID = "jid";

        /**
         * Prefixed and unprefixed pairs such as X_AFFILIATE_COUNT and AFFILIATE_COUNT, or X_MUTE
         * and MUTED, carry different text and are not interchangeable.
         */
        public static final String X_AFFILIATE_COUNT = "x-affiliate-count";
        public static final String AFFILIATE_COUNT = "affiliateCount";

        public static final String X_AFFILIATION = "xAffiliation";

        public static final String X_MUTE = "x-mute";
        public static final String MUTED = "muted";

        public static final String X_MEMBERS_ONLY = "x-members-only";

        /**
         * Further "type" values, used the same way as TYPE_SET and TYPE_GET.
         */
        public static final String TYPE_REMOVE = "remove";
        public static final String TYPE_X_UNREGISTER = "x-unregister";

        public static final String X_STATUS = "x-status";
        public static final String X_PHOTO_URL = "x-photo-url";

        public static final String AFFILIATION_MEMBER = "member";

        public static final String GROUPS_2_VERSION = "groupVersion";
        /**
         * Same text as Stanza.ACTOR.
         */
        public static final String GROUPS_2_ACTOR = "actor";

        public static final String GO_TO = "groups.go.to";

        public static final String X_GROUP_CONFIG_VERSION = "x-group-config-version";
        public static final String GROUP_CONFIG_VERSION = "groupConfigVersion";

        /**
         * The value text is x-invitor-jid, so packets are matched by that exact spelling.
         */
        public static final String X_INVITER_JID = "x-invitor-jid";

        public static final String OLD_AFFILIATION = "old-affiliation";
        public static final String X_UNNAMED_GROUP = "unnamed-group";

        public static final String GROUP_NAME = "group-name";
        public static final String GROUP_LIST_FETCH_TIME_STAMP = "stimestamp";
    }

    /**
     * Namespace URIs for xmlns attributes: the jabber client and register namespaces, the disco
     * items and MUC admin and user protocols, and two talk.to extension URIs for mute and group
     * name change.
     */
    public class Namespace
    {
        public static final String JABBER_CLIENT = "jabber:client";
        public static final String JABBER_IQ_REGISTER = "jabber:iq:register";

        public static final String JABBER_PROTOCOL_DISCO_ITEMS = "http://jabber.org/protocol/disco#items";
        public static final String JABBER_PROTOCOL_MUC_ADMIN = "http://jabber.org/protocol/muc#admin";
        public static final String JABBER_PROTOCOL_MUC_USER = "http://jabber.org/protocol/muc#user";

        public static final String TALK_TO_EXTENSION_MUTE_GROUP = "http://talk.to/extension#mute";
        public static final String TALK_TO_EXTENSION_GROUP_NAME_CHANGE = "http://talk.to/extension#group-name-change";
    }

}
