/*
 * Builds a task dialog that shows a title, up to five text rows and an optional positive button.
 * Builder setters store values, and create reads them to inflate a fresh layout into a new
 * CustomDialog, so setters must be called before create. TaskDialog itself only keeps its context,
 * and create returns a CustomDialog rather than a TaskDialog.
 */
package com.raltetor.hospitalgroupmeals.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltetor.hospitalgroupmeals.R;

import java.util.ArrayList;
import java.util.List;

public class TaskDialog extends Dialog {

    private Context mContext;

    public TaskDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TaskDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    /**
     * The fields hold values only until create copies them into views. The title stays null if no
     * setTitle call is made, and that null is passed to the title view.
     */
    public static class Builder {
        private Context context;
        private String title;
        private List<String> mList = new ArrayList<>();
        private String positiveButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        // 消息内容不使用
        public Builder setMessage(String message) {
            // The argument is discarded, so message text never reaches the dialog.
            return this;
        }

        /**
         * 设置Dialog标题
         * @param title dialog标题的资源id 普通内容的dialog特有的，若是自定义布局则不需要调用此方法
         */
        public Builder setTitle(int title) {
            // The string resource must be plain text, because getText returns a CharSequence that
            // is cast to String here.
            this.title = (String) context.getText(title);
            return this;
        }
        /**
         * 设置Dialog标题
         * @param title dialog标题的内容 普通内容的dialog特有的，若是自定义布局则不需要调用此方法
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v){
            this.contentView = v;
            return this;
        }

        /**
         * 普通内容的dialog特有的，若是自定义布局则不需要调用此方法
         */
        public Builder setPositiveButton(int buttonName,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context
                    .getText(buttonName);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 普通内容的dialog特有的，若是自定义布局则不需要调用此方法
         * @param buttonName 按钮
         * @param listener 监听
         */
        public Builder setPositiveButton(String buttonName,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = buttonName;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Builds a new dialog on every call.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(context , R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_start_task, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // 设置标题的
            TextView titleTv = (TextView) layout.findViewById(R.id.title);
            titleTv.setText(title);
            LinearLayout ll = (LinearLayout) layout.findViewById(R.id.content);
            // 最多显示5条，超出时第6行显示省略号
            int max =6 ;
            // Lists of five or fewer rows are shown whole. For example, 3 items give 3 rows, while
            // 8 items give 6 rows: items 0 to 4, then an ellipsis row.
            if (mList.size()<=5){
                max = mList.size();
            }

            for (int i = 0; i < max; i++) {

                View row = View.inflate(context, R.layout.dialog_tv, null);
                TextView tv = (TextView) row.findViewById(R.id.tv);
                // Index 5 is reached only when the list has more than five items, so the sixth row
                // marks the cut instead of showing an item.
                if (i ==5){
                    tv.setText("......");
                }else {
                    tv.setText(mList.get(i));
                }
                ll.addView(row);
            }


            // The button depends on its text alone. With no text it is hidden even if a listener
            // was set, and text without a listener shows a button that does nothing.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.positiveButton))
                        .setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new View.OnClickListener() {
                                // The listener receives the built dialog and BUTTON_POSITIVE.
                                // Nothing here dismisses the dialog, so the listener has to do
                                // that if needed.
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);

                                }
                            });
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(
                        View.GONE);
            }

            dialog.setContentView(layout);
            // Only taps outside the dialog are stopped from closing it.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        /**
         * This setter returns void, so unlike the others it cannot be chained. Rows are read only
         * in create, so calling it after create leaves an existing dialog unchanged.
         */
        public void setContent(List<String> mList) {
            // The builder's rows are emptied, then the caller's rows copied in, so the caller's
            // list is never cleared.
            this.mList.clear();
            this.mList.addAll(mList);
        }
    }
}
