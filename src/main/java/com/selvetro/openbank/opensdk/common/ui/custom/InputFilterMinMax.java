/*
 * Rejects an edit unless the text it would produce parses as a float inside the closed range
 * between min and max, which may be given in either order.
 */
package com.selvetro.openbank.opensdk.common.ui.custom;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    public float max;
    public float min;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // A non-numeric string makes this constructor throw NumberFormatException.
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    // 判断 value 是否落在 a 与 b 之间（a、b 大小顺序不限）
    private boolean isInRange(float a, float b, float value) {
        return b > a ? value >= a && value <= b : value >= b && value <= a;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String current = dest.toString();
            // Rebuilds the would-be text. For example, dest "12" with "3" typed at dstart=dend=2
            // gives "123", which is rejected for the range 1 to 100. Returning null keeps the edit
            // and "" drops it.
            String result = current.substring(0, dstart)
                    + source.subSequence(start, end).toString()
                    + current.substring(dend);
            float input = Float.parseFloat(result);
            if (isInRange(min, max, input)) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // 无法解析为数字时拒绝本次输入
        }
        return "";
    }
}
