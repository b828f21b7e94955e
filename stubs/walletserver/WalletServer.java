// Replacement for the wallet library's server (outside, can't be had): answers the requests that
// com.hope.mylibrary.Utill.AllParams.Params builds. Started as told in the README, with the port
// and then the valid referral codes as arguments; tests start it in-process on a free port.
package walletserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class WalletServer {

    public static HttpServer start(int port, String... validCodes) throws IOException {
        final Set<String> codes = new HashSet<>(Arrays.asList(validCodes));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String method = request.get("method").getAsString();
            JsonObject answer = new JsonObject();
            if (method.equals("getTime")) {
                answer.addProperty("date", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK).format(new Date()));
            } else if (method.equals("isValidReferral")) {
                JsonObject data = new JsonObject();
                data.addProperty("sts", codes.contains(request.get("rcode").getAsString()));
                answer.add("data", data);
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Wallet server on port " + args[0]);
    }
}
