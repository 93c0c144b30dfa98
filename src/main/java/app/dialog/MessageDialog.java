/*
 * A modal message box from layout_message_dialog with cancel and confirm buttons that neither back
 * press nor an outside touch can close. Cancel dismisses by default; confirm text and color come
 * from the three-argument constructor, and actions are attached later through setButtonListeners
 * or setClickListener.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsavia.film.R;

import app.log.DebugLog;
import base.BaseDialog;

/**
 * @Description 自定义对话框
 **/
public class MessageDialog extends BaseDialog {

    public TextView cancelButton;
    public TextView confirmButton;

    public MessageDialog(Context context, String message) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.layout_message_dialog);

        TextView info = findViewById(R.id.tv_info);
        info.setText(message);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * The two-argument form leaves confirmButton null until setButtonListeners finds it.
     */
    public MessageDialog(Context context, String message, String confirm) {
        this(context, message);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setTextColor(context.getResources().getColor(R.color.normal_color_blue));
        confirmButton.setText(confirm);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Confirm always receives the given listener; a null cancel listener keeps the default
     * dismiss, while a non-null one replaces it and must handle dismissal.
     */
    public void setButtonListeners(View.OnClickListener cancelListener,
                                   View.OnClickListener confirmListener) {
        DebugLog.error("setClickListener confirmBtn=" + confirmButton);
        if (confirmButton == null) {
            confirmButton = findViewById(R.id.btn_confirm);
        }
        confirmButton.setOnClickListener(confirmListener);
        if (cancelButton == null) {
            cancelButton = findViewById(R.id.btn_cancel);
        }
        if (cancelListener == null) {
            return;
        }
        cancelButton.setOnClickListener(cancelListener);
    }

    /**
     * Wires only the confirm action, keeping cancel's dismiss.
     */
    public void setClickListener(View.OnClickListener listener) {
        DebugLog.error("setClickListener confirmBtn=" + confirmButton);
        setButtonListeners(null, listener);
    }

    @Override
    public void show() {
        super.show();
    }
}
