/*
 * Tests the secure password field inside a Robolectric activity. Each test adds a field through
 * field(), opens its keyboard with a click, and drives the keyboard view with touches at key
 * centres. It then checks the masked text, the keystroke count kept by the field's keyboard, the
 * delegator events and the window flags. press finds a key on the current page by label or type,
 * taps it, and advances the main looper. type presses one key per character. The field's settings
 * get their own tests: keyboard type, disorder, decimal limits, validators, the grid subclass,
 * saved state, insets and encryption results.
 */
package com.lorvatix.mobile.abc.sipedit.grid;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorvatix.mobile.abc.log.CodeException;
import com.lorvatix.mobile.abc.sipedit.DecimalInputFilter;
import com.lorvatix.mobile.abc.sipedit.SipEditTextDelegator;
import com.lorvatix.mobile.abc.sipkeyboard.DisorderType;
import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.abc.sipkeyboard.IconKey;
import com.lorvatix.mobile.abc.sipkeyboard.KeyModel;
import com.lorvatix.mobile.abc.sipkeyboard.KeyboardPage;
import com.lorvatix.mobile.abc.sipkeyboard.LabelKey;
import com.lorvatix.mobile.abc.sipkeyboard.SIPKeyboardType;
import com.lorvatix.mobile.abc.sipkeyboard.SipKeyboard;
import com.lorvatix.mobile.abc.sipkeyboard.SipResult;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The secure field in an activity, driven by touches on its keyboard's keys. */
@RunWith(RobolectricTestRunner.class)
public class SecureEditTextTest {

    private Activity activity;
    private LinearLayout layout;
    private SecureEditText edit;
    /**
     * Delegator callbacks append here in call order; JUnit creates a new test instance per test,
     * so the list starts empty in each test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its window exists for
        // the FLAG_SECURE checks.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(layout);
        edit = field(new SecureEditText(activity));
    }

    /**
     * The fixed 300 by 60 pixel size gives the grid tests a known width to compute cells from. The
     * field is returned with its own type so subclasses keep their members.
     */
    private <T extends SecureEditText> T field(T field) {
        layout.addView(field, new LinearLayout.LayoutParams(300, 60));
        field.setSipDelegator(new SipEditTextDelegator() {
            @Override public void afterClickDone(SecureEditText e) { events.add("done"); }
            @Override public void beforeKeyboardShow(SecureEditText e, int h) { events.add("shown " + h); }
            @Override public void afterKeyboardHidden(SecureEditText e, int h) { events.add("hidden"); }
            // Text changes are not recorded, so events holds only show, hide and done entries.
            @Override public void onTextChangeListener(int before, int after) { }
            @Override public void onDefaultTopBarDoneButtonClicked(SecureEditText e) { events.add("top done"); }
        });
        // Drains any work posted while the field was attached and given its delegator.
        idle(0);
        return field;
    }

    /**
     * The main looper is paused under Robolectric: idleFor moves its clock ahead by millis and
     * runs tasks that fall due, then idle() runs whatever is queued for now.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void open(SecureEditText field) {
        field.performClick();
        // 600 ms of looper time lets any delayed task posted by the click within that span run
        // before the caller checks the keyboard.
        idle(600);
    }

    private static KeyboardView view(SecureEditText field) {
        return SipKeyboard.getKeyboardView(field.keyboard);
    }

    private static KeyboardPage page(SecureEditText field) {
        // The current page changes as keys switch layouts, so callers read it fresh after every
        // press.
        return view(field).getCurrentPage();
    }

    /** The key showing label, or the function key of that type. */
    private static KeyModel key(SecureEditText field, String label) {
        // Label keys match on their label and the rest are treated as IconKey, matching on their
        // label or their type string such as "delete" or "done". The first match in page order
        // wins.
        for (KeyModel key : page(field).allKeys) {
            String text = key instanceof LabelKey ? ((LabelKey) key).label : ((IconKey) key).getLabel();
            if (label.equals(text) || label.equals(key.getType())) {
                return key;
            }
        }
        // Names the page id, so a key missing from the wrong layout shows which page was up.
        throw new AssertionError("no key " + label + " on page " + page(field).getId());
    }

    private static void touch(SecureEditText field, KeyModel key, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the point is the key's centre, so a key at x 10
        // with width 40 is touched at x 30.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                (float) (key.getX() + key.getWidth() / 2), (float) (key.getY() + key.getHeight() / 2), 0);
        // Sent straight to the keyboard view, so the window's own hit testing plays no part.
        view(field).dispatchTouchEvent(event);
    }

