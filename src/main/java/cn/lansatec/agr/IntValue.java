/*
 * Mutable int box, starting at 0 unless given a value, so a callee can write a result that the
 * caller then reads.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class IntValue implements Serializable {
    public int value;

    public IntValue() {
        this.value = 0;
    }

    public IntValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
