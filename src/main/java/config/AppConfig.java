package config;

public class AppConfig {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
