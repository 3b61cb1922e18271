/*
 * Checks, under Robolectric, the SDK's network layer. It covers how a Request turns its fields
 * into a query map and a JSON body, how APIObserver shows a loading dialog and passes a result to
 * its APICallback, what the observer does with no network, and which code
 * APIException.handleException gives each kind of failure. Before each test PhoneStart creates the
 * manifest's content providers, and after it the activities it started are destroyed.
 */
package com.selvetro.openbank.opensdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvetro.openbank.opensdk.common.network.APICallback;
import com.selvetro.openbank.opensdk.common.network.APIException;
import com.selvetro.openbank.opensdk.common.network.APIObserver;
import com.selvetro.openbank.opensdk.common.network.APIResult;
import com.selvetro.openbank.opensdk.common.network.Request;

import io.reactivex.subjects.PublishSubject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /**
     * Its nested Order shows that fields of a field are flattened under dotted keys such as
     * "order.amount", and that only leaves enter the map: three entries, none for "order" itself
     * and none from Request.
     */
    static class PayRequest extends Request {
        String appid = "A1";
        Order order = new Order();

        static class Order {
            /**
             * An int field, which the map holds as the text "100".
             */
            int amount = 100;
            String memo = "加急";
        }
    }

    /**
     * Keeps every callback as a string in call order, so a test compares the whole sequence,
     * including that finish comes last.
     */
    static class Recorder extends APICallback<String> {
        final List<String> events = new ArrayList<>();
        APIResult<String> failure;

        @Override
        public void onFailure(APIResult<String> errorResult) {
            failure = errorResult;
            events.add("failure");
        }

        @Override
        public void onSuccess(String data) {
            events.add("success:" + data);
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    @Before
    public void startApp() throws Exception {
        // Creating the providers before any activity starts lets the manifest's initializer run as
        // it would when the app starts.
        PhoneStart.contentProviders();
    }

    @After
    public void destroyActivities() {
        PhoneStart.destroyActivities();
    }

    @Test
    public void requestFlattensItsFieldsIntoTheQueryMap() throws Exception {
        Map<String, String> query = new PayRequest().toQueryMap();
        assertEquals("A1", query.get("appid"));
        assertEquals("100", query.get("order.amount"));
        assertEquals("加急", query.get("order.memo"));
        assertEquals(3, query.size());
        // The body writes into an okio Buffer, and its text equals toJson, so the body carries the
        // JSON form, not the flat query map.
        okio.Buffer body = new okio.Buffer();
        new PayRequest().toRequestBody().writeTo(body);
        assertEquals(new PayRequest().toJson(), body.readUtf8());
    }

    @Test
    public void observerShowsLoadingAndReportsSuccessOrFailure() {
        Activity activity = PhoneStart.activity(Activity.class, 0).get();
        // The TypeToken keeps the generic type, so data parses as the String "paid"; code 0 is the
        // result this test expects to count as success.
        APIResult<String> paid = new Gson().fromJson("{\"code\":0,\"message\":\"ok\",\"data\":\"paid\"}",
                new TypeToken<APIResult<String>>() { }.getType());

        Recorder ok = new Recorder();
        APIObserver<String> observer = new APIObserver<>(activity, ok);
        PublishSubject<APIResult<String>> request = PublishSubject.create();
        request.subscribe(observer);
        // The dialog is already showing right after subscribing, before any item is sent.
        assertTrue(observer.mLoadingDialog.isShowing());
        request.onNext(paid);
        request.onComplete();
        // onNext with code 0 gave onSuccess with the data, onComplete then gave finish, and
        // afterwards the observer no longer holds a dialog.
        assertEquals(List.of("success:paid", "finish"), ok.events);
        assertNull(observer.mLoadingDialog);

        Recorder failed = new Recorder();
        APIObserver<String> failing = new APIObserver<>(activity, failed);
        request = PublishSubject.create();
        request.subscribe(failing);
        // Kept before the error because, as the success case shows, the observer clears this field
        // when done; the kept reference shows the dialog itself was dismissed.
        android.app.Dialog dialog = failing.mLoadingDialog;
        // The timeout reaches onFailure as a result with TIMEOUT_ERROR, and finish still follows
        // it.
        request.onError(new SocketTimeoutException());
        assertEquals(List.of("failure", "finish"), failed.events);
        assertEquals(APIException.TIMEOUT_ERROR, failed.failure.code);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void offlineRequestToastsInsteadOfLoading() {
        Activity activity = PhoneStart.activity(Activity.class, 0).get();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Recorder callback = new Recorder();
        APIObserver<String> observer = new APIObserver<>(activity, callback);
        PublishSubject.<APIResult<String>>create().subscribe(observer);
        // Offline, subscribing shows no dialog and toasts label_no_net instead.
        assertNull(observer.mLoadingDialog);
        assertEquals(activity.getString(R.string.label_no_net), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failuresAreToldApartByCode() {
        // Each kind of failure gets its own code: unknown host gives NETWORK_ERROR, a socket
        // timeout TIMEOUT_ERROR, a Gson syntax error PARSE_ERROR.
        assertEquals(APIException.NETWORK_ERROR, APIException.handleException(new UnknownHostException()).getCode());
        assertEquals(APIException.TIMEOUT_ERROR, APIException.handleException(new SocketTimeoutException()).getCode());
        assertEquals(APIException.PARSE_ERROR, APIException.handleException(new JsonSyntaxException("x")).getCode());
        // An APIException keeps its own code, here 404, while an IllegalStateException falls to
        // UNKNOWN.
        assertEquals(404, APIException.handleException(new APIException(404, "Not Found")).getCode());
        assertEquals(APIException.UNKNOWN, APIException.handleException(new IllegalStateException()).getCode());
    }
}
