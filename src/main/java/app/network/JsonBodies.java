package app.network;

import com.google.gson.Gson;

import l3.a0_2;
import l3.u_2;

public class JsonBodies {
    /**
     * Builds a new Gson on every call, and a null argument is written as the JSON text null rather
     * than an empty body.
     */
    public static a0_2 toJsonBody(Object data) {
        return a0_2.c(u_2.c("application/json; charset=utf-8"), new Gson().toJson(data));
    }
}
