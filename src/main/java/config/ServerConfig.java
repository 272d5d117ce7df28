package config;

/**
 * Base URLs of the servers. When the system property SERVER_PROPERTY holds a server such as
 * "http://127.0.0.1:41234", every base URL points at it, its path kept.
 */
public class ServerConfig {
    public static final String SERVER_PROPERTY = "autopartswharf.server";

    private static final String WHARF_BASE_URL = "https://api.app.example/";
    private static final String LICENSE_BASE_URL = "https://license.app.example/";
    private static final String HTML_BASE_URL = "https://h5.app.example/#/";

    public static String getWharfBaseUrl() {
        return resolve(WHARF_BASE_URL);
    }

    public static String getLicenseBaseUrl() {
        return resolve(LICENSE_BASE_URL);
    }

    public static String getHtmlBaseUrl() {
        return resolve(HTML_BASE_URL);
    }

    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int pathStart = url.indexOf('/', hostStart + 3);
        return server + (pathStart < 0 ? "/" : url.substring(pathStart));
    }
}
