/*
 * Runs the main activity under Robolectric and checks what it sends to its embedded web page.
 * page() reads the last script evaluated in the first web view, and bluetoothReport builds the
 * expected report call. Bluetooth tests write bytes into the shadow socket's input feeder and wait
 * for the activity's reader thread with awaitRead. The pay tests queue an SDK answer, start the
 * pay activity from the intent the main activity fires, and check the page call and the toast.
 * Logout parameters and log upload to a local LogServer are covered as well.
 */
package com.qualevex.njy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.Looper;

import com.selvetro.openbank.opensdk.ABCOpenSdk;

import example.logs.LogServer;

import io.dcloud.feature.internal.sdk.SDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
    private static final String ADDRESS = "00:11:22:33:AA:BB";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startApp() {
        // The connect permission is granted before the activity is set up, for every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void closeApp() {
        controller.destroy();
    }

    private static String page() {
        // Robolectric's web view shadow keeps the last script passed in, so this is the page's
        // most recent call.
        return shadowOf(SDK.obtainAllIWebview().get(0).obtainWebview()).getLastEvaluatedJavascript();
    }

    private static String bluetoothReport(String type, String result) {
        // Expected report: a single-quoted argument holding address, type and result as
        // double-quoted fields.
        return "javascript:getBluetoothDataFromAndroid('{address:\"" + ADDRESS + "\",type:\"" + type
                + "\",result:\"" + result + "\"}')";
    }

    /** Waits for the reader thread to have taken in what was fed and told the main thread, then runs it. */
    private void awaitRead(int length) throws InterruptedException {
        // Polls every 10 ms, up to 500 times (about 5 seconds), until the buffer holds length
        // characters and the main looper has a task queued, then runs that task.
        for (int i = 0; i < 500 && (activity.smsg.length() < length || shadowOf(Looper.getMainLooper()).isIdle()); i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bluetoothReaderReportsConnectionThenReversedThirdField() throws Exception {
        activity.connBluetooth(ADDRESS);
        assertEquals(bluetoothReport("conn", "连接成功"), page());

        OutputStream device = shadowOf(MainActivity._socket).getInputStreamFeeder();
        char[] tail = new char[117];
        Arrays.fill(tail, '0');
        // 131 bytes, but the CR LF counts as one character: not yet more than 130
        device.write(("NO=12=54321=" + new String(tail) + "\r\n").getBytes());
        awaitRead(130);
        // At 130 characters the page still shows only the connection report.
        assertEquals(bluetoothReport("conn", "连接成功"), page());

        device.write('9');
        awaitRead(131);
        // One more byte takes the buffer past 130, and the report carries 12345, the third
        // =-separated field 54321 reversed; the buffer is then emptied.
        assertEquals(bluetoothReport("data", "12345"), page());
        assertEquals("", activity.smsg);

        // quotes in the device's text stay inside the report's strings
        device.write(("NO=12=1'2\"3=" + new String(tail) + "99").getBytes());
        awaitRead(131);
        // The third field 1'2"3 comes back reversed as 3"2'1, with backslashes before each quote.
        assertEquals(bluetoothReport("data", "3\\\\\\\"2\\\\\\'1"), page());

        activity.closeConn();
        assertNull(MainActivity._socket);
        activity.bThread = false; // lets the reader thread leave at the next byte
        device.write('9');
    }

    @Test
    public void failedBluetoothConnectionIsReported() throws Exception {
        BluetoothSocket refusing = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // A socket to the same device is created and closed first; the connection attempt is then
        // expected to fail.
        refusing.close();

        activity.connBluetooth(ADDRESS);

        assertEquals(bluetoothReport("conn", "连接失败"), page());
        // A failed connection leaves no socket behind.
        assertNull(MainActivity._socket);
    }

    private void pay(ABCOpenSdk.Answer answer, String code, String message, String toast) {
        // With no answer queued, the SDK gives its default outcome, which the unpaid case in the
        // next test relies on.
        if (answer != null) {
            ABCOpenSdk.answerNextPay(answer);
        }
        activity.androidAbcPay("r1", "app1", "tok1", "20240101120000", "sig1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());

        // Only create() runs: the pay activity must finish and report during creation.
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, intent).create();

        assertTrue(pay.get().isFinishing());
        // The page gets setAbcResult with the code and message, both in single quotes.
        assertEquals("javascript:setAbcResult('" + code + "','" + message + "')", page());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        pay.destroy();
    }

    @Test
    public void payReportsEachOutcomeToThePage() {
        pay(null, "2", "订单未支付", "支付失败：订单未支付");
        Map<String, String> sent = new HashMap<>();
        sent.put("random", "r1");
        sent.put("appid", "app1");
        sent.put("rst", "tok1");
        sent.put("timestamp", "20240101120000");
        sent.put("sign", "sig1");
        sent.put("channel", "abcpay");
        // The SDK receives the five values passed in plus a fixed channel entry.
        assertEquals(sent, ABCOpenSdk.getLastPayParams());

        pay(ABCOpenSdk.Answer.PAID, "0", "支付成功", "支付成功");
        pay(ABCOpenSdk.Answer.CANCELLED, "1", "取消支付", "取消支付");

        // Called on a bare instance; single and double quotes in the message are escaped with
        // backslashes in the page call.
        new PayActivity().exitAbc("2", "can't \"pay\"");
        assertEquals("javascript:setAbcResult('2','can\\'t \\\"pay\\\"')", page());
    }

    @Test
    public void logoutHandsItsParametersToTheSdk() {
        activity.androidAbcLogout("r2", "app2", "20240101130000", "sig2");

        Map<String, String> cleared = new HashMap<>();
        cleared.put("appid", "app2");
        cleared.put("random", "r2");
        cleared.put("timestamp", "20240101130000");
        cleared.put("sign", "sig2");
        assertEquals(cleared, ABCOpenSdk.getLastClearedParams());
    }

    private static List<String> awaitLists(LogServer server, int count) throws InterruptedException {
        // Polls every 10 ms for up to about 5 seconds until the server has received count bodies.
        for (int i = 0; i < 500 && server.getLists().size() < count; i++) {
            Thread.sleep(10);
        }
        return server.getLists();
    }

    @Test
    public void logsArePostedAsJsonToTheLogServer() throws Exception {
        LogServer server = LogServer.start(80);
        try {
            // With the log list emptied first, the upload body is the empty JSON array.
            LogManager.getLogs().clear();
            new LogManager().sendLogsToServer();
            assertEquals(Arrays.asList("[]"), awaitLists(server, 1));

            LogManager.addLog("start");
            LogManager.addLog("pay \"2\"");
            assertEquals(Arrays.asList("start", "pay \"2\""), LogManager.getLogs());
            new LogManager().sendLogsToServer();
            // The second upload holds both entries as a JSON array, with the inner quotes escaped.
            assertEquals("[\"start\",\"pay \\\"2\\\"\"]", awaitLists(server, 2).get(1));
        } finally {
            // Stopped in finally, so the port is freed even when an assertion fails.
            server.stop();
        }
    }
}
