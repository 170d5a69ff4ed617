/*
 * Shows one progress or message dialog per context and reuses it across calls. show() creates the
 * dialog on first use, then updates its text, spinner visibility and cancelability, and shows it
 * if it is hidden. showInfoWithStatus also schedules a dismiss two seconds later. The dismiss is
 * tagged with the dialog, so a newer call or dismiss() can cancel it before it closes a later
 * message.
 */
package com.raltetor.hospitalgroupmeals.view.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 加载/提示框，每个 context 一个；文字在 R.id.hud_status 中
 */
public class SVProgressHUD {

    // 提示信息自动关闭的时间
    private static final long INFO_DURATION = 2000;

    /**
     * The dialog is held through a WeakReference, because a strong value would reference its own
     * context and keep the WeakHashMap key from ever being cleared.
     */
    private static final Map<Context, WeakReference<Dialog>> sHuds = new WeakHashMap<>();
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * scheduled it.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void showWithStatus(Context context, String status) {
        showWithStatus(context, status, true);
    }

    public static void showWithStatus(Context context, String status, boolean cancelable) {
        show(context, status, true, cancelable);
    }

    /**
     * 显示提示信息，约 2 秒后自动关闭
     */
    public static void showInfoWithStatus(final Context context, String status) {
        Dialog hud = show(context, status, false, true);
        // Using the dialog as token lets removeCallbacksAndMessages(hud) cancel just this
        // context's pending dismiss.
        sHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                dismiss(context);
            }
        }, hud, SystemClock.uptimeMillis() + INFO_DURATION);
    }

    public static void dismiss(Context context) {
        Dialog hud = getHud(context);
        if (hud != null) {
            sHandler.removeCallbacksAndMessages(hud);
            if (hud.isShowing()) {
                hud.dismiss();
            }
        }
    }

    public static boolean isShowing(Context context) {
        Dialog hud = getHud(context);
        return hud != null && hud.isShowing();
    }

    private static Dialog getHud(Context context) {
        WeakReference<Dialog> ref = sHuds.get(context);
        return ref == null ? null : ref.get();
    }

    private static Dialog show(Context context, String status, boolean progress, boolean cancelable) {
        Dialog hud = getHud(context);
        if (hud == null) {
            hud = new Dialog(context, R.style.Dialog);
            hud.setContentView(R.layout.hud_progress);
            sHuds.put(context, new WeakReference<>(hud));
        }
        // 取消上一条提示的自动关闭
        sHandler.removeCallbacksAndMessages(hud);
        hud.findViewById(R.id.hud_progress).setVisibility(progress ? View.VISIBLE : View.GONE);
        ((TextView) hud.findViewById(R.id.hud_status)).setText(status);
        hud.setCancelable(cancelable);
        // A dialog that is already showing is updated in place rather than shown again.
        if (!hud.isShowing()) {
            hud.show();
        }
        return hud;
    }
}
