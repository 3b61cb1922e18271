/*
 * Lets subclasses write a Property value as a primitive float. The final set unboxes the Float and
 * forwards it to setValue, while subclasses must still implement get.
 */
package com.selvetro.openbank.opensdk.common.ui.loadingview.animation;

import android.util.Property;

/**
 * 以 float 值设置属性的 Property 抽象类。
 */
public abstract class FloatProperty<T> extends Property<T, Float> {

    public FloatProperty(String name) {
        super(Float.class, name);
    }

    abstract public void setValue(T object, float value);

    @Override
    final public void set(T object, Float value) {
        setValue(object, value);
    }
}
