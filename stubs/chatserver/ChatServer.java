// Stand-in for the chat servers behind the settings' socket URLs (home presence, group chat, private chat), on netty-socketio.
package chatserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One socket.io server on 127.0.0.1:3000 with the three namespaces the settings JSON names:
 * /home (who is online, and requests passed from one user to another by socket id), /group (one
 * chat for everyone) and /private (chat rooms by room id, with their history). Everything is held
 * in memory until stop().
 */
public final class ChatServer {

    public static final int PORT = 3000;
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /** Home events that go to the user whose socket id the payload names, carrying the sender. */
    private static final String[] HOME_TARGETED = {"private-message", "talk-now-accepted",
            "private-btnRequestAccept", "private-btnRequestCancel", "private-btnCancel"};

    private static SocketIOServer server;

    private ChatServer() {
    }

    /** Starts the server unless it runs already. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(PORT);
        config.getSocketConfig().setReuseAddress(true);
        SocketIOServer started = new SocketIOServer(config);
        home(started.addNamespace("/home"));
        group(started.addNamespace("/group"));
        privateChat(started.addNamespace("/private"));
        started.start();
        server = started;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Home: each user's profile JSON, with its socket id added as "id". */
    private static void home(SocketIONamespace home) {
        Map<UUID, Map<String, Object>> users = new ConcurrentHashMap<>();
        home.addEventListener("new-user", Map.class, (client, data, ack) -> {
            Map<String, Object> user = withId(data, client);
            List<Object> others = new ArrayList<>();
            users.forEach((id, other) -> {
                if (!id.equals(client.getSessionId())) {
                    others.add(other);
                }
            });
            users.put(client.getSessionId(), user);
            client.sendEvent("users-list", others);
            home.getBroadcastOperations().sendEvent("user-add", client, user);
        });
        home.addEventListener("update-user", Map.class, (client, data, ack) -> {
            Map<String, Object> user = withId(data, client);
            users.put(client.getSessionId(), user);
            home.getBroadcastOperations().sendEvent("user-update", client, user);
        });
        for (String event : HOME_TARGETED) {
            home.addEventListener(event, Map.class, (client, data, ack) -> {
                Map<String, Object> sender = users.get(client.getSessionId());
                SocketIOClient target = home.getClient(UUID.fromString(String.valueOf(data.get("id"))));
                if (sender == null || target == null) {
                    return;
                }
                Map<String, Object> forwarded = new LinkedHashMap<>(sender);
                if (data.containsKey("message")) {
                    forwarded.put("message", data.get("message"));
                }
                target.sendEvent(event, forwarded);
            });
        }
        home.addDisconnectListener(client -> {
            Map<String, Object> user = users.remove(client.getSessionId());
            if (user != null) {
                home.getBroadcastOperations().sendEvent("user-removed", client, user);
            }
        });
    }

    private static Map<String, Object> withId(Map<?, ?> data, SocketIOClient client) {
        Map<String, Object> user = new LinkedHashMap<>();
        data.forEach((key, value) -> user.put(String.valueOf(key), value));
        user.put("id", client.getSessionId().toString());
        return user;
    }

    /** Group chat: users by the name they announce; messages and "typing" (as "is-typing" with the name) go to everyone else. */
    private static void group(SocketIONamespace group) {
        Map<UUID, String> names = new ConcurrentHashMap<>();
        group.addEventListener("new-user", String.class, (client, name, ack) -> {
            names.put(client.getSessionId(), name);
            group.getBroadcastOperations().sendEvent("user-connected", client, name);
            group.getBroadcastOperations().sendEvent("broadcast", names.size() + " online");
        });
        group.addEventListener("new-message", String.class, (client, text, ack) -> {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("username", names.getOrDefault(client.getSessionId(),
                    client.getHandshakeData().getSingleUrlParam("userName")));
            message.put("message", text);
            group.getBroadcastOperations().sendEvent("new-message", client, message);
        });
        group.addEventListener("typing", Object.class, (client, ignored, ack) -> {
            String name = names.get(client.getSessionId());
            if (name != null) {
                group.getBroadcastOperations().sendEvent("is-typing", client, name);
            }
        });
        group.addDisconnectListener(client -> {
            String name = names.remove(client.getSessionId());
            if (name != null) {
                group.getBroadcastOperations().sendEvent("user-disconnected", client, name);
                group.getBroadcastOperations().sendEvent("broadcast", names.size() + " online");
            }
        });
    }

    /**
     * Private chat: "join-room" (room id, user id, user name, last message id seen or null) answers
     * with the room's later history and posts a "connection" message; "message" posts a text to the
     * room, the sender included.
     */
    private static void privateChat(SocketIONamespace chat) {
        Map<String, List<Map<String, Object>>> rooms = new ConcurrentHashMap<>();
        Map<UUID, String[]> joined = new ConcurrentHashMap<>();
        chat.addMultiTypeEventListener("join-room", (client, args, ack) -> {
            String roomId = args.get(0);
            String[] member = {roomId, args.get(1), args.get(2)};
            String lastMessageId = args.size() > 3 ? args.get(3) : null;
            joined.put(client.getSessionId(), member);
            client.joinRoom(roomId);
            List<Map<String, Object>> history = rooms.computeIfAbsent(roomId, id -> new ArrayList<>());
            List<Map<String, Object>> later;
            synchronized (history) {
                int from = 0;
                for (int i = 0; i < history.size(); i++) {
                    if (history.get(i).get("_id").equals(lastMessageId)) {
                        from = i + 1;
                    }
                }
                later = new ArrayList<>(history.subList(from, history.size()));
            }
            client.sendEvent("chat-history", later);
            post(chat, history, member, "joined", "connection");
        }, String.class, String.class, String.class, String.class);
        chat.addEventListener("message", String.class, (client, text, ack) -> {
            String[] member = joined.get(client.getSessionId());
            if (member != null) {
                post(chat, rooms.get(member[0]), member, text, "text");
            }
        });
        chat.addDisconnectListener(client -> joined.remove(client.getSessionId()));
    }

    private static void post(SocketIONamespace chat, List<Map<String, Object>> history, String[] member, String text,
                             String type) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("_id", UUID.randomUUID().toString());
        message.put("userId", member[1]);
        message.put("userName", member[2]);
        message.put("message", text);
        message.put("messageType", type);
        message.put("createdAt", ZonedDateTime.now(ZoneOffset.UTC).format(CREATED_AT));
        synchronized (history) {
            history.add(message);
        }
        chat.getRoomOperations(member[0]).sendEvent("createMessage", message);
    }
}
