/*
 * Runs a secure keyboard in an application panel window of its own. It loads the page layouts for
 * the chosen keyboard type and display mode and builds KeyboardPage objects from them. It then
 * applies the stored colour, text and icon overrides and the key disorder, and hands the pages to
 * a KeyboardView. Touches come back through the KeyListener methods, which set the pressed look,
 * place the bubble and dispatch each key to input, delete, page switch or done. Typed text goes to
 * the inherited cryptor as char codes, while a parallel list keeps only each character's kind.
 * Show and hide only post messages 1 and 2 to a main-looper handler; setVisible adds or removes
 * the window.
 */
package com.lorvatix.mobile.abc.sipkeyboard;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvatix.mobile.abc.sipedit.SipUtils;
import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;
import com.lorvatix.mobile.abc.sipkeyboard.images.KeyboardAssets;
import com.lorvatix.mobile.abc.sipkeyboard.layout.KeyLayout;
import com.lorvatix.mobile.abc.sipkeyboard.layout.KeyboardLayoutLoader;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyBubbleView;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyListener;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyboardTopBarView;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyboardView;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 键盘控制器: builds the pages of the chosen keyboard type, shows them in a window of their own at
 * the bottom of the screen (top bar above the keys), and turns each key into a value of the
 * cryptor it holds. Typed characters never stay in Java: only their kind is counted.
 */
public class SipKeyboard extends SipCryptorHolder implements KeyListener {

    /**
     * Kinds of typed characters, as counted by getCipherAttributes.
     */
    public static final int KIND_DIGIT = 0, KIND_LOWER = 1, KIND_UPPER = 2, KIND_SYMBOL = 3;

    public final Context context;
    /**
     * restoreParams replaces this object, so a reference kept elsewhere can go stale.
     */
    public SipKeyboardParams params = new SipKeyboardParams();
    public SipKeyboardCallback callback;
    /**
     * Bound to the main looper, so show and hide messages are handled on the UI thread whichever
     * thread posts them.
     */
    public final SipKeyboardHandler handler;
    /**
     * Built around this keyboard; turns a key's text into the value passed to addChar.
     */
    public final CharCodeProvider charCodeProvider;

    /**
     * The window's content: the panel (top bar over the keys) and the bubble above it.
     */
    public final FrameLayout root;
    /**
     * Vertical: a top bar, when set, is inserted at index 0 above the keyboard view.
     */
    public final LinearLayout panel;
    public final KeyboardView keyboardView;
    /**
     * Positioned inside root by margins in showBubble, and hidden whenever no LabelKey is pressed.
     */
    public final KeyBubbleView bubbleView;
    public KeyboardTopBarView topBar;
    /**
     * Replaced on every buildPages; the override and disorder passes loop over whatever it holds.
     */
    public KeyboardPage[] pages = new KeyboardPage[0];

    /**
     * The window is attached.
     */
    public boolean showing;
    /**
     * Off by default; while it is off, pressing a key only hides the bubble.
     */
    public boolean showBubble;
    /**
     * Set through setBottomInset and added into getKeyboardHeight.
     */
    public int bottomInset;
    /**
     * One KIND_ value per character held by the cryptor, in typing order. syncInputKinds trims it
     * to getCount() before each use.
     */
    public final List<Integer> inputKinds = new ArrayList<>();
    /**
     * Randomness source for shuffledOrder when letters and symbols are disordered.
     */
    public final SecureRandom random = new SecureRandom();

    /**
     * Done-key overrides. A null text leaves the done key untouched, and a null colour keeps the
     * layout's colour.
     */
    public String doneText;
    public Integer doneTextColor, doneBackgroundColor;
    /**
     * Back-key overrides. backTextSize is in dp, and 0 keeps the layout's size.
     */
    public String backText;
    public Integer backTextColor, backBackgroundColor;
    public int backTextSize;
    public Typeface backTypeface;
    /**
     * Icon id used for both the normal and the pressed icon of space keys, in place of their
     * label.
     */
    public String spaceKeyIcon;
    /**
     * Maps each operation-key type to {background colour, text colour}; a later put for the same
     * type replaces the pair.
     */
    public final Map<SIPOperationKeyType, int[]> operationKeyColors = new EnumMap<>(SIPOperationKeyType.class);

