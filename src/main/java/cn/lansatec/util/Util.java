/*
 * Throws NullPointerException on null; otherwise hands back the same reference.
 */
package cn.lansatec.util;

public class Util {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
