/*
 * Draws a circular overlay fitted into a square: an optional cover disk, gradient rings, a ring of
 * tick marks, a tips banner with optional arrows, and a countdown label, all placed from the
 * square computed in onSizeChanged. The view is its own Runnable: startAnim records an animation
 * type, sets running and posts this, and run sends each turn to one step method. That step changes
 * the shared fields innerRadius, tickProgress or ringProgress and reposts itself, while onDraw
 * reads those fields. stopAnim removes the pending step, clears running so a stray post returns
 * early, and resets progress. Callers feed text and countdown values through setTipsMessage and
 * setTimeout, which request a redraw when they accept a change.
 */
package cn.lansatec.agr.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import cn.lansatec.agr.R;

/**
 * 带刻度、提示文字和进度圆环的预览遮罩 view
 */
public class RoundMaskViewAgr extends View implements Runnable {

    /**
     * Half the side of the fitted square; tick marks end at this distance from the center.
     */
    public int outerRadius;// 外圆半径
    /**
     * Grown by 5 px per step during ANIM_TYPE_START_PREVIEW until it reaches outerRadius; stopAnim
     * sets it to outerRadius.
     */
    public float innerRadius;// 内圆半径
    public Paint circlePaint;
    /**
     * Chooses the step run performs and how drawTickMarks colors ticks; stopAnim sets -1, which
     * falls to the default case in both places.
     */
    public int animType;
    public Paint clearPaint;
    public boolean showOuterCircle;
    public boolean showInnerCircle;
    public boolean showTickMarks;
    public Paint linePaint;
    public int tickCount;
    public int tickLength;
    public int tickDelay;
    public float tickAngle;
    public int tickColor;
    public int tickHighlightColor;
    /**
     * Means different things per mode: in ANIM_TYPE_NEXT_ACTION it counts the lit ticks from the
     * top, in ANIM_TYPE_WAIT it is the index where the lit window starts.
     */
    public int tickProgress = 0;//刻度的进度
    //------一些抓拍提示信息
    public RectF arcBounds;
    public int textColor;
    public Paint textPaint;
    public int textBackgroundColor;
    public String tipsMessage = "";
    /**
     * Passed to drawArc as start angle and sweep; the defaults -30 and -120 center the arc on -90,
     * the top of the circle.
     */
    public int textStartAngle;
    public int textEndAngle;
    public boolean showText = true;
    public int textSize = 16;
    /**
     * Baseline of the tips text, computed in onSizeChanged; drawTimeout places the countdown below
     * it.
     */
    public int tipsY;
    public int tipsX;
    public int timeoutX;
    public int timeoutY;
    public Paint timeoutPaint;
    public Paint tipsArcPaint;
    public boolean arrowLeft = false;
    public boolean arrowRight = false;
    /**
     * Shown as the number followed by "s"; a negative value hides the countdown.
     */
    public int timeoutSeconds = 0;
    /**
     * Below 1 hides the countdown, and without a countdown drawTips moves the tips text down by
     * 14sp.
     */
    public int timeoutMax = 0;//最大超时时间
    //------
    public boolean greenCircleVisible = false;

    /**
     * startAnimator is built on the first preview start and finishAnimator on the first finished
     * expansion; both are reused afterwards.
     */
    public AnimatorSet startAnimator;
    public AnimatorSet finishAnimator;
    /**
     * 静止圆弧
     */
    public boolean showStaticRing;//是否显示灰色背景圆弧
    /**
     * The dynamic ring sweeps ringProgress degrees, so it stays hidden while ringProgress is 0.
     */
    public boolean showDynamicRing;//是否显示渐变动态进度环


    public int staticRingStartColor;
    public int dynamicRingStartColor;
    public int staticRingEndColor;
    public int dynamicRingEndColor;
    public int progressRingColor;
    public int ringWidth;
    public int ringStartAngle;
    /**
     * Used as a sweep, not an end angle: the static ring spans ringStartAngle to ringStartAngle +
     * ringEndAngle, and advanceRing caps ringProgress at this value.
     */
    public int ringEndAngle;
    public int ringProgress;