    private static void press(SecureEditText field, String label) {
        KeyModel key = key(field, label);
        touch(field, key, MotionEvent.ACTION_DOWN);
        touch(field, key, MotionEvent.ACTION_UP);
        // 20 ms of looper time lets work posted on key release run before the next key.
        idle(20);
    }

    private static void type(SecureEditText field, String text) {
        for (char c : text.toCharArray()) {
            press(field, String.valueOf(c));
        }
    }

    /**
     * Casts every key of the given type to LabelKey, so only types carried by label keys may be
     * asked for.
     */
    private List<String> labels(String type) {
        List<String> labels = new ArrayList<>();
        for (KeyModel key : page(edit).allKeys) {
            if (type.equals(key.getType())) {
                labels.add(((LabelKey) key).label);
            }
        }
        return labels;
    }

    private boolean secureFlag() {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void clickShowsTheKeyboardWindowAndFocusLossHidesIt() {
        open(edit);

        assertTrue(edit.isKeyboardShowing());
        assertTrue(view(edit).isAttachedToWindow());
        assertTrue(secureFlag());
        // Exactly one event so far, and it carries the same height the field reports.
        assertEquals(Arrays.asList("shown " + edit.getKeyboardHeight()), events);
        // The full keyboard height is strictly larger than the key area alone.
        assertTrue(edit.getKeyboardHeight() > edit.getKeyAreaHeight());

        edit.clearFocus();
        idle(0);
        assertFalse(edit.isKeyboardShowing());
        assertFalse(view(edit).isAttachedToWindow());
        assertFalse(secureFlag());
        // The hide event comes right after the single show event.
        assertEquals("hidden", events.get(1));
    }

    @Test
    public void secureFlagLeavesANonActivityContextAlone() {
        // An application context is not an Activity, so adding and clearing the flag must leave
        // the activity's window untouched.
        SecureEditText plain = new SecureEditText(activity.getApplicationContext());
        plain.addSecureFlag();
        plain.clearSecureFlag();
        assertFalse(secureFlag());
    }

    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void landscapeKeyboardFitsTheScreenHeight() {
        open(edit);
        assertTrue(edit.getKeyboardHeight() <= activity.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void typingFillsTheCryptorAndMasksTheField() throws Exception {
        open(edit);
        type(edit, "pass");

        // Four keystrokes are counted by the keyboard rather than read from the text.
        assertEquals(4, edit.keyboard.getCount());
        // The editable text still shows the last typed character while getText already masks all
        // four.
        assertEquals("•••s", edit.getEditableText().toString());
        assertEquals("••••", edit.getText().toString());
        idle(1000);
        // After a second of looper time the last character is masked as well.
        assertEquals("••••", edit.getEditableText().toString());

        // The done key is found by its type and both hides the keyboard and reports "done".
        press(edit, "done");
        assertFalse(edit.isKeyboardShowing());
        assertTrue(events.contains("done"));
    }

    @Test
    public void deleteRemovesOneCharacterAndRepeatsWhileHeld() {
        open(edit);
        type(edit, "abcdefgh");
        press(edit, "delete");
        // A single tap deletes exactly one of the eight characters.
        assertEquals(7, edit.keyboard.getCount());
        assertEquals("•••••••", edit.getText().toString());

        KeyModel delete = key(edit, "delete");
        touch(edit, delete, MotionEvent.ACTION_DOWN);
        // Held past the long-press timeout plus three repeat delays, so at least two more
        // deletions beyond the first are expected, leaving fewer than six.
        idle(KeyboardView.LONG_PRESS_TIMEOUT + 3L * KeyboardView.KEY_REPEAT_DELAY + 10);
        touch(edit, delete, MotionEvent.ACTION_UP);
        idle(20);
        int left = edit.keyboard.getCount();
        assertTrue("left " + left, left < 6);
        // The mask length follows the count, as built by repeat.
        assertEquals(SecureEditText.repeat(left, "•"), edit.getText().toString());

        // the digit keyboards rebuild the mask from the count
        edit.setSipKeyboardType(SIPKeyboardType.NUMBER_KEYBOARD);
        type(edit, "12");
        press(edit, "delete");
        // The count is 1, not left plus 1, so changing the keyboard type cleared the earlier
        // input.
        assertEquals(1, edit.keyboard.getCount());
        assertEquals("•", edit.getText().toString());
    }

    @Test
    public void encryptDataNeedsTheMinimumLength() throws Exception {
        edit.setServerRandom("a1b2c3d4e5f60718");
        edit.setPasswordMinLength(6);
        open(edit);
        // Three characters against a minimum of six.
        type(edit, "abc");
        // The language is set before the failing call, so the message comes back in English.
        edit.setErrorLanguage(SecureEditText.LANGUAGE_EN_US);
        try {
            edit.getEncryptData();
            fail();
        } catch (CodeException e) {
            assertEquals(0x20031001, e.getCode());
            assertEquals("password length is out of range", e.getMessage());
        }

        type(edit, "def");
        // Six characters now meet the minimum and encryption succeeds.
        SipResult first = edit.getEncryptData();
        SipResult second = edit.getEncryptData();
        assertTrue(first.getEncryptInput().matches("([0-9a-f]{2})+"));
        assertNotNull(first.getEncryptRandomNum());
        // The same six characters give different ciphertext on each call.
        assertNotEquals(first.getEncryptInput(), second.getEncryptInput());

        edit.setSipKeyboardType(SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD);
        // After switching to the decimal amount keyboard, no encrypted result is produced.
        assertNull(edit.getEncryptData());
    }

    @Test
    public void plainDataIsEncryptedWithoutAKeyboard() throws Exception {
        // Static encryption of plain text, with no field or keyboard and a null random value,
        // still returns hex output and a random number.
        SipResult result = SecureEditText.encryptPlainData(SecureEditText.CIPHER_TYPE_SM2,
                SecureEditText.OUTPUT_VALUE_HASH, "6222021234", null);
        assertTrue(result.getEncryptInput().matches("([0-9a-f]{2})+"));
        assertNotNull(result.getEncryptRandomNum());
        try {
            // A cipher type given as a bare 7 must be refused with a non-zero code.
            SecureEditText.encryptPlainData(7, SecureEditText.OUTPUT_VALUE_HASH, "1", "r");
            fail();
        } catch (CodeException e) {
            assertNotEquals(0, e.getCode());
        }
    }

    @Test
    public void inputEqualsComparesWhatWasTyped() throws Exception {
        SecureEditText confirm = field(new SecureEditText(activity));
        open(edit);
        type(edit, "secret");
        // Opening the second field moves focus and the keyboard to it, so the typing lands there.
        open(confirm);
        type(confirm, "secret");
        // Compares the two typed inputs without either being read back as text.
        assertTrue(edit.inputEquals(confirm));

        press(confirm, "delete");
        type(confirm, "x");
        // Replacing the last character with x makes the inputs differ.
        assertFalse(edit.inputEquals(confirm));
    }

    @Test
    public void eachKeyboardTypeOpensItsLayout() {
        // One expected page id per SIPKeyboardType constant, indexed by ordinal in declaration
        // order, so a new constant needs a new entry here.
        int[] pageIds = {11, 5, 5, 3, 91, 61, 8};
        for (SIPKeyboardType type : SIPKeyboardType.values()) {
            // Every display mode is set first, so the page id must not depend on the mode.
            for (DisplayMode mode : DisplayMode.values()) {
                edit.setDisplayMode(mode);
                edit.setSipKeyboardType(type);
                assertEquals(type.name(), pageIds[type.ordinal()], page(edit).getId());
                // The top bar's done button is visible only for types whose names start with
                // PERSONAL and for the enterprise keyboard.
                boolean plainBar = type.name().startsWith("PERSONAL") || type == SIPKeyboardType.ENTERPRISE_KEYBOARD;
                assertEquals(plainBar ? View.VISIBLE : View.GONE, edit.topBar.doneButton.getVisibility());
                // every key draws: its font and icon exist
                KeyboardView view = view(edit);
                // measure(0, 0) passes UNSPECIFIED specs, so the view chooses its own size before
                // it is laid out and drawn.
                view.measure(0, 0);
                view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
        }
        // Reads the digit keys of the last type and mode set by the loop, in page order, with 0
        // last.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0"), labels("digit"));

        edit.setSipKeyboardType(SIPKeyboardType.QWERT_KEYBOARD);
        open(edit);
        press(edit, "capslock");
        // Caps lock switches from the lowercase page 11 to page 12.
        assertEquals(12, page(edit).getId());
        type(edit, "Q");
        press(edit, ".?123");
        assertEquals(2, page(edit).getId());
        type(edit, "7.");
        press(edit, "ABC");
        // ABC returns to page 11, not to the caps page.
        assertEquals(11, page(edit).getId());
        // The three characters Q, 7 and . were typed across three pages and counted once each.
        assertEquals(3, edit.keyboard.getCount());
        assertArrayEquals(new int[]{3, 1, 0, 1, 1}, edit.getCipherAttributes(false));
    }

    @Test
    public void keyWithoutHighlightOffsetsDraws() {
        KeyboardView view = view(edit);
        // Drawing must still complete when a key has no highlight offsets; the test passes if draw
        // does not throw.
        page(edit).allKeys.get(0).highlightOffsets = null;
        view.measure(0, 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void topBarSwitchTogglesDisorder() {
        edit.setSipKeyboardType(SIPKeyboardType.NUMBER_KEYBOARD);
        List<String> ordered = labels("digit");
        // A click on the switch in the top bar turns disorder to ALL and reshuffles the digit
        // keys.
        edit.topBar.switchContainer.performClick();
        assertEquals(DisorderType.ALL, edit.getDisorderType());
        List<String> shuffled = labels("digit");
        assertNotEquals(ordered, shuffled);
        List<String> sorted = new ArrayList<>(shuffled);
        // Sorting with a null comparator uses natural order, proving the shuffle kept exactly the
        // ten digits.
        sorted.sort(null);
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8", "9"), sorted);

        // A second click restores NONE and the original key order.
        edit.topBar.switchContainer.performClick();
        assertEquals(DisorderType.NONE, edit.getDisorderType());
        assertEquals(ordered, labels("digit"));

        edit.setSipKeyboardType(SIPKeyboardType.IDENTITY_KEYBOARD);
        edit.setDisorderType(DisorderType.ONLY_DIGITAL);
        // With ONLY_DIGITAL on the identity keyboard, the tenth digit-type key is X.
        assertEquals("X", labels("digit").get(9));
    }

    @Test
    public void amountKeyboardKeepsADecimalAmount() {
        edit.setSipKeyboardType(SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD);
        open(edit);
        type(edit, ".05.12.3");
        // Typing .05.12.3 leaves 5.12. The leading point, the leading zero, the second point and a
        // third decimal digit are all dropped.
        assertEquals("5.12", edit.getText().toString());

        edit.clear();
        type(edit, "0.");
        // A zero followed by a point is kept as typed.
        assertEquals("0.", edit.getText().toString());
    }

    @Test
    public void decimalFilterKeepsTheLimitsItIsGiven() {
        edit.setSipKeyboardType(SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD);
        open(edit);
        type(edit, "1234.56");
        // The default filter accepts four integer digits and two decimals.
        assertEquals("1234.56", edit.getText().toString());

        edit.clear();
        // Replacing the field's filter with limits 3 and 1 makes 1234.56 come out as 123.5: the
        // fourth integer digit and the second decimal are dropped.
        edit.layoutStrategy = new DecimalInputFilter(3, 1);
        type(edit, "1234.56");
        assertEquals("123.5", edit.getText().toString());
    }

    @Test
    public void validatorsAndMaxLengthRefuseKeys() {
        edit.setSipKeyboardType(SIPKeyboardType.QWERT_KEYBOARD);
        edit.setInputRegex("[a-f]");
        edit.setPasswordMaxLength(3);
        open(edit);
        // x fails the per-key regex and d would pass it but exceeds the maximum of three, so a, b
        // and c are kept.
        type(edit, "abxcd");
        assertEquals(3, edit.keyboard.getCount());
        assertEquals("•••", edit.getText().toString());
    }

    @Test
    public void gridFieldDrawsOneCellPerCharacter() {
        GridSipEditText grid = field(new GridSipEditText(activity));
        grid.setSipKeyboardType(SIPKeyboardType.NUMBER_KEYBOARD);
        grid.setGridNumber(6);
        // Lays out the whole column so the grid field gets its 300 pixel width before drawing.
        layout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 600, 600);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888));
        // A draw before the keyboard opens must work on an empty field.
        grid.onDraw(canvas);
        open(grid);
        type(grid, "1234567");
        // The seventh digit is refused because the grid number caps the input length.
        assertEquals(6, grid.keyboard.getCount());
        assertEquals("••••••", grid.getText().toString());

        grid.onDraw(canvas);
        assertEquals(6, grid.cellRects.length);
        // Integer division gives (300 - 3) / 6 = 49 pixels per cell.
        assertEquals((300 - 3) / 6, grid.cellWidth);
        // The last cell must stay inside the 300 pixel field.
        assertTrue(grid.cellRects[5].right <= 300);
    }

    @Test
    public void gridCountBelowFiveDrawsSixCells() {
        GridSipEditText grid = field(new GridSipEditText(activity));
        grid.setGridNumber(3);
        layout.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 600, 600);
        grid.onDraw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
        // A grid number of 3 still yields six cells and a maximum length of 6.
        assertEquals(6, grid.cellRects.length);
        assertEquals(6, grid.getPasswordMaxLength());
    }

    @Test
    public void touchOutsideHidesTheKeyboard() {
        ((LinearLayout.LayoutParams) edit.getLayoutParams()).topMargin = 100;
        // The 100 pixel top margin leaves room on screen above the keys for the outside touches.
        edit.requestLayout();
        open(edit);
        // The view two levels above the keyboard view receives the ACTION_OUTSIDE events.
        View root = (View) view(edit).getParent().getParent();
        int[] keys = new int[2];
        view(edit).getLocationOnScreen(keys);
        int[] field = edit.keyboard.callback.getKeyboardBounds();
        // The keys' top edge must sit between y 2 and the second value of the callback's bounds.
        assertTrue(keys[1] > 2 && keys[1] < field[1]);

        edit.setOutsideDisappear(false);
        // With outside dismissal off, a touch at y 1 leaves the keyboard up.
        outside(root, 1);
        assertTrue(edit.isKeyboardShowing());

        edit.setOutsideDisappear(true);
        // Just below the bounds' y value does not count as outside, so the keyboard stays; a touch
        // at y 1 then hides it.
        outside(root, field[1] + 1);
        assertTrue(edit.isKeyboardShowing());
        outside(root, 1);
        assertFalse(edit.isKeyboardShowing());
    }

    private static void outside(View root, float rawY) {
        long now = SystemClock.uptimeMillis();
        // A freshly obtained event has no offset, so its raw y equals the y passed here.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 5, rawY, 0);
        root.dispatchTouchEvent(event);
        idle(0);
    }

    @Test
    public void savedStateRestoresSettingsAndClearsInput() {
        edit.setSipKeyboardType(SIPKeyboardType.IDENTITY_KEYBOARD);
        edit.setPasswordMinLength(4);
        edit.setErrorLanguage(SecureEditText.LANGUAGE_EN_US);
        open(edit);
        type(edit, "12");
        Parcelable state = edit.onSaveInstanceState();
        Parcel parcel = Parcel.obtain();
        // A round trip through a Parcel, as the system does with saved state.
        parcel.writeParcelable(state, 0);
        // Rewinds to the start so the read sees what was just written.
        parcel.setDataPosition(0);
        // The saved state is read back as a Bundle.
        Bundle restored = parcel.readParcelable(getClass().getClassLoader());

        SecureEditText again = field(new SecureEditText(activity));
        again.onRestoreInstanceState(restored);
        assertEquals(SIPKeyboardType.IDENTITY_KEYBOARD, again.getSipKeyboardType());
        // Restoring the type also restores its layout page.
        assertEquals(3, page(again).getId());
        assertEquals(4, again.getPasswordMinLength());
        // The English language set before saving reads back as 1.
        assertEquals(1, again.getErrorLanguage());
        // Settings survive the round trip but the two typed characters do not.
        assertEquals(0, again.keyboard.getCount());
    }

    @Test
    public void gestureInsetLiftsTheKeysAndBubbleShowsTheKey() {
        edit.setShowBubble(true);
        open(edit);
        int height = edit.getKeyboardHeight();
        View root = (View) view(edit).getParent().getParent();
        // A 48 pixel bottom inset for mandatory system gestures.
        root.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.mandatorySystemGestures(), Insets.of(0, 0, 0, 48)).build());
        // The keys are lifted by the inset as a bottom margin, and the reported keyboard height
        // grows by the same 48.
        assertEquals(48, ((LinearLayout.LayoutParams) view(edit).getLayoutParams()).bottomMargin);
        assertEquals(height + 48, edit.getKeyboardHeight());

        KeyModel q = key(edit, "q");
        touch(edit, q, MotionEvent.ACTION_DOWN);
        View bubble = ((SipKeyboard) edit.keyboard).bubbleView;
        // While q is held down, the bubble shows that key's label.
        assertEquals(View.VISIBLE, bubble.getVisibility());
        assertEquals("q", edit.keyboard.bubbleView.text);
        touch(edit, q, MotionEvent.ACTION_UP);
        idle(20);
        // After release and 20 ms of looper time, the bubble is GONE.
        assertEquals(View.GONE, bubble.getVisibility());
    }

    @Test
    public void topBarDoneHidesTheKeyboard() {
        edit.setSipKeyboardType(SIPKeyboardType.ENTERPRISE_KEYBOARD);
        edit.setDoneKeyText("OK");
        open(edit);
        // The done key keeps its type but shows the text set through setDoneKeyText.
        assertEquals("OK", ((IconKey) key(edit, "done")).getLabel());
        // The top bar's done button, visible for this type, hides the keyboard and reports "top
        // done".
        edit.topBar.doneButton.performClick();
        idle(0);
        assertFalse(edit.isKeyboardShowing());
        assertTrue(events.contains("top done"));
    }
}