    public SipKeyboard(Context context) {
        super();
        this.context = context;
        // The handler and the char code provider both take this object before its views and pages
        // exist.
        handler = new SipKeyboardHandler(this, Looper.getMainLooper());
        charCodeProvider = new SipCharCodeProvider(this);

        // Built with the default params' display mode; restoreParams and setDisplayMode change it
        // later.
        keyboardView = new KeyboardView(context, params.getDisplayMode());
        keyboardView.setListener(this);
        keyboardView.setPopupEnabled(params.isAccessibilityEnabled());
        bubbleView = new KeyBubbleView(context);
        bubbleView.setVisibility(View.GONE);

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(keyboardView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root = new FrameLayout(context);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        // The bubble starts at zero size; showBubble sets its size and margins before it becomes
        // visible.
        root.addView(bubbleView, new FrameLayout.LayoutParams(0, 0));
        // Receives touches on root, including the outside touches that FLAG_WATCH_OUTSIDE_TOUCH
        // reports to the window.
        root.setOnTouchListener(new OutsideTouchListener(this));
        root.setOnApplyWindowInsetsListener(new WindowInsetsListener(this, keyboardView));

        // Pages exist from construction on, built for the default keyboard type and display mode.
        buildPages();
    }

    public static KeyboardView getKeyboardView(SipKeyboard keyboard) {
        return keyboard.keyboardView;
    }

    public static SipKeyboardCallback getCallback(SipKeyboard keyboard) {
        return keyboard.callback;
    }

    public static SipKeyboardParams paramsOf(SipKeyboard keyboard) {
        return keyboard.params;
    }

    /**
     * Input goes to this keyboard while its window shows.
     */
    public static boolean isInputFocused(SipKeyboard keyboard) {
        return keyboard.showing;
    }

    public static void setVisibleInternal(SipKeyboard keyboard, boolean visible) {
        keyboard.setVisible(visible);
    }

    /**
     * Extra space kept below the keys on top of the gesture inset.
     */
    public static int getBottomOffset() {
        return 0;
    }

    public static void setBottomInset(SipKeyboard keyboard, int inset) {
        keyboard.bottomInset = inset;
    }

    public static int getBottomMargin(SipKeyboard keyboard) {
        return keyboard.bottomInset;
    }

    public SipKeyboardParams getParams() {
        return params;
    }

    /**
     * Takes over saved settings and applies them to the keys and the cryptor.
     */
    public void restoreParams(SipKeyboardParams restored) {
        // A null argument keeps the current settings.
        if (restored == null) {
            return;
        }
        // The steps below reapply the new params in turn: language, server random, character set,
        // popup flag, and finally the display mode, which rebuilds the pages.
        params = restored;
        if (cryptor != null) {
            cryptor.setLanguageType(params.getErrorLanguage());
        }
        setServerRandom(params.getServerRandom());
        setCharacterSet(params.getKeywords());
        keyboardView.setPopupEnabled(params.isAccessibilityEnabled());
        applyDisplayMode();
    }

    public void setCallback(SipKeyboardCallback callback) {
        this.callback = callback;
    }

    public void setTopBar(KeyboardTopBarView bar) {
        // The old bar is removed first so that the panel holds at most one bar.
        if (topBar != null) {
            panel.removeView(topBar);
        }
        topBar = bar;
        if (bar != null) {
            // Index 0 places the bar above the keys; its height comes from getDesignatedHeight
            // rather than from measuring.
            panel.addView(bar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    bar.getDesignatedHeight()));
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        // Dropping a pending hide makes the last of show or hide win: calling hide() then show()
        // before the queue runs leaves only the show.
        handler.removeMessages(2);
        handler.sendEmptyMessage(1);
    }

    public void hide() {
        // Likewise drops a pending show, so this hide is the one that takes effect.
        handler.removeMessages(1);
        handler.sendEmptyMessage(2);
    }

    /**
     * Drops pending show and hide messages and closes the window; the typed input stays.
     */
    public void release() {
        // Clearing every message first keeps a queued show from reopening the window after this
        // call.
        handler.removeCallbacksAndMessages(null);
        setVisible(false);
    }

    /**
     * Counts of the typed characters by kind: {count, digits, lower-case letters, upper-case
     * letters, other characters}. The flag is not used.
     */
    public int[] getCipherAttributes(boolean withKeywords) {
        // Trimming first keeps kinds that reset() has emptied out of the counts.
        syncInputKinds();
        int[] attributes = new int[5];
        attributes[0] = inputKinds.size();
        for (int kind : inputKinds) {
            // Kind n goes to slot n+1; typing "a1B" gives {3, 1, 1, 1, 0}.
            attributes[kind + 1]++;
        }
        return attributes;
    }

    /**
     * Height of the keys in pixels.
     */
    public int getKeyAreaHeight() {
        KeyboardPage page = keyboardView.getCurrentPage();
        // Before any page is current, the height is 0.
        return page == null ? 0 : (int) page.getHeight();
    }

    /**
     * Height of the whole window: top bar, keys and bottom inset.
     */
    public int getKeyboardHeight() {
        // For a 600 px key area, a 48 px top bar and a 24 px inset, this gives 672.
        return getKeyAreaHeight() + (topBar == null ? 0 : topBar.getDesignatedHeight()) + bottomInset;
    }

    public void setAccessibilityEnabled(boolean enabled) {
        keyboardView.setPopupEnabled(enabled);
    }

    public void setBackKeyText(String text, Integer textColor, Integer backgroundColor) {
        // A size of 0 and a null typeface keep the layout's size and typeface.
        setBackKeyText(text, textColor, backgroundColor, 0, null);
    }

    /**
     * Null colours, a size of 0 and a null typeface leave those unchanged.
     */
    public void setBackKeyText(String text, Integer textColor, Integer backgroundColor, int textSize, Typeface typeface) {
        // A null text leaves the back key unchanged even when colours are given, because
        // applyKeyOverrides checks the text first.
        backText = text;
        backTextColor = textColor;
        backBackgroundColor = backgroundColor;
        backTextSize = textSize;
        backTypeface = typeface;
        applyKeyOverrides();
    }

    public void setDoneKeyText(String text, Integer textColor, Integer backgroundColor) {
        // As with the back key, colours take effect only together with a non-null text.
        doneText = text;
        doneTextColor = textColor;
        doneBackgroundColor = backgroundColor;
        applyKeyOverrides();
    }

    public void setDisorderType(DisorderType disorderType) {
        // A null choice means no disorder.
        params.setDisorderType(disorderType == null ? DisorderType.NONE : disorderType);
        applyDisorder();
    }

    public void setDisplayMode(DisplayMode displayMode) {
        // A null mode falls back to LIGHT.
        params.setDisplayMode(displayMode == null ? DisplayMode.LIGHT : displayMode);
        applyDisplayMode();
    }

    private void applyDisplayMode() {
        // Set on the view before buildPages reloads the layouts for the new mode.
        keyboardView.displayMode = params.getDisplayMode();
        buildPages();
        if (topBar != null) {
            topBar.updateWhenDisplayModeChange(params.getDisplayMode());
        }
    }

    public void setErrorLanguage(int language) {
        // The stored value also picks the language of the spoken key labels in onKeyDown.
        params.setErrorLanguage(language);
        if (cryptor != null) {
            cryptor.setLanguageType(language);
        }
    }

    /**
     * Input typed on another keyboard is cleared.
     */
    public void setKeyboardType(SIPKeyboardType type) {
        // Typed characters are cleared only on a real change of type. The cryptor is reset and the
        // field is told to empty its text.
        if (type != params.getKeyboardType() && getCount() > 0) {
            reset();
            if (callback != null) {
                callback.clearText();
            }
        }
        params.setKeyboardType(type);
        // The pages are rebuilt even when the type is unchanged.
        buildPages();
    }

    public void setOperationKeyBackground(SIPOperationKeyType keyType, int backgroundColor, int textColor) {
        // Stored per type and reapplied on every rebuild, so the colours survive display mode
        // changes.
        operationKeyColors.put(keyType, new int[]{backgroundColor, textColor});
        applyKeyOverrides();
    }

    public void setShowBubble(boolean showBubble) {
        this.showBubble = showBubble;
    }

    /**
     * An id KeyboardAssets does not know is ignored.
     */
    public void setSpaceKeyIcon(String iconId) {
        // The icon is loaded at 1 x 1 pixels only to test that the id exists for the current
        // display mode.
        if (KeyboardAssets.getIcon(context, iconId, 1, 1, params.getDisplayMode()) == null) {
            return;
        }
        spaceKeyIcon = iconId;
        applyKeyOverrides();
    }

    @Override
    public void onKeyDown(KeyModel key) {
        setPressed(key, true);
        if (params.isHasButtonClickSound()) {
            keyboardView.playSoundEffect(SoundEffectConstants.CLICK);
        }
        String[] desc = key.getDesc();
        if (desc != null && keyboardView.isPopupAvailable()) {
            // Index 1 is the English label and index 0 the Chinese one; any language other than
            // English gets Chinese.
            keyboardView.announceForAccessibility(desc[params.getErrorLanguage() == SecureEditText.LANGUAGE_EN_US ? 1 : 0]);
        }
        // Long-press keys act at once and then repeat while held; the others act on release.
        if (key.getRole() == KeyRole.LONG_PRESS) {
            performKey(key);
        }
    }

    @Override
    public void onKeyUp(KeyModel key) {
        setPressed(key, false);
        // Together with onKeyDown, this makes each key act once per press, apart from repeats.
        if (key.getRole() != KeyRole.LONG_PRESS) {
            performKey(key);
        }
    }

    @Override
    public void onKeyMoved(KeyModel previous, KeyModel current) {
        // Sliding moves the pressed look and the bubble from the old key to the new one; nothing
        // is typed here.
        setPressed(previous, false);
        setPressed(current, true);
    }

    @Override
    public void onKeyCancel(KeyModel key) {
        // A cancelled touch only clears the pressed look; performKey is not called.
        setPressed(key, false);
    }

    @Override
    public void onKeyRepeat(KeyModel key) {
        // A null key is ignored.
        if (key != null) {
            performKey(key);
        }
    }

    private void setVisible(boolean visible) {
        // A call with the current state does nothing, so addView and removeViewImmediate each run
        // once per change.
        if (visible == showing) {
            return;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (visible) {
            // Disorder is reapplied on each show, which reshuffles letters and symbols under ALL.
            if (params.getDisorderType() != DisorderType.NONE) {
                applyDisorder();
            }
            keyboardView.resetPage();
            // Full-width panel window that never takes focus and lets touches outside it reach the
            // app, while still reporting them to root.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            layoutParams.gravity = Gravity.BOTTOM;
            windowManager.addView(root, layoutParams);
            showing = true;
            if (callback != null) {
                callback.onKeyboardShown();
            }
        } else {
            // Hiding the bubble keeps it from reappearing with the next show.
            bubbleView.setVisibility(View.GONE);
            // Removed at once, so the view is detached before showing turns false and the callback
            // runs.
            windowManager.removeViewImmediate(root);
            showing = false;
            if (callback != null) {
                callback.onKeyboardHidden();
            }
        }
    }

    private void buildPages() {
        KeyLayout[][] layouts = KeyboardLayoutLoader.getInstance(context, params.getKeyboardType(),
                params.getDisplayMode()).buildKeyLayouts();
        List<KeyboardPage> built = new ArrayList<>();
        if (layouts != null) {
            for (KeyLayout[] group : layouts) {
                if (group == null) {
                    continue;
                }
                for (KeyLayout layout : group) {
                    if (layout != null) {
                        // The shorter of screen width and height is passed, whatever the
                        // orientation.
                        built.add(layout.createPage(context, Math.min(SipUtils.getScreenWidth(context),
                                SipUtils.getScreenHeight(context))));
                    }
                }
            }
        }
        pages = built.toArray(new KeyboardPage[0]);
        // New pages come straight from the layouts, so the stored overrides and disorder are
        // applied again before the view receives them.
        applyKeyOverrides();
        applyDisorder();
        // setPages keeps the current page when it gets none, so the old one is dropped first.
        keyboardView.currentPage = null;
        // Hands the view the new pages after the previous page reference has been dropped.
        keyboardView.setPages(pages);
        keyboardView.requestLayout();
        if (topBar != null && topBar.getLayoutParams() != null) {
            // The bar's layout height is refreshed from getDesignatedHeight after the rebuild.
            topBar.getLayoutParams().height = topBar.getDesignatedHeight();
            topBar.requestLayout();
        }
    }

    /**
     * Digits take the cryptor's order; under ALL, letters and symbols are shuffled too (the same
     * order on the lower- and upper-case pages).
     */
    private void applyDisorder() {
        DisorderType type = params.getDisorderType();
        // With any disorder, the digit order comes from getKeyLayout of the cryptor holder; null
        // keeps the layout's digit order.
        int[] digits = type == DisorderType.NONE ? null : getKeyLayout(true);
        // restrict keeps the values below a page's key count, in shuffled order, and appends any
        // missing ones. One 64-value shuffle therefore orders every page alike: for 26 letter
        // keys, the values under 26 are taken in their shuffled order.
        int[] others = type == DisorderType.ALL ? shuffledOrder(64) : null;
        for (KeyboardPage page : pages) {
            // These kind strings must match the key types and title keys that the layouts use.
            page.applyOrder("digit", digits);
            page.applyOrder("letter", others);
            page.applyOrder("symbol", others);
        }
        keyboardView.refresh();
    }

    private int[] shuffledOrder(int size) {
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            order.add(i);
        }
        // The SecureRandom field drives the shuffle, so each call gives a fresh order.
        Collections.shuffle(order, random);
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = order.get(i);
        }
        return result;
    }