    /**
     * Pixel insets from the fitted square for the static ring oval and the progress ring oval.
     */
    public int outerRingOffset;
    public int progressRingOffset;

    public RectF staticRingBounds;
    public RectF progressRingBounds;


    public Paint staticRingPaint;
    public Paint dynamicRingPaint;
    public Paint progressRingPaint;

    public Paint progressFillPaint;


    /**
     * The fitted square that all geometry derives from; it stays empty until onSizeChanged runs.
     */
    public Rect bounds;
    public Paint coverPaint;
    public static final int DEFAULT_TICK_MARKS_COUNT = 40;
    public static final int DEFAULT_TICK_MARKS_LENGTH = 40;
    /**
     * Width of the lit window that circles in ANIM_TYPE_WAIT.
     */
    public static final int TICK_HIGHLIGHT_COUNT = 9;


    /**
     * Gates drawing of the tips and the countdown; cleared during the preview expansion.
     */
    public volatile boolean maskVisible = true;
    /**
     * Time of the last accepted tips change, for the 300 ms throttle in setTipsMessage.
     */
    public long lastTipsTime = 0;

    /**
     * 先旋转，再逐步扩大内圈半径的预览动画
     */
    public static final int ANIM_TYPE_START_PREVIEW = 0;

    /**
     * 一个绿色的圈圈转一圈即消失的动画
     */
    public static final int ANIM_TYPE_NEXT_ACTION = 1;

    /**
     * 一段高亮刻度循环转动的等待动画
     */
    public static final int ANIM_TYPE_WAIT = 2;

    /**
     * 画面是否被遮盖
     */
    public boolean masked = false;


    /**
     * Checked at the start of run, so a step still queued after stopAnim does nothing.
     */
    public volatile boolean running;

    public RoundMaskViewAgr(Context context) {
        this(context, null);
    }

