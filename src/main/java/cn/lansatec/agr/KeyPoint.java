/*
 * A serializable pair of float coordinates for one landmark.
 */
package cn.lansatec.agr;

import java.io.Serializable;

/**
 * One face landmark.
 */
public class KeyPoint implements Serializable {
    public float x;
    public float y;
}
