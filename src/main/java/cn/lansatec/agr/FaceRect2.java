/*
 * Face rectangle as four independent int edges with plain accessors. No ordering between edges is
 * enforced, so right minus left gives a width only when the caller keeps left ≤ right.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class FaceRect2  implements Serializable {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }
}
