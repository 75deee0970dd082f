/*
 * Checks an ID number string of 15 or 18 characters and returns a result string instead of
 * throwing. validateIdCard18 normalises the input to a 17-character body and tests it in this
 * order: characters with isNumeric2, date shape with isBirthdayFormat, date range, then the first
 * two characters against the table from getAreaCodes. Only an 18-character input then has its last
 * character compared with a check character computed from the body. Each failure sets one fixed
 * message, and any exception along the way leaves the result null.
 */
package app.dialog.message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static helpers, with no shared state, so the methods can be called in any order and
 * from any thread.
 */
public class IdCardValidator {

    /**
     * Builds a new Hashtable on every call, so each lookup in validateIdCard18 repeats the whole
     * construction. Keys are matched against two-character prefixes, and a missing key gives null
     * from get. If two puts produce equal keys, the later value replaces the earlier one.
     */
    public static Hashtable getAreaCodes() {
        Hashtable areacode = new Hashtable();
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 128), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 3));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 237), Base64DecryptUtils.decrypt(new byte[]{}, 175));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 79));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 213));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 63), HexDecryptUtils.decrypt(new byte[]{}, 234));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 210));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 241), Base64DecryptUtils.decrypt(new byte[]{}, 97));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 251));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 140));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 19));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 54));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 192));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 114));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 192));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 78), Base64DecryptUtils.decrypt(new byte[]{}, 160));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 118));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 124), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 28), HexDecryptUtils.decrypt(new byte[]{}, 56));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 184));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 113));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 51));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 186));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 239));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 78));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 233));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 144));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 47), HexDecryptUtils.decrypt(new byte[]{}, 113));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 14), Base64DecryptUtils.decrypt(new byte[]{}, 37));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 248));
        areacode.put(Base64DecryptUtils.decrypt(new byte[]{}, 240), HexDecryptUtils.decrypt(new byte[]{}, 34));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 140), Base64DecryptUtils.decrypt(new byte[]{}, 252));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 201), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        areacode.put(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 176));
        return areacode;
    }

    /**
     * Compiles the pattern again on each call and uses matches(), so the whole string must fit the
     * pattern, not just a prefix. A null argument makes matcher() throw, which validateIdCard18
     * catches.
     */
    public static boolean isNumeric2(String str) {
        Pattern pattern = Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 234));
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null only when an exception is thrown, for example a null idCard, a date that
     * SimpleDateFormat rejects, or a weight or character that Integer.parseInt cannot read. Every
     * other path assigns exactly one message.
     */
    public static String validateIdCard18(String idCard) {
        String bRet = null;
        // Check-character table with 11 entries, indexed by the weighted sum modulo 11, so every
        // index from 0 to 10 has an entry.
        String ai[] = { HexDecryptUtils.decrypt(new byte[]{},106), Base64DecryptUtils.decrypt(new byte[]{},164), HexDecryptUtils.decrypt(new byte[]{},72), HexDecryptUtils.decrypt(new byte[]{},118), HexDecryptUtils.decrypt(new byte[]{},212), Base64DecryptUtils.decrypt(new byte[]{},16), Base64DecryptUtils.decrypt(new byte[]{},120), Base64DecryptUtils.decrypt(new byte[]{},114), HexDecryptUtils.decrypt(new byte[]{},25), HexDecryptUtils.decrypt(new byte[]{},118), HexDecryptUtils.decrypt(new byte[]{},253) };
        // Per-position weights with 17 entries, one for each character of id17, each parsed as an
        // int inside the loop below.
        String ai2[] = { Base64DecryptUtils.decrypt(new byte[]{},180),  Base64DecryptUtils.decrypt(new byte[]{},19),  HexDecryptUtils.decrypt(new byte[]{},78),  HexDecryptUtils.decrypt(new byte[]{},252),  HexDecryptUtils.decrypt(new byte[]{},218),  Base64DecryptUtils.decrypt(new byte[]{},235),  Base64DecryptUtils.decrypt(new byte[]{},102),  HexDecryptUtils.decrypt(new byte[]{},173),  Base64DecryptUtils.decrypt(new byte[]{},40),  Base64DecryptUtils.decrypt(new byte[]{},221),  HexDecryptUtils.decrypt(new byte[]{},217), HexDecryptUtils.decrypt(new byte[]{},154),  HexDecryptUtils.decrypt(new byte[]{},229),  HexDecryptUtils.decrypt(new byte[]{},24),  HexDecryptUtils.decrypt(new byte[]{},112),  Base64DecryptUtils.decrypt(new byte[]{},246),  HexDecryptUtils.decrypt(new byte[]{},35) };
        try {
            // Lengths other than 15 and 18 are rejected before any substring call, so the fixed
            // indexes below cannot run past the end of the input.
            if (idCard.length() != 15 && idCard.length() != 18) {
                bRet = HexDecryptUtils.decrypt(new byte[]{},155);
            } else {
                String id17 = "";
                if (idCard.length() == 18) {
                    id17 = idCard.substring(0, 17);
                } else if (idCard.length() == 15) {
                    // A 15-character number has text inserted after its first six characters, and
                    // an 18-character number loses its last character. Both forms then share the
                    // date and area checks below.
                    id17 = idCard.substring(0, 6) + Base64DecryptUtils.decrypt(new byte[]{},248) + idCard.substring(6, 15);
                }
                // The digit check runs before any parseInt on the date fields or digits, so a
                // non-matching body gets its own message instead of landing in the catch block.
                if (isNumeric2(id17)) {
                    // Date fields are cut from fixed positions of id17, the same indexes for both
                    // input lengths.
                    String year = id17.substring(6, 10);
                    String month = id17.substring(10, 12);
                    String day = id17.substring(12, 14);
                    String birthday = year + HexDecryptUtils.decrypt(new byte[]{},31) + month + HexDecryptUtils.decrypt(new byte[]{},19) + day;
                    if (isBirthdayFormat(birthday)) {
                        // get(1) reads Calendar.YEAR. The current time is taken once, so the
                        // 150-year check and the future-date check use the same moment.
                        GregorianCalendar curDay = new GregorianCalendar();
                        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{},176));
                        // Rejects a birth year more than 150 years before the current year, and a
                        // parsed date later than now, where the millisecond difference is
                        // negative. If sdf.parse cannot read the joined text, the exception skips
                        // straight to the catch.
                        if (curDay.get(1) - Integer.parseInt(year) > 150 || curDay.getTime().getTime() - sdf.parse(year + Base64DecryptUtils.decrypt(new byte[]{},210) + month + Base64DecryptUtils.decrypt(new byte[]{},147) + day).getTime() < 0) {
                            bRet = Base64DecryptUtils.decrypt(new byte[]{},83);
                        } else if (Integer.parseInt(month) > 12 || Integer.parseInt(month) == 0) {
                            bRet = HexDecryptUtils.decrypt(new byte[]{},235);
                        } else if (Integer.parseInt(day) > 31 || Integer.parseInt(day) == 0) {
                            bRet = Base64DecryptUtils.decrypt(new byte[]{},112);
                        } else if (getAreaCodes().get(id17.substring(0, 2)) == null) {
                            bRet = HexDecryptUtils.decrypt(new byte[]{},101);
                        } else {
                            // weighted sum of the first 17 digits selects the check character
                            int iSum = 0;
                            for (int i = 0; i < 17; i++) {
                                int iC = Integer.parseInt(String.valueOf(id17.charAt(i)));
                                int iW = Integer.parseInt(ai2[i]);
                                iSum += iC * iW;
                            }

                            // For example, a sum of 145 gives 145 % 11 = 2, which selects ai[2].
                            // The remainder stays within 0 to 10 as long as the sum is not
                            // negative.
                            String sVal = ai[iSum % 11];
                            // For 18 characters, the failure message is set first and replaced
                            // only when the rebuilt number equals the input. equals is an exact,
                            // case-sensitive comparison.
                            if (idCard.length() == 18) {
                                String id18 = id17 + sVal;
                                bRet = HexDecryptUtils.decrypt(new byte[]{},53);
                                if (id18.equals(idCard)) {
                                    bRet = HexDecryptUtils.decrypt(new byte[]{},231);
                                }
                            } else {
                                // A 15-character number has no check character, so it gets the
                                // same result as a matching 18-character number once the earlier
                                // checks pass.
                                bRet = HexDecryptUtils.decrypt(new byte[]{},231);
                            }
                        }
                    } else {
                        bRet = Base64DecryptUtils.decrypt(new byte[]{},11);
                    }
                } else {
                    bRet = Base64DecryptUtils.decrypt(new byte[]{},174);
                }
            }
        } catch (Exception e) {
            // The exception is printed and swallowed, and the caller sees only the null result.
            e.printStackTrace();
        }
        return bRet;
    }

    /**
     * Like isNumeric2, this compiles its pattern on every call and requires a full match of the
     * joined year, month and day text. It checks the shape only, while validateIdCard18 does the
     * range checks.
     */
    public static boolean isBirthdayFormat(String birthdayStr) {
        Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{},127));
        Matcher isDate = pattern.matcher(birthdayStr);
        if (isDate.matches()) {
            return true;
        } else {
            return false;
        }
    }
}
