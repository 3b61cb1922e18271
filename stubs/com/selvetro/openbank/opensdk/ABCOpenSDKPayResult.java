// Stand-in for the bank's pay service result (the pay and sign-in service is not rebuilt).
package com.selvetro.openbank.opensdk;

public class ABCOpenSDKPayResult {
    private final String message;

    public ABCOpenSDKPayResult(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
