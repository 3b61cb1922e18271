/*
 * Draws the live screen's custom views into bitmaps with native graphics and checks them by
 * counting pixels of known colours. draw() measures, lays out and renders a view at a fixed size,
 * and count() tallies exact ARGB matches. Each test changes a view's state, redraws it and
 * compares a count against zero or a threshold. A threshold such as "more than 100 pixels" only
 * shows that a shape was painted, not how large it is.
 */
package cn.lansatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import cn.lansatec.agr.R;
import cn.lansatec.agr.camera.CwCameraView;
import cn.lansatec.agr.view.RoundMaskViewAgr;
import cn.lansatec.agr.view.RoundProgressBar;
import cn.lansatec.agr.view.RoundProgressBarWidthNumber;

/**
 * Native mode makes the canvas paint real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LiveViewsTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * EXACTLY specs make the view take w by h whatever its own layout params say. Each call draws
     * onto a fresh ARGB_8888 bitmap, so earlier results stay unchanged.
     */
    static Bitmap draw(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // Compares the full ARGB int, so an antialiased edge pixel with a blended colour
                // or alpha is not counted.
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    @Test
    public void maskDrawsTipsCoverAndGreenCircle() {
        RoundMaskViewAgr mask = new RoundMaskViewAgr(context);
        int tipsBack = context.getResources().getColor(R.color.cw_red_circle_back);
        int green = Color.parseColor("#00C3AC");
        // Before any tips message is set, the tips background colour must not appear at all.
        assertEquals(0, count(draw(mask, 400, 400), tipsBack));
        mask.setTipsMessage("请靠近一点");
        assertTrue(count(draw(mask, 400, 400), tipsBack) > 100);
        mask.showGreenCircle(true);
        // parseColor("#00C3AC") gives 0xFF00C3AC, the same value progressBarsDrawTheirProgress
        // checks.
        assertTrue(count(draw(mask, 400, 400), green) > 100);
        mask.setShowMasked(true);
        assertTrue(count(draw(mask, 400, 400), context.getResources().getColor(R.color.cw_cover_back)) > 100);
    }

    @Test
    public void maskDrawsItsTickMarks() {
        RoundMaskViewAgr mask = new RoundMaskViewAgr(context);
        // A fresh mask, with no state changed, already paints more than 100 pixels in the grey
        // tick colour.
        assertTrue(count(draw(mask, 400, 400), context.getResources().getColor(R.color.cw_grey_A0A0A0)) > 100);
    }

    @Test
    public void maskStoppedDuringTheExpansionShowsTipsAgain() {
        RoundMaskViewAgr mask = new RoundMaskViewAgr(context);
        // Drawing once first gives the view its size before the animation starts.
        draw(mask, 400, 400);
        mask.startAnim(RoundMaskViewAgr.ANIM_TYPE_START_PREVIEW);
        // Calls run() directly for a single animation step instead of waiting for a posted frame,
        // then stops during the expansion.
        mask.run();
        mask.stopAnim();
        mask.setTipsMessage("请靠近一点");
        // After the stop, a new tips message must paint its background again.
        assertTrue(count(draw(mask, 400, 400), context.getResources().getColor(R.color.cw_red_circle_back)) > 100);
    }

    @Test
    public void progressBarsDrawTheirProgress() {
        RoundProgressBarWidthNumber number = new RoundProgressBarWidthNumber(context);
        number.setMax(100);
        number.setProgress(0);
        int reached = 0xFF00C3AC;
        // At progress 0 of 100 no pixel has the reached colour; at 50, more than 50 pixels do.
        assertEquals(0, count(draw(number, 200, 200), reached));
        number.setProgress(50);
        assertTrue(count(draw(number, 200, 200), reached) > 50);

        RoundProgressBar ring = new RoundProgressBar(context);
        Bitmap empty = draw(ring, 200, 200);
        ring.setProgress(60);
        Bitmap drawn = draw(ring, 200, 200);
        // No colour is asserted for the ring, only that progress 60 changes the image compared
        // with its default state.
        assertTrue(!empty.sameAs(drawn));
    }

    @Test
    public void ringWithMaxZeroDraws() {
        RoundProgressBar ring = new RoundProgressBar(context);
        ring.setMax(0);
        // Passes as long as drawing with a max of 0 throws nothing.
        draw(ring, 200, 200);
    }

    @Test
    public void cameraViewRingShowsTheFlashColour() {
        CwCameraView camera = new CwCameraView(context);
        camera.roundPreview(R.drawable.cw_live_agr_camera_background, R.color.cw_white, null);
        // Pixel (50, 2) is at the top centre of the 100 by 100 view, and it takes the colour
        // passed here, white.
        assertEquals(Color.WHITE, draw(camera, 100, 100).getPixel(50, 2));
        camera.setLowAndroidVersionMask(R.drawable.cw_live_round_mask_red, Color.RED);
        // After setLowAndroidVersionMask, the same pixel shows the colour passed with it, red.
        assertEquals(Color.RED, draw(camera, 100, 100).getPixel(50, 2));
    }
}