    private void applyKeyOverrides() {
        for (KeyboardPage page : pages) {
            for (KeyModel key : page.allKeys) {
                // Only IconKey function keys take overrides; LabelKeys are left alone.
                if (!(key instanceof IconKey)) {
                    continue;
                }
                IconKey iconKey = (IconKey) key;
                // Operation colours are applied first, so the done and back settings below win for
                // those keys.
                for (Map.Entry<SIPOperationKeyType, int[]> entry : operationKeyColors.entrySet()) {
                    if (isOperationKey(iconKey, entry.getKey())) {
                        iconKey.fillColor = entry.getValue()[0];
                        iconKey.normalTextColor = entry.getValue()[1];
                    }
                }
                if ("done".equals(key.type) && doneText != null) {
                    iconKey.label = doneText;
                    if (doneTextColor != null) {
                        iconKey.normalTextColor = doneTextColor;
                    }
                    if (doneBackgroundColor != null) {
                        iconKey.fillColor = doneBackgroundColor;
                    }
                } else if ("back".equals(key.type) && backText != null) {
                    iconKey.label = backText;
                    if (backTextColor != null) {
                        iconKey.normalTextColor = backTextColor;
                    }
                    if (backBackgroundColor != null) {
                        iconKey.fillColor = backBackgroundColor;
                    }
                    if (backTextSize > 0) {
                        iconKey.textSize = SipUtils.dpToPixels(context, backTextSize);
                    }
                    if (backTypeface != null) {
                        iconKey.typeface = backTypeface;
                    }
                } else if ("space".equals(key.type) && spaceKeyIcon != null) {
                    // Clearing the label makes the key draw its icon.
                    iconKey.label = null;
                    iconKey.normalIcon = spaceKeyIcon;
                    iconKey.pressedIcon = spaceKeyIcon;
                }
            }
            // Every key is queued for redraw, since any of them may have changed.
            page.reset();
        }
        keyboardView.refresh();
    }

