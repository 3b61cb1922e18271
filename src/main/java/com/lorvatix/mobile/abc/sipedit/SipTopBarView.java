/*
 * Builds the bar shown above the secure keyboard: a thin divider, a centered title, a done button,
 * and a right-aligned container holding a switch label and icon. Text and icon sizes all scale
 * with getDesignatedHeight, which comes from the attached field's key area height, so editText and
 * heightRatio must be set before any view is built. The bar starts with the container showing and
 * title and done hidden; setSwitchMode swaps between the container and the title-plus-done pair.
 * The listeners keep this bar and reach the field through getEditText at event time.
 */
package com.lorvatix.mobile.abc.sipedit;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatix.mobile.abc.sipedit.grid.SecureEditText;
import com.lorvatix.mobile.abc.sipkeyboard.DisplayMode;
import com.lorvatix.mobile.abc.sipkeyboard.images.KeyboardAssets;
import com.lorvatix.mobile.abc.sipkeyboard.view.KeyboardTopBarView;

public final class SipTopBarView extends KeyboardTopBarView {
    public final double heightRatio;
    public Context context;
    public TextView centerLabel, switchLabel;
    public ImageView switchButton, doneButton;
    public View divider;
    public LinearLayout switchContainer;
    public BitmapDrawable doneIcon, switchIcon;
    public SecureEditText editText;
    public final AccessibilityManager accessibilityManager;
    public String switchKeyboardText = "切换键盘", titleText = "示例金融安全键盘";
    public boolean importantForAccessibility = true;

    public SipTopBarView(Context context, SecureEditText editText) {
        super(context);

        // Assigned first because getDesignatedHeight multiplies by it while the child views are
        // sized below.
        heightRatio = 0.2037;

        this.context = context;
        this.editText = editText;

        // Kept for sendAccessibilityAnnouncement, which sends events through it.
        accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        setBackgroundColor(0xfff1f1f1);

        // -- Top Bar Divider --
        {
            divider = new View(getContext());
            divider.setBackgroundColor(0xffe8e8e8);

            RelativeLayout.LayoutParams layoutParams
                    = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, SipUtils.dpToPixels(getContext(), 1));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(divider, layoutParams);
        }

        // -- Center Label --
        {
            DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

            // Sizes are scaled against a reference height of 88. For example, a designated height
            // of 176 gives scaleFactor 2. This relies on editText being assigned above; otherwise
            // the height, and with it the sizes, is 0.
            double scaleFactor = getDesignatedHeight() / 88d;


            int textSizeDp = SipUtils.isTablet(getContext()) ? 24 : 36;

            // Dividing by density here and then setting the size in DIP units, which the platform
            // multiplies by density, leaves about textSizeDp times scaleFactor pixels: 36 with
            // scaleFactor 3 and density 2 gives factor 1.5, 54 dp, 108 px. The cast drops any
            // fraction.
            double factor = scaleFactor / metrics.density;
            int textSize = (int) (textSizeDp * factor);

            centerLabel = new TextView(getContext());
            centerLabel.setText(titleText);
            centerLabel.setGravity(Gravity.CENTER);
            centerLabel.setTextColor(0xff666666);
            centerLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(centerLabel, layoutParams);
            setAccessibilityImportance(centerLabel, importantForAccessibility);
        }

        // -- Done Button --
        {
            double scaleFactor = getDesignatedHeight() / 88d;

            // Width and height for the layout come from the drawable's bounds, so the view is
            // sized to the icon as scaled here; the cast requires getIcon to return a
            // BitmapDrawable.
            doneIcon = (BitmapDrawable) KeyboardAssets.getIcon(getContext(), "top_done",
                    scaleFactor, scaleFactor, this.editText.getDisplayMode());
            doneButton = new ImageView(getContext());
            doneButton.setImageDrawable(doneIcon);

            int width = doneIcon.getBounds().width();
            int height = doneIcon.getBounds().height();

            int paddingDp = SipUtils.isTablet(getContext()) ? 18 : 15;
            LayoutParams layoutParams = new LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // 15 dp on phones, 18 on tablets as judged by SipUtils.isTablet.
            layoutParams.rightMargin = SipUtils.dpToPixels(getContext(), paddingDp);
            addView(doneButton, layoutParams);
            setAccessibilityImportance(doneButton, importantForAccessibility);
        }

        // Both start hidden; the switch container takes the same right-hand place until
        // setSwitchMode(false) swaps them.
        centerLabel.setVisibility(View.GONE);
        doneButton.setVisibility(View.GONE);

        // -- Switch Container --
        {
            switchContainer = new LinearLayout(getContext());
            switchContainer.setOrientation(LinearLayout.HORIZONTAL);
            switchContainer.setGravity(Gravity.CENTER);

            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            addView(switchContainer, layoutParams);

        }

