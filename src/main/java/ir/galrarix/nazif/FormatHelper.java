package ir.galrarix.nazif;

/**
 * Text formatting for prices and numbers shown to the user.
 */
public class FormatHelper {

    /**
     * Puts a thousands separator into the first run of digits, e.g. "1250000" becomes
     * "1,250,000". A sign or text around the number and a decimal part are kept as they are.
     * Persian digits are grouped too, since some callers convert the digits first.
     * Text without digits is returned unchanged, and null gives "".
     */
    public static String slicePrice(String price) {
        if (price == null) {
            return "";
        }
        // The text is trimmed first, so surrounding spaces never reach the result.
        String s = price.trim();
        int start = 0;
        // Character.isDigit accepts any Unicode digit, which is why Persian digits are grouped
        // too.
        while (start < s.length() && !Character.isDigit(s.charAt(start))) {
            start++;
        }
        int end = start;
        // Only this first run is grouped. In "12.3456", "3456" is left as it is.
        while (end < s.length() && Character.isDigit(s.charAt(end))) {
            end++;
        }
        if (start == end) {
            return s;
        }
        String digits = s.substring(start, end);
        StringBuilder sliced = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A comma goes before each digit that begins a group of three, counted from the right.
            // "1250000" has 7 digits, so commas go before indices 1 and 4.
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                sliced.append(',');
            }
            sliced.append(digits.charAt(i));
        }
        return s.substring(0, start) + sliced + s.substring(end);
    }

    /**
     * Replaces the Latin digits 0-9 with the Persian digits ۰-۹; everything else is kept.
     * null gives "".
     */
    public static String toPersianNumber(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder persian = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                // The Persian digits ۰-۹ are consecutive from U+06F0, so adding the digit's value
                // gives its Persian form.
                persian.append((char) ('\u06F0' + (c - '0')));
            } else {
                persian.append(c);
            }
        }
        return persian.toString();
    }
}