    public RoundMaskViewAgr(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundMaskViewAgr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // Every attribute read must come before array.recycle below.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NewLiveMaskView);
        showOuterCircle = array.getBoolean(R.styleable.NewLiveMaskView_cwShowOuterCircle, true);
        showInnerCircle = array.getBoolean(R.styleable.NewLiveMaskView_cwShowInnerCircle, true);


        int circleColor = array.getInteger(R.styleable.NewLiveMaskView_cwCircleColor, getResources().getColor(R.color
                .cw_black));
        showTickMarks = array.getBoolean(R.styleable.NewLiveMaskView_cwShowTickMarks, true);
        tickCount = array.getInteger(R.styleable.NewLiveMaskView_cwTickMarksCount, DEFAULT_TICK_MARKS_COUNT);
        tickLength = array.getInteger(R.styleable.NewLiveMaskView_cwTickMarksLength, DEFAULT_TICK_MARKS_LENGTH);

        tickColor = array.getInteger(R.styleable.NewLiveMaskView_cwTickMarksColor, getResources().getColor(R.color
                .cw_grey_A0A0A0));
        tickHighlightColor = array.getInteger(R.styleable.NewLiveMaskView_cwTickMarksColor2, getResources().getColor
                (R.color.cw_green_44d7b6));
        // tickCount must be positive, since the int division for tickDelay throws on zero.
        // Example: 40 ticks give 9 degrees per tick and a 25 ms step, so one sweep over all ticks
        // takes about one second.
        tickAngle = 360f / tickCount;
        tickDelay = 1000 / tickCount;
        showText = array.getBoolean(R.styleable.NewLiveMaskView_cwShowText, true);
        textColor = array.getInteger(R.styleable.NewLiveMaskView_cwTextColor, getResources().getColor(R.color
                .cw_red_circle_txt));
        textSize = array.getInteger(R.styleable.NewLiveMaskView_cwTextSize, textSize);
        textBackgroundColor = array.getInteger(R.styleable.NewLiveMaskView_cwTextBackground, getResources().getColor
                (R.color.cw_red_circle_back));
        textStartAngle = array.getInteger(R.styleable.NewLiveMaskView_cwTextStartAngle, -30);
        textEndAngle = array.getInteger(R.styleable.NewLiveMaskView_cwTextEndAngle, -120);


        showStaticRing = array.getBoolean(R.styleable.NewLiveMaskView_cwShowStaticRing, false);
        staticRingStartColor = array.getColor(R.styleable.NewLiveMaskView_cwStaticRingStartColor, Color.parseColor
                ("#eeeeee"));
        staticRingEndColor = array.getColor(R.styleable.NewLiveMaskView_cwStaticRingEndColor, Color.parseColor
                ("#eeeeee"));


        showDynamicRing = array.getBoolean(R.styleable.NewLiveMaskView_cwShowDynamicsRing, true);
        dynamicRingStartColor = array.getColor(R.styleable.NewLiveMaskView_cwDynamicsRingStartColor, Color
                .parseColor("#00C3AC"));
        dynamicRingEndColor = array.getColor(R.styleable.NewLiveMaskView_cwDynamicsRingEndColor, Color.parseColor
                ("#00C3AC"));


        progressRingColor = array.getColor(R.styleable.NewLiveMaskView_cwProgressRingColor, Color.parseColor
                ("#00C3AC"));
        ringWidth = array.getInteger(R.styleable.NewLiveMaskView_cwRingWidth, 10);
        ringStartAngle = array.getInteger(R.styleable.NewLiveMaskView_cwRingStartAngle, 270);
        ringEndAngle = array.getInteger(R.styleable.NewLiveMaskView_cwRingEndAngle, 360);


        outerRingOffset = array.getInteger(R.styleable.NewLiveMaskView_cwRingOffset, 40);
        progressRingOffset = array.getInteger(R.styleable.NewLiveMaskView_cwProgressRingOffset, 40);
        array.recycle();


        bounds = new Rect();

        // Software layer, so that drawing with the CLEAR transfer mode set below erases pixels of
        // this view's own layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setXfermode(xfermode);
        clearPaint.setAntiAlias(true);


        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(4);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setStrokeWidth(6);
        linePaint.setAntiAlias(true);
        linePaint.setColor(tickColor);

        arcBounds = new RectF();


        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text size attribute is in sp and is converted here, so it scales with the system
        // font scale.
        textPaint.setTextSize(spToPx(textSize));//设置字体大小
        timeoutPaint = new Paint();
        timeoutPaint.setAntiAlias(true);
        timeoutPaint.setStrokeWidth(4);
        timeoutPaint.setStyle(Paint.Style.FILL);
        // Text size and color are set later by setTimeout and drawTimeout.
        timeoutPaint.setTextAlign(Paint.Align.CENTER);

        tipsArcPaint = new Paint();
        tipsArcPaint.setAntiAlias(true);
        tipsArcPaint.setStrokeWidth(4);
        tipsArcPaint.setColor(textBackgroundColor);
        tipsArcPaint.setStyle(Paint.Style.FILL);

        //------------------------------------------------
        staticRingBounds = new RectF();
        progressRingBounds = new RectF();


        staticRingPaint = new Paint();
        staticRingPaint.setAntiAlias(true);
        // Stroke width is ringWidth px, drawn centered on the oval edge.
        staticRingPaint.setStrokeWidth(ringWidth);
        staticRingPaint.setStyle(Paint.Style.STROKE);

        dynamicRingPaint = new Paint();
        dynamicRingPaint.setAntiAlias(true);
        dynamicRingPaint.setStrokeWidth(ringWidth);
        dynamicRingPaint.setStyle(Paint.Style.STROKE);

        progressRingPaint = new Paint();
        progressRingPaint.setAntiAlias(true);
        progressRingPaint.setStrokeWidth(ringWidth);
        progressRingPaint.setStyle(Paint.Style.STROKE);
        progressRingPaint.setColor(progressRingColor);

        progressFillPaint = new Paint();
        progressFillPaint.setAntiAlias(true);
        progressFillPaint.setStrokeWidth(ringWidth);
        progressFillPaint.setStyle(Paint.Style.FILL);
        progressFillPaint.setColor(progressRingColor);


        coverPaint = new Paint();
        coverPaint.setAntiAlias(true);
        coverPaint.setStrokeWidth(4);
        // FILL style makes the 360 degree arc in drawRings fill the whole disk.
        coverPaint.setColor(getResources().getColor(R.color.cw_cover_back));
        coverPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Call order sets stacking: rings first, then ticks, then tips, with the countdown on top.
        drawRings(canvas);
        if (showTickMarks)
            drawTickMarks(canvas);
        if (showText && maskVisible)//当前是倒计时，还有提示消息
            drawTips(canvas);

        if (maskVisible)// 超时
            drawTimeout(canvas);

    }

