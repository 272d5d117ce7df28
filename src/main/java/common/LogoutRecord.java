/*
 * One static long shared across the app, reading 0 until assigned.
 */
package common;

public class LogoutRecord {
    public static long lastLogoutTime;
}
