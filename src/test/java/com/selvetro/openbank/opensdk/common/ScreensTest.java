/*
 * Checks the SDK's screen bases under Robolectric. The tests cover a presenter that reaches its
 * activity view until the activity's destroy detaches it, a fragment that loads its data once it
 * is both visible and created, and the web screen opened by URL. They also cover a dialog with one
 * or two buttons and an input filter that keeps a number within bounds. Small nested classes fill
 * the abstract bases with the least each test needs and record what reaches them. Activities are
 * started and later destroyed through PhoneStart, and the content providers are created before
 * each test.
 */
package com.selvetro.openbank.opensdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.selvetro.openbank.opensdk.common.mvp.BasePresenter;
import com.selvetro.openbank.opensdk.common.mvp.IBaseModel;
import com.selvetro.openbank.opensdk.common.mvp.IBaseView;
import com.selvetro.openbank.opensdk.common.ui.base.BaseActivity;
import com.selvetro.openbank.opensdk.common.ui.base.BaseFragment;
import com.selvetro.openbank.opensdk.common.ui.base.BaseWebActivity;
import com.selvetro.openbank.opensdk.common.ui.base.CommonCustomDialog;
import com.selvetro.openbank.opensdk.common.ui.custom.InputFilterMinMax;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Given to every BaseActivity screen here; the plain Activity and FragmentActivity hosts pass
     * 0 and keep their default theme.
     */
    private static final int APPCOMPAT_THEME = androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar;

    public interface OrderView extends IBaseView {
        void showOrder(String order);
    }

    /**
     * Records every showOrder that reaches it; its four hooks do nothing, so the screen adds no
     * content or data of its own.
     */
    public static class OrderActivity extends BaseActivity implements OrderView {
        final List<String> shown = new ArrayList<>();

        @Override public void showOrder(String order) { shown.add(order); }
        @Override public void loadData() { }
        @Override public void initView() { }
        @Override public void initData() { }
        @Override public void initEvent() { }
    }

    static class OrderModel implements IBaseModel {
        /**
         * Set when the presenter's detach reaches the model.
         */
        boolean detached;

        @Override
        public void onDettach() {
            detached = true;
        }
    }

    /**
     * Needs no body: attachModelView, mView and getBaseActivity come from BasePresenter.
     */
    static class OrderPresenter extends BasePresenter<OrderModel, OrderView> { }

    /**
     * Counts loadData calls; initView gives an empty FrameLayout so the fragment has a view to
     * create.
     */
    public static class LazyFragment extends BaseFragment {
        int loads;

        @Override public void loadData() { loads++; }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container) {
            return new FrameLayout(inflater.getContext());
        }
    }

    @Before
    public void startApp() throws Exception {
        PhoneStart.contentProviders();
    }

    @After
    public void destroyActivities() {
        PhoneStart.destroyActivities();
    }

    @Test
    public void presenterReachesItsViewUntilDetached() {
        ActivityController<OrderActivity> controller = PhoneStart.activity(OrderActivity.class, APPCOMPAT_THEME);
        OrderActivity activity = controller.get();
        OrderModel model = new OrderModel();
        OrderPresenter presenter = new OrderPresenter();
        // The presenter is attached to model and view, then registered with the activity so that
        // the activity's destroy reaches it.
        presenter.attachModelView(model, activity);
        activity.registerPresenter(presenter);

        presenter.mView.showOrder("A1");
        assertSame(activity, presenter.getBaseActivity());
        // Destroy detaches the registered presenter, which in turn calls the model's onDettach.
        controller.pause().stop().destroy();
        assertTrue(model.detached);
        // After detach a call through mView no longer reaches the activity: shown still holds only
        // "A1", and getBaseActivity gives null.
        presenter.mView.showOrder("A2");
        assertEquals(List.of("A1"), activity.shown);
        assertNull(presenter.getBaseActivity());
    }

    @Test
    public void fragmentLoadsOnceWhenBothVisibleAndCreated() {
        FragmentActivity host = PhoneStart.activity(FragmentActivity.class, 0).get();
        LazyFragment shownLater = new LazyFragment();
        // commitNow adds and creates the fragment at once; created but not yet visible, it has not
        // loaded.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shownLater).commitNow();
        assertEquals(0, shownLater.loads);
        // Visible, hidden, then visible again gives one load: it loads the first time both hold,
        // and later visibility does not load again.
        shownLater.setUserVisibleHint(true);
        shownLater.setUserVisibleHint(false);
        shownLater.setUserVisibleHint(true);
        assertEquals(1, shownLater.loads);

        LazyFragment shownFirst = new LazyFragment();
        // Visible but not yet added, so not created: no load yet; commitNow then creates it and
        // the count goes from 0 to 1.
        shownFirst.setUserVisibleHint(true);
        assertEquals(0, shownFirst.loads);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shownFirst).commitNow();
        assertEquals(1, shownFirst.loads);
    }

    @Test
    public void webScreenOpensByUrlLoadsWebLinksOnlyAndRefusesBadCertificates() {
        OrderActivity opener = PhoneStart.activity(OrderActivity.class, APPCOMPAT_THEME).get();
        // openWebActivity only starts an intent, which Robolectric records instead of launching,
        // so the test takes it and builds the screen from it.
        opener.openWebActivity("https://bank.example/agreement");
        Intent intent = shadowOf(opener).getNextStartedActivity();
        // The title travels as the BUNDLE_TITLE extra and ends up as the toolbar title.
        intent.putExtra(BaseWebActivity.BUNDLE_TITLE, "协议");
        BaseWebActivity activity = PhoneStart.activity(intent, BaseWebActivity.class);
        WebView web = activity.mWebContainer;
        // On create the screen loads the URL the intent carries into its WebView.
        assertEquals("https://bank.example/agreement", shadowOf(web).getLastLoadedUrl());
        assertEquals("协议", activity.getToolBarTitle().getText().toString());
        // the 88mm toolbar is 88/750 of the screen width
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // For example, a width of 1080 gives 88 × 1080 / 750 = 126.72, so a height of 126 or 127
        // passes within the tolerance of 1.
        assertEquals(88f * width / 750, activity.getToolBar().getLayoutParams().height, 1f);

        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client loads an http link into the same WebView itself and then returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://bank.example/next"));
        assertEquals("http://bank.example/next", shadowOf(web).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(web, "intent://pay#Intent;end"));
        assertEquals("http://bank.example/next", shadowOf(web).getLastLoadedUrl());

        final List<String> answers = new ArrayList<>();
        // Records which answer the client gives; for an untrusted certificate it cancels and never
        // proceeds.
        client.onReceivedSslError(web, new SslErrorHandler() {
            @Override public void proceed() { answers.add("proceed"); }
            @Override public void cancel() { answers.add("cancel"); }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://bank.example/"));
        assertEquals(List.of("cancel"), answers);

        // back steps through the web history of the two pages, then leaves the screen
        shadowOf(web).pushEntryToHistory("https://bank.example/agreement");
        // Two pages in history, the agreement then the current page, so back has exactly one page
        // to return to.
        shadowOf(web).pushEntryToHistory("http://bank.example/next");
        View back = activity.findViewById(R.id.toolbar_back);
        back.performClick();
        // The first back returned to the earlier page and the screen stays; the second, with no
        // earlier page left, finishes the activity.
        assertEquals("https://bank.example/agreement", web.getUrl());
        assertFalse(activity.isFinishing());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dialogShowsOneOrTwoButtonsOnAnSdkScreen() {
        OrderActivity activity = PhoneStart.activity(OrderActivity.class, APPCOMPAT_THEME).get();
        final List<String> clicks = new ArrayList<>();
        CommonCustomDialog.OnClickBottomListener listener = new CommonCustomDialog.OnClickBottomListener() {
            @Override public void onPositiveClick() { clicks.add("positive"); }
            @Override public void onNegativeClick() { clicks.add("negative"); }
        };

        // Single mode hides the negative button and its divider, and the positive button, given no
        // text, shows 确定.
        CommonCustomDialog single = new CommonCustomDialog(activity).setTitle("提示").setMessage("已支付")
                .setSingle(true).setOnClickBottomListener(listener);
        single.show();
        assertEquals(View.GONE, single.negtiveBn.getVisibility());
        assertEquals(View.GONE, single.columnLineView.getVisibility());
        assertEquals("确定", single.positiveBn.getText().toString());
        assertEquals("已支付", single.messageTv.getText().toString());
        // The click reaches the listener, but the dialog stays showing: closing it is left to the
        // listener.
        single.positiveBn.performClick();
        assertTrue(single.isShowing());

        // Without setSingle both buttons and the divider show; the positive takes the text given,
        // the negative its default 取消.
        CommonCustomDialog two = new CommonCustomDialog(activity).setPositive("支付")
                .setOnClickBottomListener(listener);
        two.show();
        assertEquals(View.VISIBLE, two.negtiveBn.getVisibility());
        assertEquals(View.VISIBLE, two.columnLineView.getVisibility());
        assertEquals("取消", two.negtiveBn.getText().toString());
        assertEquals("支付", two.positiveBn.getText().toString());
        two.negtiveBn.performClick();
        // Both dialogs share the listener, so the list holds the single dialog's positive click
        // followed by this negative one.
        assertEquals(List.of("positive", "negative"), clicks);
    }

    @Test
    public void inputFilterKeepsTheTextWithinBounds() {
        Activity activity = PhoneStart.activity(Activity.class, 0).get();
        EditText amount = new EditText(activity);
        // bounds in either order
        amount.setFilters(new InputFilter[]{new InputFilterMinMax(100f, 1f)});
        // With bounds 1 to 100, "5" and "50" pass, but "500" is over 100 and "50-" is not a
        // number, so the last two appends are refused.
        amount.append("5");
        amount.append("0");
        amount.append("0");
        amount.append("-");
        assertEquals("50", amount.getText().toString());
        // Inserting "1" in front would give 150, over 100, so the text is kept as it was.
        amount.getText().insert(0, "1");
        assertEquals("50", amount.getText().toString());
        // Inserting ".5" at index 2 gives 50.5, a fraction within bounds, so it is accepted.
        amount.getText().insert(2, ".5");
        assertEquals("50.5", amount.getText().toString());
    }
}
