// Stand-in for the bank's pay service callback (the pay and sign-in service is not rebuilt).
package com.selvetro.openbank.opensdk;

public interface ABCOpenSDKPayCallback {
    void paySuccess();

    void payCancel();

    void payFailure(ABCOpenSDKPayResult result);
}
