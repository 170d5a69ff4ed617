/*
 * Builds a dialog with a title, a message and up to two buttons. The Builder collects texts and
 * listeners in any order. create() inflates the layout, fills the title and message, wires each
 * button through setButton, and returns the dialog without showing it. Each create() call makes a
 * new dialog from the builder's current values, so one builder can produce several dialogs.
 */
package com.raltetor.hospitalgroupmeals.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;

/**
 * 标题、消息和两个按钮的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            // The resource is resolved at once with the builder's context; whichever setTitle call
            // comes last wins.
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String buttonName, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = buttonName;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String buttonName, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = buttonName;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            // Inflated without a parent, because setContentView attaches it below. An unset title
            // or message is null, which TextView shows as empty.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.message)).setText(message);
            // The listener receives BUTTON_POSITIVE or BUTTON_NEGATIVE as which, so one listener
            // can serve both buttons.
            setButton(dialog, (Button) layout.findViewById(R.id.positiveButton), positiveButtonText,
                    positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, (Button) layout.findViewById(R.id.negativeButton), negativeButtonText,
                    negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(layout);
            return dialog;
        }

        // 没有文字的按钮隐藏；没有监听的按钮只关闭对话框
        private void setButton(final CustomDialog dialog, Button button, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides the button; an empty string leaves a visible blank button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A given listener replaces the default dismissal, so it must dismiss the
                    // dialog itself or the dialog stays open.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
