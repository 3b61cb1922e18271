/*
 * Turns one JSON keyboard layout into a KeyboardPage of positioned, styled key models. The
 * constructor takes a private copy of a definition, and merge can then overlay child layouts on
 * that copy, the later merge winning. createPage walks each row's columns in turn and builds a
 * LabelKey for each letter, digit or symbol key and an IconKey for every other type. It places the
 * keys in design units, scales them to the requested pixel width, and applies the shared style
 * merged with any per-key style. setPageType should come before createPage, since the page gets
 * whatever pageType holds, 0 if never set. Fonts go into a static cache shared by every instance.
 */
package com.lorvatix.mobile.abc.sipkeyboard.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import com.lorvatix.mobile.abc.sipkeyboard.BubbleAlignment;
import com.lorvatix.mobile.abc.sipkeyboard.IconKey;
import com.lorvatix.mobile.abc.sipkeyboard.KeyModel;
import com.lorvatix.mobile.abc.sipkeyboard.KeyRole;
import com.lorvatix.mobile.abc.sipkeyboard.KeyboardPage;
import com.lorvatix.mobile.abc.sipkeyboard.LabelKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One layout file ({keyboardParams, keyStyles, keyParams}) and the kind of page it makes.
 * Sizes are design units; createPage scales them to a width in pixels.
 */
public final class KeyLayout {

    /**
     * Fonts named by the layouts, loaded from the assets' fonts/ folder.
     */
    public static final Map<String, Typeface> FONTS = new HashMap<>();

    /**
     * A type in this list becomes a LabelKey with its own running index. The list order also fixes
     * the order of the titles map.
     */
    public static final String[] INPUT_TYPES = {"letter", "digit", "symbol"};

    /**
     * Private to this instance and changed in place by merge.
     */
    public final JSONObject definition;
    public int pageType;

    /**
     * Works on a copy, since a parent's definition is shared by the layouts built on it.
     */
    public KeyLayout(JSONObject definition) {
        // The toString and parse round trip gives a deep copy. A null definition, or one that
        // fails to parse, yields an empty layout.
        JSONObject copy;
        try {
            copy = definition == null ? new JSONObject() : new JSONObject(definition.toString());
        } catch (JSONException e) {
            copy = new JSONObject();
        }
        this.definition = copy;
    }