        // -- Switch Button --
        {
            double scaleFactor = getDesignatedHeight() / 88d;

            // One right margin, 12 dp on phones and 16 on tablets, follows both the label and the
            // icon; as a double it goes to the double overload of dpToPixels.
            double switchButtonPaddingDp = SipUtils.isTablet(getContext()) ? 16 : 12;

            // Switch keyboard text
            {
                switchLabel = new TextView(getContext());
                switchLabel.setText(switchKeyboardText);
                switchLabel.setGravity(Gravity.CENTER);
                switchLabel.setTextColor(0xff01aa90);

                DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

                int textSizeDp = SipUtils.isTablet(getContext()) ? 46 : 40;

                double factor = scaleFactor / metrics.density;
                // Same conversion as the title: 40 on a phone with scaleFactor 3 and density 2
                // gives 60 dp, or 120 px.
                int textSize = (int) (textSizeDp * factor);
                switchLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.rightMargin = SipUtils.dpToPixels(getContext(), switchButtonPaddingDp);

                switchContainer.addView(switchLabel, layoutParams);
            }

            // Switch button
            {
                switchIcon = (BitmapDrawable) KeyboardAssets.getIcon(getContext(), "switch_order",
                        scaleFactor, scaleFactor, editText.getDisplayMode());
                switchButton = new ImageView(getContext());
                switchButton.setImageDrawable(switchIcon);

                int width = switchIcon.getBounds().width();
                int height = switchIcon.getBounds().height();

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.rightMargin = SipUtils.dpToPixels(getContext(), switchButtonPaddingDp);

                switchContainer.addView(switchButton, layoutParams);
            }


        }

        // The title and done button were marked as they were added; the switch icon itself is not
        // marked here.
        setAccessibilityImportance(switchLabel, importantForAccessibility);
        setAccessibilityImportance(switchContainer, importantForAccessibility);

        // The override below has an empty body, so in this class this call changes nothing.
        updateWhenDisplayModeChange(DisplayMode.LIGHT);

        // -- Actions --
        {
            // The whole container, label and icon together, is the click target for toggling key
            // order.
            switchContainer.setOnClickListener(new DisorderToggleListener(this));
            doneButton.setOnClickListener(new DoneClickListener(this));

            // Hover handling on the done button also hides the keyboard when the pointer leaves;
            // see HoverListener.
            doneButton.setOnHoverListener(new HoverListener(this));
        }
    }

    public static SecureEditText getEditText(SipTopBarView topBarView) {
        // Static accessor used by the listeners, which check the result for null before use.
        return topBarView.editText;
    }

    //for accessibility talkback read
    public static void setAccessibilityImportance(View view, boolean important) {
        // Null views are ignored, and below API 16 the call has no effect.
        if (view == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setImportantForAccessibility(important ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    public static void sendAccessibilityAnnouncement(SipTopBarView topBarView, int type, String message) {
        // Builds a hover-enter event carrying the message plus this bar's class and package names,
        // and sends it through the manager fetched in the constructor.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER);
        event.setEnabled(true);
        event.setClassName(topBarView.getClass().getName());
        event.setPackageName(topBarView.context.getPackageName());
        event.getText().add(message);
        topBarView.accessibilityManager.sendAccessibilityEvent(event);
    }

    public final String getSwitchKeyboardText() {
        return switchKeyboardText;
    }

    public final void setSwitchMode(boolean isSwitchMode) {
        // -- Switch Container --
        {
            // True shows the switch container and hides title and done; false does the reverse, so
            // one group is visible at a time.
            switchContainer.setVisibility(isSwitchMode ? View.VISIBLE : View.GONE);
        }

        centerLabel.setVisibility(isSwitchMode ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(isSwitchMode ? View.GONE : View.VISIBLE);
    }

    public final void setTitleAccessibility(boolean importantForAccessibility) {
        // Stored and applied to the title only; the other views keep the value they got in the
        // constructor.
        this.importantForAccessibility = importantForAccessibility;
        setAccessibilityImportance(centerLabel, importantForAccessibility);
    }

    @Override
    public final int getDesignatedHeight() {
        // Returns 0 until a field is attached. For example, a key area of 1000 px gives (int)
        // 203.7 = 203 px.
        if (editText == null) return 0;
        return (int) (editText.getKeyAreaHeight() * heightRatio);
    }

    @Override
    public final void updateWhenDisplayModeChange(DisplayMode displayMode) {
    }

    //for accessibility talkback read
    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // Super fills the event first; these lines then overwrite the class and package names to
        // match the bar.
        super.onInitializeAccessibilityEvent(event);
        event.setEnabled(true);
        event.setClassName(SipTopBarView.class.getName());
        event.setPackageName(getContext().getPackageName());
    }
}
