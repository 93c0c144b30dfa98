/*
 * A dismissible tip sheet with a title, body text and close icon, shown along the bottom of the
 * screen. Back press, an outside touch or the close icon each close it, and setContent fills the
 * texts.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavia.film.R;

import base.BaseDialog;

/**
 * @Description 自定义对话框
 **/
public class TipDialog extends BaseDialog {

    public Context context;
    public ImageView closeButton;

    public TipDialog(Context context) {
        super(context, R.style.alert_dialog);
        this.context = context;

        setContentView(R.layout.layout_tip_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setContent(String title, String content) {
        TextView titleView = findViewById(R.id.tv_tip_title);
        titleView.setText(title);
        TextView contentView = findViewById(R.id.tv_tip_info);
        contentView.setText(content);
    }

    @Override
    public void show() {
        // The window layout is reapplied after each show: full width, content height, bottom
        // gravity with y lifting it 31dp above the bottom edge, plus the popup animation.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.y = dpToPx(31);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        // 设置显示动画
        getWindow().setWindowAnimations(R.style.PopupAnimationV2);
    }
}
