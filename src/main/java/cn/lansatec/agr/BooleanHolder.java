/*
 * Mutable box for one Boolean, which may be null as a third state; the no-argument constructor
 * starts at null.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class BooleanHolder implements Serializable {
    public Boolean value;

    public BooleanHolder() {
        this.value = null;
    }

    public BooleanHolder(Boolean value) {
        this.value = value;
    }

    public Boolean getValue() {
        return value;
    }

    public void setValue(Boolean value) {
        this.value = value;
    }
}
