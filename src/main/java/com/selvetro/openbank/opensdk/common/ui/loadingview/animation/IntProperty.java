/*
 * Lets subclasses write a Property value as a primitive int. The final set calls intValue on the
 * boxed Integer, so a null value throws, and then forwards to setValue.
 */
package com.selvetro.openbank.opensdk.common.ui.loadingview.animation;

import android.util.Property;

/**
 * 以 int 值设置属性的 Property 抽象类。
 */
public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(String name) {
        super(Integer.class, name);
    }

    abstract public void setValue(T object, int value);

    @Override
    final public void set(T object, Integer value) {
        setValue(object, value.intValue());
    }
}
