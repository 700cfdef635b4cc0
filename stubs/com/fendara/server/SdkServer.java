/*
 * Stand-in for the SDK's server: a plain HttpServer on 127.0.0.1 at the port that
 * src/main/assets/fendara.cfg names. It decrypts each request's form field p with the config's
 * seed, keeps users, orders, records and ads in memory and answers from them.
 */
package com.fendara.server;

import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {
    private static SdkServer instance;
    /** Records that getclientlog took, and texts that getclienterrorlog took. */
    public final List<JSONObject> records = new CopyOnWriteArrayList<>();
    public final List<String> errorLogs = new CopyOnWriteArrayList<>();
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> invitations = new CopyOnWriteArrayList<>();
    private final List<JSONObject> ads = new CopyOnWriteArrayList<>();
    private final Map<String, String> uuids = new ConcurrentHashMap<>();
    private final Set<String> pendingVerifications = new HashSet<>();
    private final SecretKeySpec key;
    private int lastId = 10000;

    private SdkServer(int port, String seed) throws Exception {
        key = new SecretKeySpec(seed.getBytes(StandardCharsets.UTF_8), "AES");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String answer;
            try {
                // The ad URL's double slash may reach here folded, or not.
                answer = answer(exchange.getRequestURI().getPath().replaceAll("/+", "/"),
                        decrypt(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))).toString();
            } catch (Exception e) {
                answer = "{\"errorCode\":\"1\",\"errorMessage\":\"" + e.getClass().getSimpleName() + "\"}";
            }
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Starts the server once for this process, at the config's port and with its seed. */
    public static synchronized SdkServer start() throws Exception {
        if (instance == null) {
            JSONObject config = new JSONObject(new String(Base64.getMimeDecoder().decode(
                    Files.readAllBytes(Paths.get("src/main/assets/fendara.cfg"))), StandardCharsets.UTF_8));
            instance = new SdkServer(URI.create(config.getString("fendaraAccUrl")).getPort(), config.getString("joyfunseed"));
        }
        return instance;
    }

    private String decrypt(String form) throws Exception {
        String p = "";
        for (String field : form.split("&")) {
            if (field.startsWith("p=")) {
                p = URLDecoder.decode(field.substring(2), "UTF-8");
            }
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getDecoder().decode(p)), StandardCharsets.UTF_8);
    }

    private synchronized JSONObject answer(String path, String text) throws Exception {
        if (path.equals("/log/getclienterrorlog")) {
            errorLogs.add(text);
            return done();
        }
        JSONObject q = new JSONObject(text);
        JSONObject user = users.get(q.optString("uid"));
        boolean signedIn = user != null && user.getString("token").equals(q.optString("token"));
        switch (path) {
            case "/log/getclientlog":
                records.add(q);
                return done();
            case "/user/Andgetuuid":
                return done().put("uuid", uuids.computeIfAbsent(q.optString("androidid") + "/" + q.optString("deviceid"),
                        device -> UUID.randomUUID().toString()));
            case "/user/quickreg":
                String uid = String.valueOf(++lastId);
                user = new JSONObject().put("uid", uid).put("token", UUID.randomUUID().toString())
                        .put("nickName", "Guest" + uid).put("email", "").put("guest", true)
                        .put("emailVerified", false).put("fbId", "").put("uuid", q.optString("uuid"));
                users.put(uid, user);
                return account(user);
            case "/user/quicklogin":
                return signedIn ? account(user) : refuse("The account or its token is wrong.");
            case "/user/bind":
                if (!signedIn) {
                    return refuse("The account or its token is wrong.");
                }
                if (find("email", q.getString("email"), user) != null) {
                    return refuse("This email is bound to another account.");
                }
                user.put("email", q.getString("email")).put("password", q.getString("password")).put("guest", false);
                return done();
            case "/user/verifyemail/send":
                if (!signedIn || user.getString("email").isEmpty()) {
                    return refuse("The account has no email to verify.");
                }
                pendingVerifications.add(user.getString("email"));
                return done();
            case "/user/bindthirdparty":
                if (!signedIn) {
                    return refuse("The account or its token is wrong.");
                }
                if (find("fbId", q.getString("thirdId"), user) != null) {
                    return refuse("This Facebook account is bound to another player.");
                }
                user.put("fbId", q.getString("thirdId"));
                return done();
            case "/user/friend":
                JSONArray players = new JSONArray();
                for (String id : q.getString("ids").split(",")) {
                    if (!id.isEmpty() && find("fbId", id, null) != null) {
                        players.put(id);
                    }
                }
                return done().put("friends", players);
            case "/user/invitation":
                if (!signedIn) {
                    return refuse("The account or its token is wrong.");
                }
                invitations.add(q);
                return done();
            case "/pay/order/regOrder":
                if (user == null) {
                    return refuse("Unknown account.");
                }
                String orderId = String.valueOf(++lastId);
                orders.put(orderId, q.put("orderId", orderId).put("paid", false));
                return done().put("orderId", orderId);
            case "/pay/order/confirmOrder":
                JSONObject order = orders.get(q.optString("orderId"));
                if (order == null || !order.getString("uid").equals(q.optString("uid"))
                        || !order.getString("gameGoodsId").equals(q.optString("gameGoodsId"))
                        || order.getDouble("goodsAmount") != q.optDouble("goodsAmount")
                        || !order.getString("cpOrderId").equals(new JSONObject(q.getString("extParams")).optString("developerPayload"))) {
                    return refuse("The purchase does not match the order.");
                }
                order.put("paid", true);
                return done().put("status", "510");
            case "/adv/getadvertising":
                JSONArray list = new JSONArray();
                for (JSONObject ad : ads) {
                    if (ad.getString("gameId").equals(q.optString("gameId"))) {
                        list.put(ad);
                    }
                }
                return done().put("advList", list);
            default:
                return refuse("Unknown request " + path);
        }
    }

    /** Adds an ad of a kind ("index", "popup" or "text") for a game. */
    public void addAd(String gameId, String kind, String title, String text, String link) throws JSONException {
        ads.add(new JSONObject().put("gameId", gameId).put("kind", kind).put("title", title).put("text", text).put("link", link));
    }

    public void removeAds() {
        ads.clear();
    }

    /** The person follows the link of the verification mail sent to this email. */
    public synchronized void confirmEmail(String email) throws JSONException {
        JSONObject user = find("email", email, null);
        if (pendingVerifications.remove(email) && user != null) {
            user.put("emailVerified", true);
        }
    }

    private JSONObject find(String field, String value, JSONObject except) {
        for (JSONObject user : users.values()) {
            if (user != except && value.equals(user.optString(field))) {
                return user;
            }
        }
        return null;
    }

    private static JSONObject account(JSONObject user) throws Exception {
        String sign = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(
                (user.getString("uid") + user.getString("token") + user.getString("nickName")).getBytes(StandardCharsets.UTF_8))));
        JSONObject answer = done().put("sign", sign);
        for (String field : new String[] {"uid", "token", "nickName", "email", "guest", "emailVerified", "fbId"}) {
            answer.put(field, user.get(field));
        }
        return answer;
    }

    private static JSONObject done() throws JSONException {
        return new JSONObject().put("errorCode", "0").put("errorMessage", "");
    }

    private static JSONObject refuse(String message) throws JSONException {
        return new JSONObject().put("errorCode", "1").put("errorMessage", message);
    }
}
