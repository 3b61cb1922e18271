/*
 * Plain serializable holder for nineteen float parameters. Each is a public field with a matching
 * getter and setter that read or write it directly, with no checks and no derived values. All
 * fields start at 0.0f. LiveResult creates an empty instance as its pose, and FaceInfo2 keeps one
 * as its calibration.
 */
package cn.lansatec.agr;

import java.io.Serializable;

public class CalibrationParams implements Serializable {
    /**
     * Fields are public, so callers may skip the accessors. Both paths touch the same storage, so
     * mixing them stays consistent.
     */
    public float param1;
    public float param2;
    public float param3;
    public float param4;
    public float param5;
    public float param6;
    public float param7;
    public float param8;
    public float param9;
    public float param10;
    public float param11;
    public float param12;
    public float param13;
    public float param14;
    public float param15;
    public float param16;
    public float param17;
    public float param18;
    /**
     * The class is Serializable, so adding, removing or retyping any paramN changes the serialized
     * form that Java serialization reads and writes.
     */
    public float param19;

    /**
     * Accessors are declared in no numeric order. Every getParamN returns paramN and every
     * setParamN assigns it with no range limit, so NaN or infinite values are stored as given.
     */
    public float getParam10() {
        return this.param10;
    }

    public void setParam10(float value) {
        this.param10 = value;
    }

    public float getParam3() {
        return this.param3;
    }

    public void setParam3(float value) {
        this.param3 = value;
    }

    public float getParam2() {
        return this.param2;
    }

    public void setParam2(float value) {
        this.param2 = value;
    }

    public float getParam1() {
        return this.param1;
    }

    public void setParam1(float value) {
        this.param1 = value;
    }

    public float getParam8() {
        return this.param8;
    }

    public void setParam8(float value) {
        this.param8 = value;
    }

    public float getParam7() {
        return this.param7;
    }

    public void setParam7(float value) {
        this.param7 = value;
    }

    public float getParam14() {
        return this.param14;
    }

    public void setParam14(float value) {
        this.param14 = value;
    }

    public float getParam15() {
        return this.param15;
    }

    public void setParam15(float value) {
        this.param15 = value;
    }

    public float getParam17() {
        return this.param17;
    }

    public void setParam17(float value) {
        this.param17 = value;
    }

    public float getParam19() {
        return this.param19;
    }

    public void setParam19(float value) {
        this.param19 = value;
    }

    public float getParam16() {
        return this.param16;
    }

    public void setParam16(float value) {
        this.param16 = value;
    }

    public float getParam18() {
        return this.param18;
    }

    public void setParam18(float value) {
        this.param18 = value;
    }

    public float getParam5() {
        return this.param5;
    }

    public void setParam5(float value) {
        this.param5 = value;
    }

    public float getParam13() {
        return this.param13;
    }

    public void setParam13(float value) {
        this.param13 = value;
    }

    public float getParam9() {
        return this.param9;
    }

    public void setParam9(float value) {
        this.param9 = value;
    }

    public float getParam6() {
        return this.param6;
    }

    public void setParam6(float value) {
        this.param6 = value;
    }

    public float getParam12() {
        return this.param12;
    }

    public void setParam12(float value) {
        this.param12 = value;
    }

    public float getParam11() {
        return this.param11;
    }

    public void setParam11(float value) {
        this.param11 = value;
    }

    public float getParam4() {
        return this.param4;
    }

    public void setParam4(float value) {
        this.param4 = value;
    }
}
