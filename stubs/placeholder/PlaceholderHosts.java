// Stand-in for the servers behind the code's placeholder URLs (settings.example, tunes.example, FCM send, the chat image upload), served through java.net.URL.
package placeholder;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Serves GET of the files beside this class (settings1.json, songlist.json) and POST to the FCM
 * legacy send URL, which hands the push to the app's FirebaseMessagingService when the app holds a
 * target token, and the chat image upload: a form POST with the image as Base64 is kept and answered
 * with its Drive-style view link, which GET then serves. Other hosts go to the JDK's own handlers.
 * Call install(Context) at start: it also binds FirebaseApp to the app.
 */
public final class PlaceholderHosts {

    static final String FCM_SEND = "https://fcm.googleapis.com/fcm/send";
    /** Files served by GET, by URL. */
    static final Map<String, String> FILES = Map.of(
            "https://settings.example/home/settings1.json", "settings1.json",
            "https://settings.example/home/dashboard.json", "dashboard.json",
            "https://tunes.example/privacy_policy/songlist.json", "songlist.json");
    static final Set<String> HOSTS = Set.of("settings.example", "tunes.example", "fcm.googleapis.com", "uploads.example",
            "drive.google.com");
    /** The settings' chatImageUploadUrl, and the link its answer gives, the image's id following. */
    static final String IMAGE_UPLOAD = "https://uploads.example/chat-image";
    static final String IMAGE_LINK = "https://drive.google.com/uc?export=view&id=";
    /** Addresses whose server is down, answered 503 (a test sets them; install clears them). */
    public static final Set<String> DOWN = ConcurrentHashMap.newKeySet();
    /** Uploaded images, by id. */
    static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();
    /** JVM-wide slot for the current install's URL to connection function: the factory is set once per JVM. */
    private static final String SLOT = "placeholder.hosts";

    private PlaceholderHosts() {
    }

