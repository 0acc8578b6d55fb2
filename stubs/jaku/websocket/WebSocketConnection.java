// Small replacement for the (unserved) jaku.websocket private-listening client, written from the app's calls.
// It speaks the ECP session socket (ws://host:port/ecp-session, JSON requests answered by id with
// base64 JSON content). A retail Roku first asks the client to answer an authentication challenge
// with a vendor secret; this replacement has none, so such a TV answers the requests with an error
// status, which send() reports as an IOException.
package jaku.websocket;

import android.util.Base64;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jaku.websocket.core.JakuWebSocketRequest;
import jaku.websocket.core.JakuWebSocketResponse;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    /** ECP's port, used when the host names none. */
    public static int defaultPort = 8060;

    private final String url;
    private final Map<String, CompletableFuture<JSONObject>> pending = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger();
    private WebSocket socket;

    /** host: "address", "address:port" or a device URL such as "http://address:port/". */
    public WebSocketConnection(String host) {
        String h = host.replaceFirst("^[a-z]+://", "").replaceAll("/.*$", "");
        this.url = "ws://" + (h.contains(":") ? h : h + ":" + defaultPort) + "/ecp-session";
    }

    public void openConnection() throws IOException {
        CompletableFuture<Void> opened = new CompletableFuture<>();
        socket = new OkHttpClient().newWebSocket(
                new Request.Builder().url(url).header("Sec-WebSocket-Protocol", "ecp-2").build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(WebSocket webSocket, Response response) {
                        opened.complete(null);
                    }

                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        try {
                            JSONObject reply = new JSONObject(text);
                            CompletableFuture<JSONObject> f = pending.remove(reply.optString("response-id"));
                            if (f != null) f.complete(reply);
                        } catch (Exception ignored) {
                            // notifications and malformed frames answer no request
                        }
                    }

                    @Override
                    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                        opened.completeExceptionally(t);
                        for (CompletableFuture<JSONObject> f : pending.values()) f.completeExceptionally(t);
                        pending.clear();
                    }
                });
        await(opened);
    }

    public JakuWebSocketResponse send(JakuWebSocketRequest request) throws IOException {
        if (socket == null) throw new IOException("Connection not open");
        String id = String.valueOf(nextId.incrementAndGet());
        CompletableFuture<JSONObject> answer = new CompletableFuture<>();
        pending.put(id, answer);
        try {
            socket.send(request.requestData.toJson().put("request-id", id).toString());
        } catch (Exception e) {
            pending.remove(id);
            throw new IOException(e);
        }
        JSONObject reply = await(answer);
        if (!"200".equals(reply.optString("status"))) {
            throw new IOException("ECP session answered status " + reply.optString("status"));
        }
        if (request.responseClass == null) return new JakuWebSocketResponse(null);
        try {
            String content = new String(Base64.decode(reply.optString("content-data"), Base64.DEFAULT),
                    StandardCharsets.UTF_8);
            return new JakuWebSocketResponse(request.responseClass.getConstructor(JSONObject.class)
                    .newInstance(new JSONObject(content)));
        } catch (Exception e) {
            throw new IOException("Unreadable ECP session reply", e);
        }
    }

    private static <T> T await(CompletableFuture<T> f) throws IOException {
        try {
            return f.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
