package com.raltavik.hymi.bdface;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raltavik.hymi.bdface.exception.FaceException;
import com.raltavik.hymi.bdface.model.AccessToken;
import com.raltavik.hymi.bdface.model.LivenessVsIdcardResult;
import com.raltavik.hymi.utils.AppTools;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Client of Baidu's face cloud: the access token, police (ID photo) verification and the face set
 * the users are enrolled in (Config.groupID). The host is read from the system property
 * hymi.baidu.host. Listeners are called on the main thread.
 */
public class APIService {
    /** A face search counts as the same person from this score (0-100). */
    private static final double MATCH_SCORE = 80;
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private static APIService instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private Context context;
    private volatile String accessToken;

    public static synchronized APIService getInstance() {
        if (instance == null) {
            instance = new APIService();
        }
        return instance;
    }

    /**
     * Keeps the application context, where a new token is saved, and takes up the token saved by
     * an earlier start until a new one comes.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = AppTools.getAccessToken();
        }
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, String ak, String sk) {
        HttpUrl url = HttpUrl.get(host() + "/oauth/2.0/token").newBuilder()
                .addQueryParameter("grant_type", "client_credentials")
                .addQueryParameter("client_id", ak)
                .addQueryParameter("client_secret", sk)
                .build();
        call(new Request.Builder().url(url).post(RequestBody.create(null, new byte[0])).build(), listener, json -> {
            AccessToken token = gson.fromJson(json, AccessToken.class);
            if (TextUtils.isEmpty(token.getAccessToken())) {
                throw new FaceException(json.has("error_description")
                        ? json.get("error_description").getAsString() : "access token 获取失败");
            }
            accessToken = token.getAccessToken();
            if (context != null) {
                AppTools.saveAccessToken(context, accessToken);
            }
            return token;
        });
    }

    /**
     * Compares the face picture at filePath with the ID photo of name / idnumber.
     */
    public void policeVerify(String name, String idnumber, String filePath, OnResultListener<LivenessVsIdcardResult> listener) {
        JsonObject p = image(AppTools.getImageBase64Str(filePath));
        p.addProperty("name", name);
        p.addProperty("id_card_number", idnumber);
        face("person/verify", p, listener, result -> gson.fromJson(result, LivenessVsIdcardResult.class));
    }

    /** Enrols the face (Base64 JPEG) under userId, replacing the faces held for it. */
    public void addUser(String userId, String image, OnResultListener<JsonObject> listener) {
        JsonObject p = image(image);
        p.addProperty("group_id", Config.groupID);
        p.addProperty("user_id", userId);
        p.addProperty("action_type", "REPLACE");
        face("faceset/user/add", p, listener, result -> result);
    }

    /**
     * Looks the face up in the face set, or only among the faces of userId when it is given;
     * answers the user id of the best match scoring at least MATCH_SCORE.
     */
    public void searchUser(String image, String userId, OnResultListener<String> listener) {
        JsonObject p = image(image);
        p.addProperty("group_id_list", Config.groupID);
        if (!TextUtils.isEmpty(userId)) {
            p.addProperty("user_id", userId);
        }
        face("search", p, listener, result -> {
            JsonArray users = result.getAsJsonArray("user_list");
            JsonObject best = users == null || users.size() == 0 ? null : users.get(0).getAsJsonObject();
            if (best == null || best.get("score").getAsDouble() < MATCH_SCORE) {
                throw new FaceException("人脸不匹配");
            }
            return best.get("user_id").getAsString();
        });
    }

    /** Removes userId and its faces from the face set. */
    public void deleteUser(String userId, OnResultListener<JsonObject> listener) {
        JsonObject p = new JsonObject();
        p.addProperty("group_id", Config.groupID);
        p.addProperty("user_id", userId);
        face("faceset/user/delete", p, listener, result -> result);
    }

    private interface Parser<T> {
        T parse(JsonObject json) throws FaceException;
    }

    private static String host() {
        return System.getProperty("hymi.baidu.host", "https://aip.baidubce.com");
    }

    private static JsonObject image(String base64) {
        JsonObject p = new JsonObject();
        p.addProperty("image", base64);
        p.addProperty("image_type", "BASE64");
        return p;
    }

    /** POSTs params as JSON to /rest/2.0/face/v3/method and hands the answer's "result" to parser. */
    private <T> void face(String method, JsonObject params, OnResultListener<T> listener, Parser<T> parser) {
        if (TextUtils.isEmpty(accessToken)) {
            deliver(listener, null, new FaceException("access token 未获取"));
            return;
        }
        HttpUrl url = HttpUrl.get(host() + "/rest/2.0/face/v3/" + method).newBuilder()
                .addQueryParameter("access_token", accessToken)
                .build();
        call(new Request.Builder().url(url).post(RequestBody.create(JSON, params.toString())).build(), listener, json -> {
            int code = json.has("error_code") ? json.get("error_code").getAsInt() : 0;
            if (code != 0) {
                throw new FaceException(json.has("error_msg") ? json.get("error_msg").getAsString() : "error " + code);
            }
            JsonElement result = json.get("result");
            return parser.parse(result != null && result.isJsonObject() ? result.getAsJsonObject() : new JsonObject());
        });
    }

    private <T> void call(Request request, final OnResultListener<T> listener, final Parser<T> parser) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, null, new FaceException("网络请求失败：" + e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    JsonObject json = JsonParser.parseString(body.string()).getAsJsonObject();
                    deliver(listener, parser.parse(json), null);
                } catch (FaceException e) {
                    deliver(listener, null, e);
                } catch (IOException | RuntimeException e) {
                    deliver(listener, null, new FaceException("数据解析失败：" + e));
                }
            }
        });
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result, final FaceException error) {
        if (listener == null) {
            return;
        }
        handler.post(() -> {
            if (error != null) {
                listener.onError(error);
            } else {
                listener.onResult(result);
            }
        });
    }
}
