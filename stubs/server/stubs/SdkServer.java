/*
 * Replacement for the center SDK's server, which can't be had: a small HTTP server on loopback
 * answering the SDK's paths from the tables in stubs/data/sdk (and stubs/data/bank_rates.csv for the
 * exchange sub-page). Images are plain generated pictures. The delete-account and LG-token posts
 * belong to the sign-in service, which is not rebuilt: they get plain stand-in answers, and a delete
 * without an account name is refused.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

public class SdkServer extends LoopbackServer {
    /** News items per page: the center page holds the first, ?p=N the next ones. */
    static final int PAGE_SIZE = 5;
    public SdkServer(int port, Path data) throws IOException {
        super(port, data);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String self = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            JSONObject answer = new JSONObject().put("code", "101");
            switch (path) {
                case "/sdk/check":
                    answer.put("data", new JSONObject().put("official_icon", self + "/img/official.png")
                            .put("popup_banner", rows("popups.csv", self)));
                    break;
                case "/sdk/center":
                    answer.put("data", new JSONObject().put("page", new JSONArray().put(new JSONObject()
                            .put("loadAPI", self + "/sdk/news")
                            .put("bannerApp", rows("banners.csv", self))
                            .put("iconApp", icons(self))
                            .put("newsApp", new JSONObject().put("news", news(0, self)).put("pin", rows("pins.csv", self))))));
                    break;
                case "/sdk/news":
                    answer.put("data", new JSONObject().put("news", news(Integer.parseInt(query.getOrDefault("p", "1")), self))
                            .put("pin", new JSONArray()));
                    break;
                case "/sdk/event":
                    answer.put("data", new JSONObject().put("get_event_db", rows("events.csv", self)));
                    break;
                case "/sdk/exchange":
                    answer.put("data", exchange());
                    break;
                case "/sdk/delete_account":
                    JSONObject form = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    if (form.optString("acc_name").isEmpty()) {
                        answer.put("code", "102").put("message", "No account to delete");
                    } else {
                        answer.put("message", "Deleted account " + form.optString("acc_name"));
                    }
                    break;
                case "/sdk/gettoken_lg":
                    answer.put("data", new JSONObject().put("url", self + "/sdk/page/lg"));
                    break;
                default:
                    if (path.startsWith("/img/")) {
                        send(exchange, 200, "image/png", graph(path.substring(5)));
                    } else if (path.equals("/sdk/privacy") || path.startsWith("/sdk/page/")) {
                        send(exchange, 200, "text/html", ("<html><body><h1>" + path.substring(path.lastIndexOf('/') + 1)
                                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    }
                    return;
            }
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The rows of a table as objects keyed by its header: an "image" column becomes the model's
     * image URL on this server, and links starting with "/" are made absolute.
     */
    private JSONArray rows(String table, String self) throws Exception {
        List<String[]> rows = table(data.resolve(table));
        String[] header = rows.get(0);
        String prefix = table.equals("popups.csv") ? "img_popup" : table.equals("events.csv") ? "eventBannerImg"
                : table.equals("pins.csv") ? "pinImg" : "bannerappImg";
        JSONArray array = new JSONArray();
        for (String[] row : rows.subList(1, rows.size())) {
            JSONObject object = new JSONObject();
            for (int i = 0; i < header.length; i++) {
                String value = i < row.length ? row[i] : "";
                if (header[i].equals("image")) {
                    object.put(prefix, self + "/img/" + value + ".png");
                } else if (!value.isEmpty()) {
                    object.put(header[i], value.startsWith("/") ? self + value : value);
                }
            }
            array.put(object);
        }
        return array;
    }

    /** One icon row per title of icons.csv. */
    private JSONArray icons(String self) throws Exception {
        JSONArray rows = new JSONArray();
        JSONObject current = null;
        List<String[]> icons = table(data.resolve("icons.csv"));
        for (String[] icon : icons.subList(1, icons.size())) {
            if (current == null || !current.getString("iconappTitle").equals(icon[0])) {
                current = new JSONObject().put("iconappTitle", icon[0]).put("iconappdatarow", new JSONArray());
                rows.put(current);
            }
            current.getJSONArray("iconappdatarow").put(new JSONObject().put("iconappName", icon[1])
                    .put("iconappImg", self + "/img/" + icon[2] + ".png").put("iconappLinkstoregoogle", icon[3]));
        }
        return rows;
    }

    /** News page n: the center page is page 0; past the last page it is empty. */
    private JSONArray news(int page, String self) throws Exception {
        List<String[]> rows = table(data.resolve("news.csv"));
        JSONArray array = new JSONArray();
        for (int i = 1 + page * PAGE_SIZE; i < rows.size() && i <= (page + 1) * PAGE_SIZE; i++) {
            String[] n = rows.get(i);
            array.put(new JSONObject().put("newsId", Integer.parseInt(n[0])).put("newsappId", n[0]).put("newsappTitle", n[1])
                    .put("newsappImgNews", self + "/img/" + n[2] + ".png").put("newsappUrlNews", self + "/sdk/page/news" + n[0])
                    .put("newsappDetail", "").put("newsappSource", "").put("newsappTag", "")
                    .put("total_view", n[3]).put("creationdate", n[4]).put("newsType", n[5]));
        }
        return array;
    }

    /** The exchange sub-page's rates: the first bank's buy and sell of bank_rates.csv. */
    private JSONArray exchange() throws Exception {
        List<String[]> rates = table(data.resolve("../bank_rates.csv"));
        JSONArray array = new JSONArray();
        for (String[] rate : rates.subList(1, rates.size())) {
            array.put(new JSONObject().put("currency", rate[0]).put("currency_full", rate[1]).put("buy", rate[2]).put("sell", rate[3]));
        }
        return array;
    }

    /** Serves stubs/data/sdk on loopback at the given port (default 8081) until stopped. */
    public static void main(String[] args) throws IOException {
        SdkServer server = new SdkServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081, Paths.get("stubs/data/sdk"));
        System.out.println("SDK server replacement at " + server.url());
    }
}
