package config;

public class AppConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    // Settings kept out of the app, read as system properties (empty when unset): the Tencent
    // rapid-auth app key, and the wharf's verify code for a number the carrier has checked.
    public static final String TENCENT_APP_KEY_PROPERTY = "autopartswharf.tencentAppKey";
    public static final String RAPID_AUTH_CODE_PROPERTY = "autopartswharf.rapidAuthCode";
}
