/*
 * Provides an EditText whose characters come from a custom SipKeyboard instead of the platform
 * input method. Construction wires up the keyboard, its callback bridge, the top bar, the click,
 * touch and focus listeners and an accessibility delegate, and then sets initialized so getText
 * may start masking. Entered keys are applied through static helpers such as handleInput. In plain
 * mode these append text. With encryption on, they rewrite the visible text as dots, optionally
 * showing the last character, while the keyboard keeps the real count and produces the encrypted
 * result. Most setters store values in the keyboard's params, which are saved and restored with
 * the view state.
 */
package com.lorvatix.mobile.abc.sipedit.grid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvatix.mobile.abc.log.CodeException;
import com.lorvatix.mobile.abc.sipcryptor.JniEncryptPlainResult;
import com.lorvatix.mobile.abc.sipcryptor.SipCryptor;
import com.lorvatix.mobile.abc.sipedit.DecimalInputFilter;
import com.lorvatix.mobile.abc.sipedit.DefaultKeyboardLayout;
import com.lorvatix.mobile.abc.sipedit.KeyboardLayout;
import com.lorvatix.mobile.abc.sipedit.NumberKeyboardLayout;
import com.lorvatix.mobile.abc.sipedit.SipEditTextDelegator;
import com.lorvatix.mobile.abc.sipedit.SipTopBarView;
import com.lorvatix.mobile.abc.sipedit.SipUtils;
import com.lorvatix.mobile.abc.sipkeyboard.DisorderType;
import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.abc.sipkeyboard.SIPKeyboardType;
import com.lorvatix.mobile.abc.sipkeyboard.SIPOperationKeyType;
import com.lorvatix.mobile.abc.sipkeyboard.SipKeyboard;
import com.lorvatix.mobile.abc.sipkeyboard.SipKeyboardParams;
import com.lorvatix.mobile.abc.sipkeyboard.SipResult;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyboardTopBarView;
import com.lorvatix.mobile.abc.util.log.AbcLogger;
import com.lorvatix.mobile.abc.util.log.LogContext;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 可替换系统 {@linkplain android.widget.EditText EditText} 的安全控件
 */
public class SecureEditText extends EditText {

    /**
     * sdk版本
     */
    public static final String VERSION_2 = "7.4.1.1";

    /**
     * 摘要 - 保留原始输出
     */
    public static final int OUTPUT_VALUE_ORIGINAL = 0x02;
    /**
     * 摘要 - 哈希
     */
    public static final int OUTPUT_VALUE_HASH = 0x01;

    /**
     * 国密算法 - 国密，SM2
     */
    public static final int CIPHER_TYPE_SM2 = 0;
    /**
     * 加密算法 - RSA1024
     */
    public static final int CIPHER_TYPE_RSA = 1;

    /**
     * 中文错误信息
     */
    public static final int LANGUAGE_ZH_CN = 0;
    /**
     * 英文错误信息
     */
    public static final int LANGUAGE_EN_US = 1;

    /**
     * @hide
     * @see #CIPHER_TYPE_SM2
     */
    @Deprecated
    public static final int Algorithm_SM2 = CIPHER_TYPE_SM2;
    /**
     * @hide
     * @see #CIPHER_TYPE_RSA
     */
    @Deprecated
    public static final int Algorithm_RSA1024 = CIPHER_TYPE_RSA;

    /**
     * 上下文 Context - 第一次绑定时获得
     */
    public Context context;

    /**
     * 事件回调代理
     */
    public SipEditTextDelegator delegator;

    /**
     * 键盘控制器
     */
    public SipKeyboard keyboard;

    /**
     * Set only at the end of initialize; until then getText returns the parent text without
     * touching keyboard, which does not exist while the parent constructor runs.
     */
    public volatile boolean initialized = false;

    /**
     * Chosen by setSipKeyboardType from the keyboard type; the decimal keyboard gets a
     * DecimalInputFilter(0, 2).
     */
    public InputValidator layoutStrategy;

    /**
     * Bound to the main looper. openKeyboard posts message 1 and handleInput posts message 2, both
     * delayed.
     */
    public Handler handler;

    public boolean isTablet;

    /**
     * Becomes null once setTopBar installs a custom bar; every use in this class checks for null
     * first.
     */
    public SipTopBarView topBar;