    private boolean isOperationKey(IconKey key, SIPOperationKeyType type) {
        switch (type) {
            case SIP_OPERATION_KEY_ALL:
                // ALL matches every function key.
                return true;
            case SIP_OPERATION_KEY_DONE:
                return "done".equals(key.type);
            case SIP_OPERATION_KEY_DELETE:
                return "delete".equals(key.type);
            case SIP_OPERATION_KEY_SWITCH_UPPER:
                // Only capslock keys count as the upper-case switch.
                return "capslock".equals(key.type);
            case SIP_OPERATION_KEY_SWITCH_LETTER:
            case SIP_OPERATION_KEY_SWITCH_SYMBOL:
                if (!"switch".equals(key.type) && !"back".equals(key.type)) {
                    return false;
                }
                // A switch or back key counts as leading to letters when the page named by its
                // target is a LETTER page. A number or symbol page, or no matching id, counts as a
                // symbol switch.
                boolean toLetters = false;
                for (KeyboardPage page : pages) {
                    if (page.getId() == key.getTarget()) {
                        toLetters = page.getType() == PageType.LETTER;
                    }
                }
                // A switch key whose target page is of type LETTER gives true for SWITCH_LETTER
                // and false for SWITCH_SYMBOL.
                return toLetters == (type == SIPOperationKeyType.SIP_OPERATION_KEY_SWITCH_LETTER);
            default:
                return false;
        }
    }

