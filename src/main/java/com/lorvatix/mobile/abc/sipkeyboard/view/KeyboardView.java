/*
 * Renders the current keyboard page and turns touch and hover input into key events for a
 * KeyListener. setPages and selectPage choose the page, refresh schedules a redraw, and onDraw
 * paints the background and then, for each key, a highlight, border, fill and label or icon. It
 * draws straight onto a hardware canvas, or into a reusable bitmap that is copied to a software
 * canvas. onTouchEvent tracks one active key: a press reports onKeyDown, sliding onto another key
 * reports onKeyMoved, a release reports onKeyUp and a cancel reports onKeyCancel. For long-press
 * keys it posts message 111 to KeyboardHandler, which repeats the key until a release, a move or a
 * cancel removes the message.
 */
package com.lorvatix.mobile.abc.sipkeyboard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.lorvatix.mobile.abc.sipedit.SipUtils;
import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.abc.sipkeyboard.images.KeyboardAssets;
import com.lorvatix.mobile.abc.sipkeyboard.IconKey;
import com.lorvatix.mobile.abc.sipkeyboard.KeyModel;
import com.lorvatix.mobile.abc.sipkeyboard.KeyRole;
import com.lorvatix.mobile.abc.sipkeyboard.KeyStyle;
import com.lorvatix.mobile.abc.sipkeyboard.KeyboardPage;
import com.lorvatix.mobile.abc.sipkeyboard.LabelKey;
import com.lorvatix.mobile.abc.sipkeyboard.PageType;
import com.lorvatix.mobile.abc.util.TextMeasure;

/**
 * 说明:键盘view，涉及绘制逻辑
 */

public final class KeyboardView extends View {
    /**
     * Read from the system configuration once, when the class loads. The timeout delays the first
     * repeat and the repeat delay spaces the later ones.
     */
    public static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
    public static final int KEY_REPEAT_DELAY = ViewConfiguration.getKeyRepeatDelay();

    public DisplayMode displayMode = DisplayMode.LIGHT;

    public Paint paint;
    public RectF rect;
    /**
     * Offscreen bitmap and the canvas bound to it, used only when the target canvas is not
     * hardware accelerated. Both are released on detach.
     */
    public Bitmap buffer;
    public Canvas bufferCanvas;

    /**
     * Together with SipUtils.isAccessibilityEnabled, this decides isPopupAvailable, which
     * suppresses key repeat and sets whether accessibility events are enabled.
     */
    public boolean popupEnabled;

    /**
     * activeKey is the key under the current press, and previousKey is the one it replaced on the
     * last move. Both are cleared on release and cancel.
     */
    public KeyModel previousKey;
    public KeyModel activeKey;

    /**
     * Reset on each press and read on release to detect very short taps.
     */
    public final SipUtils touchTimer;
    public KeyListener listener;
    public KeyboardHandler handler;

    public KeyboardPage currentPage;
    public KeyboardPage[] pages;
    public final AccessibilityManager accessibilityManager;

    /**
     * The text color the cached colorFilter was built for; null until the first label is drawn.
     */
    public Integer lastColor = null;
    public ColorMatrixColorFilter colorFilter;

