/*
 * Keeps only the ASCII digits of a text, in order, so "4111 1111-1" becomes "411111111".
 */
package io.card.payment;

class NumberUtil {
    /** The digits of a text, in order. */
    static String digitsOnly(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Other Unicode digits fall outside this char range and are dropped like any other
            // character.
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }
}