    private void setPressed(KeyModel key, boolean pressed) {
        if (key == null) {
            return;
        }
        // Without key animation the drawn look never changes, but the bubble below still follows
        // the press.
        if (params.isWithKeyAnimation()) {
            key.style = pressed ? KeyStyle.PRESSED : KeyStyle.NORMAL;
            KeyboardPage page = keyboardView.getCurrentPage();
            if (page != null) {
                // Queues only this key, so the next frame redraws it.
                page.invalidateKey(key);
            }
            keyboardView.refresh();
        }
        // Only input keys get a bubble; any release and any function key hide it.
        if (pressed && showBubble && key instanceof LabelKey) {
            showBubble((LabelKey) key);
        } else {
            bubbleView.setVisibility(View.GONE);
        }
    }

    private void showBubble(LabelKey key) {
        // The bubble is filled first so that its width and height are known below.
        bubbleView.showBubble(key, key.label, params.getDisplayMode());
        int width = bubbleView.getBubbleWidth();
        int height = bubbleView.getBubbleHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // For a key at x=100 with width 60 and a 90 px bubble, LEFT gives 100, RIGHT gives 70 and
        // CENTER gives 85.
        if (key.getBubbleAlignment() == BubbleAlignment.LEFT) {
            layoutParams.leftMargin = (int) key.getX();
        } else if (key.getBubbleAlignment() == BubbleAlignment.RIGHT) {
            layoutParams.leftMargin = (int) (key.getX() + key.getWidth()) - width;
        } else {
            layoutParams.leftMargin = (int) (key.getX() + key.getWidth() / 2) - width / 2;
        }
        // Key coordinates are relative to the keyboard view, so the offsets of the panel and the
        // view within root are added.
        layoutParams.leftMargin += panel.getLeft() + keyboardView.getLeft();
        // The bubble's bottom edge lines up with the key's bottom edge, and the bubble rises
        // upward from there.
        layoutParams.topMargin = panel.getTop() + keyboardView.getTop() + (int) (key.getY() + key.getHeight()) - height;
        bubbleView.setLayoutParams(layoutParams);
        bubbleView.setVisibility(View.VISIBLE);
    }

