/*
 * Gives each screen a camera permission flow, an optional action bar frame and helpers for pages
 * and language. requestPermissions either calls passPermissions at once or asks the system. The
 * answer comes back in onRequestPermissionsResult, which calls passPermissions or opens a dialog
 * that cannot be cancelled; its buttons ask again or call forbidPermissions. setContentView wraps
 * the page layout in cw_include_action_bar when hasActionBar is true, and onDestroy closes the
 * dialog if it is still showing.
 */
package cn.lansatec.agr.base;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Locale;

import cn.lansatec.agr.R;

/**
 * Base of the SDK's screens: the camera permission (asked again through the cw_dialog_premission
 * dialog when refused), the optional action bar, the page fragment created by class name and the
 * chosen language.
 */
public abstract class CwBaseActivity extends AppCompatActivity {
    public static final int REQUEST_CODE_PERMISSIONS = 0x1001;
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA};

    /**
     * Kept so onDestroy can dismiss it; each refusal replaces it with a new dialog.
     */
    public Dialog permissionDialog;

    public abstract boolean hasActionBar();

    public abstract void onLeftClick(View v);

    /**
     * The user refused the permissions.
     */
    public void forbidPermissions() {
    }

    /**
     * All permissions are granted.
     */
    public void passPermissions() {
    }

    public Context getContext() {
        return this;
    }

    /**
     * True only when every entry of PERMISSIONS is granted; it returns false at the first one that
     * is missing.
     */
    public boolean checkPermissions() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions() {
        if (checkPermissions()) {
            passPermissions();
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of other requests are left to super, which has already run above.
        if (requestCode != REQUEST_CODE_PERMISSIONS) {
            return;
        }
        // Reads the grants again instead of using grantResults, so a partial grant still counts as
        // a refusal.
        if (checkPermissions()) {
            passPermissions();
        } else {
            showPermissionDialog();
        }
    }

    public void showPermissionDialog() {
        // A finishing activity cannot show a dialog, so a late result is dropped.
        if (isFinishing()) {
            return;
        }
        permissionDialog = new Dialog(this);
        permissionDialog.setContentView(R.layout.cw_dialog_premission);
        // The dialog cannot be cancelled, so the user has to press one of its two buttons.
        permissionDialog.setCancelable(false);
        if (permissionDialog.getWindow() != null) {
            permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Asking again leads back to onRequestPermissionsResult, which may show this dialog once
        // more.
        permissionDialog.findViewById(R.id.cw_pass).setOnClickListener(v -> {
            permissionDialog.dismiss();
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        });
        permissionDialog.findViewById(R.id.cw_cancel).setOnClickListener(v -> {
            permissionDialog.dismiss();
            forbidPermissions();
        });
        permissionDialog.show();
    }

    @Override
    public void setContentView(int layoutResID) {
        if (!hasActionBar()) {
            super.setContentView(layoutResID);
            return;
        }
        // The action bar layout becomes the content, and the page layout is inflated into its
        // container view and attached there.
        super.setContentView(R.layout.cw_include_action_bar);
        getLayoutInflater().inflate(layoutResID, findViewById(R.id.container), true);
        findViewById(R.id.cw_action_bar_left_image).setOnClickListener(this::onLeftClick);
    }

    /**
     * The page fragment of the given class, or null when it is missing or cannot be made.
     */
    public CwBaseFragment createFragment(String className) {
        try {
            // The class needs an accessible no-argument constructor; a class that is not a
            // CwBaseFragment gives null through the ClassCastException.
            return (CwBaseFragment) Class.forName(className).newInstance();
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException | ClassCastException e) {
            return null;
        }
    }

    /**
     * A context whose resources use the given locale.
     */
    public Context updateLanguage(Context context, Locale locale) {
        // Works on a copy, so the configuration of the given context stays unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void onDestroy() {
        // Closes the dialog before the activity goes away, so its window is not left open.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();
    }
}
