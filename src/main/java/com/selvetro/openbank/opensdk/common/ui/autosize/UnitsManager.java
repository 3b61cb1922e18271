/*
 * Chooses which units the density rewrite touches: dp and sp are on by default and no subunit is
 * set; each setter returns this, so calls can chain.
 */
package com.selvetro.openbank.opensdk.common.ui.autosize;

/**
 * 适配的单位：dp、sp 以及一个副单位（pt、in、mm）
 */
public class UnitsManager {
    public boolean isSupportDP = true;
    public boolean isSupportSP = true;
    public Subunits mSupportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        isSupportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        isSupportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        mSupportSubunits = supportSubunits;
        return this;
    }
}
