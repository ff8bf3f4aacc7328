/*
 * Replacement for the exchange-rate app's rates server, which can't be had: a small HTTP server on
 * loopback answering the app's three requests from the tables in stubs/data (banks.csv,
 * bank_rates.csv, currencies.csv). Start: RatesServer.main(port) or new RatesServer(port, data).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RatesServer extends LoopbackServer {

    public RatesServer(int port, Path data) throws IOException {
        super(port, data);
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String self = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.equals("/datajson/exchange_rate.json")) {
                send(exchange, 200, "application/json", exchangeRate(self).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/data_return_json.php") && "country_newapp".equals(query.get("request"))) {
                send(exchange, 200, "application/json", countries(self).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/data_return_json.php") && "graph".equals(query.get("request"))) {
                send(exchange, 200, "image/png", graph(query.get("currency") + " " + query.get("range")));
            } else if (path.startsWith("/flag/") && Files.exists(flag(path))) {
                send(exchange, 200, "image/png", Files.readAllBytes(flag(path)));
            } else if (path.startsWith("/bank/")) {
                String bank = path.substring("/bank/".length());
                send(exchange, 200, "text/html", ("<html><body><h1>" + bank + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Every bank of banks.csv with its column pair of bank_rates.csv; "-" where it doesn't quote. */
    private JSONObject exchangeRate(String self) throws Exception {
        List<String[]> banks = table("banks.csv");
        List<String[]> rates = table("bank_rates.csv");
        List<String> header = List.of(rates.get(0));
        JSONArray rows = new JSONArray();
        for (String[] bank : banks.subList(1, banks.size())) {
            int buy = header.indexOf(bank[0] + "_buy");
            JSONArray bankRates = new JSONArray();
            for (String[] rate : rates.subList(1, rates.size())) {
                bankRates.put(new JSONObject().put("currency", rate[0]).put("currency_full", rate[1])
                        .put("buy", rate[buy]).put("sell", rate[buy + 1]));
            }
            rows.put(new JSONObject().put("DatarowBank", new JSONObject().put("Bank", bank[0])
                    .put("Bank_full", bank[1]).put("Bank_full_th", bank[2])
                    .put("Bank_link", self + "/bank/" + bank[0]).put("Bank_ExchangeRate", bankRates)));
        }
        String[] first = rates.get(1);
        return new JSONObject().put("Status", "True").put("Update", String.valueOf(rows.length()))
                .put("BotName", first[0]).put("BotBuy", first[2])
                .put("LastUpdate", new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date(Files.getLastModifiedTime(data.resolve("bank_rates.csv")).toMillis())))
                .put("Datarow", rows);
    }

    private JSONArray countries(String self) throws IOException {
        List<String[]> currencies = table("currencies.csv");
        JSONArray array = new JSONArray();
        for (String[] c : currencies.subList(1, currencies.size())) {
            array.put(new JSONObject(Map.of("name", c[1], "price", c[2], "symbol", c[0] + "=X",
                    "flag", self + "/flag/" + c[0] + ".png", "fullname", c[0] + "/" + c[1])));
        }
        return array;
    }

    private Path flag(String path) {
        return Paths.get("src/main/assets/Frags", path.substring("/flag/".length()));
    }

    private List<String[]> table(String name) throws IOException {
        return table(data.resolve(name));
    }

    /** Serves stubs/data on loopback at the given port (default 8080) until stopped. */
    public static void main(String[] args) throws IOException {
        RatesServer server = new RatesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/data"));
        System.out.println("Rates server replacement at " + server.url());
    }
}
