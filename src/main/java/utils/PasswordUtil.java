package utils;

public class PasswordUtil {

    /**
     * One-way: the lowercase hex MD5 of the password.
     */
    public static String encrypt(String password) {
        return SignUtil.sign(password);
    }
}
