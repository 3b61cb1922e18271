package com.selvetro.openbank.opensdk.common.ui.autosize;

/**
 * <p>
 * Subunits supported by the screen adapter tools: mm (millimeter),
 * pt (point), in (inches, 1 inch = 2.54 centimeters).
 * <p>
 */

public enum Subunits {
    /**
     * Not to use sub-units
     */
    NONE,
    /**
     * Point, 1 PT equals 1 / 72 inches
     */
    PT,
    /**
     * Inches, IN equal to 2.54 cm
     */
    IN,
    /**
     * Millimeters, 1 MM equals 1 / 1000 meters
     */
    MM
}
