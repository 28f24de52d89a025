/*
 * Small String checks and formatting that accept null input without throwing.
 */
package carwash.sd.com.washifywash.utils;

public class StringUtil {

    public static boolean notEmptyOrNull(String s) {
        // Trimming first makes a blank string such as "   " count as empty.
        return s != null && !s.trim().isEmpty();
    }

    /** "SAN DIEGO" or "san diego" → "San Diego"; null → "". */
    public static String capitalizeWords(String s) {
        if (s == null) return "";
        StringBuilder sb = new StringBuilder(s.length());
        boolean start = true;
        for (char c : s.toCharArray()) {
            sb.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
            // Only a character that follows whitespace is uppercased, so "o'neil" becomes
            // "O'neil".
            start = Character.isWhitespace(c);
        }
        return sb.toString();
    }
}
