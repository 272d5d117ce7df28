/*
 * Saves the bound company's code, name, server URI and area code as string preferences and reads
 * them back. Every value goes to the single preference file that SharedPreferencesUtil keeps.
 * Saving uses the caller's activity, while the getters use the application instance, so they can
 * be called without an activity.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solsaro.autopartswharf.CarApplication;

/**
 * The bound shop's company, kept in SharedPreferencesUtil.
 */
public class CompanyInfoUtil {

    public static void saveCompanyInfo(Activity activity, String companyCode, String companyName,
                                       String serverUri, String areaCode) {
        SharedPreferencesUtil.put(activity, "CompanyCode", companyCode);
        SharedPreferencesUtil.put(activity, "CompanyName", companyName);
        SharedPreferencesUtil.put(activity, "ServerUri", serverUri);
        SharedPreferencesUtil.put(activity, "AreaCode", areaCode);
    }

    public static String getCompanyCode() {
        return read("CompanyCode");
    }

    public static String getCompanyName() {
        return read("CompanyName");
    }

    public static String getServerUri() {
        return read("ServerUri");
    }

    public static String getAreaCode() {
        return read("AreaCode");
    }

    /**
     * A shop counts as bound only when the stored company code is non-empty; a missing key and an
     * empty saved value both read as unbound.
     */
    public static boolean isShopBound(Context context) {
        return !TextUtils.isEmpty((String) SharedPreferencesUtil.get(context, "CompanyCode", ""));
    }

    private static String read(String key) {
        // A missing key reads as an empty string, because the default passed here is "".
        return (String) SharedPreferencesUtil.get(CarApplication.getInstance(), key, "");
    }
}
