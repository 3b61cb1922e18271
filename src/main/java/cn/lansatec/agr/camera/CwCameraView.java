/*
 * Opens a camera through android.hardware.Camera, shows its preview in a TextureView and passes
 * each preview frame, with its rotation and mirror values, to a Callback. start opens the camera,
 * sets the size, format and focus, and works out the preview orientation and the frame angle. It
 * starts the preview at once if the surface already exists; otherwise onSurfaceTextureAvailable
 * starts it later. stop releases the camera so that start can open it again. roundPreview and
 * setLowAndroidVersionMask change how dispatchDraw paints the ring behind the preview.
 */
package cn.lansatec.agr.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.util.List;

import cn.lansatec.agr.Constants;
import cn.lansatec.agr.R;

/**
 * Camera preview over android.hardware.Camera: opens the camera of the chosen facing, shows its
 * preview in a TextureView (optionally clipped to a circle with a coloured ring) and hands every
 * NV21 preview frame to its Callback.
 */
public class CwCameraView extends FrameLayout implements TextureView.SurfaceTextureListener, Camera.PreviewCallback {
    /**
     * Values of the cwFacing attribute and of setFacing; findCamera maps them to CameraInfo
     * facings.
     */
    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /**
     * Receives the camera's events on the main thread, and its frames.
     */
    public interface Callback {
        /**
         * The camera is open; previewSize is the sensor's preview size (landscape).
         */
        void onCameraOpened(Size previewSize);

        void onCameraError(Exception e);

        /**
         * One NV21 frame; angle 0-3 turns it upright by 90° steps, mirror 1 flips it horizontally.
         */
        void onPreviewFrame(byte[] data, int width, int height, int angle, int mirror);
    }

    public final TextureView textureView;
    public final ImageView maskView;
    /**
     * Non-null only between a successful start and stop; start returns early while it is set.
     */
    public Camera camera;
    /**
     * The size given to the callback and sent with each frame; it is the default size when the
     * camera lists no sizes.
     */
    public Size previewSize;
    public int facing = FACING_FRONT;
    public boolean autoFocus;
    public int roundPreviewPadding;
    public boolean round;
    public int ringColor;
    /**
     * Number of quarter turns that make a frame upright, worked out in start from the sensor
     * orientation and the display rotation.
     */
    public int frameAngle;
    /**
     * 1 for a front camera, whose frames come mirrored, else 0.
     */
    public int frameMirror;
    public Callback callback;

    public CwCameraView(Context context) {
        this(context, null);
    }

