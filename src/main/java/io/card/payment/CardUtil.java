package io.card.payment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class CardUtil {
    /**
     * The Luhn checksum: from the right, every second digit is doubled (less 9 when over 9), and
     * the sum of all digits must be a multiple of 10.
     */
    static boolean isValidNumber(String number) {
        if (number == null || number.isEmpty()) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        // Counting from the right keeps the check digit undoubled whatever the length. For "18": 8
        // stays, 1 doubles to 2, and the sum of 10 passes.
        for (int i = number.length() - 1; i >= 0; i--) {
            char c = number.charAt(i);
            // Spaces, dashes and any other non-digit make the whole number invalid.
            if (c < '0' || c > '9') {
                return false;
            }
            int digit = c - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    // Same as adding the two digits: 7 doubles to 14, which gives 5, and 1 + 4 is
                    // also 5.
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * The first day of the month of a "MM/YY" text, or null where the whole text does not parse
     * as that.
     */
    static Date parseExpiryDate(String text) {
        SimpleDateFormat format = new SimpleDateFormat("MM/yy", Locale.US);
        // Strict parsing rejects month 00 or 13 instead of rolling it into another year.
        format.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = format.parse(text, position);
        // Parsing stops at the first character it cannot match, so "12/25x" stops early and is
        // rejected here. A null text throws.
        return position.getIndex() == text.length() ? date : null;
    }
}
