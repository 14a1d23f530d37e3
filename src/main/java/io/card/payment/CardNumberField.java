package io.card.payment;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * A {@link CardField} for entering and managing credit card numbers.
 */
class CardNumberField implements CardField {
	/**
	 * Indices of separator spaces in the formatted text. 15 digits group 4-6-5, giving spaces at 4
	 * and 11. 16 digits group 4-4-4-4, giving spaces at 4, 9 and 14.
	 */
	static final int[] SPACE_POSITIONS_15 = {4, 11};
	static final int[] SPACE_POSITIONS_16 = {4, 9, 14};

    private String cardNumber;
    /**
     * Set by filter when a deletion hits a separator space. afterTextChanged consumes it and
     * resets it to zero.
     */
    private int deletePosition;

    /**
     * Constructs a new instance with no card number. Use {@link #isValid()} after entering a
     * card number to check for validity.
     */
    public CardNumberField(){}

    /**
     * Constructs a new instance with the specified card number. Use {@link #isValid()} to check for
     * validity.
     *
     * @param cardNumber A card number to use.
     */
    public CardNumberField(String cardNumber){
        this.cardNumber = cardNumber;
    }

    @Override
    public boolean isValid(){
        if (!hasFullLength()){
            return false;
        }

        if (!CardUtil.isValidNumber(cardNumber)){
            return false;
        }

        return true;
    }

    @Override
	public boolean hasFullLength(){
        if (TextUtils.isEmpty(cardNumber)){
            return false;
        }

        CardType cardType = CardType.fromCardNumber(cardNumber);

		// Full length means exactly the type's digit count, not at least that count.
		return cardNumber.length() == cardType.numberLength();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after){

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count){

	}

	@Override
	public void afterTextChanged(Editable s){
		// cardNumber keeps digits only, so spaces in the field never reach getValue or validation.
		this.cardNumber = NumberUtil.digitsOnly(s.toString());

		CardType cardType = CardType.fromCardNumber(cardNumber);

		// a separator space was deleted: also remove the character before it
		if (deletePosition > 1){
			int end = deletePosition;
			int start = deletePosition - 1;
			// Reset before editing s, so a callback re-entered by the edit doesn't delete again.
			deletePosition = 0;

			if (end > start){
				s.delete(start, end);
			}
		}

		// s changes inside the loop, so its length is read on every pass.
		for (int i = 0; i < s.length(); i++){
			char sp = s.charAt(i);

			// check for space positions
			if (
				(cardType.numberLength() == 15 && (i == 4 || i == 11)) ||
				((cardType.numberLength() == 16 || cardType.numberLength() == 14) && (i == 4 || i == 9 || i == 14))
			){
				if (sp != ' '){
					// The insert shifts the current character to i + 1, where the next pass sees
					// it.
					s.insert(i, " ");
				}
			}
			// remove all other spaces
			else{
				if (sp == ' '){
					s.delete(i, i + 1);
					// Step back so the character that moved into i is also checked.
					i--;
				}
			}
		}
	}

    @Override
    public String getValue(){
        return cardNumber;
    }

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend){
		// Returns the replacement text with separator spaces added. Returning "" rejects the edit.
		SpannableStringBuilder pasteString = new SpannableStringBuilder(source);

		SpannableStringBuilder newDest = new SpannableStringBuilder(dest);
		newDest.replace(dstart, dend, source, start, end);
		// The card type comes from the digits as they would be after the edit, so it can change as
		// the prefix grows.
		String code = NumberUtil.digitsOnly(newDest.toString());

		CardType cardType = CardType.fromCardNumber(code);

		if (code.length() > cardType.numberLength()){
			return "";
		}

		int[] spacePositions;
		if (cardType.numberLength() == 15){
			spacePositions = SPACE_POSITIONS_15;
		}
		else{
			spacePositions = SPACE_POSITIONS_16;
		}

		int lengthDiff = dend - dstart;
		for (int i = 0; i < spacePositions.length; i++){
			// A pure deletion (empty source) of a separator space is recorded, so afterTextChanged
			// also removes the digit before it.
			if (source.length() == 0 && (dstart == spacePositions[i]) && (dest.charAt(dstart) == ' ')){
				deletePosition = spacePositions[i];
			}

			// Only positions the edit reaches get a space. Example: typing "5" at dstart 4 with
			// dend 4 and end 1 gives lengthDiff 0 and adaptedPosition 0, so the filter returns "
			// 5".
			if (!((dstart - lengthDiff) > spacePositions[i]) && !((dstart + end - lengthDiff) < spacePositions[i])){
				int adaptedPosition = spacePositions[i] - dstart;

				if (adaptedPosition == end || (adaptedPosition >= 0 && adaptedPosition < end && pasteString
						.charAt(adaptedPosition) != ' ')){
					pasteString.insert(adaptedPosition, " ");
					// end follows pasteString's growing length, so later positions index
					// correctly.
					end++;
				}
			}
		}

		return pasteString;
	}
}