    public KeyboardView(Context context, DisplayMode displayMode) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setForceDarkAllowed(false);
        }
        this.popupEnabled = true;
        this.touchTimer = new SipUtils();

        this.paint = new Paint();
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();

        this.bufferCanvas = new Canvas();

        this.handler = new KeyboardHandler(this);
        this.displayMode = displayMode;

        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static KeyListener getListener(KeyboardView keyboardView) {
        return keyboardView.listener;
    }

    public static KeyModel getActiveKey(KeyboardView keyboardView) {
        return keyboardView.activeKey;
    }

    /**
     * Called by LongPressTask to finish a deferred release; the event is not used.
     */
    public static void onDelayedTouch(KeyboardView uiView, MotionEvent motionEvent) {
        uiView.releaseActiveKey();
    }

    public static int getKeyRepeatDelay() {
        return KEY_REPEAT_DELAY;
    }

    /**
     * The background color is painted only for pages that report one; keys are drawn in both
     * cases.
     */
    private void drawPage(Canvas canvas) {
        if (currentPage.hasBackground()) {
            drawBackground(canvas);
        }
        drawKeys(canvas);
    }

    /**
     * Each key is clipped to its own area plus its border and highlight margins, and save and
     * restore keep one key's clip from shrinking the next. Later steps paint over earlier ones, so
     * the fill covers the inner part of the highlight and the label or icon sits on top.
     */
    private void drawKeys(Canvas canvas) {
        if (currentPage != null) {
            for (KeyModel key : currentPage.getKeys()) {
                canvas.save();
                clipToKey(canvas, key);
                drawPressedHighlight(canvas, key);
                drawKeyBorder(canvas, key);
                drawKeyFill(canvas, key);
                drawKey(canvas, key);
                canvas.restore();
            }
        }
    }

    private void drawKeyBorder(Canvas canvas, KeyModel key) {
        if (key == null) {
            return;
        }
        // The rect is grown by half the border width on each side. Because a stroke is centered on
        // its path, the line's inner edge lands on the key edge and the border lies just outside
        // the fill.
        rect.left = (float) (key.getX() - key.getBorderWidth() * 0.5);
        rect.right = (float) (key.getX() + key.getWidth() + key.getBorderWidth() * 0.5);
        rect.top = (float) (key.getY() - key.getBorderWidth() * 0.5);
        rect.bottom = (float) (key.getY() + key.getHeight() + key.getBorderWidth() * 0.5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(key.getBorderColor());
        paint.setStrokeWidth((float) key.getBorderWidth());
        canvas.drawRoundRect(rect, (float) key.getCornerRadius(), (float) key.getCornerRadius(), paint);
    }

    private void drawKeyFill(Canvas canvas, KeyModel key) {
        if (key == null) {
            return;
        }
        rect.left = (float) key.getX();
        rect.right = (float) (key.getX() + key.getWidth());
        rect.top = (float) key.getY();
        rect.bottom = (float) (key.getY() + key.getHeight());
        paint.setStyle(Paint.Style.FILL);
        // Only KeyStyle.NORMAL uses the plain fill; every other style uses the pressed fill.
        if (key.getStyle() == KeyStyle.NORMAL) {
            paint.setColor(key.getFillColor());
        } else {
            paint.setColor(key.getPressedFillColor());
        }
        canvas.drawRoundRect(rect, (float) key.getCornerRadius(), (float) key.getCornerRadius(), paint);
    }

    /**
     * Any key that is not a LabelKey is treated as an IconKey.
     */
    private void drawKey(Canvas canvas, KeyModel model) {
        if (model instanceof LabelKey) {
            drawLabelKey(canvas, (LabelKey) model);
        } else {
            drawIconKey(canvas, (IconKey) model);
        }
    }

    private void drawBackground(Canvas canvas) {
        if (currentPage != null) {
            canvas.drawColor(currentPage.getBackgroundColor());
        }
    }

    private void drawPressedHighlight(Canvas canvas, KeyModel key) {
        if (key == null) {
            return;
        }
        // Draws only when exactly two offsets, x then y, are given. The highlight is the key rect
        // grown by the border width and shifted by the offsets; offsets {0, 3} move it down 3
        // pixels, so a strip of highlight shows under the fill.
        if (key.getHighlightOffsets() != null && key.getHighlightOffsets().length == 2) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(key.getHighlightColor());
            rect.left = (float) (key.getX() + key.getHighlightOffsets()[0] - key.getBorderWidth());
            rect.right = (float) (key.getX() + key.getWidth() + key.getHighlightOffsets()[0] + key.getBorderWidth());
            rect.top = (float) (key.getY() + key.getHighlightOffsets()[1] - key.getBorderWidth());
            rect.bottom = (float) (key.getY() + key.getHeight() + key.getHighlightOffsets()[1] + key.getBorderWidth());
            canvas.drawRoundRect(rect, (float) key.getCornerRadius(), (float) key.getCornerRadius(), paint);
        }
    }

    private void drawLabelKey(Canvas canvas, LabelKey key) {
        // The text comes from the page, not from the key.
        drawLabel(canvas, key, currentPage.getLabel(key));
    }

    private void drawIconKey(Canvas canvas, IconKey key) {
        double iconWidth;
        double iconHeight;

        // An icon key with a label is drawn as text and skips the icon lookup.
        String label = key.getLabel();
        if (label != null) {
            drawLabel(canvas, key, label);
            return;
        }
        String iconId = (key.getStyle() == KeyStyle.NORMAL ? key.getNormalIcon() : key.getPressedIcon());

        /* Scale the icon to the key height.*/
        double scaleX;
        double scaleY;

        /* Number and symbol pages use half-size icons.*/
        if (currentPage.getType() == PageType.NUMBER || currentPage.getType() == PageType.SYMBOL) {
            // A key 84 high gives 0.5 here and 1.0 on other pages. Width plays no part on either
            // axis.
            scaleX = key.getHeight() / 84.0 / 2;
            scaleY = key.getHeight() / 84.0 / 2;
        } else {
            scaleX = key.getHeight() / 84.0;
            scaleY = key.getHeight() / 84.0;
        }

        Drawable icon = KeyboardAssets.getIcon(getContext(), iconId, scaleX, scaleY, displayMode);
        iconWidth = icon.getBounds().width();
        iconHeight = icon.getBounds().height();
        // By default the icon is centered: a 30-wide icon in a 50-wide key at x 10 starts at 20.
        double x = key.getX() + (key.getWidth() - iconWidth) / 2;
        double y = key.getY() + (key.getHeight() - iconHeight) / 2;

        /* Keys anchored at the end place the icon in the bottom-right corner.*/
        if (key.getRole() == KeyRole.ANCHOR_END) {
            x = key.getX() + key.getWidth() - iconWidth;
            y = key.getY() + key.getHeight() - iconHeight;
        }

        // Moves the drawing origin to (x, y) for the icon, then translates back so the canvas is
        // unchanged for later steps.
        canvas.translate((float) x, (float) y);
        icon.draw(canvas);
        canvas.translate((float) (-x), (float) (-y));
    }

    /**
     * Same split as in KeyBubbleView, returning {a, r, g, b}.
     */
    public static int[] splitArgb(int argb) {
        int a, r, g, b;

        a = argb >>> 24;
        r = argb >> 16 & 0xFF;
        g = argb >> 8 & 0xFF;
        b = argb & 0xFF;

        return new int[]{a, r, g, b};
    }

    private void drawLabel(Canvas canvas, KeyModel key, String label) {
        if (label == null) {
            return;
        }
        // NORMAL keys use the normal text color; all other styles use the pressed one.
        int textColor;
        if (key.getStyle() == KeyStyle.NORMAL) {
            textColor = key.getNormalTextColor();
        } else {
            textColor = key.getPressedTextColor();
        }

        paint.setColor(textColor);

        // Rebuild the color filter only when the text color changes
        if (lastColor == null || lastColor != textColor) {

            // Because the paint already holds textColor, the matrix scales each channel by 1 where
            // it is nonzero and by 0 where it is zero. For example, 0x80FF0000 keeps red and alpha
            // and zeroes green and blue.
            lastColor = textColor;

            int[] rgba1Color = splitArgb(textColor);
            int[] rgba2Color = splitArgb(paint.getColor());


            ColorMatrix cm = new ColorMatrix();
            cm.setScale(rgba2Color[1] == 0 ? 0 : (float) rgba1Color[1] / rgba2Color[1],
                    rgba2Color[2] == 0 ? 0 : (float) rgba1Color[2] / rgba2Color[2],
                    rgba2Color[3] == 0 ? 0 : (float) rgba1Color[3] / rgba2Color[3],
                    rgba2Color[0] == 0 ? 0 : (float) rgba1Color[0] / rgba2Color[0]);
            colorFilter = new ColorMatrixColorFilter(cm);
        }

        paint.setColorFilter(colorFilter);

        paint.setTypeface(key.getTypeface());
        paint.setTextSize((float) key.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        float textMeasure = TextMeasure.getTextHeight(paint, label);
        // The baseline is the key's vertical center plus half the text height: for y 100, height
        // 80 and text height 20, it is 150. With center alignment, x is the key's horizontal
        // middle.
        float y = (float) (key.getY() + key.getHeight() / 2.0 + textMeasure / 2F);

        canvas.drawText(label, (float) (key.getX() + key.getWidth() / 2.0), y, paint);

        // The paint is shared with the shape drawing, so the filter is removed before the next
        // key's highlight, border and fill.
        paint.setColorFilter(null);
    }

    private void clipToKey(Canvas canvas, KeyModel key) {
        if ((this.currentPage == null) || (key == null)) {
            return;
        }
        // Enlarge the clip by the border width and the highlight offsets.
        boolean hasOffsets = key.getHighlightOffsets() != null && key.getHighlightOffsets().length == 2;
        // The margin on each axis is the border width plus the absolute highlight offset, so
        // border 2 and offset 3 give 5. The far edges add twice the margin, so a key at x 10 that
        // is 50 wide clips from 5 to 70.
        int borderWidth = (int) (key.getBorderWidth()) + (hasOffsets ? Math.abs((int) key.getHighlightOffsets()[0]) : 0);
        int borderHeight = (int) (key.getBorderWidth()) + (hasOffsets ? Math.abs((int) key.getHighlightOffsets()[1]) : 0);

        rect.left = (float) key.getX() - borderWidth;
        rect.top = (float) key.getY() - borderHeight;
        rect.right = (float) (key.getX() + key.getWidth() + (borderWidth << 1));
        rect.bottom = (float) (key.getY() + key.getHeight() + (borderHeight << 1));
        canvas.clipRect(rect);
    }

    /**
     * invalidate only works on the UI thread; other threads post the request.
     */
    public final void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    private void releaseBuffer() {
        // Unbinds the bitmap from the canvas, where the API level allows it, before recycling it.
        // Afterwards onDraw sees a null buffer and allocates a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.bufferCanvas.setBitmap(null);
        }
        this.bufferCanvas.setMatrix(null);
        if (this.buffer != null) {
            this.buffer.recycle();
            this.buffer = null;
        }
    }

    private void releaseActiveKey() {
        // Reports onKeyUp only if a key is held; both key fields are cleared either way.
        if ((this.listener != null) && (this.activeKey != null)) {
            this.listener.onKeyUp(this.activeKey);
        }
        this.previousKey = null;
        this.activeKey = null;
    }

    public final void selectPage(int pageId) {
        // Does nothing without pages or a current page, or when the requested page is already
        // shown. An unknown id leaves the current page in place. The chosen page is reset before
        // it becomes current.
        if ((this.pages == null) || (this.currentPage == null) ||
                (this.currentPage.getId() == pageId)) {
            return;
        }
        for (int i = 0; i < this.pages.length; i++) {
            if (this.pages[i].getId() == pageId) {
                pages[i].reset();
                this.currentPage = this.pages[i];
                refresh();
                break;
            }
        }
    }

    public final void setListener(KeyListener listener) {
        this.listener = listener;
    }

    public final void setPopupEnabled(boolean enabled) {
        this.popupEnabled = enabled;
    }

    /**
     * Shows the first page of a non-empty array; a null or empty array keeps the current page.
     */
    public final void setPages(KeyboardPage[] pages) {
        this.pages = pages;
        if ((this.pages != null) && (this.pages.length > 0)) {
            this.currentPage = this.pages[0];
            refresh();
        }
    }

    /**
     * Key repeat is started only when this returns false.
     */
    public final boolean isPopupAvailable() {
        return (SipUtils.isAccessibilityEnabled(this.accessibilityManager)) &&
                (this.popupEnabled);
    }

    /**
     * Returns to the first page and resets it, unless the first page is already shown.
     */
    public final void resetPage() {
        if ((this.pages == null) || (this.pages.length == 0) ||
                (this.currentPage.getId() == this.pages[0].getId())) {
            return;
        }
        this.currentPage = this.pages[0];
        this.currentPage.reset();
        refresh();
    }

    public final KeyboardPage getCurrentPage() {
        return this.currentPage;
    }

    public final int getPageType() {
        if (this.currentPage != null) {
            return this.currentPage.getType();
        }
        // Returns 0 when no page is set.
        return 0;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the offscreen bitmap, which is recreated on the next software draw.
        releaseBuffer();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Hardware canvases are drawn on directly. Otherwise the page is drawn into the offscreen
        // bitmap, which is then copied to the canvas.
        if (canvas.isHardwareAccelerated()) {
            drawPage(canvas);
        } else {
            int width;
            int height;
            // The page is reset and the bitmap rebound when the page has a background or no bitmap
            // exists yet. The bitmap is reallocated when the view size has changed. With a zero
            // width or height, the canvas is not rebound.
            if ((this.currentPage.hasBackground()) || (this.buffer == null)) {
                this.currentPage.reset();

                height = getHeight();
                width = getWidth();

                boolean invalidateBuffer = true;
                if ((height != 0) && (width != 0)) {
                    if ((this.buffer == null) || (this.buffer.getWidth() != width) ||
                            (this.buffer.getHeight() != height)) {
                        releaseBuffer();

                        this.buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    }
                } else {
                    invalidateBuffer = false;
                }
                if (invalidateBuffer) {
                    this.bufferCanvas.setBitmap(this.buffer);
                }
            }
            drawPage(this.bufferCanvas);
            canvas.drawBitmap(this.buffer, 0.0F, 0.0F, null);
            this.currentPage.getKeys().clear();
        }
    }

    @Override
    public final boolean onHoverEvent(MotionEvent event) {
        // Hover enter, move and exit are rewritten in place as down, move and up and passed to
        // onTouchEvent, so hovering over keys presses and releases them like touch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                event.setAction(MotionEvent.ACTION_DOWN);
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
                event.setAction(MotionEvent.ACTION_MOVE);
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                event.setAction(MotionEvent.ACTION_UP);

        }
        return onTouchEvent(event);
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // The event is marked enabled only when popups are available.
        event.setEnabled(isPopupAvailable());
        event.setClassName(KeyboardView.class.getName());
        event.setPackageName(getContext().getPackageName());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure((int) this.currentPage.getWidth(), (int) this.currentPage.getHeight());
        if (this.currentPage != null) {
            // The view takes the current page's size, whatever the parent offers.
            setMeasuredDimension((int) this.currentPage.getWidth(), (int) this.currentPage.getHeight());
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Without a page or a listener, touches are not consumed.
        if ((this.currentPage == null) || (this.listener == null)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A release stops any pending repeat. A release within 16 ms of the press is
                // deferred by 16 ms through LongPressTask, so onKeyUp comes no sooner than 16 ms
                // after the press.
                this.handler.removeMessages(111);
                if ((this.listener != null) && (this.activeKey != null)) {
                    if (touchTimer.getElapsedMillis() < 16) {
                        postDelayed(new LongPressTask(this, event), 16L);
                    } else {
                        releaseActiveKey();
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the first pressed key becomes active, and further presses while a key is
                // held are ignored. A press on empty space leaves no active key.
                touchTimer.resetTimer();
                if (listener != null) {
                    KeyModel key = currentPage.findKey(event.getX(), event.getY());
                    if (activeKey == null && key != null) {
                        this.previousKey = key;
                        this.activeKey = key;
                        this.listener.onKeyDown(this.activeKey);
                        // Long-press keys start repeating after the long-press timeout, unless
                        // popups are available.
                        if ((this.activeKey.getRole() == KeyRole.LONG_PRESS) &&
                                (!isPopupAvailable())) {
                            this.handler.sendEmptyMessageDelayed(111, LONG_PRESS_TIMEOUT);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if ((this.listener != null) && (this.activeKey != null)) {
                    // Sliding onto another key stops any repeat and makes that key active. Moving
                    // over empty space keeps the current key.
                    KeyModel containingKey = currentPage.findKey(event.getX(), event.getY());
                    if ((containingKey != null) && (containingKey != this.activeKey)) {
                        this.handler.removeMessages(111);
                        this.previousKey = this.activeKey;
                        this.activeKey = containingKey;
                        this.listener.onKeyMoved(this.previousKey, this.activeKey);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel reports onKeyCancel instead of onKeyUp and clears the press without any
                // delay.
                this.handler.removeMessages(111);
                if ((this.listener != null) && (this.activeKey != null)) {
                    this.listener.onKeyCancel(this.activeKey);
                    this.previousKey = null;
                    this.activeKey = null;
                }
                break;
            default:
                // Other actions go to the default handling; handled actions return true.
                return super.onTouchEvent(event);
        }
        return true;
    }
}
