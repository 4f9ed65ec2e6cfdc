// Stands in for the app's team services on the stand-in HTTP server: cyclops uploadPrivate (multipart)
// and getSignedUrl with the files kept in a temporary folder, profile_image (the account's picture,
// served at avatar/{accountId}, and in full at avatar/{accountId}-full); hebe getPins, pin, unpin; dike
// getAllAppsV2 (with each app's event token for the member, its launcher button, which opens the
// app's page at /{appDomain}/apps/{id}, and its slash command: the video app's starts a call, another
// app's sends its app service an event) and getAllBots from StandInState's app list.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Every call carries token and guid (the caller's membership): 401 when they don't match. Cyclops at
 * /{cyclopsTenant}/: uploadPrivate keeps the "file" part; getSignedUrl gives a URL of
 * /{cyclopsTenant}/file/{id} signed with a key made at start, good for 10 minutes, for members of
 * the file's team only (403). Hebe and dike at /{appDomain}/{tenant}/v5.0/. getAllBots answers 304
 * when the client holds the current apps version; getAllAppsV2 for a non-zero version answers only
 * the apps changed since it.
 */
public class TeamServicesStandIn {

    private static final long SIGNED_URL_LIFETIME_MILLIS = 10 * 60 * 1000;

    private final StandInState _state;
    private final File _folder;
    private final byte[] _signingKey = new byte[32];
    private final String _cyclops;
    private final Gson _gson = new Gson();
    private int _port;

