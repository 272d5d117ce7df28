/*
 * Serializes any object to JSON with a fresh Gson and wraps it as a UTF-8 application/json request
 * body.
 */
package app.network;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JsonBodies {
    public static RequestBody toJsonBody(Object data) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(data));
    }
}
