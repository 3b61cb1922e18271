/*
 * Handler bound to the main looper, so its messages run on the UI thread whatever thread created
 * it.
 */
package cn.lansatec.agr;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MainHandler extends Handler {
    public MainHandler(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    /**
     * Empty override: any message the callback does not handle, by returning false, is dropped.
     */
    @Override
    public void handleMessage(Message msg) {
    }
}
