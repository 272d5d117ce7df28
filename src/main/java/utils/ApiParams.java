/*
 * Builds the login request map under fixed key names; each call returns a new HashMap.
 */
package utils;

import java.util.HashMap;
import java.util.Map;

public class ApiParams {

    public static Map<String, Object> loginParams(String account, String pwd, String companyCode, String areaCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("password", pwd);
        map.put("companyCode", companyCode);
        map.put("areaCode", areaCode);
        return map;
    }
}
