// Stands in for the app's collections service (AppConfig collectionsEndPoint, /collections): the
// sticker collection the sticker tray shows (CollectionsMetaDataConverter's JSON), for a signed-in
// account's token, and each sticker's image, a plain square of one colour.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * GET /collections?authToken=T answers {"collections":[{"type":"stickers",...,"sets":[...]}]} (401
 * for an unknown token); GET /collections/stickers/{id}.png answers that sticker's image.
 */
public class CollectionsStandIn {

    private static final int SIZE = 128;
    /** The one sticker set: its id, name, and its stickers' ids. */
    private static final String SET_ID = "basics";
    private static final String SET_NAME = "Basics";
    private static final List<String> STICKERS = Arrays.asList("wave", "thumbs-up", "coffee");

    private final StandInState _state;

    public CollectionsStandIn(StandInState state, HttpServer server) {
        _state = state;
        server.createContext("/collections", exchange -> {
            try {
                serve(exchange);
            } finally {
                exchange.close();
            }
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/collections/stickers/";
        if (path.startsWith("/collections/stickers/") && path.endsWith(".png")) {
            String id = path.substring("/collections/stickers/".length(), path.length() - ".png".length());
            int index = STICKERS.indexOf(id);
            if (index < 0) {
                ZeusStandIn.reply(exchange, 404, ZeusStandIn.error("no_such_sticker", id));
                return;
            }
            ZeusStandIn.reply(exchange, 200, "image/png", image(index));
            return;
        }
        String token = ZeusStandIn.query(exchange.getRequestURI().getRawQuery()).get("authToken");
        if (_state.accountOfToken(token) == null) {
            ZeusStandIn.reply(exchange, 401, ZeusStandIn.error("bad_token", "authToken is not a signed-in account's"));
            return;
        }
        JsonArray items = new JsonArray();
        for (String id : STICKERS) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", id);
            item.addProperty("tags", id);
            item.addProperty("source", base + id + ".png");
            item.addProperty("thumb-source", base + id + ".png");
            item.addProperty("type", "image");
            items.add(item);
        }
        JsonObject set = new JsonObject();
        set.addProperty("id", SET_ID);
        set.addProperty("name", SET_NAME);
        set.addProperty("promoted", true);
        set.addProperty("promotion-index", 0);
        set.addProperty("date-added", "2026-01-01");
        set.add("items", items);
        set.addProperty("icon-url", base + STICKERS.get(0) + ".png");
        JsonArray sets = new JsonArray();
        sets.add(set);
        JsonObject stickers = new JsonObject();
        stickers.addProperty("type", "stickers");
        stickers.addProperty("height", SIZE);
        stickers.addProperty("width", SIZE);
        stickers.addProperty("thumb-height", SIZE);
        stickers.addProperty("thumb-width", SIZE);
        stickers.add("sets", sets);
        JsonArray collections = new JsonArray();
        collections.add(stickers);
        JsonObject answer = new JsonObject();
        answer.add("collections", collections);
        ZeusStandIn.reply(exchange, 200, answer);
    }

    /** A square of one colour, a different hue for each sticker. */
    private static byte[] image(int index) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(index / (float) STICKERS.size(), 0.6f, 0.9f);
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