    private void drawRings(Canvas canvas) {
        // With coverPaint's FILL style and useCenter false, a 360 degree sweep fills the whole
        // progressRingBounds oval, hiding what lies under it.
        if (masked) {//显示一个圈来遮盖里面的内容
            canvas.drawArc(progressRingBounds, 270, 360, false, coverPaint);
        }
        if (showStaticRing)
            canvas.drawArc(staticRingBounds, ringStartAngle, ringEndAngle, false, staticRingPaint);
        if (showDynamicRing && ringProgress != 0)
            canvas.drawArc(staticRingBounds, ringStartAngle, ringProgress, false, dynamicRingPaint);

        if (greenCircleVisible)
            canvas.drawArc(progressRingBounds, 270, 360, false, progressRingPaint);
    }

    public void drawRect(Rect rect) {
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int outLeft = 0;
        int outTop = 0;
        int outRight = getMeasuredWidth();
        int outBottom = getMeasuredHeight();
        int r = 0;
        // Portrait or square: the square takes the full width and is centered vertically. Example:
        // 1080x1920 gives outTop 420, bounds (0, 420, 1080, 1500) and r 540.
        if (outBottom >= outRight) {//宽度相对于比较小，这时根据宽度
            outTop = (outBottom - outRight) / 2;
            outBottom -= outTop;
            r = outRight / 2;
        } else {
            // Landscape: the square is centered horizontally and shrunk by a 20 px margin on every
            // side. Example: 1920x1080 gives outLeft 420, then outRight 1480, outBottom 1060, r
            // 520, and final bounds (440, 20, 1480, 1060), a 1040 px square.
            outLeft = (outRight - outBottom) / 2;
            outRight -= outLeft + 20;
            outBottom -= 20;
            r = (outBottom - 20) / 2;
            outLeft += 20;
            outTop = 20;
        }

        bounds.set(outLeft, outTop, outRight, outBottom);
        outerRadius = r;
        arcBounds.set(bounds.left + tickLength, bounds.top + tickLength, bounds.right - tickLength, bounds.bottom -
                tickLength);

        // Tips sit 0.6 of this mid-tick radius above center, plus 14sp. Example: r 540 and
        // tickLength 40 give radius 520, so tipsY is centerY minus 312 px minus 14sp in px.
        int radius = outerRadius - tickLength / 2;

        // timeoutY set here is only a first value; drawTimeout recomputes it from the text height
        // on each draw.
        timeoutX = tipsX = bounds.centerX();
        timeoutY = tipsY = bounds.centerY() - (int) (radius * 0.6) - spToPx(14);


        //圆环设置
        staticRingBounds.set(outLeft + outerRingOffset, outTop + outerRingOffset, outRight - outerRingOffset,
                outBottom - outerRingOffset);


        progressRingBounds.set(outLeft + progressRingOffset, outTop + progressRingOffset, outRight - progressRingOffset
                , outBottom - progressRingOffset);

        // Gradients are centered on the ring center, which depends on size, so they are rebuilt on
        // every size change; equal start and end colors give a solid ring.
        SweepGradient staticGradient = new SweepGradient(staticRingBounds.centerX(), staticRingBounds.centerY(),
                staticRingStartColor, staticRingEndColor);
        staticRingPaint.setShader(staticGradient);


        SweepGradient dynamicGradient = new SweepGradient(staticRingBounds.centerX(), staticRingBounds.centerY(),
                dynamicRingStartColor, dynamicRingEndColor);
        dynamicRingPaint.setShader(dynamicGradient);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending step, so the self-reposting loop does not outlive the window.
        stopAnim();
    }

    public int getOuterRadius() {
        return outerRadius;
    }

    public void setInnerRadius(int r) {
        innerRadius = r;
        invalidate();
    }

    /**
     * The next onSizeChanged overwrites this value.
     */
    public void setOuterRadius(int r) {
        outerRadius = r;
        invalidate();
    }

