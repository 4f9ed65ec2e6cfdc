// Stands in for the state behind the app's servers (fzeus accounts, OTPs, tokens, teams; the
// door's message logs, receipts, rosters and groups): one in-memory store shared by the stand-in
// HTTP and door servers.
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts keyed by email; OTPs issued per email (single use); tokens issued on authenticate;
 * teams with members, each member holding a guid of its own in that team (jid guid@appDomain).
 * Every method is synchronized on this object.
 */
public class StandInState {

    public static final long TOKEN_LIFETIME_MILLIS = 30L * 24 * 60 * 60 * 1000;

    public static final class Account {
        public final String accountId;
        public final String email;
        /** First name (updateUser), the email's local part at first. */
        String name;
        String lastName = "";
        String mobile;
        /** SHA-256 of the password setPassword set, or null. */
        String passwordHash;
        public final long createdOn;
        boolean authenticatedOnce;
        /** True once the account signed in with a Google code. */
        boolean googleAuthed;
        /** The picture profile_image uploaded last, how many were uploaded, and its address ("" for none). */
        java.io.File avatar;
        int avatarVersion;
        String avatarUrl = "";
        String locale = "en";

        Account(String accountId, String email, String name, long createdOn) {
            this.accountId = accountId;
            this.email = email;
            this.name = name;
            this.createdOn = createdOn;
        }
    }

    public static final class Team {
        public final long teamId;
        public final String name;
        public final String url;
        public final String domain;
        public final long createdOn = System.currentTimeMillis();
        /** Email domains whose accounts may join without an invitation. */
        final List<String> canJoinDomains = new ArrayList<>();
        /** email -> member */
        final Map<String, Member> members = new LinkedHashMap<>();
        /** Roster version: raised by each change to the members. */
        long rosterVersion;
        /** Invited emails without an account yet -> the role they join with ("member", "guest"). */
        final Map<String, String> invited = new LinkedHashMap<>();
        /** The team's profile fields, and each member's values by email then field id. */
        final List<Field> fields = new ArrayList<>();
        final Map<String, Map<String, List<String>>> fieldValues = new LinkedHashMap<>();
        /** Sign-in its admins require: Google for all members, or the SSO provider with this label (else null). */
        boolean googleSignIn;
        String ssoLabel;
        /** The addresses the team's streams may come from (null: any), and the streams a member may hold (null: any number). */
        List<String> ipAllowList;
        Integer sessionLimit;

        Team(long teamId, String name, String url, String domain) {
            this.teamId = teamId;
            this.name = name;
            this.url = url;
            this.domain = domain;
            fields.add(new Field("title", "Title", "unrestricted", new ArrayList<String>()));
            List<String> departments = new ArrayList<>();
            departments.add("Engineering");
            departments.add("Sales");
            departments.add("Support");
            fields.add(new Field("department", "Department", "singleSelect", departments));
        }
    }

    /** A profile field of a team: free text ("unrestricted") or one of the team's values ("singleSelect"). */
    public static final class Field {
        public final String fieldId;
        public final String name;
        public final String valueType;
        public final List<String> teamValues;

        Field(String fieldId, String name, String valueType, List<String> teamValues) {
            this.fieldId = fieldId;
            this.name = name;
            this.valueType = valueType;
            this.teamValues = teamValues;
        }
    }

    /** What an invite did with each email. */
    public static final class InviteResult {
        public final List<Member> members = new ArrayList<>();
        public final List<Member> guests = new ArrayList<>();
        public final List<String> pending = new ArrayList<>();
        /** email -> cause ("cross_domain", or null when the email is not valid) */
        public final Map<String, String> failures = new LinkedHashMap<>();
    }

    public static final class Member {
        public final Team team;
        public final Account account;
        public final String guid;
        public final String role;
        /** The roster version of the team when this member last changed. */
        final long version;

        Member(Team team, Account account, String guid, String role, long version) {
            this.team = team;
            this.account = account;
            this.guid = guid;
            this.role = role;
            this.version = version;
        }
    }

    /**
     * A group of a team: its profile and config as the app sent them, members by jid with their
     * affiliation, and a version raised by every change.
     */
    public static final class Group {
        public final String jid;
        public final Team team;
        public final String creatorJid;
        final JsonObject profile;
        final JsonObject config;
        /** member jid -> affiliation ("member", "moderator") */
        final Map<String, String> members = new LinkedHashMap<>();
        long version = 1;
        long updatedAt;

        Group(String jid, Team team, String creatorJid, JsonObject profile, JsonObject config) {
            this.jid = jid;
            this.team = team;
            this.creatorJid = creatorJid;
            this.profile = profile;
            this.config = config;
        }
    }

    /**
     * The stored messages of a one-to-one chat or a group, oldest first, and each participant's
     * last delivered and read sids.
     */
    private static final class Conversation {
        final List<JsonObject> messages = new ArrayList<>();
        final Map<String, String> delivered = new LinkedHashMap<>();
        final Map<String, String> read = new LinkedHashMap<>();
        long lastActivity;
    }

    private static final class Token {
        final String email;
        final long expiresAt;

        Token(String email, long expiresAt) {
            this.email = email;
            this.expiresAt = expiresAt;
        }
    }

    /** Told of changes the door pushes to the clients (ROSTER_CHANGE, GROUP_UPDATE_NOTIFICATION). */
    public interface Listener {
        void rosterChanged(Team team);

        /**
         * profile, config: the keys that changed (null when none); memberChanges: {jid, old affiliation
         * ("none" when new), new affiliation ("none" when gone, null for the creator entering its new group)}.
         */
        void groupChanged(Group group, String actorJid, JsonObject profile, JsonObject config, List<String[]> memberChanges);
    }

