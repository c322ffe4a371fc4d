/*
 * Works in two steps that share the permissions list. apply() checks each listed permission and
 * either reports true at once or asks the system for the missing ones under REQUEST_CODE. The
 * activity must pass the system's answer to onRequestPermissionsResult, which toasts the
 * descriptions of the denied permissions and reports whether all of them were granted. The
 * listener must be set before apply, or the immediate result is lost.
 */
package com.elbevo.driver.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the listed permissions that are not granted yet and reports whether all of them are.
 * The activity must forward onRequestPermissionsResult here.
 */
public class PermissionApplyUtil {

    /**
     * Answers carrying any other request code are left to the activity.
     */
    private static final int REQUEST_CODE = 0x101;
    private Activity activity;
    private List<PermissionData> permissions;
    private OnPermissionRequestResultListener listener;

    public PermissionApplyUtil(Activity activity, List<PermissionData> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void setOnPermissionRequestResultListener(OnPermissionRequestResultListener listener) {
        this.listener = listener;
    }

    public void apply() {
        List<String> missing = new ArrayList<>();
        for (PermissionData data : permissions) {
            if (ContextCompat.checkSelfPermission(activity, data.permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(data.permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.permissionRequestResult(true);
            }
        } else {
            // The outcome arrives later through the activity's onRequestPermissionsResult; nothing
            // is reported here.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        // The denied ones are named by their descriptions, e.g. "请开启权限：拍照".
        StringBuilder denied = new StringBuilder();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Permission names map back to descriptions through the list; a permission listed
                // twice has its description appended twice.
                for (PermissionData data : this.permissions) {
                    if (data.permission.equals(permissions[i])) {
                        // The separator goes only between names, e.g. "拍照、定位".
                        denied.append(denied.length() == 0 ? "" : "、").append(data.description);
                    }
                }
            }
        }
        if (denied.length() > 0) {
            Toast.makeText(activity, "请开启权限：" + denied, Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            // An empty grantResults array, as after an interrupted request, counts as failure.
            listener.permissionRequestResult(grantResults.length > 0 && denied.length() == 0);
        }
    }

    public interface OnPermissionRequestResultListener {
        void permissionRequestResult(boolean result);
    }

    /**
     * Fields are private but read directly by the outer class; the description is only used in the
     * denial toast.
     */
    public static class PermissionData {
        private String permission;
        private String description;

        public PermissionData(String permission, String description) {
            this.permission = permission;
            this.description = description;
        }
    }
}
