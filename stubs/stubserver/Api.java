/*
 * Part of the stand-in for the app's servers (see StubServer): the endpoints. Every answer is
 * computed from data.json and the request (filter, page, look up, count, sort). Posted forms,
 * call counts and sent verification codes are kept in memory.
 */
package stubserver;

import com.google.gson.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Api {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String TOOL = "api.tool.carinfo.example/mobile/", MUSER = "api.carinfo.example/muser/",
            DEALER = "dealer.carinfo.example/api/", SITE = "api.carsite.example/mobile/";
    private final JsonObject d;
    private final Map<String, Function<Q, Object>> routes = new HashMap<>();
    private final Random random = new Random();
    /** Posted forms by kind: feedback, favorite, lowerPrice, vipBook. */
    public final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    /** Phone-call counts by dealer id. */
    public final Map<String, Integer> calls = new ConcurrentHashMap<>();
    /** The last verification code sent to each phone. */
    public final Map<String, String> codes = new ConcurrentHashMap<>();

    /** Request parameters; names are case-insensitive, absent and empty are the same. */
    static final class Q {
        final Map<String, String> p;
        Q(Map<String, String> p) { this.p = p; }
        String g(String... names) {
            for (String n : names) if (p.containsKey(n)) return p.get(n);
            return "";
        }
        int i(String names, int def) {
            try { return Integer.parseInt(g(names.split("\\|"))); } catch (NumberFormatException e) { return def; }
        }
        int page() { return Math.max(1, i("pageIndex|page|pagekeys|pageNumber", 1)); }
        int size(int def) { return Math.max(1, i("pageSize|size", def)); }
    }

    public String handle(String hostPath, Map<String, String> params) {
        Function<Q, Object> f = routes.get(hostPath);
        if (f == null) return null;
        Object r = f.apply(new Q(params));
        return r instanceof String ? (String) r : GSON.toJson(r);
    }

    private void on(String path, Function<Q, Object> f) { routes.put(path.toLowerCase(), f); }

    // ---- data helpers ----
    private List<JsonObject> t(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }
    private JsonObject get(String table, String key, String id) {
        for (JsonObject o : t(table)) if (s(o, key).equals(id)) return o;
        return null;
    }
    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
    private static double n(String v) { try { return Double.parseDouble(v); } catch (NumberFormatException e) { return 0; } }
    private static int in(String v) { return (int) n(v); }
    private static String f2(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    private static String enc(String v) { return URLEncoder.encode(v, StandardCharsets.UTF_8); }
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    private static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(l.size(), (page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }
    private static <T> List<T> where(List<T> l, Predicate<T> p) { return l.stream().filter(p).collect(Collectors.toList()); }
    private static <T> List<Object> map(Collection<T> l, Function<T, Object> f) { return l.stream().map(f).collect(Collectors.toList()); }
    private static boolean sells(JsonObject dealer, String brandId) {
        return brandId.isEmpty() || dealer.getAsJsonArray("brandIds").contains(new JsonPrimitive(brandId));
    }
    private String modelImg(JsonObject mo) { return img("/model/" + s(mo, "modelId") + ".jpg"); }
    private static String join(Collection<String> c) { return String.join(",", c); }
    /** "" or the value matches: a filter whose parameter is absent lets everything through. */
    private static boolean ok(String want, String have) { return want.isEmpty() || want.equals(have); }
    private String img(String path) { return s(d, "imageHost") + path; }

    private JsonObject series(String id) { return get("series", "seriesId", id); }
    private JsonObject model(String id) { return get("models", "modelId", id); }
    private JsonObject dealer(String id) { return get("dealers", "dealerId", id); }
    private JsonObject brand(String id) { return get("brands", "brandId", id); }
    private JsonObject company(String id) { return get("companies", "companyId", id); }
    private JsonObject city(String id) { return get("cities", "cityId", id); }
    private JsonObject level(String id) { return get("levels", "levelId", id); }
    private List<JsonObject> models(String seriesId) { return where(t("models"), mo -> s(mo, "seriesId").equals(seriesId)); }
    private static List<String> ids(List<JsonObject> l, String key) { return l.stream().map(o -> s(o, key)).toList(); }
    private static boolean active(JsonObject mo) { return !mo.has("stop"); }
    private static String modelName(JsonObject mo) {
        return s(mo, "displacement") + "L " + s(mo, "speedBox") + " " + s(mo, "trim");
    }
    /** "min-max" (or one value) of a numeric field, "" for no rows. */
    private static String range(List<JsonObject> l, String key) {
        DoubleSummaryStatistics st = l.stream().mapToDouble(o -> n(s(o, key))).summaryStatistics();
        return l.isEmpty() ? "" : st.getMin() == st.getMax() ? f2(st.getMin()) : f2(st.getMin()) + "-" + f2(st.getMax());
    }
    private static String distinct(List<JsonObject> l, String key) { return join(new TreeSet<>(ids(l, key))); }
    /** levelId "" or "0" = any, "99" = any sedan level. */
    private boolean levelOk(JsonObject se, String lv) {
        return lv.isEmpty() || lv.equals("0") || lv.equals(s(se, "levelId")) || lv.equals("99") && level(s(se, "levelId")).get("sedan").getAsBoolean();
    }
    /** cityId, or the city whose name starts cityName; "?" when the name is unknown. */
    private String cityOf(Q q) {
        if (!q.g("cityId").isEmpty()) return q.g("cityId");
        String name = q.g("cityName");
        if (name.isEmpty()) return "";
        for (JsonObject c : t("cities")) if (name.startsWith(s(c, "cityName"))) return s(c, "cityId");
        return "?";
    }
    /** Offers filtered by model ids (null = any), city of the dealer and dealer. */
    private List<JsonObject> offers(Collection<String> modelIds, String cityId, String dealerId) {
        return where(t("offers"), o -> (modelIds == null || modelIds.contains(s(o, "modelId"))) && ok(dealerId, s(o, "dealerId"))
                && ok(cityId, s(dealer(s(o, "dealerId")), "cityId")));
    }
    private static JsonObject cheapest(List<JsonObject> offers) {
        return offers.stream().min(Comparator.comparingDouble(o -> n(s(o, "price")))).orElse(null);
    }
    private static String priceOf(JsonObject offer) { return offer == null ? "0" : s(offer, "price"); }
    private static double priceSort(Object p) { double v = n(String.valueOf(p)); return v == 0 ? Double.MAX_VALUE : v; }

    private Map<String, String> spec(JsonObject mo) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("model", s(mo, "modelId"));
        r.put("displacement", s(mo, "displacement"));
        r.put("combined_consumption", s(mo, "consumption"));
        r.put("transmission_type", s(mo, "speedBox"));
        for (JsonObject o : new JsonObject[]{d.getAsJsonObject("spec"), series(s(mo, "seriesId")).getAsJsonObject("spec"), mo.getAsJsonObject("spec")})
            if (o != null) for (String k : o.keySet()) r.put(k, s(o, k));
        return r;
    }

    // ---- rows ----
    private Map<String, Object> carsRow(JsonObject se) {
        List<JsonObject> ms = models(s(se, "seriesId"));
        JsonObject co = company(s(se, "companyId"));
        String fourS = range(offers(ids(ms, "modelId"), "", ""), "price");
        return m("companyId", s(co, "companyId"), "companyName", s(co, "companyName"), "guidePrice", range(ms, "guidePrice"),
                "guidePriceFor4S", fourS.isEmpty() ? "暂无" : fourS, "seriesId", s(se, "seriesId"), "seriesName", s(se, "seriesName"),
                "imagePath", img("/series/" + s(se, "seriesId") + ".jpg"), "levelName", s(level(s(se, "levelId")), "levelName"),
                "displacements", distinct(ms, "displacement"), "combinedConsumptions", range(ms, "consumption"),
                "english", s(se, "english"), "brandId", s(se, "brandId"));
    }
    private Map<String, Object> modelRow(JsonObject mo, String cityId) {
        JsonObject o = cheapest(offers(List.of(s(mo, "modelId")), cityId, ""));
        return m("guidePrice", s(mo, "guidePrice"), "guidePriceFor4S", o == null ? "暂无" : s(o, "price"), "modelId", s(mo, "modelId"),
                "imagePath", modelImg(mo), "modelName", modelName(mo), "yearId", s(mo, "year"),
                "yearName", s(mo, "year"), "seriesName", s(series(s(mo, "seriesId")), "seriesName"), "seriesId", s(mo, "seriesId"));
    }
    /** CarSerie bean. */
    private Map<String, Object> serie(JsonObject se, String cityId) {
        List<JsonObject> ms = models(s(se, "seriesId"));
        double cut = 0;
        for (JsonObject o : offers(ids(ms, "modelId"), cityId, "")) cut = Math.max(cut, n(s(model(s(o, "modelId")), "guidePrice")) - n(s(o, "price")));
        String url = img("/series/" + s(se, "seriesId") + ".jpg");
        return m("id", in(s(se, "seriesId")), "name", s(se, "seriesName"), "guidePrice", range(ms, "guidePrice"),
                "active", ms.stream().anyMatch(Api::active) ? "1" : "0", "level", s(level(s(se, "levelId")), "levelName"),
                "companyId", in(s(se, "companyId")), "companyName", s(company(s(se, "companyId")), "companyName"),
                "english", s(se, "english"), "hq", cut > 0 ? "最高优惠" + f2(cut) + "万" : "", "hqurl", "", "imagePath", url, "imgPath", url);
    }
    /** CarSerieOfFilt bean. */
    private Map<String, Object> filtSerie(JsonObject se, int includeModel, String cityId) {
        Map<String, Object> r = serie(se, cityId);
        r.put("includeModel", includeModel);
        r.put("CSName", s(se, "seriesName"));
        r.put("CSSeriesID", s(se, "seriesId"));
        return r;
    }
    /** CarModel bean. */
    private Map<String, Object> carModel(JsonObject mo, String cityId) {
        return m("id", in(s(mo, "modelId")), "name", modelName(mo), "guidePrice", s(mo, "guidePrice"), "displacement", s(mo, "displacement"),
                "speedBox", s(mo, "speedBox"), "yearName", s(mo, "year"), "imagePath", modelImg(mo),
                "MinPrice", s(cheapest(offers(List.of(s(mo, "modelId")), cityId, "")), "price"), "combinedConsumption", s(mo, "consumption"),
                "seriesId", s(mo, "seriesId"), "seriesName", s(series(s(mo, "seriesId")), "seriesName"), "active", active(mo) ? 1 : 0,
                "pvCount", in(s(mo, "pv")), "type", "0");
    }
    private static String memberType(JsonObject de) { return in(s(de, "level")) > 60 ? "2" : "0"; }
    /** Metres from the request's LATITUDE/LONGITUDE to the dealer, as whole-number text; "" without a location. */
    private static String distance(JsonObject de, Q q) {
        double lat = n(q.g("LATITUDE")), lng = n(q.g("LONGITUDE"));
        if (lat == 0 || lng == 0 || lat == 1 && lng == 1) return "";
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(n(s(de, "lat"))), dl = Math.toRadians(n(s(de, "lng")) - lng);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return String.format(Locale.ROOT, "%.0f", 12742000 * Math.asin(Math.sqrt(a)));
    }
    private JsonObject latestNews(String dealerId) {
        return where(t("dealerNews"), x -> s(x, "dealerId").equals(dealerId)).stream()
                .max(Comparator.comparing(x -> s(x, "createtime"))).orElse(null);
    }
    /** GetDealersInfo row, also the DealerInfor bean. MinPRICE = lowest offer of the dealer within scope (model ids, null = all). */
    private Map<String, Object> dealerRow(JsonObject de, Collection<String> scope, String guide, Q q) {
        String id = s(de, "dealerId");
        List<JsonObject> own = offers(scope, "", id);
        JsonObject news = latestNews(id);
        List<String> brandIds = new ArrayList<>();
        de.getAsJsonArray("brandIds").forEach(e -> brandIds.add(e.getAsString()));
        String phone = s(de, "salePhone").isEmpty() ? s(de, "servicePhone") : s(de, "salePhone");
        return m("dealerId", id, "dealerName", s(de, "name"), "dealerShortName", s(de, "shortName"), "companyAddress", s(de, "address"),
                "salePhone", phone, "memberType", memberType(de), "MEMBER_TYPE", memberType(de), "MinPRICE", priceOf(cheapest(own)),
                "GuidePrice", guide, "Latitude", s(de, "lat"), "Longitude", s(de, "lng"), "Distance", distance(de, q),
                "provinceId", s(city(s(de, "cityId")), "provinceId"), "cityId", s(de, "cityId"), "regionalId", s(de, "areaId"),
                "DealerLevel", s(de, "level"), "BrandID", brandIds.get(0),
                "BrandList", join(brandIds.stream().map(b -> s(brand(b), "name")).toList()),
                "BrandLogoImage", img("/logo/" + brandIds.get(0) + ".png"), "seriesId", q.g("seriesId"), "modelId", q.g("modelId"),
                "dealerUrl", "http://wap.tool.dealer-portal.example/Dealer.aspx?id=" + id,
                "UpdateTime", own.stream().map(o -> s(o, "time")).max(String::compareTo).orElse(""),
                "NewsID", s(news, "newsid"), "NewsTitle", enc(s(news, "title")),
                "NewsUrl", news == null ? "" : "http://wap.tool.dealer-portal.example/DealerNewsDetail.aspx?id=" + s(news, "newsid"));
    }
    /** GetDealersListByBrandID / BySearch answer: [] or [{Sum, data}]. */
    private Object dealerPage(List<JsonObject> dealers, Collection<String> scope, Q q) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject de : dealers)
            rows.add(m("ID", s(de, "dealerId"), "COMPANY_NAME", s(de, "name"), "COMPANY_SHORT_NAME", s(de, "shortName"),
                    "COMPANY_ADDRESS", s(de, "address"), "MEMBER_TYPE", memberType(de), "Service_Phone", s(de, "servicePhone"),
                    "COMPANY_WEBSITE", "http://wap.tool.dealer-portal.example/Dealer.aspx?id=" + s(de, "dealerId"),
                    "Latitude", s(de, "lat"), "Longitude", s(de, "lng"), "Distance", distance(de, q),
                    "CompanyName", join(ids(where(t("companies"), c -> sells(de, s(c, "brandId"))), "companyName")),
                    "MinPRICE", priceOf(cheapest(offers(scope, "", s(de, "dealerId")))), "level", in(s(de, "level"))));
        String sort = q.g("sortType");
        if (sort.equals("2") && !distance(dealers.isEmpty() ? null : dealers.get(0), q).isEmpty())
            rows.sort(Comparator.comparingDouble(r -> n((String) r.get("Distance"))));
        else if (sort.equals("1")) rows.sort(Comparator.comparingInt(r -> -(int) r.get("level")));
        else rows.sort(Comparator.comparingDouble(r -> priceSort(r.get("MinPRICE"))));
        rows.forEach(r -> r.remove("level"));
        return rows.isEmpty() ? "[]" : List.of(m("Sum", rows.size(), "data", page(rows, q.page(), q.size(10))));
    }
    private Map<String, Object> notice(JsonObject x) {
        JsonObject de = dealer(s(x, "dealerId"));
        return m("newsid", s(x, "newsid"), "title", enc(s(x, "title")), "createtime", s(x, "createtime"), "DEALER_USER_ID", s(x, "dealerId"),
                "newsImg", img("/news/d" + s(x, "newsid") + ".jpg"), "breif", s(x, "breif"), "type", s(x, "type"), "SeriesIDs", s(x, "seriesIds"),
                "englishAlias", s(series(s(x, "seriesIds").split(",")[0]), "english"),
                "dealerUrl", "http://wap.tool.dealer-portal.example/Dealer.aspx?id=" + s(x, "dealerId"), "Company_Name", s(de, "name"),
                "Company_Short_Name", s(de, "shortName"), "CheapValue", s(x, "cheap"),
                "newsUrl", "http://wap.tool.dealer-portal.example/DealerNewsDetail.aspx?id=" + s(x, "newsid"));
    }
    /** Pictures expanded from per-model counts; filters skip "". picId = modelId + type index + n. */
    private List<Map<String, Object>> pics(String seriesId, String modelId, String pType) {
        List<Map<String, Object>> r = new ArrayList<>();
        List<JsonObject> types = t("picTypes");
        for (JsonObject p : t("pictures")) {
            JsonObject mo = model(s(p, "modelId"));
            String sid = s(mo, "seriesId");
            if (!ok(seriesId, sid) || !ok(modelId, s(mo, "modelId"))) continue;
            for (int ti = 0; ti < types.size(); ti++) {
                String pt = s(types.get(ti), "pType");
                if (!ok(pType, pt)) continue;
                for (int k = 1; k <= in(s(p, pt)); k++) {
                    String id = s(mo, "modelId") + ti + k;
                    r.add(m("picId", id, "albumId", sid + (ti + 1), "albumName", s(series(sid), "seriesName") + " " + s(types.get(ti), "name"),
                            "imagePath", img("/pic/" + id + ".jpg"), "bigImagePath", img("/pic/" + id + "_b.jpg"), "pType", pt,
                            "seriesId", sid, "modelId", s(mo, "modelId"), "createTime", s(mo, "year") + "-01-01"));
                }
            }
        }
        return r;
    }
    private static Object photoPage(List<Map<String, Object>> l, Q q) {
        int size = Math.max(1, q.i("pagesize|pageSize|size", 20));
        return List.of(m("pagekeys", q.page(), "pageCount", (l.size() + size - 1) / size, "total", l.size(), "list", page(l, q.page(), size)));
    }
    private Map<String, Object> newsRow(JsonObject x) {
        return m("id", s(x, "id"), "title", s(x, "title"), "summary", s(x, "summary"), "imagePath", img("/news/g" + s(x, "id") + ".jpg"),
                "time", s(x, "time"), "type", s(x, "type"), "link", "http://m.autoguide.example/news/" + s(x, "id"),
                "catagoryName", s(d.getAsJsonObject("guideNewsTypes"), s(x, "type")));
    }
    private List<Map<String, Object>> byBrand(List<JsonObject> series) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (JsonObject b : t("brands")) {
            List<Map<String, Object>> cos = new ArrayList<>();
            for (JsonObject co : where(t("companies"), c -> s(c, "brandId").equals(s(b, "brandId")))) {
                List<Map<String, Object>> ss = series.stream().filter(se -> s(se, "companyId").equals(s(co, "companyId"))).map(this::carsRow).toList();
                if (!ss.isEmpty()) cos.add(m("companyId", s(co, "companyId"), "companyName", s(co, "companyName"), "seriesResult", ss));
            }
            if (!cos.isEmpty()) r.add(m("brandId", s(b, "brandId"), "brandName", s(b, "name"), "companyResult", cos));
        }
        return r.isEmpty() ? null : r;
    }
    private static Map<String, Object> msg(boolean ok, String text) { return m("status", ok, "msg", text, "exception", ""); }
    private int keep(Q q, String kind) {
        List<Map<String, String>> l = received.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
        l.add(new TreeMap<>(q.p));
        return l.size();
    }
    /** Checks the phone and the code last sent to it, then keeps the form. */
    private Map<String, Object> checkedForm(Q q, String kind) {
        String phone = q.g("phone");
        if (!phone.matches("\\d{11}")) return msg(false, "手机号码不正确");
        if (q.g("code").isEmpty() || !q.g("code").equals(codes.get(phone))) return msg(false, "验证码错误");
        int n = keep(q, kind);
        Map<String, Object> r = msg(true, "提交成功");
        r.put("count", n);
        return r;
    }

    // ---- condition filter (FiltActivity codes) ----
    private static final String[] DIMS = {"level", "price", "displacement", "speedBox", "companyType"};
    /** Number of on-sale models of the series matching the filter; 0 = the series does not match. */
    private int filtCount(JsonObject se, Map<String, String> f) {
        String lv = f.get("level"), ct = f.get("companyType");
        if (!lv.isEmpty() && !lv.equals("0") && !lv.equals(s(level(s(se, "levelId")), "filt"))) return 0;
        if (!ct.isEmpty() && !ct.equals("3") && !ct.equals(s(company(s(se, "companyId")), "companyType"))) return 0;
        JsonObject pb = get("prices", "priceId", f.get("price")), db = get("displacementBands", "code", f.get("displacement")),
                sb = get("speedBoxes", "code", f.get("speedBox"));
        return (int) models(s(se, "seriesId")).stream().filter(mo -> active(mo)
                && (pb == null || n(s(mo, "guidePrice")) >= n(s(pb, "min")) && n(s(mo, "guidePrice")) < n(s(pb, "max")))
                && (db == null || n(s(mo, "displacement")) > n(s(db, "min")) && n(s(mo, "displacement")) <= n(s(db, "max")))
                && (sb == null || s(mo, "speedBox").equals(s(sb, "name")))).count();
    }
    private static Map<String, String> filt(Q q) {
        Map<String, String> f = new HashMap<>();
        for (String k : DIMS) f.put(k, q.g(k));
        return f;
    }
    private List<JsonObject> filtSeries(Map<String, String> f) {
        List<JsonObject> l = where(t("series"), se -> filtCount(se, f) > 0);
        l.sort(Comparator.comparingInt(se -> -in(s(se, "pv"))));
        return l;
    }

    public Api(JsonObject data) {
        d = data;
        // ---------- api.tool.carinfo.example/mobile ----------
        on(TOOL + "downBrandInfo.do", q -> where(t("brands"), b -> ok(q.g("hot"), b.get("hot").getAsBoolean() ? "1" : "0")).stream()
                .sorted(Comparator.comparing(b -> s(b, "letter"))).map(b -> m("brandId", s(b, "brandId"), "letter", s(b, "letter"),
                        "brandName", s(b, "letter") + " -" + s(b, "name"), "logo", img("/logo/" + s(b, "brandId") + ".png"),
                        "english", s(b, "english"), "createTime", s(b, "time"), "updateTime", s(b, "time"))).toList());
        on(TOOL + "downCompanyInfo.do", q -> where(t("companies"), c -> ok(q.g("brandId"), s(c, "brandId"))));
        on(TOOL + "downSeriesInfo.do", q -> where(t("series"), se -> ok(q.g("brandId"), s(se, "brandId"))).stream().map(this::carsRow).toList());
        on(TOOL + "searchCarInfoByWord.do", q -> {
            String w = q.g("word", "keyWord", "seriesName", "keyword").toLowerCase();
            Predicate<JsonObject> hit = o -> !w.isEmpty() && (s(o, "english").toLowerCase().contains(w) || (s(o, "seriesName") + s(o, "name")).contains(w));
            List<String> brands = ids(where(t("brands"), hit), "brandId");
            return List.of(m("seriesQueryResult", byBrand(where(t("series"), hit)),
                    "brandResult", byBrand(where(t("series"), se -> brands.contains(s(se, "brandId"))))));
        });
        on(TOOL + "downCarModelListByCondition.do", q -> {
            JsonObject band = get("prices", "priceId", q.g("priceId"));
            List<Map<String, Object>> r = new ArrayList<>();
            for (JsonObject se : t("series")) {
                if (!levelOk(se, q.g("levelId")) || !ok(q.g("companyType"), s(company(s(se, "companyId")), "companyType"))) continue;
                List<JsonObject> ms = where(models(s(se, "seriesId")), mo -> active(mo) && (band == null
                        || n(s(mo, "guidePrice")) >= n(s(band, "min")) && n(s(mo, "guidePrice")) < n(s(band, "max"))));
                if (ms.isEmpty()) continue;
                Map<String, Object> c = carsRow(se);
                r.add(m("count", ms.size(), "models", join(ids(ms, "modelId")), "seriesId", c.get("seriesId"), "seriesName", c.get("seriesName"),
                        "seriesImagePath", c.get("imagePath"), "companyId", c.get("companyId"), "companyName", c.get("companyName"),
                        "levelName", c.get("levelName"), "displacements", c.get("displacements"), "combinedConsumptions", c.get("combinedConsumptions")));
            }
            return r;
        });
        on(TOOL + "downCarSeriesModelListByCondition.do", q -> {
            JsonObject band = get("prices", "priceId", q.g("priceScope", "priceId"));
            return where(models(q.g("seriesId")), mo -> band == null || n(s(mo, "guidePrice")) >= n(s(band, "min")) && n(s(mo, "guidePrice")) < n(s(band, "max")))
                    .stream().map(mo -> modelRow(mo, cityOf(q))).toList();
        });
        on(TOOL + "downModelInfo.do", q -> {
            List<String> only = Arrays.asList(q.g("modelIds", "modelIDs").split(","));
            List<JsonObject> ms = !q.g("modelId").isEmpty() ? where(t("models"), mo -> s(mo, "modelId").equals(q.g("modelId")))
                    : where(models(q.g("seriesId")), mo -> q.g("modelIds", "modelIDs").isEmpty() || only.contains(s(mo, "modelId")));
            return ms.stream().map(mo -> modelRow(mo, cityOf(q))).toList();
        });
        on(TOOL + "downModelDetail.do", q -> model(q.g("modelId")) == null ? List.of() : List.of(spec(model(q.g("modelId")))));
        on(TOOL + "downSeriesYearInfo.do", q -> new TreeSet<>(ids(models(q.g("seriesId")), "year")).descendingSet().stream()
                .map(y -> m("yearId", y, "yearName", y)).toList());
        on(TOOL + "downAlbumList.do", q -> {
            Map<String, Map<String, Object>> albums = new LinkedHashMap<>();
            for (Map<String, Object> p : pics(q.g("seriesId"), q.g("modelId"), "")) {
                JsonObject se = series((String) p.get("seriesId"));
                if (!ok(q.g("brandId"), s(se, "brandId")) || !ok(q.g("companyId"), s(se, "companyId"))) continue;
                Map<String, Object> a = albums.computeIfAbsent((String) p.get("albumId"), k -> m("albumId", k, "albumName", p.get("albumName"),
                        "albumPicCount", 0, "createTime", p.get("createTime"), "imagePath", p.get("imagePath")));
                a.put("albumPicCount", (int) a.get("albumPicCount") + 1);
            }
            return albums.values();
        });
        on(TOOL + "downAlbumPhotoList.do", q -> photoPage(where(pics("", "", ""), p -> ok(q.g("albumId"), (String) p.get("albumId"))), q));
        on(TOOL + "downScenePicInfo.do", q -> pics(q.g("seriesId"), q.g("modelId"), q.g("pType")));
        on(TOOL + "downPriceIntervalList.do", q -> t("prices"));
        on(TOOL + "downCarLevelList.do", q -> t("levels"));
        on(TOOL + "downMobileClientProgramInfo.do", q -> where(t("apps"), a -> ok(q.g("type"), s(a, "type"))).stream()
                .sorted(Comparator.comparingInt(a -> in(s(a, "sort")))).map(a -> m("iconSrc", img("/app/" + s(a, "progId") + ".png"),
                        "introduction", s(a, "introduction"), "link", "http://www.autosite.example/app/" + s(a, "progId"), "name", s(a, "name"),
                        "progId", in(s(a, "progId")), "sort", in(s(a, "sort")), "type", in(s(a, "type")))).toList());
        on(TOOL + "upLoadUserFeedback.do", q -> m("status", true, "count", keep(q, "feedback")));
        on(TOOL + "upLoadUserFavorite.do", q -> m("status", true, "count", keep(q, "favorite")));

        // ---------- api.carinfo.example/muser ----------
        on(MUSER + "downCarPhotoForPage.do", q -> photoPage(pics(q.g("seriesId"), q.g("modelId"), ""), q));
        on(MUSER + "downSeriesPhotoCount.do", q -> List.of(m("imageCount", pics(q.g("seriesId"), q.g("modelId"), "").size())));
        on(MUSER + "downSeriesPhoto.do", q -> pics(q.g("seriesId"), q.g("modelId"), ""));
        on(MUSER + "downXingYeNewsForTuan.do", q -> page(where(t("guideNews"), x -> ok(q.g("type"), s(x, "type"))), q.page(), q.size(20))
                .stream().map(this::newsRow).toList());

        // ---------- dealer.carinfo.example ----------
        on(DEALER + "GetCityInfo.ashx", q -> {
            Function<JsonObject, Object> row = c -> m("code", s(c, "code"), "cityId", s(c, "cityId"), "cityName", s(c, "cityName"),
                    "provinceId", s(c, "provinceId"), "Letter", s(c, "letter"));
            List<JsonObject> all = t("cities");
            all.sort(Comparator.comparing(c -> s(c, "letter")));
            return m("hotcity", q.g("hot").equals("0") ? List.of() : where(t("cities"), c -> c.get("hot").getAsBoolean()).stream().map(row).toList(),
                    "general", all.stream().map(row).toList(), "Letter", distinct(all, "letter"));
        });
        on(DEALER + "GetProvinceInfo.ashx", q -> t("provinces"));
        on(DEALER + "GetDealersInfo.ashx", q -> {
            String sid = q.g("seriesId"), mid = q.g("modelId"), city = cityOf(q);
            List<String> scope = !mid.isEmpty() ? List.of(mid) : !sid.isEmpty() ? ids(models(sid), "modelId") : null;
            String guide = !mid.isEmpty() ? s(model(mid), "guidePrice") : !sid.isEmpty() ? range(models(sid), "guidePrice") : "";
            List<Map<String, Object>> rows = where(t("dealers"), de -> (scope == null || !offers(scope, "", s(de, "dealerId")).isEmpty())
                    && ok(city, s(de, "cityId")) && ok(q.g("provinceId"), s(city(s(de, "cityId")), "provinceId"))
                    && ok(q.g("memberType"), memberType(de)) && ok(q.g("regionalId"), s(de, "areaId"))
                    && sells(de, q.g("brandId")))
                    .stream().map(de -> dealerRow(de, scope, guide, q)).sorted(Comparator.comparingDouble(r -> priceSort(r.get("MinPRICE"))))
                    .toList();
            return q.g("pageIndex", "page").isEmpty() ? rows : page(rows, q.page(), q.size(20));
        });
        on(DEALER + "GetDealersListByBrandID.ashx", q -> dealerPage(where(t("dealers"), de -> ok(cityOf(q), s(de, "cityId"))
                        && sells(de, q.g("brandId"))),
                q.g("brandId").isEmpty() ? null : ids(where(t("models"), mo -> s(series(s(mo, "seriesId")), "brandId").equals(q.g("brandId"))), "modelId"), q));
        on(DEALER + "GetDealersListBySearch.ashx", q -> dealerPage(where(t("dealers"), de -> ok(cityOf(q), s(de, "cityId"))
                && (s(de, "name") + "|" + s(de, "shortName") + "|" + s(de, "address")).contains(q.g("keyWord", "keyword"))), null, q));
        on(DEALER + "GetDealersById.ashx", q -> {
            JsonObject de = dealer(q.g("dealersId", "dealerId"));
            return de == null ? "[]" : List.of(m("dealersId", s(de, "dealerId"), "companyName", s(de, "name"), "companyShortName", s(de, "shortName"),
                    "companyAddress", s(de, "address"), "Latitude", s(de, "lat"), "Longitude", s(de, "lng"), "salePhone", s(de, "salePhone"),
                    "servicePhone", s(de, "servicePhone"), "dealerLevel", s(de, "level")));
        });
        on(DEALER + "GetDealersShopNoticeByTypeAndPage.ashx", q -> {
            String city = cityOf(q);
            List<JsonObject> l = where(t("dealerNews"), x -> ok(q.g("type"), s(x, "type")) && ok(q.g("dealerId"), s(x, "dealerId"))
                    && (q.g("seriesId").isEmpty() || Arrays.asList(s(x, "seriesIds").split(",")).contains(q.g("seriesId")))
                    && ok(city, s(dealer(s(x, "dealerId")), "cityId")));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "createtime")).reversed());
            return page(l, q.page(), q.size(20)).stream().map(this::notice).toList();
        });
        on(DEALER + "UpdateDealerPhoneAccessCount.ashx", q -> List.of(m("dealerid", q.g("dealerid"), "count", calls.merge(q.g("dealerid"), 1, Integer::sum))));
        on(DEALER + "GetModelMinPriceByCityID.ashx", q -> {
            List<JsonObject> ms = !q.g("modelId").isEmpty() ? where(t("models"), mo -> s(mo, "modelId").equals(q.g("modelId"))) : models(q.g("seriesId"));
            return ms.stream().map(mo -> {
                JsonObject o = cheapest(offers(List.of(s(mo, "modelId")), cityOf(q), ""));
                return m("ModelID", s(mo, "modelId"), "MinPrice", priceOf(o), "DealerID", o == null ? "0" : s(o, "dealerId"));
            }).toList();
        });
        on(DEALER + "GetSeriesByDealersID.ashx", q -> {
            Map<String, Integer> count = new TreeMap<>();
            for (JsonObject o : offers(null, "", q.g("dealerId"))) count.merge(s(model(s(o, "modelId")), "seriesId"), 1, Integer::sum);
            return count.entrySet().stream().map(e -> {
                JsonObject se = series(e.getKey());
                return m("seriesID", e.getKey(), "ASum", String.valueOf(e.getValue()), "brandID", s(se, "brandId"),
                        "brandName", s(brand(s(se, "brandId")), "name"), "seriesName", s(se, "seriesName"));
            }).toList();
        });
        on(DEALER + "GetModelByDealersIDAndSeriesID.ashx", q -> offers(ids(models(q.g("seriesId")), "modelId"), "", q.g("dealerId")).stream().map(o -> {
            JsonObject mo = model(s(o, "modelId"));
            return m("modelID", s(mo, "modelId"), "guidePrice", s(mo, "guidePrice"), "modelName", modelName(mo), "price", s(o, "price"), "yearName", s(mo, "year"));
        }).toList());

        // ---------- wap.tool.carinfo.example, go.carinfo.example ----------
        on("wap.tool.carinfo.example/api/GetLimitNum.ashx", q -> {
            LocalDate day = q.g("date").isEmpty() ? LocalDate.now() : LocalDate.parse(q.g("date"));
            List<Object> r = new ArrayList<>();
            for (int i = 0; i < 3; i++) r.add(m("num", s(d.getAsJsonObject("limitNums"), "" + day.plusDays(i).getDayOfWeek().getValue())));
            return r;
        });
        on("go.carinfo.example/download/app/android/ver.json", q -> List.of(d.get("version")));

        // ---------- api.carsite.example/mobile (Activity world) ----------
        on(SITE + "buyCarCartypeInfo.do", q -> where(t("levels"), l -> t("series").stream().anyMatch(se -> s(se, "levelId").equals(s(l, "levelId"))))
                .stream().map(l -> m("levelId", in(s(l, "levelId")), "name", s(l, "levelName"), "sort", in(s(l, "sort")))).toList());
        on(SITE + "buyCarBrands.do", q -> {
            List<JsonObject> bs = where(t("brands"), b -> ok(q.g("hot"), b.get("hot").getAsBoolean() ? "1" : "0"));
            bs.sort(Comparator.comparing(b -> s(b, "letter")));
            return m("letters", distinct(bs, "letter"), "brands", bs.stream().map(b -> m("id", in(s(b, "brandId")), "name", s(b, "name"),
                    "letter", s(b, "letter"), "logo", img("/logo/" + s(b, "brandId") + ".png"), "english", s(b, "english"))).toList());
        });
        on(SITE + "buyCarSeriesOfBrand.do", q -> {
            JsonObject b = brand(q.g("brandId"));
            return m("brandId", in(s(b, "brandId")), "brandName", s(b, "name"), "imagePath", b == null ? "" : img("/logo/" + s(b, "brandId") + ".png"),
                    "companyList", where(t("companies"), c -> s(c, "brandId").equals(s(b, "brandId"))).stream().map(c -> m("companyId", in(s(c, "companyId")),
                            "companyName", s(c, "companyName"), "seriesList", where(t("series"), se -> s(se, "companyId").equals(s(c, "companyId")))
                                    .stream().map(se -> serie(se, cityOf(q))).toList())).toList());
        });
        on(SITE + "buyCarSeriesList.do", q -> {
            List<JsonObject> l = where(t("series"), se -> levelOk(se, q.g("levelId")) && ok(q.g("brandId"), s(se, "brandId"))
                    && ok(q.g("hot"), se.get("hot").getAsBoolean() ? "1" : "0"));
            l.sort(Comparator.comparingInt(se -> -in(s(se, "pv"))));
            return page(l, q.page(), q.size(20)).stream().map(se -> serie(se, cityOf(q))).toList();
        });
        on(SITE + "buyCarModelListBySeriesId.do", q -> {
            JsonObject se = series(q.g("seriesId"));
            List<JsonObject> ms = models(q.g("seriesId"));
            String disp = q.g("displacement").replace("L", "");
            return m("carModelList", where(ms, mo -> (disp.isEmpty() || n(disp) == n(s(mo, "displacement"))) && ok(q.g("year"), s(mo, "year")))
                            .stream().map(mo -> carModel(mo, cityOf(q))).toList(),
                    "imagePath", se == null ? "" : img("/series/" + s(se, "seriesId") + ".jpg"), "level", s(level(s(se, "levelId")), "levelName"),
                    "guidePrice", range(ms, "guidePrice"), "displacement", distinct(ms, "displacement"),
                    "NewestYear", ms.stream().map(mo -> s(mo, "year")).max(String::compareTo).orElse(""));
        });
        on(SITE + "buyCarCompareItem.do", q -> {
            List<JsonObject> ms = new ArrayList<>();
            for (String id : q.g("modelIds", "modelIDs").split(",")) if (model(id.trim()) != null) ms.add(model(id.trim()));
            List<Object> params = new ArrayList<>(), configs = new ArrayList<>();
            for (JsonObject g : t("compare")) {
                boolean config = s(g, "kind").equals("config");
                List<Object> items = new ArrayList<>();
                for (JsonElement it : g.getAsJsonArray("items")) {
                    String label = it.getAsJsonArray().get(0).getAsString(), key = it.getAsJsonArray().get(1).getAsString();
                    items.add(m("name", label, "valueitems", ms.stream().map(mo -> {
                        String v = key.equals("@name") ? modelName(mo) : key.equals("@yearName") ? s(mo, "year")
                                : key.equals("@minPrice") ? Optional.ofNullable(cheapest(offers(List.of(s(mo, "modelId")), cityOf(q), ""))).map(o -> s(o, "price")).orElse("暂无")
                                : key.startsWith("@") ? s(mo, key.substring(1)) : spec(mo).get(key);
                        if (config) v = v.equals("1") ? "标配" : v.equals("2") ? "选配" : v.equals("0") ? "暂无" : v;
                        return m("specid", in(s(mo, "modelId")), "value", v);
                    }).toList()));
                }
                (config ? configs : params).add(m("name", s(g, "name"), "typeId", in(s(g, "typeId")), config ? "configitems" : "paramitems", items));
            }
            JsonObject se = ms.isEmpty() ? null : series(s(ms.get(0), "seriesId"));
            return m("returncode", ms.isEmpty() ? 1 : 0, "message", ms.isEmpty() ? "no model" : "ok",
                    "result", m("seriesid", in(s(se, "seriesId")), "seriesName", s(se, "seriesName"), "seriesEnglish", s(se, "english"),
                            "paramtypeitems", params, "configtypeitems", configs),
                    "params", m("yearList", distinct(ms, "year"), "displacementList", distinct(ms, "displacement"), "speedBoxList", distinct(ms, "speedBox")));
        });
        on(SITE + "buyCarFiltCount.do", q -> {
            Map<String, String> f = filt(q);
            String[][] codes = {ids(t("levels"), "filt").stream().distinct().sorted().toArray(String[]::new), ids(t("prices"), "priceId").toArray(new String[0]),
                    ids(t("displacementBands"), "code").toArray(new String[0]), ids(t("speedBoxes"), "code").toArray(new String[0]), {"0", "1", "2"}};
            String[] any = {"0", "0", "0", "0", "3"};
            Map<String, Object> cond = new LinkedHashMap<>();
            for (int i = 0; i < DIMS.length; i++) {
                List<String> okCodes = new ArrayList<>(List.of(any[i]));
                for (String c : codes[i]) {
                    Map<String, String> g = new HashMap<>(f);
                    g.put(DIMS[i], c);
                    if (!filtSeries(g).isEmpty()) okCodes.add(c);
                }
                cond.put(DIMS[i], join(okCodes));
            }
            return m("count", filtSeries(f).size(), "conditions", List.of(cond));
        });
        on(SITE + "buyCarFiltSeries.do", q -> {
            Map<String, String> f = filt(q);
            List<JsonObject> all = filtSeries(f);
            List<Object> rows = map(page(all, q.page(), q.size(20)), se -> filtSerie(se, filtCount(se, f), cityOf(q)));
            return m("success", true, "notMore", rows.size() < q.size(20), "total", all.size(), "data", rows.isEmpty() ? null : rows);
        });
        on(SITE + "searchKeys.do", q -> {
            String k = q.g("key", "keyword").toLowerCase();
            List<String> names = new ArrayList<>();
            for (JsonObject b : t("brands")) names.add(s(b, "name"));
            for (JsonObject se : t("series")) names.add(s(brand(s(se, "brandId")), "name") + " " + s(se, "seriesName"));
            return k.isEmpty() ? List.of() : names.stream().filter(x -> x.toLowerCase().contains(k)).limit(10).map(x -> m("name", x)).toList();
        });
        on(SITE + "searchSeries.do", q -> {
            String k = q.g("keyword", "key", "keyWord").toLowerCase();
            List<JsonObject> l = where(t("series"), se -> (s(brand(s(se, "brandId")), "name") + " " + s(se, "seriesName") + " " + s(se, "english").toLowerCase()
                    + " " + s(company(s(se, "companyId")), "companyName")).contains(k));
            l.sort(Comparator.comparingInt(se -> -in(s(se, "pv"))));
            return m("total", l.size(), "data", page(l, q.page(), q.size(20)).stream()
                    .map(se -> filtSerie(se, (int) models(s(se, "seriesId")).stream().filter(Api::active).count(), cityOf(q))).toList());
        });
        on(SITE + "buyCarCutPrice.do", q -> {
            List<Map<String, Object>> r = new ArrayList<>();
            for (JsonObject o : offers(null, cityOf(q), "")) {
                JsonObject mo = model(s(o, "modelId")), se = series(s(mo, "seriesId"));
                double cut = n(s(mo, "guidePrice")) - n(s(o, "price"));
                if (cut > 0 && levelOk(se, q.g("levelId")))
                    r.add(m("id", s(mo, "modelId"), "name", modelName(mo), "seriesId", s(se, "seriesId"), "seriesName", s(se, "seriesName"),
                            "imagePath", modelImg(mo), "guidePrice", s(mo, "guidePrice"), "price", s(o, "price"),
                            "cutPrice", f2(cut), "dealerId", s(o, "dealerId"), "dealerName", s(dealer(s(o, "dealerId")), "shortName"),
                            "time", s(o, "time"), "levelId", s(se, "levelId")));
            }
            r.sort(Comparator.comparingDouble(x -> -n((String) x.get("cutPrice"))));
            return page(r, q.page(), q.size(20));
        });
        on(SITE + "buyCarGuideNews.do", q -> {
            List<JsonObject> l = where(t("guideNews"), x -> ok(q.g("type"), s(x, "type")));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "time")).reversed());
            return page(l, q.page(), q.size(20)).stream().map(this::newsRow).toList();
        });
        on(SITE + "buyCarPicList.do", q -> {
            JsonObject type = get("picTypes", "key", q.g("type"));
            String pType = type != null ? s(type, "pType") : q.g("type", "pType");
            return m("picList", page(pics(q.g("seriesId"), q.g("modelId"), pType), q.page(), q.size(20)));
        });
        on(SITE + "buyCarHq.do", q -> {
            List<JsonObject> l = offers(ids(models(q.g("seriesId")), "modelId"), cityOf(q), "");
            l.sort(Comparator.comparing((JsonObject o) -> s(o, "time")).reversed());
            return page(l, q.page(), q.size(20)).stream().map(o -> {
                JsonObject mo = model(s(o, "modelId"));
                double cut = n(s(mo, "guidePrice")) - n(s(o, "price"));
                return m("id", s(mo, "modelId"), "title", s(dealer(s(o, "dealerId")), "shortName") + "：" + modelName(mo)
                                + (cut > 0 ? " 优惠" + f2(cut) + "万" : " 报价" + s(o, "price") + "万"), "time", s(o, "time"), "price", s(o, "price"),
                        "guidePrice", s(mo, "guidePrice"), "modelName", modelName(mo), "dealerId", s(o, "dealerId"),
                        "dealerName", s(dealer(s(o, "dealerId")), "shortName"));
            }).toList();
        });
        on(SITE + "buyCarAfford.do", q -> {
            double base = !q.g("price").isEmpty() ? n(q.g("price")) : n(s(model(q.g("modelId")), "guidePrice"));
            List<JsonObject> l = where(t("models"), mo -> active(mo) && !s(mo, "modelId").equals(q.g("modelId")) && base > 0
                    && Math.abs(n(s(mo, "guidePrice")) - base) <= base * 0.2);
            l.sort(Comparator.comparingDouble(mo -> Math.abs(n(s(mo, "guidePrice")) - base)));
            return page(l, q.page(), q.size(10)).stream().map(mo -> m("id", s(mo, "modelId"), "name", modelName(mo), "price", s(mo, "guidePrice"),
                    "imgPath", modelImg(mo), "brand", s(brand(s(series(s(mo, "seriesId")), "brandId")), "name"),
                    "seriesName", s(series(s(mo, "seriesId")), "seriesName"), "displacement", s(mo, "displacement"), "yearName", s(mo, "year"),
                    "active", "1", "MinPrice", priceOf(cheapest(offers(List.of(s(mo, "modelId")), "", ""))), "type", 0)).toList();
        });
        on(SITE + "buyCarAd.do", q -> t("ads").stream().filter(a -> s(a, "cityId").equals(cityOf(q))).findFirst()
                .orElse(get("ads", "cityId", "")));
        on(SITE + "buyCarNearDealers.do", q -> {
            String city = cityOf(q);
            List<JsonObject> l = where(t("dealers"), de -> ok(city, s(de, "cityId")) && ok(q.g("regionalId"), s(de, "areaId"))
                    && sells(de, q.g("brandId")));
            l.sort(Comparator.comparingInt(de -> -in(s(de, "level"))));
            if (!distance(l.isEmpty() ? null : l.get(0), q).isEmpty()) l.sort(Comparator.comparingDouble(de -> n(distance(de, q))));
            return m("dealerList", page(l, q.page(), q.size(20)).stream().map(de -> dealerRow(de, null, "", q)).toList(),
                    "regional", where(t("areas"), a -> ok(city, s(a, "CITY_ID"))));
        });
        on(SITE + "sendVerifyCode.do", q -> {
            String phone = q.g("phone");
            if (!phone.matches("\\d{11}")) return msg(false, "手机号码不正确");
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(phone, code);
            System.out.println("stubserver: verification code " + code + " sent to " + phone);
            return msg(true, "验证码已发送");
        });
        on(SITE + "submitLowerPrice.do", q -> checkedForm(q, "lowerPrice"));
        on(SITE + "vipBook.do", q -> checkedForm(q, "vipBook"));
        on(SITE + "yaoHao.do", q -> {
            String no = q.g("number", "BianHao", "applyNumber");
            return no.isEmpty() ? List.of() : where(t("yaoHao"), y -> s(y, "BianHao").contains(no));
        });
    }
}
