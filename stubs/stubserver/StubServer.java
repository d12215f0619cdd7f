/*
 * Stand-in for the app's servers, which cannot be reached. A small HTTP/1.1 forward proxy on
 * 127.0.0.1: the app runs with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so every
 * java.net.URL request arrives here with an absolute URI and a Host header, and is answered
 * from the data file stubserver/data.json (see Api). Nothing is forwarded anywhere.
 *
 * Requests: GET query parameters and POST application/x-www-form-urlencoded bodies are merged;
 * parameter names and paths are matched case-insensitively; empty and "null" values count as
 * absent. Paging is 1-based. Answers are UTF-8 JSON; an unknown path gives 404. Any path ending
 * in .jpg/.jpeg/.png/.gif is answered with a small generated PNG as application/octet-stream.
 *
 * ENDPOINTS (host/path: parameters read) -- shapes in Api.java
 *  api.tool.carinfo.example/mobile/
 *   downBrandInfo.do: hot | downCompanyInfo.do: brandId | downSeriesInfo.do: brandId
 *   searchCarInfoByWord.do: word|keyWord|seriesName
 *   downCarModelListByCondition.do: priceId, levelId (99 = any sedan level), companyType
 *   downCarSeriesModelListByCondition.do: seriesId, priceScope|priceId
 *   downModelInfo.do: modelId | seriesId, modelIds, cityId  | downModelDetail.do: modelId, cityId
 *   downSeriesYearInfo.do: seriesId | downAlbumList.do: brandId, companyId, seriesId, modelId
 *   downAlbumPhotoList.do: albumId, pagekeys, pagesize | downScenePicInfo.do: modelId, seriesId, pType
 *   downPriceIntervalList.do | downCarLevelList.do | downMobileClientProgramInfo.do: type
 *   upLoadUserFeedback.do: content, clientVer|verName, ... (all kept) | upLoadUserFavorite.do: (all kept)
 *  api.carinfo.example/muser/
 *   downCarPhotoForPage.do: seriesId|modelId, pagekeys, pagesize | downSeriesPhotoCount.do: seriesId|modelId
 *   downSeriesPhoto.do: seriesId|modelId | downXingYeNewsForTuan.do: type, page, pageSize
 *  dealer.carinfo.example/api/ (also /API/)
 *   GetCityInfo.ashx: hot | GetProvinceInfo.ashx
 *   GetDealersInfo.ashx: seriesId, modelId, brandId, provinceId, cityId|cityName, memberType,
 *     regionalId, pageIndex, pagesize (no pageIndex = all rows)
 *   GetDealersListByBrandID.ashx: pageIndex, pageSize, brandId, sortType (0 price, 1 level, 2 distance),
 *     cityId, LATITUDE, LONGITUDE | GetDealersListBySearch.ashx: pageIndex, pageSize, keyWord, cityId
 *   GetDealersById.ashx: dealersId|dealerId
 *   GetDealersShopNoticeByTypeAndPage.ashx: pageIndex, pagesize, type, seriesId, dealerId, cityId
 *   UpdateDealerPhoneAccessCount.ashx: clientid, dealerid, phone
 *   GetModelMinPriceByCityID.ashx: cityId, seriesId | modelId
 *   GetSeriesByDealersID.ashx: dealerId | GetModelByDealersIDAndSeriesID.ashx: dealerId, seriesId
 *  wap.tool.carinfo.example/API/GetLimitNum.ashx: date (yyyy-MM-dd, default today)
 *  go.carinfo.example/download/app/android/ver.json
 *  api.carsite.example/mobile/
 *   buyCarCartypeInfo.do | buyCarBrands.do: hot | buyCarSeriesOfBrand.do: brandId
 *   buyCarSeriesList.do: levelId, brandId, hot, cityId|cityName, page, size
 *   buyCarModelListBySeriesId.do: seriesId, displacement, year, cityId|cityName
 *   buyCarCompareItem.do: modelIds (comma list), cityId|cityName
 *   buyCarFiltCount.do / buyCarFiltSeries.do: level, price, displacement, speedBox, companyType (+ page, size)
 *   searchKeys.do: key|keyword | searchSeries.do: keyword, cityId|cityName, page, size
 *   buyCarCutPrice.do: cityId|cityName, levelId, page, size | buyCarGuideNews.do: type, page, size
 *   buyCarPicList.do: seriesId, modelId, type (out/in/detail/disa/office/show or A..F), page, size
 *   buyCarHq.do: seriesId, cityId|cityName, page, size | buyCarAfford.do: modelId | price, page, size
 *   buyCarAd.do: cityId|cityName | buyCarNearDealers.do: cityId|cityName, brandId, regionalId, page, size
 *   sendVerifyCode.do: phone | submitLowerPrice.do: name, phone, code, dealerId, dealerName, carId,
 *     seriesId, seriesName, modelName | vipBook.do: name, phone, code, dealerId, item, seriesId, modelId
 *   yaoHao.do: number|BianHao
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

public class StubServer {
    private final ServerSocket server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    /** The endpoints and the in-memory state (received posts, counters, sent codes). */
    public final Api api;

    private StubServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(StubServer.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
            api = new Api(JsonParser.parseReader(r).getAsJsonObject());
        }
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(this::acceptLoop);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() { return server.getLocalPort(); }

    public void stop() {
        try { server.close(); } catch (IOException ignored) { }
        for (Socket s : open) try { s.close(); } catch (IOException ignored) { }
        pool.shutdownNow();
    }

    /** Serves until the process is killed (the server's threads are daemons). */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.getPort());
        Thread.currentThread().join();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                open.add(s);
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) return;
                String[] parts = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
                // Only a Content-Length body is read, unlike a real HTTP/1.1 server, which also
                // accepts chunked bodies; here a chunked body is not decoded and its bytes would
                // be taken as the next request line.
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                // Keep-alive is the default unless the client sends Connection: close, as in
                // HTTP/1.1, but any HTTP/1.0 request is closed after one answer even when it asks
                // for keep-alive, which a real HTTP/1.0 server would honour.
                boolean close = "close".equalsIgnoreCase(headers.get("connection")) || line.endsWith("HTTP/1.0");
                respond(out, parts.length > 1 ? parts[1] : "/", headers.getOrDefault("host", ""), body, close);
                out.flush();
                if (close) return;
            }
        } catch (IOException ignored) {
        } finally {
            open.remove(s);
        }
    }

    private void respond(OutputStream out, String target, String host, byte[] body, boolean close) throws IOException {
        if (target.regionMatches(true, 0, "http://", 0, 7)) {
            int slash = target.indexOf('/', 7);
            host = target.substring(7, slash < 0 ? target.length() : slash);
            target = slash < 0 ? "/" : target.substring(slash);
        }
        if (host.contains(":")) host = host.substring(0, host.indexOf(':'));
        int q = target.indexOf('?');
        String path = q < 0 ? target : target.substring(0, q), query = q < 0 ? "" : target.substring(q + 1);
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] data;
        String lower = path.toLowerCase();
        if (lower.matches(".*\\.(jpg|jpeg|png|gif)$")) {
            type = "application/octet-stream";
            data = png(path);
        } else {
            Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            parseForm(query, params);
            parseForm(new String(body, StandardCharsets.UTF_8), params);
            String json;
            try {
                json = api.handle(host.toLowerCase() + lower, params);
                if (json == null) { status = 404; json = "{\"error\":\"not found\"}"; }
            } catch (RuntimeException e) {
                status = 500;
                json = "{\"error\":\"" + e + "\"}";
            }
            data = json.getBytes(StandardCharsets.UTF_8);
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Server Error")
                + "\r\nContent-Type: " + type + "\r\nContent-Length: " + data.length
                + "\r\nConnection: " + (close ? "close" : "keep-alive") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(data);
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty() && !v.isEmpty() && !v.equals("null")) into.put(k, v);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** A 32x32 PNG in one colour taken from the path, so different images look different. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() | 0x404040).getRGB();
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }
}