    public void setRoundColor(int color) {
        circlePaint.setColor(color);
        clearPaint.setColor(color);
        invalidate();
    }

    /**
     * Does not invalidate; drawTickMarks sets this color for each tick anyway.
     */
    public void setLineColor(int color) {
        linePaint.setColor(color);
    }

    public void setShowMasked(boolean masked) {
        this.masked = masked;
        invalidate();
    }

    public boolean isShowMasked() {
        return this.masked;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // Any other type, including -1 from stopAnim, does nothing and does not repost, which ends
        // the loop.
        switch (animType) {
            case ANIM_TYPE_START_PREVIEW:
                // Keeps tips and timeout hidden for the whole expansion. The end of the closing
                // rotation, or stopAnim, sets this back to true.
                maskVisible = false;
                advanceInnerRadius();
                break;
            case ANIM_TYPE_NEXT_ACTION:
                advanceRing();
                break;
            case ANIM_TYPE_WAIT:
                advanceTimeout();
                break;
        }

    }

    /**
     * Start is reported from startAnim, and end and cancel from the closing rotation built in
     * advanceInnerRadius; only ANIM_TYPE_START_PREVIEW reports any of them.
     */
    public static interface CwPreviewAnimCallback {
        /**
         * 开始
         */
        void CwPreviewAnimStart();

        /**
         * 结束
         */
        void CwPreviewAnimEnd();

        /**
         * 取消
         */
        void CwPreviewAnimCancel();

    }

    /**
     * Replaced on every startAnim call, null included; the closing-rotation listener reads it when
     * it fires, so it reports to the latest caller.
     */
    public CwPreviewAnimCallback animCallback;

    /**
     * 开始指定类型的动画
     */
    public void startAnim(int animType) {
        startAnim(animType, null);
    }


