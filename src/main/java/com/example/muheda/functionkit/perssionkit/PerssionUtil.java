package com.example.muheda.functionkit.perssionkit;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已经有的直接回调 onPremission，缺的用一个不显示的 Fragment 去申请，结果回到 listener。
 */
public class PerssionUtil {

    private static final String FRAGMENT_TAG = "PerssionUtil.PermissionFragment";

    /**
     * 先申请 permissions 里的全部权限。
     */
    public static void perssionRequest(Activity activity, String[] permissions, OnPermissionListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        List<String> lack = lack(activity, permissions);
        if (lack.isEmpty()) {
            listener.onPremission();
            return;
        }
        if (activity instanceof FragmentActivity) {
            request((FragmentActivity) activity, lack.toArray(new String[0]), listener);
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(lack.toArray(new String[0]), 0);
            }
            listener.unPremission();
        }
    }

    /**
     * 点到 view 时申请 permission，有了再回调 listener（打电话、读 IMEI 等都在点击之后）。
     */
    public static void perssion(final FragmentActivity activity, View view, final String permission, final OnPermissionListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perssionRequest(activity, new String[]{permission}, listener);
            }
        });
    }

    private static List<String> lack(Activity activity, String[] permissions) {
        List<String> lack = new ArrayList<>();
        if (permissions == null) {
            return lack;
        }
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                lack.add(p);
            }
        }
        return lack;
    }

    private static void request(final FragmentActivity activity, final String[] permissions, final OnPermissionListener listener) {
        FragmentManager manager = activity.getSupportFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            try {
                manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            } catch (IllegalStateException busy) {
                // 从 Fragment 的 onCreateView 里调用时 FragmentManager 正在执行事务：等这一轮做完再申请
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        request(activity, permissions, listener);
                    }
                });
                return;
            }
        }
        fragment.request(permissions, listener);
    }

    public static class PermissionFragment extends Fragment {

        private final List<OnPermissionListener> listeners = new ArrayList<>();

        void request(String[] permissions, OnPermissionListener listener) {
            listeners.add(listener);
            requestPermissions(permissions, listeners.size());
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode < 1 || requestCode > listeners.size()) {
                return;
            }
            OnPermissionListener listener = listeners.get(requestCode - 1);
            if (listener == null) {
                return;
            }
            listeners.set(requestCode - 1, null);
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            if (granted) {
                listener.onPremission();
            } else {
                listener.unPremission();
            }
        }
    }
}
