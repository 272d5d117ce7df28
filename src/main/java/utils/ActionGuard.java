package utils;

/**
 * Lets an action through at most once a second.
 */
public class ActionGuard {
    private static long lastTime;

    public static synchronized boolean isAllowed() {
        long now = System.currentTimeMillis();
        if (now - lastTime < 1000) {
            return false;
        }
        lastTime = now;
        return true;
    }
}
