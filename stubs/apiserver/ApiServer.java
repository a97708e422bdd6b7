// The API servers' stand-in: a small HTTP server on a free loopback port in place of the app's API hosts
// (p./sso./... .example), which cannot be reached here. It answers from what it holds, never from fixed answers.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Usage (tests): {@code ApiServer server = new ApiServer(); server.load(path); String base = server.start();}
 * start() binds 127.0.0.1 on a free port and sets the system property {@value #BASE_PROPERTY} to the base URL
 * (e.g. {@code http://127.0.0.1:40123/}), which the app's HTTP clients use in place of every API host.
 * Start command: {@code java apiserver.ApiServer [data.json ...]} prints the base URL and serves until killed.
 * <p>
 * A request is routed by its path when a handler owns that path (the REST calls), else by its `method`
 * argument; anything else gets a well-formed "not found" (status "404"). Sign-in is by a phone number and
 * the code sent to it (see {@link #smsLog()}). Payments stay unpaid; only {@link #markPaid(String)} pays one.
 */
public final class ApiServer {

    public static final String BASE_PROPERTY = "express.api.base";

    /** One answer of the server, computed from the call and the store (an object, or an array where the app reads one). */
    interface Handler {
        JsonElement answer(Call call, Store store);
    }

    private final Store store = new Store();
    private final Map<String, Handler> byPath = new HashMap<>();
    private final Map<String, Handler> byMethod = new HashMap<>();
    private HttpServer http;
    private String baseUrl;

    public ApiServer() {
        StartMethods.register(this);
        SignInMethods.register(this);
        TabMethods.register(this);
        AccountMethods.register(this);
        AccountMoreMethods.register(this);
        AddressMethods.register(this);
        OrderMethods.register(this);
        SendMethods.register(this);
        DispatchMethods.register(this);
        SendsMethods.register(this);
        PhoneMethods.register(this);
        QueryMethods.register(this);
        SyncMethods.register(this);
        AfterSaleMethods.register(this);
        PayMethods.register(this);
        OfficialOrderMethods.register(this);
        BatchMethods.register(this);
        MarketMethods.register(this);
        AddressTagMethods.register(this);
        MessageMethods.register(this);
        PatchMethods.register(this);
        MallMethods.register(this);
        FreshMethods.register(this);
        GlobalOrderMethods.register(this);
        IdCardMethods.register(this);
        FeedbackMethods.register(this);
        LinkMethods.register(this);
        CourierHistoryMethods.register(this);
        AiMethods.register(this);
        WishMethods.register(this);
        ReturnSendMethods.register(this);
        AccountSmsMethods.register(this);
        CourierFormMethods.register(this);
        PointsMethods.register(this);
        OrderChangeMethods.register(this);
        PayCouponMethods.register(this);
        ReportMethods.register(this);
    }

    void path(String path, Handler handler) {
        byPath.put(path, handler);
    }

    void method(String method, Handler handler) {
        byMethod.put(method, handler);
    }

    /** The handler registered for a method so far, or null. */
    Handler handler(String method) {
        return byMethod.get(method);
    }

    /** Starts serving and returns the base URL, which is also set as system property {@value #BASE_PROPERTY}. */
    public synchronized String start() throws IOException {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", this::serve);
            http.start();
            baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        System.setProperty(BASE_PROPERTY, baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
            if (baseUrl.equals(System.getProperty(BASE_PROPERTY))) {
                System.clearProperty(BASE_PROPERTY);
            }
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Loads records from a JSON data file (format: see Store). */
    public void load(Path file) throws IOException {
        try (InputStream in = Files.newInputStream(file)) {
            load(in);
        }
    }

    public void load(InputStream in) {
        Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        synchronized (store) {
            store.load(root);
        }
    }

    /** Every SMS the server has sent, e.g. "SMS to 13800000000: your sign-in code is 123456". */
    public List<String> smsLog() {
        synchronized (store) {
            return store.smsLog();
        }
    }

    /** For tests: the records the server holds in a list (e.g. "reports", what the app reported), as JSON text. */
    public List<String> records(String list) {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            store.list(list).forEach(r -> out.add(r.toString()));
            return out;
        }
    }

    /** For tests only: marks the order with this expid, dispatchId or sign paid. False when there is none. */
    public boolean markPaid(String order) {
        synchronized (store) {
            for (JsonObject o : store.list("orders")) {
                if (order.equals(Call.text(o, "expid")) || order.equals(Call.text(o, "dispatchId"))
                        || order.equals(Call.text(o, "sign"))) {
                    o.addProperty("paystatus", "PAYED");
                    return true;
                }
            }
            return false;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), body.toString(StandardCharsets.UTF_8.name()),
                    exchange.getRequestHeaders());
            call.raw = body.toByteArray();
            byte[] out;
            String type = "application/json;charset=utf-8";
            synchronized (store) {
                call.user = store.userByToken(firstToken(call));
                String page = StartMethods.page(call, store);
                String link = LinkMethods.shortLink(call, store, baseUrl);
                JsonObject file = ReportMethods.file(call, store);
                if (page != null) {
                    out = page.getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                } else if (link != null) {
                    out = link.getBytes(StandardCharsets.UTF_8);
                    type = "text/plain;charset=utf-8";
                } else if (file != null) {
                    out = ReportMethods.data(file);
                    type = Call.text(file, "type");
                } else {
                    out = Call.bytes(answer(call));
                }
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } finally {
            exchange.close();
        }
    }

    private JsonElement answer(Call call) {
        Handler handler = byPath.get(call.path);
        if (handler == null && ReportMethods.adMonitor(call, store)) {
            handler = StartMethods::report;
        }
        if (handler == null) {
            handler = byMethod.get(call.method());
        }
        return handler == null ? Call.notFound(call) : handler.answer(call, store);
    }

    private String firstToken(Call call) {
        for (String token : new String[]{call.header("access-token"), call.header("token"), call.str("token")}) {
            if (store.userByToken(token) != null) {
                return token;
            }
        }
        return null;
    }

    /** The start command: loads the data files given, starts, prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer();
        for (String file : args) {
            server.load(Paths.get(file));
        }
        System.out.println(BASE_PROPERTY + "=" + server.start());
    }
}