    private volatile Listener _listener;
    private final SecureRandom _random = new SecureRandom();
    private final String _appDomain;
    private final Map<String, Account> _accounts = new LinkedHashMap<>();
    private final Map<String, String> _otps = new LinkedHashMap<>();
    private final Map<String, Token> _tokens = new LinkedHashMap<>();
    /** Server auth codes Google's sign-in handed out (single use) -> the Google account's email. */
    private final Map<String, String> _googleCodes = new LinkedHashMap<>();
    private final Map<Long, Team> _teams = new LinkedHashMap<>();
    /** What the server "mailed" to each email (OTPs), newest last. */
    private final Map<String, List<String>> _outbox = new LinkedHashMap<>();
    private int _nextId = 1;
    /** Keyed by the group jid, or by the two jids of a one-to-one chat in order. */
    private final Map<String, Conversation> _conversations = new LinkedHashMap<>();
    private final Map<String, Group> _groups = new LinkedHashMap<>();
    private long _lastUidMillis;
    private int _uidCounter;
    /** Uploaded files by id: the team they belong to and where their bytes are kept. */
    private final Map<String, StoredFile> _files = new LinkedHashMap<>();
    /** Pinned peers by member guid, oldest first. */
    private final Map<String, List<String>> _pins = new LinkedHashMap<>();
    /** The integrations (apps) every team sees, and the version of that list. */
    private final List<App> _apps = new ArrayList<>();
    private long _appsVersion;

    /** At most this many pins per member; pinning more unpins the oldest. */
    public static final int MAX_PINS = 10;

    public static final class StoredFile {
        public final String id;
        public final Team team;
        public final String name;
        public final String mimeType;
        public final java.io.File path;

        StoredFile(String id, Team team, String name, String mimeType, java.io.File path) {
            this.id = id;
            this.team = team;
            this.name = name;
            this.mimeType = mimeType;
            this.path = path;
        }
    }

    /** An integration; a bot when it has a bot guid. Disabled apps stay listed so clients drop them. */
    public static final class App {
        public final String id;
        public final String name;
        public final String description;
        public final String botGuid;
        boolean enabled = true;
        /** The apps version at which it was added or last turned off or on. */
        long changedAt;
        /** The command that runs it from the chat input ("/" and this), sending the app service an event (the video app's starts a call); or null. */
        public volatile String slashCommand;