    /**
     * 开始指定类型的动画，并通过回调通知动画状态
     */
    public void startAnim(int animType, CwPreviewAnimCallback callback) {
        this.animCallback = callback;
        this.animType = animType;
        switch (animType) {
            case ANIM_TYPE_START_PREVIEW:
                // The expansion restarts from zero on each start.
                innerRadius = 0;
                if (startAnimator == null) {
                    startAnimator = new AnimatorSet();
                    // Rotates the whole view once in 1 s, slowing down, while the expansion steps
                    // run.
                    ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).setDuration(1000);
                    startAnimator.setInterpolator(new DecelerateInterpolator());
                    startAnimator.play(rotation);
                }
                CwPreviewAnimCallback aniCallBack = animCallback;
                if (aniCallBack != null) {
                    aniCallBack.CwPreviewAnimStart();
                }
                startAnimator.start();
                break;
            case ANIM_TYPE_NEXT_ACTION:
                // Both tick modes begin with no ticks lit.
                tickProgress = 0;
                break;
            case ANIM_TYPE_WAIT:
                tickProgress = 0;
                break;
        }
        running = true;
        // The first step runs after this call returns. Later steps post themselves again, so a
        // step still pending from an earlier start is removed first.
        removeCallbacks(getRunnable());
        post(getRunnable());
    }

    /**
     * 结束
     */
    public void stopAnim() {
        removeCallbacks(getRunnable());
        this.running = false;
        // -1 matches no mode, so drawTickMarks draws every tick in tickColor.
        this.animType = -1;
        if (finishAnimator != null && finishAnimator.isRunning()) {
            finishAnimator.cancel();
        }
        tickProgress = 0;
        ringProgress = 0;
        // Leaves the inner circle fully open, with tips and timeout shown.
        innerRadius = outerRadius;
        maskVisible = true;
        invalidate();
    }

    private Runnable getRunnable() {
        return this;
    }

    /**
     * 更新内部的圈圈进度
     */
    private void advanceInnerRadius() {

        // Expansion done: stepping stops, the opening rotation is ended if still going, and the
        // closing rotation plays; running stays true.
        if (innerRadius >= outerRadius) {
            removeCallbacks(getRunnable());
            if (startAnimator != null && startAnimator.isRunning()) {
                startAnimator.end();

            }
            // Built once, so the listener is attached only here and is not added again on later
            // runs.
            if (finishAnimator == null) {

                finishAnimator = new AnimatorSet();
                ObjectAnimator rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).setDuration(1000);
                finishAnimator.setInterpolator(new DecelerateInterpolator());
                finishAnimator.play(rotation);
                rotation.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        maskVisible = true;
                        invalidate();
                        if (animCallback != null) {
                            animCallback.CwPreviewAnimEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animCallback != null) {
                            animCallback.CwPreviewAnimCancel();
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
            finishAnimator.start();
        } else {
            // Steps of 5 px with no delay, since post runs on a later turn of the message loop.
            // Example: an outerRadius of 540 takes 108 steps.
            innerRadius += 5;
            invalidate();
            post(getRunnable());

        }

    }

    /**
     * 绿色圈圈转动
     */
    private void advanceRing() {
        // Stops only when both the ticks and the ring sweep are full; the counters are then zeroed
        // so the lit state clears, and nothing is reposted.
        if (tickProgress >= tickCount && ringProgress >= ringEndAngle) {
            removeCallbacks(getRunnable());
            //循环结束，重置进度
            tickProgress = 0;
            ringProgress = 0;
            setLineColor(tickColor);
            invalidate();
        } else {
            // Each step lights one more tick and adds 10 degrees of ring, both capped. With the
            // defaults the ring fills after 36 steps and the ticks after 40, so at a 25 ms
            // tickDelay the run lasts about one second.
            tickProgress++;
            if (tickProgress >= tickCount)
                tickProgress = tickCount;
            ringProgress += 10;
            if (ringProgress >= ringEndAngle)
                ringProgress = ringEndAngle;
            invalidate();
            postDelayed(getRunnable(), tickDelay);
        }
    }

    //等待时高亮刻度循环转动
    private void advanceTimeout() {
        // Wraps the window start: once past tickCount it restarts at 1. This mode reposts every 25
        // ms and has no end of its own.
        if (tickProgress > tickCount) {
            tickProgress = 0;
        }
        tickProgress++;
        invalidate();
        postDelayed(getRunnable(), 25);

    }

    private void drawTickMarks(Canvas canvas) {

        // Origin moves to the square's center; the 180 degree turn points the +y segment upward,
        // so tick 0 is at the top and later ticks follow clockwise by tickAngle.
        canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.rotate(180);
        for (int i = 0; i < tickCount; i++) {
            int color;
            switch (animType) {
                case ANIM_TYPE_START_PREVIEW:
                    color = tickColor;
                    break;
                case ANIM_TYPE_NEXT_ACTION:
                    // Lights the first tickProgress ticks.
                    if (i >= tickProgress) {
                        color = tickColor;
                    } else {
                        color = tickHighlightColor;
                    }
                    break;
                case ANIM_TYPE_WAIT:
                    // The lit window is TICK_HIGHLIGHT_COUNT ticks starting at tickProgress and
                    // wrapping past the last index. Example: 40 ticks and tickProgress 35 give
                    // progress 44, so ticks 4 to 34 are plain and ticks 35 to 39 plus 0 to 3, nine
                    // in all, are lit.
                    int progress = this.tickProgress + TICK_HIGHLIGHT_COUNT;
                    if (progress >= tickCount) {
                        if (i >= progress - tickCount && i < this.tickProgress) {
                            color = tickColor;
                        } else {
                            color = tickHighlightColor;
                        }
                    } else if (i < this.tickProgress || i >= progress) {
                        color = tickColor;
                    } else {
                        color = tickHighlightColor;
                    }
                    break;
                default:
                    color = tickColor;
                    break;
            }
            // linePaint is shared, so its color is set for every tick and keeps the last one
            // afterwards.
            setLineColor(color);
            // Each tick runs radially from outerRadius - tickLength to outerRadius.
            canvas.drawLine(0, outerRadius - tickLength, 0, outerRadius, linePaint);
            canvas.rotate(tickAngle);
        }
        canvas.restore();
    }

    private void drawTimeout(Canvas canvas) {
        // Hidden while timeoutSeconds is negative or timeoutMax is below 1, which covers the state
        // before any setTimeout call.
        if (timeoutSeconds < 0 || timeoutMax < 1) {
            return;
        }
        Rect rect = new Rect();

        String tipsText;
        // The placeholder is only measured here, not drawn, so the countdown gets a line height
        // even with no message.
        if (TextUtils.isEmpty(tipsMessage)) {
            tipsText = "请正对屏幕";
        } else {
            tipsText = tipsMessage;
        }
        textPaint.setColor(textColor);
        //获取字体文本占用空间，rect 是矩形大小
        textPaint.getTextBounds(tipsText, 0, tipsText.length(), rect);
        // The countdown baseline is 1.5 text heights below the tips baseline, and timeoutY records
        // it.
        int y = (int) (tipsY + rect.height() * 1.5f);
        timeoutY = y;


        canvas.save();


        // With no message drawTips draws no banner arc, so a cw_green_progress_circle arc takes
        // its place and the countdown moves up 30 px in cw_green_time_txt_color. That color stays
        // on timeoutPaint until setTimeout resets it.
        if (TextUtils.isEmpty(tipsMessage)) {
            tipsArcPaint.setColor(getResources().getColor(R.color.cw_green_progress_circle));
            canvas.drawArc(arcBounds, textStartAngle, textEndAngle, false, tipsArcPaint);
            y -= 30;
            timeoutPaint.setColor(getResources().getColor(R.color.cw_green_time_txt_color));
        }
        canvas.drawText(timeoutSeconds + "s", timeoutX, y, timeoutPaint);
        canvas.restore();
    }

    private void drawTips(Canvas canvas) {
        // Only null returns; an empty string draws no banner arc and empty text, but arrows still
        // draw when flagged.
        if (tipsMessage == null) {
            return;
        }

        tipsArcPaint.setColor(getResources().getColor(R.color.cw_red_circle_back));
        int y = tipsY;

        int starCircle = textStartAngle;
        int endCircle = textEndAngle;
        canvas.save();
        if (!TextUtils.isEmpty(tipsMessage)) {
            canvas.drawArc(arcBounds, starCircle, endCircle, false, tipsArcPaint);
        }
        // Without a countdown, the tips text moves down 14sp into the freed space.
        if (timeoutSeconds < 0 || timeoutMax < 1) {
            y += spToPx(14);
        }

        canvas.drawText(tipsMessage, tipsX, y, textPaint);
        int h = spToPx(7);
        // Arrows sit 7sp above the tips baseline.
        int arrowY = tipsY - h;
        // The left arrow runs from 1/5 to 0.3 of the ring width left of center, with the tip
        // outermost; the right arrow mirrors it. Example: a 1000 px ring gives a shaft from 200 to
        // 300 px off center.
        if (arrowLeft) {// 画箭
            drawArrow(canvas, textColor, spToPx(10),
                    staticRingBounds.centerX() - staticRingBounds.width() * 1f / 5,
                    arrowY,
                    staticRingBounds.centerX() - staticRingBounds.width() * 0.3f,
                    arrowY);

        } else if (arrowRight) {
            drawArrow(canvas, textColor, spToPx(10),
                    staticRingBounds.centerX() + staticRingBounds.width() * 1f / 5,
                    arrowY,
                    staticRingBounds.centerX() + staticRingBounds.width() * 0.3f,
                    arrowY);
        }
        canvas.restore();
    }

    public void drawArrow(Canvas canvas, int col, float arrawLen, float x0, float y0, float x1, float y1) {
        Paint arrawPaint = new Paint();
        arrawPaint.setAntiAlias(true);
        arrawPaint.setStrokeWidth(spToPx(3));
        arrawPaint.setColor(textColor);
        arrawPaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(x0, y0, x1, y1, arrawPaint);
        // Head strokes lie at atan(3/4), about 36.87 degrees, on each side of the shaft, and are
        // arrawLen long.
        double fraction = 3.0f / 4.0f;
        double arrAngle = Math.atan(fraction);
        double lineAngle0 = -arrAngle;
        // For a left arrow the shaft direction is (-d, 0); the two rotations give (-0.8, -0.6) and
        // (-0.8, 0.6) times arrawLen, so subtracting them from the tip puts the head points 0.8
        // arrawLen behind it, one 0.6 arrawLen below and one above.
        double[] p0 = rotateVector(x1 - x0, y1 - y0, arrAngle, arrawLen);
        double[] p1 = rotateVector(x1 - x0, y1 - y0, lineAngle0, arrawLen);

        int x2 = Double.valueOf(x1 - p0[0]).intValue();
        int y2 = Double.valueOf(y1 - p0[1]).intValue();
        int x3 = Double.valueOf(x1 - p1[0]).intValue();
        int y3 = Double.valueOf(y1 - p1[1]).intValue();
        Path triangle = new Path();
        triangle.moveTo(x1, y1);
        triangle.lineTo(x2, y2);
        triangle.lineTo(x3, y3);
        triangle.close();
        // Each head stroke ends 0.8sp past the tip's row on the side opposite its start, so the
        // two strokes overlap at the tip for either direction.
        int lineCount = spToPx(0.8f);
        if (arrowLeft) {
            canvas.drawLine(x2, y2, x1, y1 - lineCount, arrawPaint);
            canvas.drawLine(x3, y3, x1, y1 + lineCount, arrawPaint);
        } else {
            canvas.drawLine(x2, y2, x1, y1 + lineCount, arrawPaint);
            canvas.drawLine(x3, y3, x1, y1 - lineCount, arrawPaint);
        }

    }

    /**
     * Rotates (vx0, vy0) by angle radians and rescales it to length len; a zero vector gives norm
     * 0 and NaN components.
     */
    private double[] rotateVector(float vx0, float vy0, double angle, double len) {
        double vx1 = vx0 * Math.cos(angle) - vy0 * Math.sin(angle);
        double vy1 = vx0 * Math.sin(angle) + vy0 * Math.cos(angle);
        double norm = Math.sqrt(vx1 * vx1 + vy1 * vy1);
        vx1 = vx1 / norm * len;
        vy1 = vy1 / norm * len;
        double[] point2D = new double[2];
        point2D[0] = vx1;
        point2D[1] = vy1;
        return point2D;
    }

    /**
     * Null is ignored. Arrow flags are cleared before the equality check, so even a repeated
     * message removes the arrows. A different message within 300 ms of the last accepted one is
     * dropped, not queued.
     */
    public void setTipsMessage(String msg) {
        if (msg == null) {
            return;
        }
        arrowLeft = false;
        arrowRight = false;
        if (msg.equals(tipsMessage)) {
            return;
        }
        if (System.currentTimeMillis() - lastTipsTime < 300) {
            return;
        }
        lastTipsTime = System.currentTimeMillis();
        tipsMessage = msg;
        invalidate();

    }

    /**
     * The flags are set after the inner call, so they apply even when the message was dropped or
     * unchanged; this method does not invalidate on its own.
     */
    public void setTipsMessage(String msg, boolean left, boolean right) {
        setTipsMessage(msg);
        arrowLeft = left;
        arrowRight = right;
    }

    /**
     * Skips the 300 ms throttle but still stamps lastTipsTime, so a plain setTipsMessage right
     * after it may be dropped.
     */
    public void setTipsMessageForceRefresh(String msg) {
        if (msg == null) {
            return;
        }
        arrowLeft = false;
        arrowRight = false;
        if (msg.equals(tipsMessage)) {
            return;
        }
        lastTipsTime = System.currentTimeMillis();
        tipsMessage = msg;
        invalidate();

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 14sp at scaledDensity
     * 2.75 is 38.5, which gives 39.
     */
    private int spToPx(float sp) {
        float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }

    /**
     * Applies the text size in sp and resets the countdown color to cw_red_circle_txt, undoing the
     * color drawTimeout sets when there is no message.
     */
    public void setTimeout(int maxt, int seconds, int showOrder, int textSize) {
        timeoutPaint.setTextSize(spToPx(textSize));
        timeoutPaint.setColor(getResources().getColor(R.color.cw_red_circle_txt));
        this.timeoutSeconds = seconds;
        this.timeoutMax = maxt;
        invalidate();

    }

    public void showGreenCircle(boolean visible) {
        greenCircleVisible = visible;
        invalidate();
    }

}
