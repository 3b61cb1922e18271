package com.lorvatix.mobile.abc.sipkeyboard.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The keyboard's icons, PNGs in the assets' sipkeyboard/light and sipkeyboard/dark folders. An
 * icon's pixel size is its size in design units; getIcon scales it.
 */
public final class KeyboardAssets {

    public static final Map<String, Bitmap> BITMAPS = new HashMap<>();

    private KeyboardAssets() {
    }

    /**
     * @return a BitmapDrawable of the icon scaled by scaleX and scaleY, its bounds set to that
     * size; null for an unknown icon id
     */
    public static Drawable getIcon(Context context, String iconId, double scaleX, double scaleY,
                                   DisplayMode displayMode) {
        if (iconId == null) {
            return null;
        }
        String folder = displayMode == DisplayMode.DARK ? "dark" : "light";
        Bitmap source = load(context, "sipkeyboard/" + folder + "/" + iconId + ".png");
        if (source == null) {
            return null;
        }
        int width = Math.max(1, (int) Math.round(source.getWidth() * scaleX));
        int height = Math.max(1, (int) Math.round(source.getHeight() * scaleY));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // No density: the drawable's intrinsic size is the bitmap's size.
        scaled.setDensity(Bitmap.DENSITY_NONE);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), scaled);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    private static synchronized Bitmap load(Context context, String path) {
        if (BITMAPS.containsKey(path)) {
            return BITMAPS.get(path);
        }
        Bitmap bitmap;
        try (InputStream in = context.getAssets().open(path)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            bitmap = null;
        }
        BITMAPS.put(path, bitmap);
        return bitmap;
    }
}
