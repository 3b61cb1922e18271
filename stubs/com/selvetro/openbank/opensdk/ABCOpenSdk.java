// Stand-in for the bank's pay and sign-in service, a billing service that is not rebuilt.
// callPay answers unpaid; only a test's own call to answerNextPay may make it answer otherwise.
package com.selvetro.openbank.opensdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ABCOpenSdk {
    public enum Answer { UNPAID, PAID, CANCELLED }

    private static Answer nextAnswer = Answer.UNPAID;
    private static Map lastPayParams;
    private static Map lastClearedParams;

    public static void callPay(Activity activity, Map params, ABCOpenSDKPayCallback callback) {
        lastPayParams = new HashMap<>(params);
        Answer answer = nextAnswer;
        nextAnswer = Answer.UNPAID;
        if (answer == Answer.PAID) {
            callback.paySuccess();
        } else if (answer == Answer.CANCELLED) {
            callback.payCancel();
        } else {
            callback.payFailure(new ABCOpenSDKPayResult("订单未支付"));
        }
    }

    public static void clearUserData(Map params) {
        lastClearedParams = new HashMap<>(params);
    }

    /** For tests only: the answer of the next callPay. */
    public static void answerNextPay(Answer answer) {
        nextAnswer = answer;
    }

    public static Map getLastPayParams() {
        return lastPayParams;
    }

    public static Map getLastClearedParams() {
        return lastClearedParams;
    }
}