    /**
     * A shared buffer that getText clears and refills on each call, so its contents change on the
     * next getText call.
     */
    public SpannableStringBuilder maskedText = new SpannableStringBuilder();

    /**
     * 无障碍功能服务管理器 AccessibilityManager
     */
    public final AccessibilityManager accessibilityManager;

    public SecureEditText(Context context) {
        super(context);
        initialize(context);
        // Assigned after initialize returns, so this field is still null during initialize and
        // anything it triggers.
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);// 无障碍功能服务管理器
    }

    public SecureEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);// 无障碍功能服务管理器
    }

    public SecureEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);// 无障碍功能服务管理器
    }

    /**
     * @hide
     */
    static public String repeatText(int num, String text) {
        return repeat(num, text);
    }

    /**
     * 禁用系统键盘
     */
    private void disableSoftInputOnFocus() {

        // From API 21 the public setter is used. Below that, the same method is looked up by
        // reflection, and any failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        }
        else {
            final String SET_SHOW_SOFT_INPUT_ON_FOCUS = "setShowSoftInputOnFocus";
            try {
                Method method = EditText.class.getMethod(SET_SHOW_SOFT_INPUT_ON_FOCUS, boolean.class);
                method.setAccessible(true);
                method.invoke(this, false);
            } catch (Exception e) {
                AbcLogger.log(SecureEditText.class, e.getLocalizedMessage());
            }
        }
    }

    private void setCursorSafely(int index) {
        // Clamps the index to 0..length first: index 7 on a 4-character text selects 4, and -2
        // selects 0. The length comes from getText, which may be the mask buffer, but the
        // selection is applied to the parent text; both have the same length. An out-of-range
        // position is logged instead of thrown.
        int avail = Math.min(Math.max(index, 0), getText().length());
        try {
            Selection.setSelection(super.getText(), avail);
        } catch (IndexOutOfBoundsException e) {
            AbcLogger.logFormat(SecureEditText.class, "setSelection %d failed: %s", avail, e.getLocalizedMessage());
        }
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void initialize(Context context) {

        // Logging is initialized before anything else here, so the steps that follow can log.
        AbcLogger.init(LogContext.from(context));

        this.context = context;

        // Messages are handled by SipEditHandler on the main thread, whichever thread builds the
        // view.
        handler = new SipEditHandler(this, Looper.getMainLooper());

        isTablet = SipUtils.isTablet(context);
        // The keyboard must exist before setCallback and attachTopBar, which both use it.
        createKeyboard();

        keyboard.setCallback(new SipEditKeyboardBridge(this));
        attachTopBar();
        // 设置不可长按
        setLongClickable(false);

        setOnClickListener(new EditClickListener(this));
        setOnTouchListener(new EditTouchListener(this));
        setOnFocusChangeListener(new EditFocusListener(this));

        disableSoftInputOnFocus();

        // From here on, getText consults the keyboard params.
        initialized = true;

        // The accessibility delegate is installed only on API 14 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            setAccessibilityDelegate(new KeyboardAccessibilityDelegate(this));
        }
    }

    /**
     * With encryption on, the keyboard's count is used, because the view text then holds only
     * masking output. Otherwise the view text length is the count.
     */
    private int getCharCount() {
        int count;
        if (keyboard.getParams().isEncryptionEnabled()) {
            count = keyboard.getCount();
        }
        else {
            count = getText().length();
        }
        return count;
    }

    /**
     * Rebuilds the whole visible text from the keyboard count: a count of 3 with "a" gives "••a".
     * Nothing changes when the count is 0. The cursor is moved to the end afterwards.
     */
    private void replaceLastMasked(String lastCharacter) {
        if (getCharCount() <= 0) {
            return;
        }

        String replaced = repeat(getCharCount() - 1, "•") + lastCharacter;
        setText(replaced);

        setCursorSafely(getCharCount());
    }

    /**
     * Hides the platform input method for this window and does nothing if the service is
     * unavailable.
     */
    private void hideIme() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (null == inputMethodManager) {
            return;
        }

        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Returns at once if the keyboard is already showing. Focus is taken and the platform input
     * method is hidden before the custom keyboard shows. The cursor is placed at the end while
     * visible and then hidden before the delayed message is posted.
     */
    private void openKeyboard() {
        if (keyboard.isShowing()) {
            return;
        }
        // 重新获取焦点
        requestFocus();
        /**
         *  sets a boolean indicating if the edited
         *  text will be visible during the text selection
         *  and replacement mode
         */
        setCursorVisible(true);
        hideIme();

        setCursorSafely(getCharCount());

        keyboard.show();
        setCursorVisible(false);
        // 延迟半秒通知处理器
        handler.sendMessageDelayed(Message.obtain(handler, 1), 500);
    }

    /**
     * 创建一个密码键盘
     */
    private void createKeyboard() {
        keyboard = new SipKeyboard(context);
    }

    /**
     * 关联键盘顶部栏
     */
    private void attachTopBar() {

        // The bar is given this view and is handed to the keyboard only when a keyboard exists.
        topBar = new SipTopBarView(getContext(), this);

        if (keyboard != null) {
            keyboard.setTopBar(topBar);
        }
    }

    /**
     * 加密明文字符串
     */
    static public SipResult encryptPlainData(int cipherType, int outputValue, String encryptInput, String serverRandom) throws
            CodeException {

        // Null input or a null random is treated as an empty string. A non-zero error code from
        // SipCryptor is thrown as a CodeException carrying that code. On success, the encrypted
        // input and the encrypted random number are copied into a new SipResult.
        String input = encryptInput == null ? "" : encryptInput;
        String random = serverRandom == null ? "" : serverRandom;

        SipCryptor cryptor = SipCryptor.create();
        JniEncryptPlainResult encryptPlainResult = cryptor.encryptInput(cipherType, outputValue, input, random);
        if (encryptPlainResult.getErrorCode() != 0) {
            throw new CodeException(encryptPlainResult.getErrorCode());
        }

        SipResult result = new SipResult();
        result.setEncryptInput(encryptPlainResult.getEncryptInput());
        result.setEncryptRandomNum(encryptPlainResult.getEncryptRandomNum());
        return result;
    }

    /**
     * 通过重复文本 count 次获取替换文本
     *
     * @param count  重复次数
     * @param orgStr 被替换的文本
     */
    static public String repeat(int count, String orgStr) {

        // A count of zero or less returns an empty string; repeat(3, "•") gives "•••".
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < count; i++) {
            result.append(orgStr);
        }
        return result.toString();
    }

    /**
     * 替换文本
     */
    static public void maskText(SecureEditText editText) {
        // Replaces the visible text with one dot per counted character and puts the cursor at the
        // end.
        editText.setText(repeat(editText.getCharCount(), "•"));
        editText.setCursorSafely(editText.getCharCount());
    }

    /**
     * 打开软键盘
     */
    static public void openKeyboard(SecureEditText editText) {
        editText.openKeyboard();
    }

    /**
     * 获取字符个数
     */
    static public int getCharCount(SecureEditText editText) {
        return editText.getCharCount();
    }

    static public SipEditTextDelegator getDelegator(SecureEditText editText) {
        return editText.delegator;
    }

    static public void setCursorSafely(SecureEditText editText, int index) {
        editText.setCursorSafely(index);
    }

    static public void handleInput(SecureEditText editText, String enterKey) {
        // Encrypted mode never appends enterKey to the text; it only redraws the mask from the
        // keyboard count, so the new character must already be counted there for it to appear.
        if (editText.keyboard.getParams().isEncryptionEnabled()) {
            if (!editText.keyboard.getParams().isLastCharacterShown()) {
                editText.replaceLastMasked("•");
            }
            else {
                // The real key is shown as the last visible character, and the handler is messaged
                // later.
                editText.replaceLastMasked(enterKey);
                // 延迟一秒通知处理器
                Message message = Message.obtain(editText.handler, 2);
                editText.handler.sendMessageDelayed(message, 1000);
            }
        }
        else {
            // On the decimal keyboard, a lone "0" is replaced by the next key unless that key is
            // ".". Typing 0 then 5 gives "5", while 0 then . gives "0.".
            if (editText.keyboard.getParams().getKeyboardType() == SIPKeyboardType.NUMBER_DECIMAL_KEYBOARD &&
                    editText.getCharCount() == 1 && editText.getText().toString().equals("0") && !enterKey.equals(".")) {
                //如果第一个输入为0，则替换文本内容，当再次输入的时候添加，否则往后添加
                editText.setText(String.format(enterKey));
            }
            else {
                // Plain mode appends to the current text. The LengthFilter set by
                // setPasswordMaxLength applies to setText, so characters beyond the limit are
                // dropped.
                editText.setText(String.format("%s%s", editText.getText().toString(), enterKey));
            }
            editText.setCursorSafely(editText.getCharCount());
        }
    }

    /**
     * 协议组件SDK版本
     */
    static public String getVersion() {

        return VERSION_2;
    }

    /**
     * 比较两个控件的输入是否一致
     */
    public final boolean inputEquals(SecureEditText other) throws CodeException {
        // The comparison is delegated to the two keyboards, because the views hold only masked or
        // visible text.
        return keyboard.equalsCryptor(other.keyboard);
    }

    /**
     * 忽略外部添加的文本监听
     */
    @Override
    @Deprecated
    public void addTextChangedListener(TextWatcher watcher) {
    }

    /**
     * 为所在 Activity 的窗口添加 FLAG_SECURE
     */
    public final void addSecureFlag() {
        // Finds the hosting Activity: either the context itself or the base of one ContextWrapper
        // layer. Contexts wrapped more deeply are not unwrapped, and then no flag is set.
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays.
        Context context = this.context;
        Activity activity;
        if (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
            }
            else {
                context = ((ContextWrapper) context).getBaseContext();
                activity = context instanceof Activity ? (Activity) context : null;
            }
        }
        else {
            activity = (Activity) context;
        }
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * 清除所在 Activity 窗口的 FLAG_SECURE
     */
    public final void clearSecureFlag() {
        // Uses the same one-level Activity lookup as addSecureFlag, so a flag can be cleared only
        // where it could have been added.
        Context context = this.context;
        Activity activity;
        if (!(context instanceof Activity)) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
            }
            else {
                context = ((ContextWrapper) context).getBaseContext();
                activity = context instanceof Activity ? (Activity) context : null;
            }
        }
        else {
            activity = (Activity) context;
        }
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    public int[] getCipherAttributesWithKeywords(String[] words) {

        return keyboard.getCipherAttributes(true);
    }

    public int[] getCipherAttributes(boolean withKeywords) {
        return keyboard.getCipherAttributes(withKeywords);
    }

    public DisorderType getDisorderType() {
        return keyboard.getParams().getDisorderType();
    }

    public DisplayMode getDisplayMode() {
        return keyboard.getParams().getDisplayMode();
    }

    /**
     * 获取加密数据（未启用加密时返回 null）
     */
    public SipResult getEncryptData() throws CodeException {

        // Returns null when encryption is off. Fewer counted characters than the minimum length
        // throws CodeException 537071617, with a message in the configured language. Otherwise the
        // keyboard encrypts with the params' encrypt type.
        if (!keyboard.getParams().isEncryptionEnabled()) {
            return null;
        }

        if (keyboard.getCount() < keyboard.getParams().getPasswordMinLength()) {
            throw new CodeException(537071617, SipUtils.getErrorMessage(
                    537071617, keyboard.getParams().getErrorLanguage()));
        }

        return keyboard.encrypt(keyboard.getParams().getEncryptType());
    }

    /**
     * 错误信息的语言
     */
    public int getErrorLanguage() {
        return keyboard.getParams().getErrorLanguage();
    }

    public int getInputLength() {
        // Goes through getText, so in encrypted mode this is the length of the displayed mask, not
        // a read of the keyboard.
        return this.getText().length();
    }

    public String getInputRegex() {
        return keyboard.getParams().getInputRegex();
    }

    public int getKeyAreaHeight() {
        return keyboard.getKeyAreaHeight();
    }

    public int getKeyboardHeight() {
        return keyboard.getKeyboardHeight();
    }

    public List<String> getKeywords() {
        return keyboard.getParams().getKeywords();
    }

    /**
     * @see #setPasswordMaxLength(int)
     */
    public int getPasswordMaxLength() {

        return keyboard.getParams().getPasswordMaxLength();
    }

    /**
     * @see #setPasswordMinLength(int)
     */
    public int getPasswordMinLength() {

        return keyboard.getParams().getPasswordMinLength();
    }

    public String getServerRandom() {
        return keyboard.getParams().getServerRandom();
    }

    public SipEditTextDelegator getSipDelegator() {
        return this.delegator;
    }

    public SIPKeyboardType getSipKeyboardType() {
        return keyboard.getParams().getKeyboardType();
    }

    @Override
    public Editable getText() {
        // The text is replaced only when the view is initialized, encryption is on and the last
        // character is shown. In that case callers get maskedText, filled with dots of the same
        // length, so a visible "••7" reads as "•••". In every other case the parent text is
        // returned.
        if (!initialized) {
            return super.getText();
        }

        if (!keyboard.getParams().isEncryptionEnabled()) {
            return super.getText();
        }

        if (!keyboard.getParams().isLastCharacterShown()) {
            return super.getText();
        }

        int length = super.getText().length();

        maskedText.clear();
        maskedText.append(repeat(length, "•"));
        return maskedText;
    }

    /**
     * @see #hideSecurityKeyboard()
     * @hide
     */
    @Deprecated
    public void hideSecurityKeyBoard() {

        hideSecurityKeyboard();
    }

    /**
     * 隐藏键盘
     */
    public void hideSecurityKeyboard() {
        if (keyboard.isShowing()) {
            keyboard.hide();
        }
    }

    public boolean isAccessibilityEnabled() {
        return keyboard.getParams().isAccessibilityEnabled();
    }

    public boolean isHasButtonClickSound() {
        return keyboard.getParams().isHasButtonClickSound();
    }

    /**
     * @see #showSecurityKeyboard()
     */
    public boolean isKeyboardShowing() {
        return keyboard.isShowing();
    }

    public boolean isLastCharacterShown() {
        return keyboard.getParams().isLastCharacterShown();
    }

    public boolean isOutsideDisappear() {
        return keyboard.getParams().isOutsideDisappear();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    public boolean isWithKeyAnimation() {
        return keyboard.getParams().isWithKeyAnimation();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Hides the platform input method whenever the framework creates a connection, so it does
        // not appear next to the custom keyboard.
        hideIme();
        return super.onCreateInputConnection(outAttrs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The keyboard is released whenever the view leaves its window.
        keyboard.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes a showing custom keyboard and consumes the event; only when the
        // keyboard is hidden does Back reach the parent.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyboard.isShowing()) {
            hideSecurityKeyboard();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // D-pad center opens the keyboard and still passes the event on to the parent.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            showSecurityKeyboard();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 恢复安全控件显示
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Accepts the Bundle written by onSaveInstanceState: the params go back into the keyboard
        // and the nested parent state is unwrapped. The key strings must match the ones used when
        // saving exactly. Input is always cleared after restoring, so entered text is not carried
        // over.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            SipKeyboardParams params = bundle.getParcelable("KEY_SIP_PARAMS");
            keyboard.restoreParams(params);

            Parcelable superState = bundle.getParcelable("KEY_SUPER_INSTNACE_STATE");
            if (topBar != null) {
                bundle.getString("topBarDoneTitle");
            }
            state = superState;
        }

        super.onRestoreInstanceState(state);
        clear();
    }

    /**
     * 保存安全控件显示
     */
    @Override
    public Parcelable onSaveInstanceState() {

        // Wraps the parent state and the keyboard params in one Bundle. The switch text is saved
        // only while a built-in top bar is attached.
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_SUPER_INSTNACE_STATE", super.onSaveInstanceState());
        bundle.putParcelable("KEY_SIP_PARAMS", keyboard.getParams());
        if (topBar != null) {
            bundle.putString("topBarDoneTitle", topBar.getSwitchKeyboardText());
        }

        return bundle;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // With encryption on, the delegator hears only changes that alter the length, so a
        // same-length rewrite of the mask is not reported. In plain mode every change is reported.
        // Nothing is sent when no delegator is set.
        if (delegator != null && (lengthAfter != lengthBefore || !keyboard.getParams().isEncryptionEnabled())) {
            delegator.onTextChangeListener(lengthBefore, lengthAfter);
        }
    }

    public void setAccessibilityEnabled(boolean accessibilityEnabled) {

        // The flag is stored in the params and applied to the keyboard, and it also toggles title
        // accessibility on the built-in top bar.
        keyboard.getParams().setAccessibilityEnabled(accessibilityEnabled);
        keyboard.setAccessibilityEnabled(accessibilityEnabled);

        if (topBar != null) {
            topBar.setTitleAccessibility(accessibilityEnabled);
        }
    }

    /**
     * set back key text
     *
     * @param backText back text
     */
    public void setBackKeyText(String backText) {

        // Delegates with null colors, text size 0 and a null typeface; empty text is ignored
        // there.
        setBackKeyText(backText, null, null, 0, null);
    }

    public void setBackKeyText(String backText, Integer textColor, Integer backgroundColor) {

        if (TextUtils.isEmpty(backText)) {
            return;
        }
        keyboard.setBackKeyText(backText, textColor, backgroundColor);
    }

    public void setBackKeyText(String backText, Integer textColor, Integer backgroundColor, int textSize, Typeface typeface) {

        if (TextUtils.isEmpty(backText)) {
            return;
        }
        keyboard.setBackKeyText(backText, textColor, backgroundColor, textSize, typeface);
    }

    public void setDisorderType(DisorderType disorderType) {
        keyboard.setDisorderType(disorderType);
    }

    public void setDisplayMode(DisplayMode displayMode) {
        keyboard.setDisplayMode(displayMode);
    }

    public void setDoneKeyText(String doneText) {

        if (TextUtils.isEmpty(doneText)) {
            return;
        }
        // Empty text is ignored; otherwise the key text is set with null colors.
        keyboard.setDoneKeyText(doneText, null, null);
    }

    public void setDoneKeyText(String doneText, int textColor, int backgroundColor) {

        if (TextUtils.isEmpty(doneText)) {
            return;
        }
        keyboard.setDoneKeyText(doneText, textColor, backgroundColor);
    }

    /**
     * 设置错误信息语言
     *
     * @param language {@link #LANGUAGE_ZH_CN 中文} or {@link #LANGUAGE_EN_US 英文}
     */
    public void setErrorLanguage(int language) {
        keyboard.setErrorLanguage(language);
    }

    /**
     * @hide
     */
    @Deprecated
    public void setFinishKeyText(String finishText) {

        setDoneKeyText(finishText);
    }

    /**
     * @hide
     */
    @Deprecated
    public void setFinishKeyText(String finishText, int textColor, int backgroundColor) {

        setDoneKeyText(finishText, textColor, backgroundColor);
    }

    public void setHasButtonClickSound(boolean hasButtonClickSound) {
        keyboard.getParams().setHasButtonClickSound(hasButtonClickSound);
    }

    public void setInputRegex(String inputRegex) {
        // Existing input is cleared first, so text entered under the old pattern is discarded.
        if (getInputLength() > 0) {
            clear();
        }

        keyboard.getParams().setInputRegex(inputRegex);
    }

    public void setKeyAnimation(boolean animation) {
        keyboard.getParams().setKeyAnimation(animation);
    }

    public void setKeywords(List<String> keywords) {

        // A null list becomes empty and null entries are dropped. The same filtered list then goes
        // to both the params and the keyboard's character set.
        List<String> filtered;
        if (keywords == null) {
            filtered = Collections.emptyList();

        }
        else {
            filtered = new ArrayList<>();
            for (String text : keywords) {
                if (text != null) {
                    filtered.add(text);
                }
            }
        }

        keyboard.getParams().setKeywords(filtered);
        keyboard.setCharacterSet(filtered);
    }

    public void setLastCharacterShown(boolean lastCharacterShown) {
        keyboard.getParams().setLastCharacterShown(lastCharacterShown);
    }

    /**
     * 设置删除键和小写键背景色
     *
     * @param backgroundColor
     */
    public void setOperationKeyBackground(int backgroundColor, int textColor) {

        // Applies the colors to every operation key through SIP_OPERATION_KEY_ALL.
        keyboard.setOperationKeyBackground(SIPOperationKeyType.SIP_OPERATION_KEY_ALL, backgroundColor, textColor);
    }

    public void setOperationKeyBackground(SIPOperationKeyType keyType, int backgroundColor, int textColor) {
        keyboard.setOperationKeyBackground(keyType, backgroundColor, textColor);
    }

    /**
     * 点击外部时键盘是否消失
     *
     * @param outsideDisappear
     */
    public void setOutsideDisappear(boolean outsideDisappear) {
        keyboard.getParams().setOutsideDisappear(outsideDisappear);
    }

    /**
     * 设置密码最大输入长度
     * <p>
     * 当前输入长度超过最大长度时清空输入
     *
     * @param maxLength 密码最大长度
     */
    public void setPasswordMaxLength(int maxLength) {
        // A negative limit becomes 0. Input longer than the new limit is cleared entirely instead
        // of trimmed, so 8 characters with a limit of 6 leave an empty field. setFilters replaces
        // any filters already on the view.
        if (maxLength < 0) {
            maxLength = 0;
        }

        if (getInputLength() > maxLength) {
            clear();
        }

        keyboard.getParams().setPasswordMaxLength(maxLength);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置密码最小长度
     * <p>
     * 当密码长度小于最小长度，不能加密获得加密结果
     *
     * @param minLength 密码最小长度
     */
    public void setPasswordMinLength(int minLength) {

        // A negative value becomes 0; getEncryptData enforces this minimum.
        if (minLength < 0) {
            minLength = 0;
        }

        keyboard.getParams().setPasswordMinLength(minLength);
    }

    /**
     * 随机因子，如果为null，作为空字符串处理
     *
     * @param serverRandom
     */
    public void setServerRandom(String serverRandom) {

        // Null is stored as an empty string in both the params and the keyboard.
        if (serverRandom == null) {
            serverRandom = "";
        }

        keyboard.getParams().setServerRandom(serverRandom);
        keyboard.setServerRandom(serverRandom);
    }

    public void setShowBubble(boolean showBubble) {
        keyboard.setShowBubble(showBubble);
    }

    public void setSipDelegator(SipEditTextDelegator delegator) {
        this.delegator = delegator;
    }

    /**
     * 设置键盘样式
     */
    public void setSipKeyboardType(SIPKeyboardType keyboardType) {
        // A null type falls back to QWERT_KEYBOARD.
        if (keyboardType == null) {
            keyboardType = SIPKeyboardType.QWERT_KEYBOARD;
        }

        keyboard.setKeyboardType(keyboardType);

        if (topBar != null) {
            // The personal digit, personal qwerty and enterprise types turn switch mode off on the
            // built-in bar; all other types turn it on.
            if (keyboardType == SIPKeyboardType.PERSONAL_DIGIT_KEYBOARD ||
                    keyboardType == SIPKeyboardType.PERSONAL_QWERTY_KEYBOARD ||
                    keyboardType == SIPKeyboardType.ENTERPRISE_KEYBOARD) {
                topBar.setSwitchMode(false);
            }
            else {
                topBar.setSwitchMode(true);
            }
        }

        // The type is read back from the params, and each unlisted type gets
        // DefaultKeyboardLayout.
        switch (getSipKeyboardType()) {
            case QWERT_KEYBOARD:
                layoutStrategy = new KeyboardLayout();
                break;
            case NUMBER_KEYBOARD:
                layoutStrategy = new NumberKeyboardLayout();
                break;
            case NUMBER_DECIMAL_KEYBOARD:
                layoutStrategy = new DecimalInputFilter(0, 2);
                break;
            default:
                layoutStrategy = new DefaultKeyboardLayout();
                break;
        }
    }

    /**
     * 设置空格键图标
     *
     * @param iconId
     */
    public void setSpaceKeyIcon(String iconId) {
        keyboard.setSpaceKeyIcon(iconId);
    }

    public void setTopBar(KeyboardTopBarView topBarView) {
        // Dropping topBar makes the later switch-mode, accessibility-title and saved-title
        // handling skip the custom bar.
        topBar = null;
        keyboard.setTopBar(topBarView);
    }

    public void setTopBarDoneButtonTitle(String text) {
    }

    public void setTopBarDoneButtonTitle(String text, Integer textColor, int textSize, Typeface typeface) {
    }

    public void setTopBarLogoImage(BitmapDrawable drawable) {
    }

    /**
     * @see #showSecurityKeyboard()
     * @hide
     */
    @Deprecated
    public void showSecurityKeyBoard() {

        openKeyboard();
    }

    /**
     * 显示键盘
     */
    public void showSecurityKeyboard() {

        openKeyboard();
    }

    /**
     * Empties the view text and resets the keyboard, whose count getCharCount uses in encrypted
     * mode, so both are reset together.
     */
    public void clear() {
        setText("");
        keyboard.reset();
    }
}
