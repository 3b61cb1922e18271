/*
 * Decides whether one more typed string may be appended to a secure field holding a decimal
 * number, limiting digits before and after the point; a limit of zero or less on integer digits
 * turns that limit off.
 */
package com.lorvatix.mobile.abc.sipedit;

import com.lorvatix.mobile.abc.sipedit.grid.InputValidator;
import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;

public final class DecimalInputFilter implements InputValidator {

   public int maxIntegerDigits = 0;

   public int maxDecimalDigits = 2;

    public DecimalInputFilter(int maxIntegerDigits, int maxDecimalDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits;
    }

    public final int getMaxIntegerDigits() {
        return maxIntegerDigits;
    }

    public final void setMaxIntegerDigits(int maxIntegerDigits) {
        this.maxIntegerDigits = maxIntegerDigits;
    }

    public final int getMaxDecimalDigits() {
        return maxDecimalDigits;
    }

    public final void setMaxDecimalDigits(int maxDecimalDigits) {
        this.maxDecimalDigits = maxDecimalDigits;
    }

    @Override
    public final boolean isInputAllowed(SecureEditText editText, String input) {
        String text = editText.getText().toString();

        // A point is refused when one is already present or the field is empty, so a number cannot
        // begin with it.
        if (text.contains(".") || text.length() == 0) {
            if (".".equals(input)) {
                return false;
            }
        }

        String content = String.format("%s%s", text, input);

        // String.split drops trailing empty parts, so typing a point after "12" gives one part and
        // is judged by the integer branch; with limits 5 and 2, "3.14" plus "5" gives decimal
        // "145", longer than 2, and is refused.
        String[] split = content.split("\\.");

        if (split.length > 2) {
            return false;
        } else if (split.length == 2) {
            String integer = split[0];
            String decimal = split[1].trim();

            return integer.length() > 0
                    && maxDecimalDigits > 0
                    && decimal.length() <= maxDecimalDigits
                    && (maxIntegerDigits <= 0 || integer.length() <= maxIntegerDigits);
        } else {
            return maxIntegerDigits <= 0 || split[0].length() <= maxIntegerDigits || split[0].startsWith("0");
        }
    }
}
