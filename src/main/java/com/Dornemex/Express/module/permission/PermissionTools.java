package com.Dornemex.Express.module.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks for runtime permissions with an explanation: when a permission is missing, a
 * PermissionTipDialog with the title and the reason stays at the top of the screen while the
 * system dialog is up. onGranted runs once every permission is held (at once when they already
 * are); otherwise onDenied runs, or a toast says the permission is needed.
 * Callers use PermissionTools.Companion.xxx, PermissionTools.INSTANCE.xxx or, from Kotlin, the
 * static forms.
 */
public class PermissionTools {

    public static final PermissionTools INSTANCE = new PermissionTools();
    public static final Companion Companion = new Companion();

    public static boolean hasPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
        Companion.request(activity, title, tip, permissions, onGranted);
    }

    public void requestPermission(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
        Companion.request(activity, title, tip, permissions, onGranted);
    }

    public void requestPermissionsWithRationale(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
        Companion.request(activity, title, tip, permissions, onGranted);
    }

    public static class Companion {

        public void request(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            start(activity, title, tip, permissions, onGranted, null);
        }

        public void request(Fragment fragment, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            start(fragment == null ? null : fragment.getActivity(), title, tip, permissions, onGranted, null);
        }

        public void requestPermission(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(activity, title, tip, permissions, onGranted);
        }

        public void requestPermissions(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(activity, title, tip, permissions, onGranted);
        }

        public void requestPermissions(Fragment fragment, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(fragment, title, tip, permissions, onGranted);
        }

        public void requestPermissions(FragmentActivity activity, String title, String tip, String[] permissions,
                                       Function0<Unit> onGranted, Function0<Unit> onDenied) {
            start(activity, title, tip, permissions, onGranted, onDenied);
        }

        public void requestPermissionsWithRationale(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(activity, title, tip, permissions, onGranted);
        }

        public void requestPermissionsWithTips(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(activity, title, tip, permissions, onGranted);
        }

        public void requestPermissionsWithTips(Fragment fragment, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(fragment, title, tip, permissions, onGranted);
        }

        public void checkAndRequest(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(activity, title, tip, permissions, onGranted);
        }

        public void requestWithExplanation(FragmentActivity activity, String title, String tip, String[] permissions, Function0<Unit> onGranted) {
            request(activity, title, tip, permissions, onGranted);
        }

        private void start(FragmentActivity activity, String title, String tip, String[] permissions,
                           Function0<Unit> onGranted, Function0<Unit> onDenied) {
            if (activity == null || activity.isFinishing() || permissions == null) {
                return;
            }
            if (hasPermissions(activity, permissions)) {
                if (onGranted != null) {
                    onGranted.invoke();
                }
                return;
            }
            FragmentManager manager = activity.getSupportFragmentManager();
            if (manager.isStateSaved()) {
                return;
            }
            PermissionTipDialog tipDialog = null;
            if (tip != null && !tip.isEmpty()) {
                tipDialog = new PermissionTipDialog();
                tipDialog.setTitle(title);
                tipDialog.setTip(tip);
                tipDialog.showDialog(manager, "PermissionTipDialog");
            }
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions;
            fragment.tipDialog = tipDialog;
            fragment.onGranted = onGranted;
            fragment.onDenied = onDenied;
            manager.beginTransaction().add(fragment, "PermissionTools").commitAllowingStateLoss();
        }
    }

    /**
     * Headless fragment that makes the system request and receives its result.
     */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x5e1;

        String[] permissions;
        PermissionTipDialog tipDialog;
        Function0<Unit> onGranted;
        Function0<Unit> onDenied;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without its request: nothing to deliver.
                finish();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, perms, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            if (tipDialog != null) {
                tipDialog.dismissAllowingStateLoss();
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            Activity activity = getActivity();
            if (granted) {
                if (onGranted != null) {
                    onGranted.invoke();
                }
            } else if (onDenied != null) {
                onDenied.invoke();
            } else if (activity != null) {
                Toast.makeText(activity, "未获得所需权限，可在系统设置中开启", Toast.LENGTH_SHORT).show();
            }
            finish();
        }

        private void finish() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