    public TeamServicesStandIn(StandInState state, HttpServer server, String cyclopsTenant) throws IOException {
        _state = state;
        _cyclops = "/" + cyclopsTenant + "/";
        _folder = Files.createTempDirectory("standin-cyclops").toFile();
        _folder.deleteOnExit();
        new java.security.SecureRandom().nextBytes(_signingKey);
        HttpHandler handler = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    _port = exchange.getLocalAddress().getPort();
                    serve(exchange);
                } catch (RuntimeException e) {
                    ZeusStandIn.reply(exchange, 500, ZeusStandIn.error("internal", String.valueOf(e)));
                } finally {
                    exchange.close();
                }
            }
        };
        server.createContext(_cyclops, handler);
        server.createContext("/" + state.getAppDomain() + "/hebe/v5.0/", handler);
        server.createContext("/" + state.getAppDomain() + "/dike/v5.0/", handler);
        server.createContext("/" + state.getAppDomain() + "/apps/", handler);
    }

    /** The folder the uploaded files are kept in. */
    public File getFolder() {
        return _folder;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String uriPath = exchange.getRequestURI().getPath();
        String path = uriPath.substring(uriPath.lastIndexOf('/') + 1);
        Map<String, String> params = ZeusStandIn.query(exchange.getRequestURI().getRawQuery());
        if (uriPath.startsWith(_cyclops + "file/")) {
            download(exchange, path, params);
            return;
        }
        if (uriPath.startsWith(_cyclops + "avatar/")) {
            StandInState.Account owner = _state.accountById(path.replaceFirst("-full$", ""));
            java.io.File picture = owner == null ? null : _state.avatarOf(owner);
            if (picture == null) {
                ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("no_such_picture", path));
                return;
            }
            ZeusStandIn.reply(exchange, 200, "image/jpeg", Files.readAllBytes(picture.toPath()));
            return;
        }
        if (path.equals("profile_image")) {
            profileImage(exchange, params);
            return;
        }
        if (uriPath.startsWith("/" + _state.getAppDomain() + "/apps/")) {
            appPage(exchange, path);
            return;
        }
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        StandInState.Member member = account == null ? null : _state.membershipByGuid(account, params.get("guid"));
        if (member == null) {
            ZeusStandIn.reply(exchange, 401, ZeusStandIn.error("invalid_token", "token or guid refused"));
            return;
        }
        byte[] body = readBytes(exchange.getRequestBody());
        switch (path) {
            case "uploadPrivate":
                upload(exchange, member, body);
                return;
            case "getSignedUrl":
                signedUrl(exchange, member, params);
                return;
            case "getPins":
                JsonObject pins = new JsonObject();
                pins.addProperty("guid", member.guid);
                pins.add("peers", _gson.toJsonTree(_state.pins(member)));
                ZeusStandIn.reply(exchange, 200, pins);
                return;
            case "pin":
            case "unpin":
                List<String> peers = peers(body);
                if (peers == null) {
                    ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("invalid_peers", "peers must be jids"));
                    return;
                }
                JsonObject answer = new JsonObject();
                if (path.equals("pin")) {
                    answer.add("removedPeers", _gson.toJsonTree(_state.pin(member, peers)));
                } else {
                    _state.unpin(member, peers);
                }
                ZeusStandIn.reply(exchange, 200, answer);
                return;
            case "getAllAppsV2":
            case "getAllBots":
                apps(exchange, member, params, path.equals("getAllBots"));
                return;
            default:
                ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("unknown_api", path));
        }
    }

    private void upload(HttpExchange exchange, StandInState.Member member, byte[] body) throws IOException {
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        byte[][] part = at < 0 ? null : filePart(body, contentType.substring(at + 9).replace("\"", ""));
        if (part == null) {
            ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("no_file", "a multipart \"file\" part is needed"));
            return;
        }
        String headers = new String(part[0], StandardCharsets.UTF_8);
        String name = between(headers, "filename=\"", "\"");
        String mimeType = between(headers.replace("content-type", "Content-Type"), "Content-Type: ", "\r\n");
        File stored = File.createTempFile("upload", ".bin", _folder);
        stored.deleteOnExit();
        Files.write(stored.toPath(), part[1]);
        StandInState.StoredFile file = _state.addFile(member.team, name == null ? stored.getName() : name,
                mimeType == null ? "application/octet-stream" : mimeType.trim(), stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("longId", file.id);
        answer.addProperty("longUrl", "http://127.0.0.1:" + _port + _cyclops + "file/" + file.id);
        ZeusStandIn.reply(exchange, 200, answer);
    }

    /** The account of the token sets its picture from the "file" part; 401 for a bad token. */
    private void profileImage(HttpExchange exchange, Map<String, String> params) throws IOException {
        StandInState.Account account = _state.accountOfToken(params.get("token"));
        if (account == null) {
            ZeusStandIn.reply(exchange, 401, ZeusStandIn.error("invalid_token", "token refused"));
            return;
        }
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = contentType.indexOf("boundary=");
        byte[][] part = at < 0 ? null : filePart(readBytes(exchange.getRequestBody()),
                contentType.substring(at + 9).replace("\"", ""));
        if (part == null) {
            ZeusStandIn.reply(exchange, 400, ZeusStandIn.error("no_file", "a multipart \"file\" part is needed"));
            return;
        }
        File stored = File.createTempFile("avatar", ".img", _folder);
        stored.deleteOnExit();
        Files.write(stored.toPath(), part[1]);
        int version = _state.setAvatar(account, stored, "http://127.0.0.1:" + _port + _cyclops + "avatar/" + account.accountId);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", _state.avatarUrlOf(account));
        answer.addProperty("version", version);
        ZeusStandIn.reply(exchange, 200, answer);
    }

    private void signedUrl(HttpExchange exchange, StandInState.Member member, Map<String, String> params)
            throws IOException {
        StandInState.StoredFile file = _state.file(params.get("id"));
        if (file == null) {
            ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("no_such_file", params.get("id")));
            return;
        }
        if (file.team != member.team) {
            ZeusStandIn.reply(exchange, 403, ZeusStandIn.error("not_your_file", file.id));
            return;
        }
        String intent = "preview".equals(params.get("intent")) ? "preview" : "download";
        long expires = System.currentTimeMillis() + SIGNED_URL_LIFETIME_MILLIS;
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://127.0.0.1:" + _port + _cyclops + "file/" + file.id + "?intent=" + intent
                + "&expires=" + expires + "&sig=" + sign(file.id + "|" + intent + "|" + expires));
        ZeusStandIn.reply(exchange, 200, answer);
    }

    /** Serves a file's bytes to a URL getSignedUrl signed that has not expired (403 otherwise). */
    private void download(HttpExchange exchange, String id, Map<String, String> params) throws IOException {
        StandInState.StoredFile file = _state.file(id);
        String intent = params.get("intent");
        String expires = params.get("expires");
        boolean valid = file != null && expires != null && expires.matches("\\d+")
                && Long.parseLong(expires) > System.currentTimeMillis()
                && sign(id + "|" + intent + "|" + expires).equals(params.get("sig"));
        if (!valid) {
            ZeusStandIn.reply(exchange, 403, ZeusStandIn.error("bad_signature", id));
            return;
        }
        exchange.getResponseHeaders().set("Content-Disposition",
                ("preview".equals(intent) ? "inline" : "attachment") + "; filename=\"" + file.name + "\"");
        ZeusStandIn.reply(exchange, 200, file.mimeType, Files.readAllBytes(file.path.toPath()));
    }

    private void apps(HttpExchange exchange, StandInState.Member member, Map<String, String> params, boolean bots) throws IOException {
        long version = _state.appsVersion();
        if (bots && String.valueOf(version).equals(params.get("version"))) {
            exchange.sendResponseHeaders(304, -1);
            return;
        }
        long since = bots ? 0 : Long.parseLong(params.getOrDefault("version", "0"));
        JsonArray list = new JsonArray();
        for (StandInState.App app : _state.apps()) {
            if (app.changedAt <= since) {
                continue;
            }
            JsonObject entry = new JsonObject();
            if (bots) {
                if (app.botGuid == null || !_state.isEnabled(app)) {
                    continue;
                }
                entry.addProperty("guid", app.botGuid);
                entry.addProperty("appId", app.id);
                entry.addProperty("category", "bot");
            } else {
                entry.addProperty("id", app.id);
                entry.addProperty("description", app.description);
                entry.addProperty("enabled", _state.isEnabled(app));
                entry.add("properties", new JsonObject());
                entry.addProperty("eventToken", _state.irisVulcan.eventToken(member, app.id));
                JsonObject open = new JsonObject();
                open.addProperty("type", "openWidget");
                open.addProperty("url", "http://127.0.0.1:" + _port + "/" + _state.getAppDomain() + "/apps/" + app.id);
                JsonObject launcher = new JsonObject();
                launcher.addProperty("label", app.name);
                launcher.addProperty("description", app.description);
                launcher.add("action", open);
                entry.add("appLauncherButton", launcher);
                if (app.slashCommand != null) {
                    JsonObject command = new JsonObject();
                    command.addProperty("command", app.slashCommand);
                    command.addProperty("description", app.description);
                    JsonObject event = new JsonObject();
                    event.addProperty("type", "sendToAppService");
                    // The app starts a call for the video app's command; its action opens the app's page.
                    command.add("action", app.id.equals(IrisVulcanStandIn.VIDEO_APP_ID) ? open : event);
                    entry.add("slashCommand", command);
                }
            }
            entry.addProperty("name", app.name);
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add(bots ? "bots" : "apps", list);
        answer.addProperty("version", version);
        if (!bots) {
            answer.addProperty("locale", params.get("locale"));
        }
        ZeusStandIn.reply(exchange, 200, answer);
    }

    /** An enabled app's page, which its launcher button opens. */
    private void appPage(HttpExchange exchange, String appId) throws IOException {
        StandInState.App app = _state.app(appId);
        app = app != null && _state.isEnabled(app) ? app : null;
        byte[] page = (app == null ? "<html><body>No such app</body></html>" : "<html><head><title>" + app.name
                + "</title></head><body><h1>" + app.name + "</h1><p>" + app.description + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        ZeusStandIn.reply(exchange, app == null ? 404 : 200, "text/html; charset=utf-8", page);
    }

    /** The jids of a pin/unpin body's "peers", or null when one is not a jid. */
    private List<String> peers(byte[] body) {
        JsonObject request = _gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        List<String> peers = new ArrayList<>();
        if (request == null || !request.has("peers")) {
            return null;
        }
        for (JsonElement peer : request.getAsJsonArray("peers")) {
            if (!peer.getAsString().matches(".+@.+\\..+")) {
                return null;
            }
            peers.add(peer.getAsString());
        }
        return peers;
    }

    /** {headers, content} of the multipart part named "file", or null. */
    private static byte[][] filePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headersStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.UTF_8), headersStart);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                return null;
            }
            byte[] headers = java.util.Arrays.copyOfRange(body, headersStart, headersEnd);
            if (new String(headers, StandardCharsets.UTF_8).contains("name=\"file\"")) {
                return new byte[][] {headers, java.util.Arrays.copyOfRange(body, headersEnd + 4, next)};
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String between(String text, String before, String after) {
        int start = text.indexOf(before);
        int end = start < 0 ? -1 : text.indexOf(after, start + before.length());
        return end < 0 ? null : text.substring(start + before.length(), end);
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(_signingKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
