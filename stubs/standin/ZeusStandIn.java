// Stands in for the app's HTTP API server (proteus endpoint, tenant "fzeus" version 5.0): serves
// signUp, issueOtp, authenticate (OTP, password, or a Google server auth code), getAuthResponse (after
// SSO), getUserTeams, getTeamProfile, getTeamInfo, getUserInfo, createTeam,
// urlAvailability, getCanJoinTeams, joinTeam, setPassword, updateUser, updateProfile (one's own), signOut, getFieldsInfoV2,
// getFullProfile, getLeanProfile, getAccountMetaData, updateLocale, invite and inviteGuests from StandInState;
// tenant "ticket" getEndpoints, which names the stand-in door; TeamServicesStandIn's, IrisVulcanStandIn's and
// CollectionsStandIn's paths.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * HTTP on 127.0.0.1 only. URLs are {endpoint}/{appDomain}/fzeus/5.0/{path}?params; POST bodies are
 * the Gson JSON of the app's request objects. Status codes follow the request classes' httpError:
 * issueOtp 404 for an unknown email, authenticate 400 for wrong credentials, 401 for a bad token,
 * setPassword and updateUser 400 for a short password or a missing first name.
 */
public class ZeusStandIn {

    private final StandInState _state;
    private final HttpServer _server;
    private final Gson _gson = new Gson();
    /** Cyclops, hebe and dike on the same server. */
    public final TeamServicesStandIn services;

