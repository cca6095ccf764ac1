/* Stand-in for the hymn API server, which can't be had here: a small HTTP server on loopback that
 * answers HymnApiService's calls from its own data and serves the audio and picture files they name. */
package hymnapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class HymnApiServer {

    /** catalog/number -> hymn name and number of pictures; numbers match hymns.db. */
    private static final Map<String, Object[]> HYMNS = new HashMap<>();
    private static final String[] TYPE_NAMES = {"", "诗歌", "补充本", "儿童诗歌"};
    private static final Color[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    static {
        HYMNS.put("1/1", new Object[]{"荣耀归于父神", 2});
        HYMNS.put("1/3", new Object[]{"主的恩典够用", 3});
        HYMNS.put("2/1", new Object[]{"晨光里的歌", 1});
    }

    private static String sBaseUrl;

    /**
     * Starts the server once, on a free loopback port, and points the app's "hymn.api.url"
     * setting at it on each call (each Robolectric sandbox has its own server). Returns its base URL.
     */
    public static synchronized String start() throws IOException {
        if (sBaseUrl == null) {
            System.setProperty("java.awt.headless", "true");
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/hymn/info", exchange -> info(exchange, false));
            server.createContext("/hymn/share", exchange -> info(exchange, true));
            server.createContext("/audio/", HymnApiServer::audio);
            server.createContext("/picture/", HymnApiServer::picture);
            server.start();
            sBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty("hymn.api.url", sBaseUrl);
        return sBaseUrl;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    /** BaseData of hymn info or share info: code 200 with data for a known hymn, else 404. */
    private static void info(HttpExchange exchange, boolean share) throws IOException {
        Map<String, String> params = query(exchange);
        String catalog = params.get("catalog");
        String number = params.get(share ? "number" : "keyword");
        String key = catalog + "/" + number;
        Object[] hymn = HYMNS.get(key);
        String json;
        if (hymn == null) {
            json = "{\"code\":404,\"message\":\"not found\",\"data\":null}";
        } else {
            int type = Integer.parseInt(catalog);
            StringBuilder data = new StringBuilder("{\"hymnName\":\"" + hymn[0] + "\",\"hymnNumber\":"
                    + number + ",\"hymnType\":" + type + ",\"hymnTypeName\":\"" + TYPE_NAMES[type] + "\"");
            if (share) {
                data.append(",\"shareUrl\":\"").append(sBaseUrl).append("share/").append(key).append("\"");
            } else {
                StringBuilder pictures = new StringBuilder();
                for (int i = 1; i <= (Integer) hymn[1]; i++) {
                    pictures.append(i > 1 ? "," : "").append(sBaseUrl).append("picture/")
                            .append(catalog).append('-').append(number).append('-').append(i).append(".png");
                }
                data.append(",\"pictureList\":\"").append(pictures).append("\",\"voiceUrl\":\"")
                        .append(sBaseUrl).append("audio/").append(catalog).append('-').append(number).append(".wav\"");
            }
            json = "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}}";
        }
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8), 0);
    }

    /** A second of silence as 16-bit mono WAV, sent in pieces as a slow network would. */
    private static void audio(HttpExchange exchange) throws IOException {
        int dataSize = 64000;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + dataSize).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + dataSize).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(32000).putInt(64000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(dataSize);
        send(exchange, "audio/wav", wav.array(), 50);
    }

    /** A solid square: red, green or blue for the first, second or third picture of a hymn. */
    private static void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int index = path.charAt(path.length() - 5) - '1';
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, COLORS[index % COLORS.length].getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray(), 0);
    }

    private static void send(HttpExchange exchange, String type, byte[] body, long pauseMs) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int offset = 0; offset < body.length; offset += 4096) {
                out.write(body, offset, Math.min(4096, body.length - offset));
                out.flush();
                if (pauseMs > 0) {
                    Thread.sleep(pauseMs);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
