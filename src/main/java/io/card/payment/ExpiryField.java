package io.card.payment;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Date;

/**
 * A {@link CardField} for entering and managing card expiration month and years.
 */
class ExpiryField implements CardField {
	private static final String TAG = "d";

    /** The month in MM format. */
    public int month;

    /** The year in YYYY format. */
    public int year;

    private boolean complete;

    /**
     * Constructs a new instance with no expiration date.
     */
    public ExpiryField() {}

    /**
     * Constructs a new instance with the given month and year. Use {@link #isValid()} to check for validity.
     *
     * @param month An expiration month in MM format.
     * @param year An expiration year in YYYY format.
     */
    public ExpiryField(int month, int year){
        this.month = month;
        this.year = year;

        // Computed before the year is widened. A zero month or year means incomplete.
        complete = this.month > 0 && this.year > 0;

        // Years below 2000 are taken as two-digit, e.g. 25 becomes 2025.
        if (this.year < 2000){
            this.year += 2000;
        }
    }

    @Override
    public boolean isValid(){
        // expiry month is invalid
        if (month < 1 || 12 < month){
            return false;
        }

        // Date.getYear counts from 1900 and getMonth from zero, hence the +1900 and +1 below.
        Date today = new Date();

        // expiry year is too far in future
        if (year > today.getYear() + 1900 + 15){
            return false;
        }

            // expiry year or month is not in the past
        else if (year > today.getYear() + 1900 || (year == today.getYear() + 1900 && month >= today.getMonth() + 1)){
            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){
	    // Cleared on every edit, so stale values don't remain when afterTextChanged returns early
	    // on an unparsable date.
	    month = 0;
	    year = 0;
        complete = false;
    }

    @Override
	public void onTextChanged(CharSequence s, int start, int before, int count){

	}

    @Override
    public void afterTextChanged(Editable s){
        // "MM/YY" is 5 characters. complete is set even when parsing below fails.
        complete = s.length() >= 5;

        String monthString = s.toString();
        if (monthString == null){
            return;
        }

        Date date = CardUtil.parseExpiryDate(monthString);
        if (date == null){
            return;
        }

        month = date.getMonth() + 1;
        // A year under 1900 is taken as years since 1900, e.g. 125 becomes 2025.
        year = date.getYear();
        if (year < 1900){
            year += 1900;
        }
    }

    @Override
    public String getValue(){
        // Month 3 and year 2025 give "03/25". Before any input this gives "00/00".
        return String.format("%02d/%02d", month, year % 100);
    }

    @Override
    public boolean hasFullLength(){
        return complete;
    }

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){

		// Returns the adjusted text. Returning "" rejects the edit.
		SpannableStringBuilder pasteString = new SpannableStringBuilder(source);

		// insert a leading 0 for months between 2 and 9
		if (dstart == 0 && pasteString.length() > 0 && '1' < pasteString.charAt(0) && pasteString.charAt(0) <= '9'){
			// Typing "5" first becomes "05". end grows to cover the added zero.
			pasteString.insert(0, "0");
			end++;
		}

		// insert a slash (/) after the month
		int lengthDiff = dend - dstart;
		// The slash goes in when the edit reaches index 2. Example: typing "3" after "12" (dstart
		// 2, dend 2, end 1) gives adaptedPosition 0, so "/3" is returned and the text becomes
		// "12/3".
		if (!((dstart - lengthDiff) > 2) && !((dstart + end - lengthDiff) < 2)){
			int adaptedPosition = 2 - dstart;

			if (adaptedPosition == end || (adaptedPosition >= 0 && adaptedPosition < end && pasteString.charAt(
					adaptedPosition) != '/')){
				pasteString.insert(adaptedPosition, "/");
				end++;
			}
		}

		// create the new string
		SpannableStringBuilder newDest = new SpannableStringBuilder(dest);
		// Checks below run on the text as it would be after the edit.
		newDest.replace(dstart, dend, pasteString, start, end);

		String newString = newDest.toString();

		// check for valid first month characters (0 or 1)
		if (newString.length() >= 1 && (newString.charAt(0) < '0' || '1' < newString.charAt(0))){
			return "";
		}

		if (newString.length() >= 2){
			// check for valid month (between 1 and 12)
			if (newString.charAt(0) != '0' && newString.charAt(1) > '2'){
				return "";
			}

			// check for valid month (no 00)
			if (newString.charAt(0) == '0' && newString.charAt(1) == '0'){
				return "";
			}
		}

		// prevent more than 5 chars
		if (newString.length() > 5){
			return "";
		}

		return pasteString;
	}
}