    public ZeusStandIn(StandInState state, int port, final int doorPort) throws IOException {
        _state = state;
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        _server.createContext("/" + state.getAppDomain() + "/ticket/5.0/getEndpoints", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    JsonArray endpoints = new JsonArray();
                    for (String transport : new String[] {"compressedtls", "tls"}) {
                        JsonObject endpoint = new JsonObject();
                        endpoint.addProperty("transport", transport);
                        endpoint.addProperty("host", "127.0.0.1");
                        endpoint.addProperty("port", doorPort);
                        JsonArray ports = new JsonArray();
                        ports.add(doorPort);
                        endpoint.add("ports", ports);
                        endpoints.add(endpoint);
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("endpoints", endpoints);
                    reply(exchange, 200, answer);
                } finally {
                    exchange.close();
                }
            }
        });
        _server.createContext("/" + state.getAppDomain() + "/fzeus/5.0/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } catch (RuntimeException e) {
                    reply(exchange, 500, error("internal", String.valueOf(e)));
                } finally {
                    exchange.close();
                }
            }
        });
        services = new TeamServicesStandIn(state, _server, "cyclops");
        // iris, vulcan, dike getEventToken, apollo, medusa, poseidon
        new IrisVulcanStandIn(state, _server);
        new CollectionsStandIn(state, _server);
        _server.setExecutor(Executors.newCachedThreadPool());
    }

    public void start() {
        _server.start();
    }

    public void stop() {
        _server.stop(0);
    }

    public int getPort() {
        return _server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uriPath = exchange.getRequestURI().getPath();
        String path = uriPath.substring(uriPath.lastIndexOf('/') + 1);
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        JsonObject body = new JsonObject();
        if ("POST".equals(exchange.getRequestMethod())) {
            String text = readAll(exchange.getRequestBody());
            JsonObject parsed = text.isEmpty() ? null : _gson.fromJson(text, JsonObject.class);
            if (parsed != null) {
                body = parsed;
            }
        }
        switch (path) {
            case "signUp":
                signUp(exchange, body);
                return;
            case "issueOtp":
                issueOtp(exchange, body);
                return;
            case "authenticate":
                authenticate(exchange, body);
                return;
            case "getAuthResponse":
                StandInState.Account ssoAccount = _state.accountOfToken(params.get("token"));
                if (ssoAccount == null) {
                    reply(exchange, 401, error("invalid_token", "token refused"));
                    return;
                }
                reply(exchange, 200, authAnswer(ssoAccount, params.get("token")));
                return;
            case "getUserTeams":
                getUserTeams(exchange, params);
                return;
            case "getTeamProfile":
                getTeamProfile(exchange, params);
                return;
            case "createTeam":
                createTeam(exchange, params, body);
                return;
            case "urlAvailability":
                urlAvailability(exchange, params);
                return;
            case "getCanJoinTeams":
                getCanJoinTeams(exchange, params);
                return;
            case "joinTeam":
                joinTeam(exchange, body);
                return;
            case "getTeamInfo":
                getTeamInfo(exchange, params);
                return;
            case "getUserInfo":
                getUserInfo(exchange, params);
                return;
            case "setPassword":
                setPassword(exchange, body);
                return;
            case "updateUser":
                updateUser(exchange, params, body);
                return;
            case "updateProfile":
                // The profile of a member (guid): here the caller's own, in one of their teams.
                StandInState.Account editor = _state.accountOfToken(params.get("token"));
                if (editor != null && _state.membershipByGuid(editor, params.get("guid")) == null) {
                    reply(exchange, 403, error("not_your_profile", String.valueOf(params.get("guid"))));
                    return;
                }
                updateUser(exchange, params, body);
                return;
            case "signOut":
                if (!_state.signOut(params.get("token"))) {
                    reply(exchange, 401, error("invalid_token", "token refused"));
                    return;
                }
                reply(exchange, 200, new JsonObject());
                return;
            case "getFieldsInfoV2":
                getFieldsInfo(exchange, params);
                return;
            case "getFullProfile":
            case "getLeanProfile":
                getProfile(exchange, params, path.equals("getLeanProfile"));
                return;
            case "getAccountMetaData":
                getAccountMetaData(exchange, body);
                return;
            case "updateLocale":
                StandInState.Account localeOwner = _state.accountOfToken(params.get("token"));
                if (localeOwner == null) {
                    reply(exchange, 401, error("invalid_token", "token refused"));
                } else if (!_state.setLocale(localeOwner, string(body, "locale"))) {
                    reply(exchange, 400, error("invalid_locale", string(body, "locale")));
                } else {
                    reply(exchange, 200, null);
                }
                return;
            case "invite":
            case "inviteGuests":
                invite(exchange, params, body, path.equals("inviteGuests"));
                return;
            default:
                reply(exchange, 404, error("unknown_api", path));
        }
    }

    private void signUp(HttpExchange exchange, JsonObject body) throws IOException {
        String email = string(body, "email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            reply(exchange, 400, error("invalid_email", String.valueOf(email)));
            return;
        }
        boolean created = _state.signUp(email);
        JsonObject answer = new JsonObject();
        answer.addProperty("created", created);
        JsonObject user = new JsonObject();
        user.addProperty("accountId", _state.getAccount(email).accountId);
        answer.add("user", user);
        StandInState.Account account = _state.getAccount(email);
        addGoogleAuthInfo(answer, account);
        answer.addProperty("isFreeDomain", false);
        answer.addProperty("isPasswordSet", _state.hasPassword(account));
        StandInState.Team ssoTeam = _state.signInTeam(account, false);
        if (ssoTeam != null) {
            JsonObject sso = new JsonObject();
            sso.addProperty("teamName", ssoTeam.name);
            sso.addProperty("idpRedirectURL", "http://127.0.0.1:" + getPort() + "/" + _state.getAppDomain()
                    + "/sso/login?team=" + ssoTeam.url);
            sso.addProperty("strictSSO", true);
            sso.addProperty("buttonLabel", ssoTeam.ssoLabel);
            answer.add("ssoAuthInfo", sso);
        }
        reply(exchange, 200, answer);
    }

    /**
     * Google apps domain: the account's team requires Google sign-in; its auth info stays pending
     * until the account signs in with a Google code.
     */
    private void addGoogleAuthInfo(JsonObject answer, StandInState.Account account) {
        StandInState.Team googleTeam = _state.signInTeam(account, true);
        answer.addProperty("isGoogleAppDomain", googleTeam != null);
        if (googleTeam != null) {
            JsonObject info = new JsonObject();
            info.add("scopes", _gson.toJsonTree(new String[] {"email", "profile"}));
            info.addProperty("googleAuthPending", !account.googleAuthed);
            info.addProperty("googleAuthCompulsory", true);
            info.addProperty("actor", account.email);
            info.addProperty("teamName", googleTeam.name);
            answer.add("googleAuthInfo", info);
        }
    }

    private void issueOtp(HttpExchange exchange, JsonObject body) throws IOException {
        String otp = _state.issueOtp(string(body, "email"));
        if (otp == null) {
            reply(exchange, 404, error("no_such_account", string(body, "email")));
            return;
        }
        reply(exchange, 200, null);
    }

    private void authenticate(HttpExchange exchange, JsonObject body) throws IOException {
        String email = string(body, "email");
        String token = body.has("oauthCode") ? _state.authenticateWithGoogle(email, string(body, "oauthCode"))
                : _state.authenticate(email, string(body, "password"));
        if (token == null) {
            reply(exchange, 400, error("wrong_credentials", "email or one-time password is wrong"));
            return;
        }
        reply(exchange, 200, authAnswer(_state.getAccount(email), token));
    }

    /**
     * What authenticate and getAuthResponse answer: the onboarding screens the account still needs
     * (profile while it has no last name, password while it has none, invites while it may invite).
     */
    private JsonObject authAnswer(StandInState.Account account, String token) {
        JsonObject answer = new JsonObject();
        answer.addProperty("accountId", account.accountId);
        addGoogleAuthInfo(answer, account);
        answer.addProperty("showPasswordScreen", !_state.hasPassword(account));
        answer.addProperty("showProfileScreen", _state.nameOf(account)[1].isEmpty());
        answer.addProperty("showInviteScreen", _state.mayInvite(account));
        answer.addProperty("createdOn", account.createdOn);
        answer.addProperty("accountVersion", 1);
        answer.addProperty("isFirstAuth", _state.markAuthenticated(account));
        JsonArray teams = new JsonArray();
        for (StandInState.Member member : _state.membershipsOf(account)) {
            JsonObject team = teamProfile(member);
            team.addProperty("memberCount", _state.memberCount(member.team));
            teams.add(team);
        }
        answer.add("teams", teams);
        JsonObject authToken = new JsonObject();
        authToken.addProperty("token", token);
        authToken.addProperty("expirationMsec", _state.tokenExpiry(token));
        answer.add("token", authToken);
        return answer;
    }

    private void getUserTeams(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        JsonArray teams = new JsonArray();
        for (StandInState.Member member : _state.membershipsOf(account)) {
            teams.add(teamProfile(member));
        }
        JsonObject answer = new JsonObject();
        answer.add("teamProfiles", teams);
        reply(exchange, 200, answer);
    }

    private void getTeamProfile(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        StandInState.Member member = _state.membershipByGuid(account, params.get("guid"));
        if (member == null) {
            reply(exchange, 404, error("no_such_profile", String.valueOf(params.get("guid"))));
            return;
        }
        reply(exchange, 200, teamProfile(member));
    }

    private void createTeam(HttpExchange exchange, Map<String, String> params, JsonObject body) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        String name = string(body, "name");
        if (name == null || name.trim().isEmpty()) {
            reply(exchange, 400, error("invalid_name", String.valueOf(name)));
            return;
        }
        StandInState.Member member = _state.createTeam(account, name.trim(), string(body, "url"));
        if (member == null) {
            reply(exchange, 409, error("url_used", string(body, "url")));
            return;
        }
        reply(exchange, 200, teamProfile(member));
    }

    private void urlAvailability(HttpExchange exchange, Map<String, String> params) throws IOException {
        if (_state.accountOfToken(params.get("token")) == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        String url = String.valueOf(params.get("url")).toLowerCase();
        JsonObject answer = new JsonObject();
        answer.addProperty("requestedUrl", params.get("url"));
        answer.addProperty("isAvailable", _state.teamByUrl(url) == null);
        answer.add("availableUrls", _gson.toJsonTree(_state.freeUrlsLike(url)));
        reply(exchange, 200, answer);
    }

    private void getCanJoinTeams(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        JsonArray teams = new JsonArray();
        for (StandInState.Team team : _state.canJoinTeams(account)) {
            JsonObject info = new JsonObject();
            info.addProperty("id", team.teamId);
            info.addProperty("name", team.name);
            info.addProperty("url", team.url);
            info.addProperty("domain", team.domain);
            info.addProperty("memberCount", _state.memberCount(team));
            info.add("canJoinDomains", _gson.toJsonTree(_state.canJoinDomains(team)));
            teams.add(info);
        }
        JsonObject answer = new JsonObject();
        answer.add("teams", teams);
        reply(exchange, 200, answer);
    }

    private void joinTeam(HttpExchange exchange, JsonObject body) throws IOException {
        StandInState.Account account = _state.getAccount(string(body, "email"));
        StandInState.Team team = _state.teamByUrl(String.valueOf(string(body, "url")).toLowerCase());
        if (account == null || team == null) {
            reply(exchange, 404, error(account == null ? "no_such_account" : "no_such_team", string(body, "url")));
            return;
        }
        StandInState.Member member = _state.join(account, team);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", member == null ? "pending" : "approved");
        if (member != null) {
            answer.addProperty("guid", member.guid);
        }
        answer.addProperty("isGoogleAppDomain", false);
        reply(exchange, 200, answer);
    }

    private void getTeamInfo(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        StandInState.Member member = account == null ? null : _state.membershipByGuid(account, params.get("guid"));
        if (member == null) {
            reply(exchange, account == null ? 401 : 404, error(account == null ? "invalid_token" : "no_such_team",
                    String.valueOf(params.get("guid"))));
            return;
        }
        StandInState.Team team = member.team;
        boolean canJoin = !_state.canJoinDomains(team).isEmpty();
        JsonObject info = new JsonObject();
        info.addProperty("id", team.teamId);
        info.addProperty("name", team.name);
        info.addProperty("url", team.url);
        info.addProperty("domain", team.domain);
        info.addProperty("createdOn", team.createdOn);
        info.addProperty("type", "team");
        info.addProperty("plan", "free");
        info.addProperty("isPaid", false);
        info.addProperty("isCanJoin", canJoin);
        info.addProperty("isOpenTeam", canJoin);
        info.addProperty("isAutoJoin", false);
        info.addProperty("showPresence", true);
        // As invite and inviteGuests rule: any member may invite guests.
        info.addProperty("guestInvite", "member");
        info.addProperty("isIPWhitelistingEnabled", _state.ipAllowList(team) != null);
        info.add("preferences", new JsonObject());
        JsonObject videoCallInfo = new JsonObject();
        videoCallInfo.addProperty("provider", "twilio");
        videoCallInfo.add("interceptUrls", _gson.toJsonTree(new String[] {IrisVulcanStandIn.roomUrlPrefix(_state, getPort())}));
        info.add("call", videoCallInfo);
        reply(exchange, 200, info);
    }

    private void getUserInfo(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("accountId", account.accountId);
        info.addProperty("createdOn", account.createdOn);
        reply(exchange, 200, info);
    }

    private void setPassword(HttpExchange exchange, JsonObject body) throws IOException {
        StandInState.Account account = _state.accountOfToken(string(body, "token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
        } else if (!_state.setPassword(account, string(body, "password"))) {
            reply(exchange, 400, error("password_constraint", "at least 6 characters"));
        } else {
            reply(exchange, 200, null);
        }
    }

    private void updateUser(HttpExchange exchange, Map<String, String> params, JsonObject body) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        JsonObject name = body.has("name") && body.get("name").isJsonObject() ? body.getAsJsonObject("name") : null;
        String firstName = name == null ? null : string(name, "firstName");
        if (firstName == null || firstName.trim().isEmpty()) {
            reply(exchange, 400, error("invalid_name", "a first name is needed"));
            return;
        }
        _state.updateUser(account, firstName.trim(), string(name, "lastName"), string(body, "mobile"));
        JsonObject profile = profile(account.accountId, account);
        reply(exchange, 200, profile);
    }

    private void getFieldsInfo(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        StandInState.Member member = account == null ? null : _state.membershipByGuid(account, params.get("guid"));
        if (member == null) {
            reply(exchange, account == null ? 401 : 404, error(account == null ? "invalid_token" : "no_such_profile",
                    String.valueOf(params.get("guid"))));
            return;
        }
        Map<String, java.util.List<String>> values = _state.fieldValues(member);
        JsonArray fields = new JsonArray();
        int priority = 0;
        for (StandInState.Field field : _state.fields(member.team)) {
            JsonObject info = new JsonObject();
            info.addProperty("fieldId", field.fieldId);
            info.addProperty("teamId", member.team.teamId);
            info.addProperty("name", field.name);
            info.addProperty("isMandatory", false);
            info.addProperty("priority", priority++);
            info.addProperty("editableBy", "user");
            info.addProperty("valueType", field.valueType);
            JsonObject teamValues = new JsonObject();
            teamValues.add("values", _gson.toJsonTree(field.teamValues));
            info.add("teamValues", teamValues);
            info.add("userValues", _gson.toJsonTree(values.containsKey(field.fieldId)
                    ? values.get(field.fieldId) : new java.util.ArrayList<String>()));
            fields.add(info);
        }
        JsonObject answer = new JsonObject();
        answer.add("fields", fields);
        answer.addProperty("prompt", false);
        answer.addProperty("version", _state.rosterVersion(member.team));
        reply(exchange, 200, answer);
    }

    /**
     * The full (name, emails, mobiles) or lean (name, admin, guest) profile of a member of a team
     * the token's account is in.
     */
    private void getProfile(HttpExchange exchange, Map<String, String> params, boolean lean) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            reply(exchange, 401, error("invalid_token", "token refused"));
            return;
        }
        StandInState.Member member = _state.memberByGuid(String.valueOf(params.get("guid")));
        boolean teammate = false;
        for (StandInState.Member own : _state.membershipsOf(account)) {
            teammate |= member != null && own.team == member.team;
        }
        if (!teammate) {
            reply(exchange, 404, error("no_such_profile", String.valueOf(params.get("guid"))));
            return;
        }
        JsonObject profile = profile(member.guid, member.account);
        if (lean) {
            profile.remove("emails");
            profile.remove("mobiles");
            profile.remove("guid");
            profile.addProperty("isAdmin", "admin".equals(member.role));
            profile.addProperty("isGuest", "guest".equals(member.role));
            profile.addProperty("isDeleted", false);
            profile.addProperty("isDeactivated", false);
        }
        reply(exchange, 200, profile);
    }

    private void getAccountMetaData(HttpExchange exchange, JsonObject body) throws IOException {
        StandInState.Account account = _state.getAccount(string(body, "email"));
        if (account == null) {
            reply(exchange, 404, error("no_such_account", string(body, "email")));
            return;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isAuthenticated", account.authenticatedOnce);
        answer.addProperty("canJoinTeamCount", _state.canJoinTeams(account).size());
        answer.addProperty("autoJoinTeamCount", 0);
        answer.addProperty("teamCount", _state.membershipsOf(account).size());
        reply(exchange, 200, answer);
    }

    /**
     * Members may be invited by admins only (403 otherwise); guests by any member.
     */
    private void invite(HttpExchange exchange, Map<String, String> params, JsonObject body, boolean guests)
            throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        StandInState.Member inviter = account == null ? null : _state.membershipByGuid(account, params.get("guid"));
        if (inviter == null) {
            reply(exchange, 401, error("invalid_token", "token or guid refused"));
            return;
        }
        if (!guests && !"admin".equals(inviter.role)) {
            reply(exchange, 403, error("not_admin", inviter.guid));
            return;
        }
        java.util.List<String> emails = new java.util.ArrayList<>();
        if (body.has("emails")) {
            for (JsonElement email : body.getAsJsonArray("emails")) {
                emails.add(email.getAsString());
            }
        }
        StandInState.InviteResult result = _state.invite(inviter, emails, guests);
        JsonObject summary = new JsonObject();
        summary.add("profiles", profiles(result.members));
        if (guests) {
            summary.add("guests", profiles(result.guests));
        }
        summary.add("pending", _gson.toJsonTree(result.pending));
        JsonArray failures = new JsonArray();
        for (Map.Entry<String, String> failure : result.failures.entrySet()) {
            JsonObject info = new JsonObject();
            info.addProperty("email", failure.getKey());
            if (failure.getValue() != null) {
                info.addProperty("cause", failure.getValue());
            }
            failures.add(info);
        }
        summary.add("failures", failures);
        JsonObject answer = new JsonObject();
        answer.add("summary", summary);
        reply(exchange, 200, answer);
    }

    private JsonArray profiles(java.util.List<StandInState.Member> members) {
        JsonArray profiles = new JsonArray();
        for (StandInState.Member member : members) {
            profiles.add(profile(member.guid, member.account));
        }
        return profiles;
    }

    /** A CompleteProfile: guid, name, emails and mobiles. */
    private JsonObject profile(String guid, StandInState.Account account) {
        String[] saved = _state.nameOf(account);
        JsonObject profile = new JsonObject();
        profile.addProperty("guid", guid);
        JsonObject savedName = new JsonObject();
        savedName.addProperty("firstName", saved[0]);
        savedName.addProperty("lastName", saved[1]);
        profile.add("name", savedName);
        profile.addProperty("imageUri", _state.avatarUrlOf(account));
        JsonArray emails = new JsonArray();
        JsonObject email = new JsonObject();
        email.addProperty("email", account.email);
        email.addProperty("verified", true);
        emails.add(email);
        profile.add("emails", emails);
        JsonArray mobiles = new JsonArray();
        if (saved[2] != null) {
            JsonObject mobile = new JsonObject();
            // The app sends the country code and the number joined ("+1" "9845012345" as "+19845012345").
            String code = "";
            try {
                code = "+" + com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance().parse(saved[2], null).getCountryCode();
            } catch (com.google.i18n.phonenumbers.NumberParseException e) {
                // not a number with a country code: all of it is the number
            }
            mobile.addProperty("countryCode", code);
            mobile.addProperty("number", saved[2].substring(code.length()));
            mobile.addProperty("verified", false);
            mobiles.add(mobile);
        }
        profile.add("mobiles", mobiles);
        return profile;
    }

    private JsonObject teamProfile(StandInState.Member member) {
        JsonObject profile = new JsonObject();
        profile.addProperty("teamId", member.team.teamId);
        profile.addProperty("teamName", member.team.name);
        profile.addProperty("teamUrl", member.team.url);
        profile.addProperty("domain", member.team.domain);
        profile.addProperty("guid", member.guid);
        JsonObject name = new JsonObject();
        String[] saved = _state.nameOf(member.account);
        name.addProperty("firstName", saved[0]);
        name.addProperty("lastName", saved[1]);
        profile.add("name", name);
        profile.addProperty("version", 1);
        profile.addProperty("isAdmin", "admin".equals(member.role));
        profile.addProperty("isFileSharingEnabled", true);
        profile.addProperty("role", member.role);
        return profile;
    }

    static JsonObject error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        error.addProperty("message", message);
        return error;
    }

    private static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static void reply(HttpExchange exchange, int status, JsonElement body) throws IOException {
        reply(exchange, status, "application/json; charset=utf-8",
                body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the bytes as the content type; an empty answer has no body. */
    static void reply(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