    public CwCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the skip-drawing flag so this layout draws itself and not only its children.
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CwCameraView);
        facing = a.getInt(R.styleable.CwCameraView_cwFacing, FACING_FRONT);
        autoFocus = a.getBoolean(R.styleable.CwCameraView_cwAutoFocus, true);
        // Defaults to 4 dp, e.g. 12 px at density 3; it becomes the ring's width once roundPreview
        // runs.
        roundPreviewPadding = a.getDimensionPixelSize(R.styleable.CwCameraView_cwRoundPreviewPadding,
                (int) (4 * getResources().getDisplayMetrics().density));
        a.recycle();
        textureView = new TextureView(context);
        // The view listens to its own surface, so a surface that appears after start still gets
        // the preview.
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskView = new ImageView(context);
        maskView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Stays hidden until setLowAndroidVersionMask shows it on older systems.
        maskView.setVisibility(GONE);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * 1 front, 0 back; takes effect at the next start().
     */
    public void setFacing(int facing) {
        this.facing = facing;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    /**
     * Clips the preview to a circle on the given background, with a ring of the given colour
     * between the edge and the preview.
     */
    public void roundPreview(int backgroundRes, int ringColorRes, Object unused) {
        round = true;
        setBackgroundResource(backgroundRes);
        ringColor = getResources().getColor(ringColorRes);
        // The margins shrink the preview inside this view and leave a band where the ring colour
        // from dispatchDraw shows.
        textureView.setLayoutParams(layoutParamsWithMargin(roundPreviewPadding));
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The largest centred circle: for 1080x1200 the size is 1080, left is 0 and top is
                // 60.
                int size = Math.min(view.getWidth(), view.getHeight());
                int left = (view.getWidth() - size) / 2;
                int top = (view.getHeight() - size) / 2;
                outline.setOval(left, top, left + size, top + size);
            }
        });
        setClipToOutline(true);
        invalidate();
    }

    /**
     * Shows the screen colour of a flash step: the ring takes the colour; where the circle cannot be
     * clipped (before Android 5) the mask picture covers the preview instead.
     */
    public void setLowAndroidVersionMask(int lowVersionRes, int color) {
        // On Android 5 and later only the ring takes the colour.
        ringColor = color;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            maskView.setImageResource(lowVersionRes);
            maskView.setVisibility(VISIBLE);
        }
        invalidate();
    }

    private LayoutParams layoutParamsWithMargin(int margin) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(margin, margin, margin, margin);
        return lp;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Fills the whole canvas before the children draw, so the colour shows only in the margin
        // around the preview; a colour of 0 leaves the background as it is.
        if (round && ringColor != 0) {
            canvas.drawColor(ringColor);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Opens the camera of the chosen facing and starts its preview once the surface is there.
     */
    public void start() {
        // A second call keeps the camera that is already open.
        if (camera != null) {
            return;
        }
        try {
            int id = findCamera(facing);
            // Camera.open throws a RuntimeException when the camera cannot be opened; the catch
            // below handles it.
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            Camera.Parameters parameters = camera.getParameters();
            // Null only when the camera lists no sizes; previewSize then takes the default, which
            // is not set on the camera.
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                previewSize = new Size(size.width, size.height);
            } else {
                previewSize = Constants.DEFAULT_PREVIEW_RESOLUTION_SIZE;
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is used only when it is wanted and supported; otherwise the
            // camera keeps its own focus mode.
            if (autoFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(parameters);
            // Example: a front sensor at 270° on an unrotated display gives a preview of (360 -
            // 270) % 360 = 90°; a back sensor at 90° also gives 90°.
            int displayDegrees = displayRotation();
            int front = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 1 : 0;
            int previewDegrees = front == 1 ? (360 - (info.orientation + displayDegrees) % 360) % 360
                    : (info.orientation - displayDegrees + 360) % 360;
            camera.setDisplayOrientation(previewDegrees);
            // For the same cases the frame angle is 270 / 90 = 3 on the front camera and 90 / 90 =
            // 1 on the back camera.
            frameAngle = (front == 1 ? (info.orientation + displayDegrees) % 360
                    : (info.orientation - displayDegrees + 360) % 360) / 90;
            // Front frames come mirrored, so the callback is told to flip them.
            frameMirror = front;
            camera.setPreviewCallback(this);
            // If the surface is not ready yet, onSurfaceTextureAvailable starts the preview
            // instead.
            if (textureView.isAvailable()) {
                startPreview(textureView.getSurfaceTexture());
            }
            // Reported once the parameters are set, even while the preview is still waiting for
            // the surface.
            if (callback != null) {
                callback.onCameraOpened(previewSize);
            }
        } catch (RuntimeException e) {
            // Releases a half-opened camera so that a later start can try again.
            stop();
            if (callback != null) {
                callback.onCameraError(e);
            }
        }
    }

    public void stop() {
        if (camera != null) {
            // Removes the frame callback first, so no frame arrives after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceTexture texture) {
        try {
            camera.setPreviewTexture(texture);
            camera.startPreview();
        } catch (IOException e) {
            if (callback != null) {
                callback.onCameraError(e);
            }
        }
    }

    private int displayRotation() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Turns the display's rotation constant into degrees for the formulas in start.
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The camera of the wanted facing, else camera 0.
     */
    private static int findCamera(int facing) {
        // When no camera has the wanted facing, camera 0 is used; start then sets frameMirror from
        // the facing that camera really has.
        int wanted = facing == FACING_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The supported size nearest to the default 640x480.
     */
    private static Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null) {
            return null;
        }
        Size wanted = Constants.DEFAULT_PREVIEW_RESOLUTION_SIZE;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // The strict less-than keeps the first of two sizes that are equally near.
            if (best == null || distance(size, wanted) < distance(best, wanted)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * Adds the width and height gaps, e.g. 1280x720 against 640x480 gives 640 + 240 = 880.
     */
    private static int distance(Camera.Size size, Size wanted) {
        return Math.abs(size.width - wanted.getWidth()) + Math.abs(size.height - wanted.getHeight());
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames that arrive before start has set previewSize are dropped.
        if (callback != null && previewSize != null) {
            callback.onPreviewFrame(data, previewSize.getWidth(), previewSize.getHeight(), frameAngle, frameMirror);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Starts the preview only if start has already opened the camera; otherwise start starts
        // it itself.
        if (camera != null) {
            startPreview(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
