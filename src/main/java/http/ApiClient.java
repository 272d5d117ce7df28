package http;

import network.RetrofitClient;

public class ApiClient {

    /**
     * Points the shared client back at the app's own (licence) server.
     */
    public static void init() {
        RetrofitClient.getInstance().reset();
    }
}
