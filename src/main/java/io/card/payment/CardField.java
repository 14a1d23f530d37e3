package io.card.payment;

import android.text.InputFilter;
import android.text.TextWatcher;

/**
 * A card entry field: attached to an EditText both as its InputFilter and as its TextWatcher.
 */
interface CardField extends InputFilter, TextWatcher {
    boolean isValid();

    boolean hasFullLength();

    String getValue();
}
