/*
 * Holds mutable public static strings shared as global settings: two endpoint addresses and the
 * key names used in request and response maps. Any code can reassign a field at runtime, and every
 * later reader sees the new value.
 */
package config2;

public class ApiConfig {
    public static String nltValue = "nlt";
    public static String thinAccountInitUrl = "https://sy.cl2m.cn/flash/thin/accountInit/v3";
    public static String accountInitUrl = "https://sy.cl2m.cn/flash/accountInit/v4";
    public static String tokenKey = "token";
    public static String resultCodeKey = "resultCode";
    public static String descKey = "desc";
    public static String traceIdKey = "traceId";
    public static String innerCodeKey = "innerCode";
    public static String innerDescKey = "innerDesc";
    public static String messageKey = "message";
    public static String resultKey = "result";
    public static String msgKey = "msg";
    public static String dataKey = "data";
    public static String accessCodeKey = "accessCode";
    public static String fakeMobileKey = "fakeMobile";
    public static String gwAuthKey = "gwAuth";
    /**
     * These three values end in a comma, so they act as prefixes: concatenating uField with "123"
     * gives "u,123". aField has no comma.
     */
    public static String uField = "u,";
    public static String tField = "t,";
    public static String mField = "m,";
    /**
     * Unlike the three prefixes above, this value is a bare uppercase letter.
     */
    public static String aField = "A";
    public static String apKey = "ap";
    public static String tkKey = "tk";
    public static String auKey = "au";
    public static String ddKey = "dd";
    public static String udKey = "ud";
    public static String vsKey = "vs";
    public static String tpKey = "tp";
}