        App(String id, String name, String description, String botGuid) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.botGuid = botGuid;
        }
    }

    public StandInState(String appDomain) {
        _appDomain = appDomain;
    }

    public String getAppDomain() {
        return _appDomain;
    }

    public void setListener(Listener listener) {
        _listener = listener;
    }

    private void rosterChanged(Team team) {
        if (_listener != null) {
            _listener.rosterChanged(team);
        }
    }

    /**
     * Creates the account of an email unless it exists; true when it was created.
     */
    public synchronized boolean signUp(String email) {
        String key = normalise(email);
        if (_accounts.containsKey(key)) {
            return false;
        }
        String name = key.substring(0, key.indexOf('@'));
        _accounts.put(key, new Account("acc-" + (_nextId++), key, name, System.currentTimeMillis()));
        return true;
    }

    public synchronized Account getAccount(String email) {
        return email == null ? null : _accounts.get(normalise(email));
    }

    public synchronized Account accountById(String accountId) {
        for (Account account : _accounts.values()) {
            if (account.accountId.equals(accountId)) {
                return account;
            }
        }
        return null;
    }

    /**
     * A fresh six-digit OTP for a known email, replacing the one before; null for an unknown email.
     */
    public synchronized String issueOtp(String email) {
        Account account = getAccount(email);
        if (account == null) {
            return null;
        }
        String otp = String.format("%06d", _random.nextInt(1000000));
        _otps.put(account.email, otp);
        List<String> mails = _outbox.get(account.email);
        if (mails == null) {
            mails = new ArrayList<>();
            _outbox.put(account.email, mails);
        }
        mails.add(otp);
        System.out.println("[stand-in] OTP for " + account.email + ": " + otp);
        return otp;
    }

    /**
     * The last OTP mailed to an email, or null.
     */
    public synchronized String lastMailedOtp(String email) {
        List<String> mails = _outbox.get(normalise(email));
        return mails == null || mails.isEmpty() ? null : mails.get(mails.size() - 1);
    }

    /**
     * Checks an email's OTP (used once) or the password it set and issues a token; null when the
     * account, OTP or password is wrong.
     */
    public synchronized String authenticate(String email, String otp) {
        Account account = getAccount(email);
        if (account == null || otp == null) {
            return null;
        }
        String issued = _otps.get(account.email);
        if (issued != null && issued.equals(otp)) {
            _otps.remove(account.email);
        } else if (account.passwordHash == null || !account.passwordHash.equals(sha256(otp))) {
            return null;
        }
        return newToken(account);
    }

    private String newToken(Account account) {
        String token = randomHex(24);
        _tokens.put(token, new Token(account.email, System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS));
        return token;
    }

    /**
     * True the first time an account authenticated (call after authenticate).
     */
    public synchronized boolean markAuthenticated(Account account) {
        boolean first = !account.authenticatedOnce;
        account.authenticatedOnce = true;
        return first;
    }

    /**
     * Google's part: the server auth code its sign-in hands the app for the Google account of an email.
     */
    public synchronized String issueGoogleCode(String email) {
        String code = "4/" + randomHex(16);
        _googleCodes.put(code, normalise(email));
        return code;
    }

    /**
     * Redeems a Google server auth code (used once) for the account of its email, and issues a
     * token; null when the code is unknown or belongs to another email.
     */
    public synchronized String authenticateWithGoogle(String email, String code) {
        Account account = getAccount(email);
        String owner = code == null ? null : _googleCodes.get(code);
        if (account == null || !account.email.equals(owner)) {
            return null;
        }
        _googleCodes.remove(code);
        account.googleAuthed = true;
        return newToken(account);
    }

    /**
     * The identity provider's part for a team that signs in by SSO: a token for an account of that
     * team (a member, or of its join domains); null otherwise.
     */
    public synchronized String authenticateWithSso(String email) {
        Account account = getAccount(email);
        return account == null || signInTeam(account, false) == null ? null : newToken(account);
    }

    /**
     * The team of an account (one it is in, or may join) whose admins require Google sign-in
     * (google) or SSO (not google), or null.
     */
    public synchronized Team signInTeam(Account account, boolean google) {
        List<Team> teams = canJoinTeams(account);
        for (Member member : membershipsOf(account)) {
            teams.add(member.team);
        }
        for (Team team : teams) {
            if (google ? team.googleSignIn : team.ssoLabel != null) {
                return team;
            }
        }
        return null;
    }

    public synchronized void requireGoogleSignIn(Team team) {
        team.googleSignIn = true;
    }

    public synchronized void requireSso(Team team, String label) {
        team.ssoLabel = label;
    }

    public synchronized boolean hasPassword(Account account) {
        return account.passwordHash != null;
    }

    /**
     * True when the account may invite teammates: it administers a team, or is in none and has
     * none to join (the team it creates it administers).
     */
    public synchronized boolean mayInvite(Account account) {
        List<Member> memberships = membershipsOf(account);
        for (Member member : memberships) {
            if ("admin".equals(member.role)) {
                return true;
            }
        }
        return memberships.isEmpty() && canJoinTeams(account).isEmpty();
    }

    public synchronized long tokenExpiry(String token) {
        Token t = _tokens.get(token);
        return t == null ? 0 : t.expiresAt;
    }

    /**
     * The account a live token belongs to, or null.
     */
    public synchronized Account accountOfToken(String token) {
        Token t = token == null ? null : _tokens.get(token);
        if (t == null) {
            return null;
        }
        if (t.expiresAt < System.currentTimeMillis()) {
            _tokens.remove(token);
            return null;
        }
        return _accounts.get(t.email);
    }

    /**
     * Ends a token; false when it was not live.
     */
    public synchronized boolean signOut(String token) {
        return accountOfToken(token) != null && _tokens.remove(token) != null;
    }

    /**
     * Sets an account's password; false when it breaks the rule (at least 6 characters, as the app asks).
     */
    public synchronized boolean setPassword(Account account, String password) {
        if (password == null || password.length() < 6) {
            return false;
        }
        account.passwordHash = sha256(password);
        return true;
    }

    /**
     * Renames an account and sets its mobile (kept when null); the roster versions of its teams rise.
     */
    public synchronized void updateUser(Account account, String firstName, String lastName, String mobile) {
        account.name = firstName;
        account.lastName = lastName == null ? "" : lastName;
        if (mobile != null) {
            account.mobile = mobile;
        }
        memberChanged(account);
    }

    /** The account's member versions and the roster versions of its teams rise. */
    private void memberChanged(Account account) {
        for (Team team : _teams.values()) {
            Member member = team.members.get(account.email);
            if (member != null) {
                team.members.put(account.email, new Member(team, account, member.guid, member.role, ++team.rosterVersion));
                rosterChanged(team);
            }
        }
    }

    /**
     * Sets an account's picture, served at the address (with its version); the roster versions of
     * its teams rise. Its new version.
     */
    public synchronized int setAvatar(Account account, java.io.File picture, String address) {
        account.avatar = picture;
        account.avatarUrl = address + "?v=" + ++account.avatarVersion;
        memberChanged(account);
        return account.avatarVersion;
    }

    /** Where an account's picture is served, or "" when it has none. */
    public synchronized String avatarUrlOf(Account account) {
        return account.avatarUrl;
    }

    /** An account's picture, or null. */
    public synchronized java.io.File avatarOf(Account account) {
        return account.avatar;
    }

    /** An account's {first name, last name, mobile (or null)}. */
    public synchronized String[] nameOf(Account account) {
        return new String[] {account.name, account.lastName, account.mobile};
    }

    public synchronized Team createTeam(String name) {
        String slug = name.toLowerCase().replaceAll("[^a-z0-9]+", "-");
        Team team = new Team(1000 + (_nextId++), name, slug + ".goto.test", slug);
        _teams.put(team.teamId, team);
        return team;
    }

    /**
     * A team at a free url (its name when url is null), created by an account that becomes its admin;
     * accounts of the creator's email domain may join it. Null when the url is taken.
     */
    public synchronized Member createTeam(Account creator, String name, String url) {
        String slug = (url == null ? name : url).toLowerCase().replaceAll("[^a-z0-9]+", "-");
        if (teamByUrl(slug) != null) {
            return null;
        }
        Team team = new Team(1000 + (_nextId++), name, slug + ".goto.test", slug);
        team.canJoinDomains.add(creator.email.substring(creator.email.indexOf('@') + 1));
        _teams.put(team.teamId, team);
        return addMember(team, creator.email, "admin");
    }

    /**
     * The team whose url (or its first label) is the given one, or null.
     */
    public synchronized Team teamByUrl(String url) {
        for (Team team : _teams.values()) {
            if (team.url.equals(url) || team.domain.equals(url)) {
                return team;
            }
        }
        return null;
    }

    /**
     * Free urls like the given one: it, when free, then it with a number, up to three.
     */
    public synchronized List<String> freeUrlsLike(String url) {
        List<String> free = new ArrayList<>();
        for (int n = 0; free.size() < 3; n++) {
            String candidate = n == 0 ? url : url + n;
            if (teamByUrl(candidate) == null) {
                free.add(candidate);
            }
        }
        return free;
    }

    /**
     * Teams an account is not in whose join domains hold its email's domain.
     */
    public synchronized List<Team> canJoinTeams(Account account) {
        String domain = account.email.substring(account.email.indexOf('@') + 1);
        List<Team> result = new ArrayList<>();
        for (Team team : _teams.values()) {
            if (!team.members.containsKey(account.email)
                    && (team.canJoinDomains.contains(domain) || team.invited.containsKey(account.email))) {
                result.add(team);
            }
        }
        return result;
    }

    public synchronized List<String> canJoinDomains(Team team) {
        return new ArrayList<>(team.canJoinDomains);
    }

    /**
     * Joins an account to a team when its email's domain may join (or it is already in): the member,
     * or null when the request has to wait for an admin.
     */
    public synchronized Member join(Account account, Team team) {
        Member member = team.members.get(account.email);
        if (member != null) {
            return member;
        }
        String invitedAs = team.invited.remove(account.email);
        if (invitedAs != null) {
            return addMember(team, account.email, invitedAs);
        }
        String domain = account.email.substring(account.email.indexOf('@') + 1);
        return team.canJoinDomains.contains(domain) ? addMember(team, account.email, "member") : null;
    }

    /**
     * Invites emails to the inviter's team. Members (invite): an email of another domain than the
     * team's join domains and the inviter's fails as cross_domain. Guests: any domain; those already
     * in the team come back as members. An existing account joins at once; other emails wait
     * (pending) and join when their account joins the team.
     */
    public synchronized InviteResult invite(Member inviter, List<String> emails, boolean asGuests) {
        InviteResult result = new InviteResult();
        Team team = inviter.team;
        String inviterDomain = inviter.account.email.substring(inviter.account.email.indexOf('@') + 1);
        for (String raw : emails) {
            String email = raw == null ? "" : normalise(raw);
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                result.failures.put(raw, null);
                continue;
            }
            String domain = email.substring(email.indexOf('@') + 1);
            if (!asGuests && !domain.equals(inviterDomain) && !team.canJoinDomains.contains(domain)) {
                result.failures.put(email, "cross_domain");
                continue;
            }
            Member member = team.members.get(email);
            if (member == null && _accounts.containsKey(email)) {
                member = addMember(team, email, asGuests ? "guest" : "member");
            }
            if (member == null) {
                team.invited.put(email, asGuests ? "guest" : "member");
                result.pending.add(email);
            } else if ("guest".equals(member.role)) {
                result.guests.add(member);
            } else {
                result.members.add(member);
            }
        }
        return result;
    }

    /** Sets an account's locale; false for text that is not a locale like "en" or "en_US". */
    public synchronized boolean setLocale(Account account, String locale) {
        if (locale == null || !locale.matches("[a-z]{2,3}([_-][A-Za-z]{2})?")) {
            return false;
        }
        account.locale = locale;
        return true;
    }

    public synchronized String localeOf(Account account) {
        return account.locale;
    }

    /** The team's fields, and a member's values for each (field id -> values). */
    public synchronized List<Field> fields(Team team) {
        return new ArrayList<>(team.fields);
    }

    public synchronized Map<String, List<String>> fieldValues(Member member) {
        Map<String, List<String>> values = member.team.fieldValues.get(member.account.email);
        return values == null ? new LinkedHashMap<String, List<String>>() : new LinkedHashMap<>(values);
    }

    public synchronized Member addMember(Team team, String email, String role) {
        Account account = getAccount(email);
        if (account == null) {
            throw new IllegalArgumentException("no account " + email);
        }
        Member member = new Member(team, account, "u" + (_nextId++) + randomHex(4), role, ++team.rosterVersion);
        team.members.put(account.email, member);
        rosterChanged(team);
        return member;
    }

    public synchronized List<Member> membershipsOf(Account account) {
        List<Member> result = new ArrayList<>();
        for (Team team : _teams.values()) {
            Member member = team.members.get(account.email);
            if (member != null) {
                result.add(member);
            }
        }
        return result;
    }

    public synchronized int memberCount(Team team) {
        return team.members.size();
    }

    /**
     * The membership of an account whose guid is the given one, or null.
     */
    public synchronized Member membershipByGuid(Account account, String guid) {
        for (Member member : membershipsOf(account)) {
            if (member.guid.equals(guid)) {
                return member;
            }
        }
        return null;
    }

    /**
     * The member whose jid (guid@appDomain, with or without a resource) is the given one, or null.
     */
    public synchronized Member memberByJid(String jid) {
        String bare = bareJid(jid);
        if (bare == null || !bare.endsWith("@" + _appDomain)) {
            return null;
        }
        String guid = bare.substring(0, bare.indexOf('@'));
        for (Team team : _teams.values()) {
            for (Member member : team.members.values()) {
                if (member.guid.equals(guid)) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * The member with the given guid in any team, or null.
     */
    public synchronized Member memberByGuid(String guid) {
        for (Team team : _teams.values()) {
            for (Member member : team.members.values()) {
                if (member.guid.equals(guid)) {
                    return member;
                }
            }
        }
        return null;
    }

    public String jidOf(Member member) {
        return member.guid + "@" + _appDomain;
    }

    public synchronized List<Member> membersOf(Team team) {
        return new ArrayList<>(team.members.values());
    }

    public synchronized long rosterVersion(Team team) {
        return team.rosterVersion;
    }

    /**
     * Gives a message a fresh server id "<millis>-<n>" (n counts within a millisecond) and the
     * same millis as its timestamp.
     */
    public synchronized void stamp(JsonObject message) {
        long now = System.currentTimeMillis();
        if (now <= _lastUidMillis) {
            now = _lastUidMillis;
            _uidCounter++;
        } else {
            _lastUidMillis = now;
            _uidCounter = 0;
        }
        message.addProperty("uid", now + "-" + _uidCounter);
        message.addProperty("timestampInMillis", now);
    }

    /**
     * Appends a stamped message to the log of the chat between the two jids (a group: its jid).
     */
    public synchronized void record(String jid, String peerJid, JsonObject message) {
        Conversation conversation = conversation(jid, peerJid, true);
        conversation.messages.add(message.deepCopy());
        conversation.lastActivity = message.get("timestampInMillis").getAsLong();
    }

    /**
     * Notes that a jid received (and, when read, read) the message with the given sid.
     */
    public synchronized void recordReceipt(String jid, String peerJid, String sid, boolean read, long time) {
        Conversation conversation = conversation(jid, peerJid, true);
        conversation.delivered.put(bareJid(jid), sid);
        if (read) {
            conversation.read.put(bareJid(jid), sid);
        }
        conversation.lastActivity = Math.max(conversation.lastActivity, time);
    }

    /**
     * Copies of the stored messages of a chat, oldest first.
     */
    public synchronized List<JsonObject> messages(String jid, String peerJid) {
        Conversation conversation = conversation(jid, peerJid, false);
        List<JsonObject> copies = new ArrayList<>();
        if (conversation != null) {
            for (JsonObject message : conversation.messages) {
                copies.add(message.deepCopy());
            }
        }
        return copies;
    }

    /**
     * Each participant's last delivered and read sids in a chat: jid -> {delivered, read (or null)}.
     */
    public synchronized Map<String, String[]> receipts(String jid, String peerJid) {
        Map<String, String[]> receipts = new LinkedHashMap<>();
        Conversation conversation = conversation(jid, peerJid, false);
        if (conversation != null) {
            for (Map.Entry<String, String> delivered : conversation.delivered.entrySet()) {
                receipts.put(delivered.getKey(), new String[] {delivered.getValue(), conversation.read.get(delivered.getKey())});
            }
        }
        return receipts;
    }

    /**
     * The peers (other jids, and groups it is in) of a jid's chats with activity after a time.
     */
    public synchronized List<String> chatsOf(String jid, long after) {
        String self = bareJid(jid);
        List<String> chats = new ArrayList<>();
        for (Map.Entry<String, Conversation> entry : _conversations.entrySet()) {
            if (entry.getValue().lastActivity <= after) {
                continue;
            }
            String key = entry.getKey();
            int bar = key.indexOf('|');
            if (bar < 0) {
                Group group = _groups.get(key);
                if (group != null && group.members.containsKey(self)) {
                    chats.add(key);
                }
            } else if (key.substring(0, bar).equals(self)) {
                chats.add(key.substring(bar + 1));
            } else if (key.substring(bar + 1).equals(self)) {
                chats.add(key.substring(0, bar));
            }
        }
        return chats;
    }

    /**
     * A new group of the creator's team with the creator as moderator and the given team members.
     */
    public synchronized Group createGroup(Member creator, JsonObject profile, JsonObject config,
                                          Map<String, String> members) {
        Group group = new Group("g" + (_nextId++) + randomHex(3) + "@groups.go.to", creator.team, jidOf(creator),
                profile, config);
        group.members.put(jidOf(creator), "moderator");
        for (Map.Entry<String, String> member : members.entrySet()) {
            if (!group.members.containsKey(member.getKey())) {
                group.members.put(member.getKey(), member.getValue());
            }
        }
        group.updatedAt = System.currentTimeMillis();
        _groups.put(group.jid, group);
        List<String[]> changes = new ArrayList<>();
        // The creator enters with its group: no affiliation change to announce (the app reads a
        // moderator given by itself as one made so because the last admin left the team).
        for (Map.Entry<String, String> member : group.members.entrySet()) {
            changes.add(new String[] {member.getKey(), "none", member.getKey().equals(group.creatorJid) ? null : member.getValue()});
        }
        if (_listener != null) {
            _listener.groupChanged(group, group.creatorJid, group.profile, group.config, changes);
        }
        return group;
    }

    /**
     * A moderator's update: the given profile and config keys replace the group's; members given
     * "none" leave, others join or change affiliation. Null when the actor is not a moderator;
     * else the member changes, and the version rises.
     */
    public synchronized List<String[]> updateGroup(Group group, String actorJid, JsonObject profile, JsonObject config,
                                                   Map<String, String> members) {
        // Besides moderators, anyone may change only their own membership: join an open group (its "member") or leave.
        boolean selfOnly = profile == null && config == null && members.keySet().equals(java.util.Collections.singleton(bareJid(actorJid)))
                && ("none".equals(members.get(bareJid(actorJid))) || "open".equals(group.config.has("type") ? group.config.get("type").getAsString() : null) && "member".equals(members.get(bareJid(actorJid))));
        if (!selfOnly && !"moderator".equals(group.members.get(bareJid(actorJid)))) {
            return null;
        }
        if (profile != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> entry : profile.entrySet()) {
                group.profile.add(entry.getKey(), entry.getValue());
            }
        }
        if (config != null) {
            for (Map.Entry<String, com.google.gson.JsonElement> entry : config.entrySet()) {
                group.config.add(entry.getKey(), entry.getValue());
            }
        }
        List<String[]> changes = new ArrayList<>();
        for (Map.Entry<String, String> member : members.entrySet()) {
            String old = group.members.get(member.getKey());
            if (!member.getValue().equals(old == null ? "none" : old)) {
                changes.add(new String[] {member.getKey(), old == null ? "none" : old, member.getValue()});
                if ("none".equals(member.getValue())) {
                    group.members.remove(member.getKey());
                } else {
                    group.members.put(member.getKey(), member.getValue());
                }
            }
        }
        group.version++;
        group.updatedAt = System.currentTimeMillis();
        if (_listener != null) {
            _listener.groupChanged(group, bareJid(actorJid), profile, config, changes);
        }
        return changes;
    }

    /**
     * True when the chat between the two jids (a group: its jid) holds a message with that uid
     * which the jid wrote.
     */
    public synchronized boolean wrote(String jid, String peerJid, String uid) {
        return ownMessage(jid, peerJid, uid) != null;
    }

    private JsonObject ownMessage(String jid, String peerJid, String uid) {
        Conversation conversation = conversation(jid, peerJid, false);
        if (conversation == null || uid == null) {
            return null;
        }
        for (JsonObject message : conversation.messages) {
            String author = message.has("actor") ? message.get("actor").getAsString() : message.get("from").getAsString();
            if (uid.equals(message.get("uid").getAsString()) && bareJid(jid).equals(bareJid(author))) {
                return message;
            }
        }
        return null;
    }

    public synchronized Group group(String jid) {
        return jid == null ? null : _groups.get(bareJid(jid));
    }

    public synchronized List<Group> groupsOf(Team team) {
        List<Group> result = new ArrayList<>();
        for (Group group : _groups.values()) {
            if (group.team == team) {
                result.add(group);
            }
        }
        return result;
    }

    /**
     * A group's members (jid -> affiliation), in the order they joined.
     */
    public synchronized Map<String, String> groupMembers(Group group) {
        return new LinkedHashMap<>(group.members);
    }

    public synchronized long groupVersion(Group group) {
        return group.version;
    }

    /** Keeps an uploaded file of a team under a fresh id. */
    public synchronized StoredFile addFile(Team team, String name, String mimeType, java.io.File path) {
        StoredFile file = new StoredFile("f" + (_nextId++) + randomHex(8), team, name, mimeType, path);
        _files.put(file.id, file);
        return file;
    }

    public synchronized StoredFile file(String id) {
        return id == null ? null : _files.get(id);
    }

    /**
     * Pins peers for a member (again pinned moves to newest); the oldest beyond MAX_PINS are
     * unpinned and returned.
     */
    public synchronized List<String> pin(Member member, List<String> peers) {
        List<String> pins = pinsOf(member);
        for (String peer : peers) {
            pins.remove(peer);
            pins.add(peer);
        }
        List<String> removed = new ArrayList<>();
        while (pins.size() > MAX_PINS) {
            removed.add(pins.remove(0));
        }
        return removed;
    }

    public synchronized void unpin(Member member, List<String> peers) {
        pinsOf(member).removeAll(peers);
    }

    public synchronized List<String> pins(Member member) {
        return new ArrayList<>(pinsOf(member));
    }

    private List<String> pinsOf(Member member) {
        List<String> pins = _pins.get(member.guid);
        if (pins == null) {
            pins = new ArrayList<>();
            _pins.put(member.guid, pins);
        }
        return pins;
    }

    /** The team admin's IP allow-list (null: any address) and session limit per member (null: none). */
    public synchronized void setAccessRules(Team team, List<String> ipAllowList, Integer sessionLimit) {
        team.ipAllowList = ipAllowList == null ? null : new ArrayList<>(ipAllowList);
        team.sessionLimit = sessionLimit;
    }

    public synchronized List<String> ipAllowList(Team team) {
        return team.ipAllowList == null ? null : new ArrayList<>(team.ipAllowList);
    }

    public synchronized Integer sessionLimit(Team team) {
        return team.sessionLimit;
    }

    /** Adds an app (a bot when botGuid is set); the apps version rises. */
    public synchronized App addApp(String id, String name, String description, String botGuid) {
        App app = new App(id, name, description, botGuid);
        _apps.add(app);
        app.changedAt = ++_appsVersion;
        return app;
    }

    /** Turns an app off or on; the apps version rises. */
    public synchronized void setAppEnabled(App app, boolean enabled) {
        app.enabled = enabled;
        app.changedAt = ++_appsVersion;
    }

    public synchronized List<App> apps() {
        return new ArrayList<>(_apps);
    }

    /** The app of an id, or null. */
    public synchronized App app(String id) {
        for (App app : _apps) {
            if (app.id.equals(id)) {
                return app;
            }
        }
        return null;
    }

    public synchronized boolean isEnabled(App app) {
        return app.enabled;
    }

    public synchronized long appsVersion() {
        return _appsVersion;
    }

    private Conversation conversation(String jid, String peerJid, boolean create) {
        String a = bareJid(jid);
        String b = bareJid(peerJid);
        String key = _groups.containsKey(b) ? b : _groups.containsKey(a) ? a : a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
        Conversation conversation = _conversations.get(key);
        if (conversation == null && create) {
            conversation = new Conversation();
            _conversations.put(key, conversation);
        }
        return conversation;
    }

    /**
     * A jid without its resource, in lower case; null stays null.
     */
    public static String bareJid(String jid) {
        if (jid == null) {
            return null;
        }
        int slash = jid.indexOf('/');
        return (slash < 0 ? jid : jid.substring(0, slash)).toLowerCase();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        _random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    private static String normalise(String email) {
        return email.trim().toLowerCase();
    }

    // Guest rosters, group creation privileges, group mute, criteria, bulk group additions, open groups'
    // activity, presence and last activity (the calls OmsTeamStandIn serves):

    /** Who may create groups of a type: ONLY_ADMINS, ALL_USERS or ADMINS_AND_WHITELISTED_USERS (whitelist: guids). */
    public static final class Privilege {
        public final String allowedTo;
        public final List<String> whiteList;

        Privilege(String allowedTo, List<String> whiteList) {
            this.allowedTo = allowedTo;
            this.whiteList = whiteList;
        }
    }

    /** A team's criterion ("restriction" or "autoJoin"): constraints are [{fieldId: [values]}]. */
    public static final class Criterion {
        public final String id;
        public final String type;
        public final String name;
        final com.google.gson.JsonArray constraints;
        final long updatedAt;

        Criterion(String id, String type, String name, com.google.gson.JsonArray constraints, long updatedAt) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.constraints = constraints;
            this.updatedAt = updatedAt;
        }
    }

    /** guest guid -> guids of the teammates in its roster; a guest sees only those. */
    private final Map<String, java.util.Set<String>> _guestRosters = new LinkedHashMap<>();
    /** team id -> group type ("open", "close") -> privilege; ALL_USERS when unset. */
    private final Map<Long, Map<String, Privilege>> _creationPrivileges = new LinkedHashMap<>();
    /** group jid -> member jid -> notifyOn; ALL_MESSAGES when unset. */
    private final Map<String, Map<String, String>> _notifyOn = new LinkedHashMap<>();
    private final Map<Long, List<Criterion>> _criteria = new LinkedHashMap<>();
    /** bare jid -> its live door streams, and when it last came online or went offline. */
    private final Map<String, Integer> _liveStreams = new LinkedHashMap<>();
    private final Map<String, Long> _presenceChangedAt = new LinkedHashMap<>();

    /** True when a viewer sees a teammate: members see the whole team, a guest only its roster. */
    public synchronized boolean sees(Member viewer, Member other) {
        if (viewer.team != other.team) {
            return false;
        }
        if (!"guest".equals(viewer.role) || viewer.guid.equals(other.guid)) {
            return true;
        }
        java.util.Set<String> roster = _guestRosters.get(viewer.guid);
        return roster != null && roster.contains(other.guid);
    }

    /**
     * Adds teammates to a guest's roster: each one added changes (its version rises, so the guest's
     * next getUserContacts brings it) and the team's roster change is pushed. The ones added.
     */
    public synchronized List<Member> addToGuestRoster(Member guest, List<Member> members) {
        java.util.Set<String> roster = _guestRosters.get(guest.guid);
        if (roster == null) {
            roster = new java.util.LinkedHashSet<>();
            _guestRosters.put(guest.guid, roster);
        }
        List<Member> added = new ArrayList<>();
        for (Member member : members) {
            if (member.team == guest.team && !member.guid.equals(guest.guid) && roster.add(member.guid)) {
                Member changed = new Member(member.team, member.account, member.guid, member.role,
                        ++member.team.rosterVersion);
                member.team.members.put(member.account.email, changed);
                added.add(changed);
            }
        }
        if (!added.isEmpty()) {
            rosterChanged(guest.team);
        }
        return added;
    }

    public synchronized void setGroupCreationPrivilege(Team team, String groupType, String allowedTo, List<String> whiteList) {
        Map<String, Privilege> privileges = _creationPrivileges.get(team.teamId);
        if (privileges == null) {
            privileges = new LinkedHashMap<>();
            _creationPrivileges.put(team.teamId, privileges);
        }
        privileges.put(groupType, new Privilege(allowedTo, new ArrayList<>(whiteList)));
    }

    public synchronized Privilege groupCreationPrivilege(Team team, String groupType) {
        Map<String, Privilege> privileges = _creationPrivileges.get(team.teamId);
        Privilege privilege = privileges == null ? null : privileges.get(groupType);
        return privilege == null ? new Privilege("ALL_USERS", new ArrayList<String>()) : privilege;
    }

    /** Whether a member may create a group of the type ("open", "close") under the team's privilege. */
    public synchronized boolean mayCreateGroup(Member member, String groupType) {
        Privilege privilege = groupCreationPrivilege(member.team, groupType);
        boolean admin = "admin".equals(member.role);
        switch (privilege.allowedTo) {
            case "ALL_USERS":
                return true;
            case "ONLY_ADMINS":
                return admin;
            case "ADMINS_AND_WHITELISTED_USERS":
                return admin || privilege.whiteList.contains(member.guid);
            default:
                return false;
        }
    }

    public synchronized String notifyOn(Group group, String jid) {
        Map<String, String> settings = _notifyOn.get(group.jid);
        String notifyOn = settings == null ? null : settings.get(bareJid(jid));
        return notifyOn == null ? "ALL_MESSAGES" : notifyOn;
    }

    public synchronized void setNotifyOn(Group group, String jid, String notifyOn) {
        Map<String, String> settings = _notifyOn.get(group.jid);
        if (settings == null) {
            settings = new LinkedHashMap<>();
            _notifyOn.put(group.jid, settings);
        }
        settings.put(bareJid(jid), notifyOn);
    }

    /** An admin's new criterion for the team's restricted or auto-join groups. */
    public synchronized Criterion addCriterion(Team team, String type, String name, com.google.gson.JsonArray constraints) {
        List<Criterion> criteria = _criteria.get(team.teamId);
        if (criteria == null) {
            criteria = new ArrayList<>();
            _criteria.put(team.teamId, criteria);
        }
        Criterion criterion = new Criterion("c" + (_nextId++), type, name, constraints.deepCopy(), System.currentTimeMillis());
        criteria.add(criterion);
        return criterion;
    }

    /** The team's criteria of a type changed at or after a time. */
    public synchronized List<Criterion> criteria(Team team, String type, long since) {
        List<Criterion> result = new ArrayList<>();
        List<Criterion> criteria = _criteria.get(team.teamId);
        if (criteria != null) {
            for (Criterion criterion : criteria) {
                if (criterion.type.equals(type) && criterion.updatedAt >= since) {
                    result.add(criterion);
                }
            }
        }
        return result;
    }

    public synchronized com.google.gson.JsonArray constraints(Criterion criterion) {
        return criterion.constraints.deepCopy();
    }

    /**
     * Adds members (affiliation "member") to a group they are not in; when any joined, the version
     * rises and the change (old affiliation "none") is pushed. The changes.
     */
    public synchronized List<String[]> addToGroup(Group group, String actorJid, List<String> jids) {
        List<String[]> changes = new ArrayList<>();
        for (String jid : jids) {
            String bare = bareJid(jid);
            if (!group.members.containsKey(bare)) {
                group.members.put(bare, "member");
                changes.add(new String[] {bare, "none", "member"});
            }
        }
        if (!changes.isEmpty()) {
            group.version++;
            group.updatedAt = System.currentTimeMillis();
            if (_listener != null) {
                _listener.groupChanged(group, bareJid(actorJid), null, null, changes);
            }
        }
        return changes;
    }

    /** When the group's last message was stored, or 0. */
    public synchronized long lastActivity(Group group) {
        Conversation conversation = _conversations.get(group.jid);
        return conversation == null ? 0 : conversation.lastActivity;
    }

    /** A door stream of the jid authenticated: it is online from now. */
    public synchronized void streamOpened(String jid) {
        String bare = bareJid(jid);
        Integer live = _liveStreams.get(bare);
        _liveStreams.put(bare, live == null ? 1 : live + 1);
        if (live == null) {
            _presenceChangedAt.put(bare, System.currentTimeMillis());
        }
    }

    /** A door stream of the jid ended: with its last one it goes offline, last seen now. */
    public synchronized void streamClosed(String jid) {
        String bare = bareJid(jid);
        Integer live = _liveStreams.get(bare);
        if (live == null) {
            return;
        }
        if (live > 1) {
            _liveStreams.put(bare, live - 1);
        } else {
            _liveStreams.remove(bare);
            _presenceChangedAt.put(bare, System.currentTimeMillis());
        }
    }

    public synchronized boolean isOnline(String jid) {
        return _liveStreams.containsKey(bareJid(jid));
    }

    /** How many door streams of the jid are open now. */
    public synchronized int liveStreams(String jid) {
        Integer live = _liveStreams.get(bareJid(jid));
        return live == null ? 0 : live;
    }

    /** When the jid last came online or went offline (when offline: when it was last seen), or 0 if never. */
    public synchronized long presenceChangedAt(String jid) {
        Long changedAt = _presenceChangedAt.get(bareJid(jid));
        return changedAt == null ? 0 : changedAt;
    }

    // Do-not-disturb and status message of each user (IqStandIn: muteMessageNotification,
    // setUserStatus), reported at sign-in (O_AUTH userSettings) and to teammates (getLastActivity).
    private final Map<String, Long> _mutedUntil = new LinkedHashMap<>();
    private final Map<String, String> _statusMessages = new LinkedHashMap<>();

    /** Mutes a user for some minutes (> 0), until unmuted (-1), or unmutes (0). */
    public synchronized void setMute(String jid, long minutes) {
        if (minutes == 0) {
            _mutedUntil.remove(bareJid(jid));
        } else {
            _mutedUntil.put(bareJid(jid), minutes == -1 ? Long.MAX_VALUE : System.currentTimeMillis() + minutes * 60000);
        }
    }

    /** Whole minutes of mute left, rounded up; -1 while muted until unmuted, 0 when not muted. */
    public synchronized long muteMinutesLeft(String jid) {
        Long until = _mutedUntil.get(bareJid(jid));
        if (until == null) {
            return 0;
        }
        if (until == Long.MAX_VALUE) {
            return -1;
        }
        long left = until - System.currentTimeMillis();
        return left <= 0 ? 0 : (left + 59999) / 60000;
    }

    /** The {onMute, mutedFor} a user's mute state is reported as. */
    public synchronized JsonObject muteStatus(String jid) {
        long left = muteMinutesLeft(jid);
        JsonObject muteStatus = new JsonObject();
        muteStatus.addProperty("onMute", left != 0);
        muteStatus.addProperty("mutedFor", left);
        return muteStatus;
    }

    /** Sets a user's status message; an empty one clears it. */
    public synchronized void setStatusMessage(String jid, String status) {
        if (status.isEmpty()) {
            _statusMessages.remove(bareJid(jid));
        } else {
            _statusMessages.put(bareJid(jid), status);
        }
    }

    /** A user's status message, or null. */
    public synchronized String statusMessage(String jid) {
        return _statusMessages.get(bareJid(jid));
    }

    /** iris, vulcan, dike getEventToken, apollo, medusa and poseidon calls: IrisVulcanStandIn's state. */
    public final IrisVulcanStandIn.State irisVulcan = new IrisVulcanStandIn.State();
}
