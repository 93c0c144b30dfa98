/*
 * A modal alert with an optional title, a message and cancel/confirm buttons from
 * layout_info_dialog. The cancel button dismisses by default and back press does not close it;
 * confirm text and color are set only by the four-argument constructor, and click actions are
 * attached afterwards through setButtonListeners or setClickListener.
 */
package app.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elsavia.film.R;

import app.log.DebugLog;
import base.BaseDialog;

/**
 * @Description 自定义对话框
 **/
public class InfoDialog extends BaseDialog {

    public TextView cancelButton;
    public TextView confirmButton;

    public InfoDialog(Context context, String title, String message) {
        super(context, R.style.alert_dialog);
        setContentView(R.layout.layout_info_dialog);

        TextView titleView = findViewById(R.id.tv_title);
        // An empty or null title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        TextView info = findViewById(R.id.tv_info);
        info.setText(message);

        setCancelable(false);

        cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    /**
     * Adds blue confirm text; the three-argument form leaves confirmButton null until
     * setButtonListeners looks it up.
     */
    public InfoDialog(Context context, String title, String message, String confirm) {
        this(context, title, message);
        confirmButton = findViewById(R.id.btn_confirm);
        confirmButton.setTextColor(context.getResources().getColor(R.color.normal_color_blue));
        confirmButton.setText(confirm);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Leaves only the confirm button by hiding cancel and the divider line.
     */
    public void hideButtons() {
        cancelButton.setVisibility(View.GONE);
        findViewById(R.id.line_horizontal).setVisibility(View.GONE);
    }

    /**
     * Confirm always gets the given listener; cancel keeps its default dismiss unless a non-null
     * listener is passed, which replaces it, so that listener must dismiss the dialog itself if
     * needed.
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
     * Needs confirmButton already set, by the four-argument constructor or setButtonListeners.
     */
    public void setConfirmTextColor(int color) {
        confirmButton.setTextColor(color);
    }

    /**
     * Only sets text; a title view hidden by the constructor for an empty title stays hidden.
     */
    public void setTitleAndMessage(String title, String message) {
        TextView info = findViewById(R.id.tv_info);
        TextView titleView = findViewById(R.id.tv_title);
        info.setText(message);
        titleView.setText(title);
    }

    /**
     * Sets only the confirm action, leaving the cancel button's dismiss in place.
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
