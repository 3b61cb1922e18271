package com.lorvatix.mobile.abc.sipedit.grid;

import com.lorvatix.mobile.abc.sipedit.SipEditTextDelegator;
import com.lorvatix.mobile.abc.sipkeyboard.SipKeyboardCallback;

/**
 * Forwards secure keyboard callbacks to one edit view and to its optional delegator.
 */
public final class SipEditKeyboardBridge implements SipKeyboardCallback {

    public SecureEditText editor;

    public SipEditKeyboardBridge(SecureEditText editText) {
        editor = editText;
    }

    /**
     * 键盘的Done事件
     */
    @Override
    public void onDone() {
        // The delegator is optional. With none set, Done has no effect here.
        if (SecureEditText.getDelegator(editor) != null) {
            SecureEditText.getDelegator(editor).afterClickDone(editor);
        }
    }

    /**
     * 键盘的删除事件
     */
    @Override
    public void onBackspace() {
        // Message 2 re-masks the field. Cancelling it stops a delayed mask queued before this key
        // press.
        editor.handler.removeMessages(2);
        // The keyboard has already deleted the character. Digit-only keyboards rebuild the mask
        // with one bullet per character left, so 3 gives "•••". Other keyboards drop the field's
        // last character only when it is not empty, so an empty field stays unchanged.
        if (editor.keyboard.getParams().isDigitOnly()) {
            //按当前位置重新生成掩码文字
            if (SecureEditText.getCharCount(editor) >= 0) {
                editor.setText(SecureEditText.repeatText(SecureEditText.getCharCount(editor), "•"));
            }
        } else {
            //判断是否还有输入内容
            if (editor.getText().length() > 0) {
                //去掉最后一位
                editor.setText(editor.getText().toString().substring(0, editor.getText().length() - 1));
            }
        }
        //游标在控制文字后需要重置
        SecureEditText.setCursorSafely(editor, SecureEditText.getCharCount(editor));
    }

    /**
     * 键盘的输入事件
     *
     * @param text 输入的文字
     */
    @Override
    public void onInput(String text) {
        // Cancel any pending cursor hide before appending, as backspace does.
        editor.handler.removeMessages(2);
        SecureEditText.handleInput(editor, text);
    }

    /**
     * 输入框在屏幕上的位置和大小
     *
     * @return x, y, width, height of the edit view
     */
    @Override
    public int[] getKeyboardBounds() {
        // Returns {x, y, width, height} in screen pixels. The outside-touch check reads y at index
        // 1 and height at index 3.
        int[] bounds = new int[4];
        int[] location = new int[2];
        editor.getLocationOnScreen(location);

        bounds[0] = location[0];
        bounds[1] = location[1];
        bounds[2] = editor.getWidth();
        bounds[3] = editor.getHeight();

        return bounds;
    }

    /**
     * 键盘显示
     */
    @Override
    public void onKeyboardShown() {
        // The secure flag is set before the delegator hears about the show. onKeyboardHidden
        // removes it again.
        editor.addSecureFlag();
        if (SecureEditText.getDelegator(editor) != null) {
            SecureEditText.getDelegator(editor).beforeKeyboardShow(editor, editor.getKeyboardHeight());
        }
    }

    /**
     * 键盘隐藏
     */
    @Override
    public void onKeyboardHidden() {
        editor.clearSecureFlag();
        if (SecureEditText.getDelegator(editor) != null) {
            SecureEditText.getDelegator(editor).afterKeyboardHidden(editor, editor.getKeyboardHeight());
        }
    }

    /**
     * 布局是否能输入
     *
     * @param text 输入的文字
     */
    @Override
    public boolean shouldInterceptInput(String text) {
        // 数字键盘直接放行
        if (editor.keyboard.getParams().isDigitOnly()) {
            // Returning true lets the input through. Digit-only keyboards and a missing
            // layoutStrategy accept everything; otherwise the strategy decides.
            return true;
        }
        if (editor.layoutStrategy == null) {
            return true;
        }
        return editor.layoutStrategy.isInputAllowed(editor, text);
    }

    /**
     * 清空文本
     */
    @Override
    public void clearText() {
        editor.setText("");
    }
}
