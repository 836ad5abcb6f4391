// Stand-in for the Alibaba network SDK that Umeng push brings (not served here): the string checks the app calls.
package anet.channel.util;

public class StringUtils {

    /** True for null, "" and strings of whitespace only. */
    public static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /** Two nulls are equal; a null never equals a string. */
    public static boolean isStringEqual(String a, String b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }
}
