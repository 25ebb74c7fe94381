/*
 * Stand-in for the me.leefeng.promptlibrary library, which no registry here serves: a small
 * dialog that shows a loading, success or error message. Only the members the app calls.
 */
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PromptDialog {

    private static final long SUCCESS_SHOW_MS = 1000;

    private final Activity activity;
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView iconView;
    private TextView textView;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissImmediately();
        }
    };

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows a spinner with the text until dismissImmediately is called. */
    public void showLoading(String text) {
        show(text, true);
    }

    /** Shows a check mark with the text; it closes itself after a second. */
    public void showSuccess(String text) {
        showMessage("\u2713", text);
    }

    /** Shows a cross with the text; it closes itself after a second. */
    public void showError(String text) {
        showMessage("\u2717", text);
    }

    private void showMessage(String icon, String text) {
        if (show(text, false)) {
            iconView.setText(icon);
            textView.postDelayed(dismissRunnable, SUCCESS_SHOW_MS);
        }
    }

    public void dismissImmediately() {
        if (dialog == null) {
            return;
        }
        textView.removeCallbacks(dismissRunnable);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean show(String text, boolean loading) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (dialog == null) {
            createDialog();
        }
        textView.removeCallbacks(dismissRunnable);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        iconView.setVisibility(loading ? View.GONE : View.VISIBLE);
        textView.setText(text);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return true;
    }

    private void createDialog() {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        progressBar = new ProgressBar(activity);
        box.addView(progressBar);
        iconView = new TextView(activity);
        iconView.setTextSize(32);
        iconView.setTextColor(Color.WHITE);
        box.addView(iconView);
        textView = new TextView(activity);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, pad / 2, 0, 0);
        box.addView(textView);

        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