    /**
     * Overlays a child's entries: keyboardParams values replace the parent's, and the fields of
     * each keyStyles and keyParams entry replace the same fields of the parent's entry.
     */
    public void merge(JSONObject child) {
        if (child == null) {
            return;
        }
        try {
            Iterator<String> sections = child.keys();
            while (sections.hasNext()) {
                String section = sections.next();
                // Top-level entries that aren't objects are skipped, so only sections such as
                // keyboardParams, keyStyles and keyParams are merged.
                JSONObject source = child.optJSONObject(section);
                if (source == null) {
                    continue;
                }
                JSONObject target = definition.optJSONObject(section);
                if (target == null) {
                    target = new JSONObject();
                    definition.put(section, target);
                }
                Iterator<String> entries = source.keys();
                while (entries.hasNext()) {
                    String name = entries.next();
                    Object value = source.get(name);
                    JSONObject existing = target.optJSONObject(name);
                    // Merging goes one level deep. For example, a parent key_0_0 {type: letter,
                    // width: 10} with a child key_0_0 {width: 12} becomes {type: letter, width:
                    // 12}, while a nested object in a field is replaced whole. A JSONException
                    // ends the merge where it happened and keeps what was already copied.
                    if (value instanceof JSONObject && existing != null) {
                        Iterator<String> fields = ((JSONObject) value).keys();
                        while (fields.hasNext()) {
                            String field = fields.next();
                            existing.put(field, ((JSONObject) value).get(field));
                        }
                    } else {
                        target.put(name, value);
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Lays the keys out row by row. A key sits after the row's left margin (first key) or the key
     * spacing, unless it gives its own leftMargin; rows are the input key height plus the row
     * spacing apart.
     */
    public KeyboardPage createPage(Context context, double widthPx) {
        JSONObject board = section("keyboardParams");
        JSONObject styles = section("keyStyles");
        JSONObject params = section("keyParams");
        // Converts design units to pixels. With a design width of 375 and widthPx of 1080, scale
        // is 2.88, and with no width given scale is 1.
        double scale = widthPx / board.optDouble("width", widthPx);

        JSONObject inputSize = orEmpty(params.optJSONObject("normalInputKey"));
        JSONObject functionSize = orEmpty(params.optJSONObject("normalFunctionKey"));
        // Every row is this input-key height apart, even rows that hold only function keys.
        double rowHeight = inputSize.optDouble("height", 0);
        JSONArray columns = board.optJSONArray("columns");
        // Each entry of columns is one row's key count, and rowNumber overrides the row count
        // taken from that array's length.
        int rows = board.optInt("rowNumber", columns == null ? 0 : columns.length());

        Map<String, String> titles = new LinkedHashMap<>();
        for (String kind : INPUT_TYPES) {
            if (board.has(kind + "Titles")) {
                titles.put(kind, board.optString(kind + "Titles"));
            }
        }
        // Numbers the keys of each input type 0, 1, 2 and so on in row-major order across the
        // whole page. For example, the third letter key gets 2 whatever digit keys lie between.
        Map<String, Integer> titleCounts = new HashMap<>();
        List<KeyModel> keys = new ArrayList<>();
        for (int r = 0; r < rows; r++) {
            int count = columns == null ? 0 : columns.optInt(r);
            // x restarts at each row and stays in design units until it is stored scaled.
            double x = 0;
            // With topMargin 5, row height 40 and rowSpacing 8, row 2 starts at 5 + 2 * 48 = 101
            // design units.
            double y = board.optDouble("topMargin", 0) + r * (rowHeight + board.optDouble("rowSpacing", 0));
            for (int c = 0; c < count; c++) {
                JSONObject param = keyParams(params, r, c);
                String type = param.optString("type", "letter");
                boolean input = isInputType(type);
                JSONObject size = input ? inputSize : functionSize;
                // The fields of a per-key style replace the same fields of the normal style for
                // its kind.
                JSONObject style = merged(styles.optJSONObject(input ? "normalInputKey" : "normalFunctionKey"),
                        styles.optJSONObject("key_" + r + "_" + c));

                KeyModel key;
                if (input) {
                    int index = titleCounts.containsKey(type) ? titleCounts.get(type) : 0;
                    titleCounts.put(type, index + 1);
                    key = new LabelKey(index);
                } else {
                    IconKey iconKey = new IconKey();
                    JSONArray image = style.optJSONArray("image");
                    if (image != null) {
                        iconKey.normalIcon = image.optString(0);
                        // The image array is [normal, pressed], and a missing pressed icon falls
                        // back to the normal one.
                        iconKey.pressedIcon = image.optString(1, iconKey.normalIcon);
                    }
                    // A key with neither a title nor an image still gets an empty label.
                    if (style.has("title") || image == null) {
                        iconKey.label = style.optString("title", "");
                    }
                    key = iconKey;
                }
                key.type = type;
                key.row = r;
                key.column = c;

                // A key's own leftMargin replaces the gap after the previous key's right edge.
                // With leftMargin 3, keySpacing 2 and widths of 30, the first key sits at 3 and
                // the second at 3 + 30 + 2 = 35.
                x += param.has("leftMargin") ? param.optDouble("leftMargin")
                        : (c == 0 ? board.optDouble("leftMargin", 0) : board.optDouble("keySpacing", 0));
                double width = param.optDouble("width", size.optDouble("width", 0));
                key.x = x * scale;
                key.y = y * scale;
                key.width = width * scale;
                key.height = param.optDouble("height", size.optDouble("height", 0)) * scale;
                x += width;

                key.cornerRadius = style.optDouble("cornerRadius", 0) * scale;
                // Index 0 of a color array is the normal color and index 1 the pressed color, and
                // the pressed color falls back to the normal one. Color.parseColor throws on a
                // color string it can't read.
                key.fillColor = color(style.optJSONArray("backgroundColor"), 0, Color.WHITE);
                key.pressedFillColor = color(style.optJSONArray("backgroundColor"), 1, key.fillColor);
                key.normalTextColor = color(style.optJSONArray("color"), 0, Color.BLACK);
                key.pressedTextColor = color(style.optJSONArray("color"), 1, key.normalTextColor);
                key.highlightColor = style.has("shadowColor") ? Color.parseColor(style.optString("shadowColor")) : Color.TRANSPARENT;
                // shadowOffset is an "x,y" string. Any other count of parts leaves
                // highlightOffsets as the key model set it, and a part that isn't a number throws.
                String[] offsets = style.optString("shadowOffset", "0,0").split(",");
                if (offsets.length == 2) {
                    key.highlightOffsets = new double[]{Double.parseDouble(offsets[0].trim()) * scale,
                            Double.parseDouble(offsets[1].trim()) * scale};
                }
                key.typeface = typeface(context, style.optString("fontName", null));
                key.textSize = style.optDouble("fontSize", 0) * scale;

                // Missing fields default to 0 and false.
                key.target = param.optInt("target");
                key.positionFixed = param.optBoolean("positionFixed");
                key.inputSpace = param.optBoolean("inputSpace");
                JSONArray desc = param.optJSONArray("desc");
                if (desc != null) {
                    // A one-element desc array gives an empty second string.
                    key.desc = new String[]{desc.optString(0), desc.optString(1)};
                }
                // Other types keep the key model's default role.
                if ("delete".equals(type)) {
                    key.role = KeyRole.LONG_PRESS;
                } else if ("space".equals(type)) {
                    key.role = KeyRole.ANCHOR_END;
                }
                // The first column is tested first, so the only key of a one-key row aligns left.
                key.bubbleAlignment = c == 0 ? BubbleAlignment.LEFT
                        : (c == count - 1 ? BubbleAlignment.RIGHT : BubbleAlignment.CENTER);
                keys.add(key);
            }
        }
        // Null when the layout gives no background color.
        Integer background = board.has("backgroundColor") ? Color.parseColor(board.optString("backgroundColor")) : null;
        return new KeyboardPage(board.optInt("id"), pageType, widthPx, board.optDouble("height", 0) * scale,
                background, keys, titles);
    }

    /**
     * A null type or any type outside INPUT_TYPES is a function key.
     */
    public static boolean isInputType(String type) {
        for (String inputType : INPUT_TYPES) {
            if (inputType.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The font of the given name, null (the default font) for none.
     */
    public static synchronized Typeface typeface(Context context, String fontName) {
        // Synchronized because the static cache is shared; each font name is loaded from the
        // assets once.
        if (fontName == null) {
            return null;
        }
        Typeface typeface = FONTS.get(fontName);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            FONTS.put(fontName, typeface);
        }
        return typeface;
    }

    private JSONObject section(String name) {
        // A missing section becomes an empty object, so every opt lookup on it returns its
        // default.
        return orEmpty(definition.optJSONObject(name));
    }

    private static JSONObject orEmpty(JSONObject object) {
        return object == null ? new JSONObject() : object;
    }

    /**
     * The entry key_R_C, or a range entry key_R_C1_C2 with C1 <= C <= C2.
     */
    private static JSONObject keyParams(JSONObject params, int row, int column) {
        // An exact entry wins over a range entry.
        JSONObject exact = params.optJSONObject("key_" + row + "_" + column);
        if (exact != null) {
            return exact;
        }
        Iterator<String> names = params.keys();
        while (names.hasNext()) {
            String name = names.next();
            // Only four-part names are range entries, so names such as normalInputKey are skipped.
            // For example, key_3_1_7 covers columns 1 to 7 of row 3, and a non-numeric bound in a
            // name for this row throws.
            String[] parts = name.split("_");
            if (parts.length == 4 && parts[1].equals(String.valueOf(row))) {
                int from = Integer.parseInt(parts[2]);
                int to = Integer.parseInt(parts[3]);
                if (column >= from && column <= to) {
                    return params.optJSONObject(name);
                }
            }
        }
        // An empty object leaves the key with every default.
        return new JSONObject();
    }

    /**
     * Copies base and then override into a new object, so neither input is changed and the
     * override's fields win.
     */
    private static JSONObject merged(JSONObject base, JSONObject override) {
        JSONObject result = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{base, override}) {
                if (source != null) {
                    Iterator<String> names = source.keys();
                    while (names.hasNext()) {
                        String name = names.next();
                        result.put(name, source.get(name));
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        return result;
    }

    private static int color(JSONArray colors, int index, int fallback) {
        // The fallback is used when the array is missing or too short to hold that index.
        if (colors == null || colors.length() <= index) {
            return fallback;
        }
        return Color.parseColor(colors.optString(index));
    }
}