    public static synchronized void install(Context context) {
        FirebaseApp.initializeApp(context);
        DOWN.clear();
        System.getProperties().put(SLOT, (Function<URL, URLConnection>) PlaceholderHosts::open);
        try {
            // URLs made before the factory carry the JDK's handlers; Router falls back to them.
            Router http = new Router(new URL("http://localhost/"));
            Router https = new Router(new URL("https://localhost/"));
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? http : "https".equals(protocol) ? https : null);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        } catch (Error alreadySet) {
            // an earlier install set the factory; it reads the slot, so it now serves this install
        }
    }

    /** For OkHttp callers, which do not go through java.net.URL: add it to the client to reach the same hosts. */
    public static Interceptor interceptor() {
        return chain -> {
            Request request = chain.request();
            if (!HOSTS.contains(request.url().host())) {
                return chain.proceed(request);
            }
            Connection connection = new Connection(request.url().url());
            connection.setRequestMethod(request.method());
            if (request.body() != null) {
                Buffer body = new Buffer();
                request.body().writeTo(body);
                body.writeTo(connection.sent);
            }
            int code = connection.getResponseCode();
            return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
                    .message(connection.getResponseMessage())
                    .body(ResponseBody.create(MediaType.parse(connection.getContentType()), connection.reply)).build();
        };
    }

    private static URLConnection open(URL url) {
        return HOSTS.contains(url.getHost()) ? new Connection(url) : null;
    }

    /** The http or https handler: the slot's connection for placeholder hosts, else the JDK's. */
    private static final class Router extends URLStreamHandler {
        private final URL jdk;

        Router(URL jdk) {
            this.jdk = jdk;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            return openConnection(url, null);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected URLConnection openConnection(URL url, Proxy proxy) throws IOException {
            Function<URL, URLConnection> served = (Function<URL, URLConnection>) System.getProperties().get(SLOT);
            URLConnection connection = served == null ? null : served.apply(url);
            if (connection != null) {
                return connection;
            }
            URL plain = new URL(jdk, url.toExternalForm());
            return proxy == null ? plain.openConnection() : plain.openConnection(proxy);
        }

        @Override
        protected int getDefaultPort() {
            return jdk.getDefaultPort();
        }
    }

    private static final class Connection extends HttpURLConnection {
        final ByteArrayOutputStream sent = new ByteArrayOutputStream();
        byte[] reply;

        Connection(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() throws IOException {
            if (!doOutput) {
                throw new ProtocolException("cannot write to a URLConnection if doOutput=false - call setDoOutput(true)");
            }
            if ("GET".equals(method)) {
                method = "POST";
            }
            return sent;
        }

        @Override
        public int getResponseCode() throws IOException {
            respond();
            return responseCode;
        }

        @Override
        public String getResponseMessage() throws IOException {
            respond();
            return responseMessage;
        }

        @Override
        public String getContentType() {
            // This is a fixed JSON type, even for the served images and plain-text errors; a real
            // server names each body's own type.
            return "application/json; charset=UTF-8";
        }

        @Override
        public InputStream getInputStream() throws IOException {
            respond();
            if (responseCode >= HTTP_BAD_REQUEST) {
                throw new FileNotFoundException(url.toString());
            }
            return new ByteArrayInputStream(reply);
        }

        @Override
        public InputStream getErrorStream() {
            return responseCode >= HTTP_BAD_REQUEST && reply != null ? new ByteArrayInputStream(reply) : null;
        }

        private void respond() throws IOException {
            if (reply != null) {
                return;
            }
            connected = true;
            String target = url.getProtocol() + "://" + url.getHost() + url.getPath();
            try {
                if (DOWN.contains(target)) {
                    reply = "Service Unavailable".getBytes(StandardCharsets.UTF_8);
                    answer(HTTP_UNAVAILABLE, "Service Unavailable");
                } else if (FCM_SEND.equals(target) && "POST".equals(method)) {
                    reply = send(new JSONObject(sent.toString("UTF-8"))).toString().getBytes(StandardCharsets.UTF_8);
                    answer(HTTP_OK, "OK");
                } else if (IMAGE_UPLOAD.equals(target) && "POST".equals(method)) {
                    reply = upload(form(sent.toString("UTF-8"))).getBytes(StandardCharsets.UTF_8);
                    answer(HTTP_OK, "OK");
                } else if (url.toString().startsWith(IMAGE_LINK) && "GET".equals(method)
                        && IMAGES.containsKey(url.toString().substring(IMAGE_LINK.length()))) {
                    reply = IMAGES.get(url.toString().substring(IMAGE_LINK.length()));
                    answer(HTTP_OK, "OK");
                } else if (FILES.containsKey(target) && "GET".equals(method)) {
                    try (InputStream in = PlaceholderHosts.class.getResourceAsStream(FILES.get(target))) {
                        ByteArrayOutputStream file = new ByteArrayOutputStream();
                        in.transferTo(file);
                        reply = file.toByteArray();
                    }
                    answer(HTTP_OK, "OK");
                } else {
                    reply = "Not Found".getBytes(StandardCharsets.UTF_8);
                    answer(HTTP_NOT_FOUND, "Not Found");
                }
            } catch (JSONException | IllegalArgumentException e) {
                reply = ("Bad Request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
                answer(HTTP_BAD_REQUEST, "Bad Request");
            }
        }

        private void answer(int code, String message) {
            responseCode = code;
            responseMessage = message;
        }
    }

    /** Fields of a form body: "a=1&b=2". */
    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** "action=insert" with "uImage" (Base64, line breaks allowed): keeps the image and returns its link. */
    static String upload(Map<String, String> fields) {
        String image = fields.get("uImage");
        if (!"insert".equals(fields.get("action")) || image == null || image.isEmpty()) {
            throw new IllegalArgumentException("action=insert with uImage expected");
        }
        String id = UUID.randomUUID().toString();
        IMAGES.put(id, Base64.getMimeDecoder().decode(image));
        return IMAGE_LINK + id;
    }

    /**
     * The legacy send: "to" or "registration_ids", with "data" and/or "notification". Each token the
     * app holds gets the push on the main thread; any other token is not registered.
     */
    static JSONObject send(JSONObject message) throws JSONException {
        List<String> tokens = new ArrayList<>();
        JSONArray ids = message.optJSONArray("registration_ids");
        if (ids != null) {
            // There is no cap on tokens; the real legacy send refuses more than 1000
            // registration_ids.
            for (int i = 0; i < ids.length(); i++) {
                tokens.add(ids.getString(i));
            }
        } else {
            // A "/topics/" address counts as a token here and gets NotRegistered; real FCM sends
            // to the topic's subscribers.
            tokens.add(message.getString("to"));
        }
        Bundle extras = new Bundle();
        extras.putString("from", "000000000000");
        JSONObject data = message.optJSONObject("data");
        if (data != null) {
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.putString(key, String.valueOf(data.get(key)));
            }
        }
        JSONObject notification = message.optJSONObject("notification");
        if (notification != null) {
            for (String key : new String[]{"title", "body", "image"}) {
                if (notification.has(key)) {
                    extras.putString("gcm.n." + key, notification.getString(key));
                }
            }
        }
        Context app = FirebaseApp.getInstance().getApplicationContext();
        String own = FirebaseMessaging.getInstance().getToken().getResult();
        Random random = new Random();
        JSONArray results = new JSONArray();
        int success = 0;
        for (String token : tokens) {
            if (token.equals(own)) {
                success++;
                results.put(new JSONObject().put("message_id", "0:" + System.currentTimeMillis() + "%" + Long.toHexString(random.nextLong())));
                new Handler(Looper.getMainLooper()).post(() -> deliver(app, extras));
            } else {
                results.put(new JSONObject().put("error", "NotRegistered"));
            }
        }
        return new JSONObject().put("multicast_id", random.nextLong() >>> 1).put("success", success)
                .put("failure", tokens.size() - success).put("canonical_ids", 0).put("results", results);
    }

    /** Starts the app's MESSAGING_EVENT service (as its manifest names it) on the push, as the system would. */
    private static void deliver(Context app, Bundle extras) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(event, 0)) {
            try {
                Service service = (Service) Class.forName(info.serviceInfo.name, true, app.getClassLoader())
                        .getDeclaredConstructor().newInstance();
                Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
                attach.setAccessible(true);
                attach.invoke(service, app);
                service.onCreate();
                service.onStartCommand(new Intent(event).setClassName(app, info.serviceInfo.name).putExtras(extras), 0, 1);
                service.onDestroy();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot start " + info.serviceInfo.name, e);
            }
        }
    }
}
