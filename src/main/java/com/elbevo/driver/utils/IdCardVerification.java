/*
 * Applies its checks in a fixed order (length, digits, birth date, region, then the check
 * character for 18-digit numbers) and returns the message of the first check that fails. A
 * 15-digit number is widened to the same 17-digit body by inserting "19" before its two-digit
 * year, so both forms share the date and region checks.
 */
package com.elbevo.driver.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Checks a Chinese resident ID number (15 or 18 digits): region, birth date and the ISO 7064
 * MOD 11-2 check character. Returns "该身份证有效" when valid, otherwise the reason.
 */
public class IdCardVerification {

    private static final String VALIDITY = "该身份证有效";
    private static final List<String> PROVINCES = Arrays.asList("11", "12", "13", "14", "15", "21", "22",
            "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51",
            "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "91");
    /**
     * Weight i is 2 to the power (17 − i) mod 11; for i = 0, 2^17 mod 11 = 7.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by the weighted sum mod 11; remainder 2 expects 'X'.
     */
    private static final String CHECK_CODES = "10X98765432";

    /**
     * A null input is answered with the length message.
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        if (idStr == null || (idStr.length() != 15 && idStr.length() != 18)) {
            return "身份证号码长度应该为15位或18位。";
        }
        // A 15-digit number is the old form: two-digit year, no check character.
        String body = idStr.length() == 18 ? idStr.substring(0, 17) : idStr.substring(0, 6) + "19" + idStr.substring(6);
        // For 18 characters only the first 17 are checked here, so the last one may be 'X'.
        if (!body.matches("\\d{17}")) {
            return "身份证15位号码都应为数字 ; 18位号码除最后一位外，都应为数字。";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects dates such as 19990230 instead of rolling them over into March.
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(body.substring(6, 14));
        } catch (ParseException e) {
            return "身份证生日无效。";
        }
        Calendar min = Calendar.getInstance();
        min.set(1900, Calendar.JANUARY, 1);
        if (birthday.after(new Date()) || birthday.before(min.getTime())) {
            return "身份证生日不在有效范围。";
        }
        // The first two digits are the province code.
        if (!PROVINCES.contains(body.substring(0, 2))) {
            return "身份证地区编码错误。";
        }
        if (idStr.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // Example: a sum of 189 gives 189 % 11 = 2, so the 18th character must be 'X'.
                sum += (body.charAt(i) - '0') * WEIGHTS[i];
            }
            // Upper-casing accepts a lower-case 'x' as well.
            if (Character.toUpperCase(idStr.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return VALIDITY;
    }
}
