package io.card.payment;

/**
 * The card types whose numbers differ in length: 15 digits for American Express, 14 for Diners
 * Club and 16 for every other number.
 */
enum CardType {
    AMEX(15),
    DINERSCLUB(14),
    OTHER(16);

    private final int numberLength;

    CardType(int numberLength) {
        this.numberLength = numberLength;
    }

    /**
     * American Express numbers start 34 or 37, Diners Club numbers 300 to 305, 36 or 38. A partial
     * or empty number is OTHER until its prefix says otherwise.
     */
    static CardType fromCardNumber(String number) {
        // The two prefix sets do not overlap, so the order of these checks does not matter. A null
        // number throws.
        if (number.startsWith("34") || number.startsWith("37")) {
            return AMEX;
        }
        if (number.startsWith("36") || number.startsWith("38")
                || (number.length() >= 3 && number.startsWith("30") && number.charAt(2) >= '0' && number.charAt(2) <= '5')) {
            return DINERSCLUB;
        }
        return OTHER;
    }

    /**
     * For example, a number starting "37" is AMEX, so 15.
     */
    int numberLength() {
        return numberLength;
    }
}
