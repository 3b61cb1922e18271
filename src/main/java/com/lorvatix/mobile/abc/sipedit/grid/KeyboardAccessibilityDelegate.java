/*
 * Filters accessibility events for the secure field. Text-change and selection-change events go
 * out only while the security keyboard is showing. Every other event is sent as usual.
 */
package com.lorvatix.mobile.abc.sipedit.grid;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class KeyboardAccessibilityDelegate extends View.AccessibilityDelegate {

    public SecureEditText editor;

    public KeyboardAccessibilityDelegate(SecureEditText editText) {
        editor = editText;
    }

    /**
     * 禁用掉辅助功能事件
     *
     * @param host  host view
     * @param event event fired by view
     */
    @Override
    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED) {

            // A null keyboard counts as not showing, so the text-change event is dropped.
            if (editor.keyboard != null && editor.keyboard.isShowing()) {
                super.sendAccessibilityEventUnchecked(host, event);
            }
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }

    /**
     * 键盘未显示时屏蔽文本选择变化事件
     *
     * @param host      host view
     * @param eventType Event type
     */
    @Override
    public void sendAccessibilityEvent(View host, int eventType) {
        // This is the same rule as for text changes, applied to the path that gets only an event
        // type. A selection change with no keyboard, or with a hidden one, is never sent.
        if (eventType == AccessibilityEvent.TYPE_VIEW_TEXT_SELECTION_CHANGED) {
            if (editor.keyboard != null && editor.keyboard.isShowing()) {
                super.sendAccessibilityEvent(host, eventType);
            }
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }
}