    private void performKey(KeyModel key) {
        switch (key.type) {
            case "letter":
            case "digit":
            case "symbol":
                // The key's current label is typed; after disorder it can differ from the key's
                // layout position.
                input(((LabelKey) key).label);
                break;
            case "space":
                // A space key types only when its layout marks it inputSpace; otherwise pressing
                // it does nothing.
                if (key.inputSpace) {
                    input(" ");
                }
                break;
            case "delete":
                delete();
                break;
            case "switch":
            case "back":
            case "capslock":
                // target is a page id, not an index into pages.
                keyboardView.selectPage(key.getTarget());
                break;
            case "done":
                // Hide is only posted, so the window is still up while onDone runs.
                hide();
                if (callback != null) {
                    callback.onDone();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Up to the maximum length, and only with the field's consent: the text goes into the cryptor
     * as its mapped value, then the field shows it.
     */
    private void input(String text) {
        // Empty text and a full field are dropped before the callback is asked: with a maximum
        // length of 6 and 6 characters typed, nothing happens.
        if (TextUtils.isEmpty(text) || getCount() >= params.getPasswordMaxLength()) {
            return;
        }
        // A false from shouldInterceptInput vetoes the key; with no callback set, every key is
        // accepted.
        if (callback != null && !callback.shouldInterceptInput(text)) {
            return;
        }
        // Trimming before the add keeps each kind at the same index as its character.
        syncInputKinds();
        // The kind is recorded only when the cryptor takes the character, and the text itself is
        // never stored.
        if (addChar(charCodeProvider.getCharCode(text))) {
            // Only the first character decides the kind.
            inputKinds.add(kindOf(text.charAt(0)));
            if (callback != null) {
                callback.onInput(text);
            }
        }
    }

    private void delete() {
        syncInputKinds();
        // When the cryptor had nothing to remove, inputKinds stays unchanged and no backspace is
        // reported.
        if (removeLast()) {
            if (!inputKinds.isEmpty()) {
                inputKinds.remove(inputKinds.size() - 1);
            }
            if (callback != null) {
                callback.onBackspace();
            }
        }
    }

    /**
     * reset() empties the cryptor without this class hearing of it, so the kinds follow the count.
     */
    private void syncInputKinds() {
        // Removes from the end: with 4 kinds recorded and a count of 0 after reset, all 4 are
        // removed.
        while (inputKinds.size() > getCount()) {
            inputKinds.remove(inputKinds.size() - 1);
        }
    }

    /**
     * Only ASCII ranges count: 'é' or a full-width digit counts as a symbol.
     */
    private static int kindOf(char c) {
        if (c >= '0' && c <= '9') {
            return KIND_DIGIT;
        }
        if (c >= 'a' && c <= 'z') {
            return KIND_LOWER;
        }
        if (c >= 'A' && c <= 'Z') {
            return KIND_UPPER;
        }
        return KIND_SYMBOL;
    }
}
