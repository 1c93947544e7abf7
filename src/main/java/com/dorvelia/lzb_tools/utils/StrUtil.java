/*
 * Static helpers for checking mobile numbers and e-mail addresses, measuring display length and
 * masking phone numbers.
 */
package com.dorvelia.lzb_tools.utils;

import java.util.regex.Pattern;

public class StrUtil {

    /**
     * Requires 11 digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * 11-digit mainland mobile number
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * display length: an ASCII char counts 1, any other char 2
     */
    public static int strLength(String str) {
        if (str == null) {
            return 0;
        }
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            // Example: "ab中" is 1 + 1 + 2 = 4.
            len += str.charAt(i) < 128 ? 1 : 2;
        }
        return len;
    }

    /**
     * hides the middle of a phone number: 13812341234 -> 138****1234
     */
    public static String PhoneHide(String phone) {
        // Strings shorter than 7 characters come back unchanged. At exactly 7 characters every
        // digit stays visible: "1234567" becomes "123****4567".
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
