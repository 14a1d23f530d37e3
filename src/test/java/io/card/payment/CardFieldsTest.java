/*
 * Robolectric tests that attach card number and expiry fields to an EditText, feed it characters
 * one append at a time, and check the displayed text, the validity flags and getValue. Each field
 * serves as both input filter and text watcher, so it can refuse keys and reformat after each
 * change. Expiry tests derive years from the current calendar year, so they keep passing as time
 * moves on.
 */
package io.card.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The fields as a screen attaches them to an EditText, typed into one key at a time. */
@RunWith(RobolectricTestRunner.class)
public class CardFieldsTest {
    /**
     * Registers the field in both roles on a fresh EditText.
     */
    private EditText attach(CardField field) {
        EditText text = new EditText(RuntimeEnvironment.getApplication());
        text.setFilters(new InputFilter[] {field});
        text.addTextChangedListener(field);
        return text;
    }

    /**
     * Appending one character per call mimics keystrokes, so the field reacts after every
     * character rather than once to a whole string.
     */
    private static String type(EditText text, String keys) {
        for (char key : keys.toCharArray()) {
            text.append(String.valueOf(key));
        }
        return text.getText().toString();
    }

    @Test
    public void cardNumberGroupsAsTypedAndChecksLengthAndLuhn() {
        CardNumberField visa = new CardNumberField();
        EditText text = attach(visa);
        // Fifteen Visa digits group in fours with a trailing three and do not yet reach full
        // length, which comes at sixteen.
        assertEquals("4111 1111 1111 111", type(text, "411111111111111"));
        assertFalse(visa.hasFullLength());
        assertEquals("4111 1111 1111 1111", type(text, "11"));
        assertTrue(visa.isValid());
        assertEquals("4111111111111111", visa.getValue());

        CardNumberField amex = new CardNumberField();
        // Sixteen digits are typed but fifteen show, grouped 4-6-5; the last key is refused.
        assertEquals("3782 822463 10005", type(attach(amex), "3782822463100059"));
        assertTrue(amex.isValid());

        CardNumberField diners = new CardNumberField();
        // Fifteen digits typed, fourteen shown in groups 4-4-4-2.
        assertEquals("3056 9309 0259 04", type(attach(diners), "305693090259041"));
        assertTrue(diners.isValid());

        CardNumberField wrongCheck = new CardNumberField();
        // Full length, but the changed last digit fails the Luhn check.
        type(attach(wrongCheck), "4111111111111112");
        assertTrue(wrongCheck.hasFullLength());
        assertFalse(wrongCheck.isValid());
    }

    @Test
    public void deletingASeparatorAlsoDeletesTheDigitBeforeIt() {
        CardNumberField field = new CardNumberField();
        EditText text = attach(field);
        type(text, "411122");
        // Display is "4111 22"; removing index 4 to 5 deletes the space, and the result shows the
        // preceding 1 went too.
        text.getText().delete(4, 5);
        assertEquals("4112 2", text.getText().toString());
        assertEquals("41122", field.getValue());
    }

    private static String twoDigits(int year) {
        // For example, 2030 gives "30" and 2005 gives "05".
        return String.format("%02d", year % 100);
    }

    @Test
    public void expiryAddsTheLeadingZeroAndSlashAndRefusesBadMonths() {
        ExpiryField field = new ExpiryField();
        EditText text = attach(field);
        assertEquals("05/", type(text, "5"));
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        assertEquals("05/" + twoDigits(year), type(text, twoDigits(year) + "9"));
        assertTrue(field.hasFullLength());
        assertTrue(field.isValid());
        assertEquals(5, field.month);
        assertEquals(year, field.year);
        assertEquals("05/" + twoDigits(year), field.getValue());

        // A second digit making 13 or 00 is refused, while 12 is accepted and gets its slash.
        assertEquals("1", type(attach(new ExpiryField()), "13"));
        assertEquals("0", type(attach(new ExpiryField()), "00"));
        assertEquals("12/", type(attach(new ExpiryField()), "12"));
    }

    @Test
    public void expiryInThePastOrOverFifteenYearsAheadIsInvalid() {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        ExpiryField past = new ExpiryField();
        type(attach(past), "01" + twoDigits(now - 1));
        assertFalse(past.isValid());

        ExpiryField farAhead = new ExpiryField();
        type(attach(farAhead), "01" + twoDigits(now + 16));
        assertEquals(now + 16, farAhead.year);
        assertFalse(farAhead.isValid());

        // Fifteen years ahead passes and sixteen fails, so the limit is inclusive.
        ExpiryField atLimit = new ExpiryField();
        type(attach(atLimit), "01" + twoDigits(now + 15));
        assertTrue(atLimit.isValid());
    }
}
