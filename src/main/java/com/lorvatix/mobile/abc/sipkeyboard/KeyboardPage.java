package com.lorvatix.mobile.abc.sipkeyboard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One laid-out page of keys (a keyboard of the layout files), in pixels.
 */
public final class KeyboardPage {

    public final int id;
    public final int type;
    public final double width;
    public final double height;
    public final Integer backgroundColor;
    public final List<KeyModel> allKeys;
    /**
     * Keys to draw in the next frame. The view empties it after a software frame, reset() refills
     * it, and a changed key is added by invalidateKey.
     */
    public final List<KeyModel> drawKeys = new ArrayList<>();
    /**
     * The layout's title strings by key type: letter, digit, symbol.
     */
    public final Map<String, String> titles;

    public KeyboardPage(int id, int type, double width, double height, Integer backgroundColor,
                        List<KeyModel> keys, Map<String, String> titles) {
        this.id = id;
        this.type = type;
        this.width = width;
        this.height = height;
        this.backgroundColor = backgroundColor;
        this.allKeys = keys;
        this.titles = titles;
        for (String kind : titles.keySet()) {
            applyOrder(kind, null);
        }
        reset();
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public boolean hasBackground() {
        return backgroundColor != null;
    }

    public int getBackgroundColor() {
        return backgroundColor == null ? 0 : backgroundColor;
    }

    public List<KeyModel> getKeys() {
        return drawKeys;
    }

    public void reset() {
        drawKeys.clear();
        drawKeys.addAll(allKeys);
    }

    public void invalidateKey(KeyModel key) {
        if (!drawKeys.contains(key)) {
            drawKeys.add(key);
        }
    }

    public String getLabel(LabelKey key) {
        return key.label;
    }

    public KeyModel findKey(float x, float y) {
        for (KeyModel key : allKeys) {
            if (key.contains(x, y)) {
                return key;
            }
        }
        return null;
    }

    /**
     * Gives the keys of one type their titles: fixed keys keep their own, the others take the
     * remaining titles in the given order (a permutation; null keeps the layout's order).
     */
    public void applyOrder(String kind, int[] order) {
        String text = titles.get(kind);
        if (text == null) {
            return;
        }
        List<LabelKey> movable = new ArrayList<>();
        List<String> movableTitles = new ArrayList<>();
        for (KeyModel key : allKeys) {
            if (key instanceof LabelKey && kind.equals(key.type)) {
                LabelKey labelKey = (LabelKey) key;
                String title = labelKey.titleIndex < text.length()
                        ? String.valueOf(text.charAt(labelKey.titleIndex)) : "";
                if (key.positionFixed) {
                    labelKey.label = title;
                } else {
                    movable.add(labelKey);
                    movableTitles.add(title);
                }
            }
        }
        int[] permutation = restrict(order, movable.size());
        for (int i = 0; i < movable.size(); i++) {
            movable.get(i).label = movableTitles.get(permutation[i]);
        }
        reset();
    }

    /**
     * The order of the values below size, followed by any missing ones: a permutation of size
     * items taken from a permutation of any length.
     */
    public static int[] restrict(int[] order, int size) {
        int[] result = new int[size];
        boolean[] used = new boolean[size];
        int n = 0;
        if (order != null) {
            for (int value : order) {
                if (value >= 0 && value < size && !used[value]) {
                    used[value] = true;
                    result[n++] = value;
                }
            }
        }
        for (int i = 0; i < size; i++) {
            if (!used[i]) {
                result[n++] = i;
            }
        }
        return result;
    }
}
