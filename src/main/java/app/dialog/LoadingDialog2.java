/*
 * Bottom-sliding loading dialog with two states: a tip line whose dots grow on a 500 ms loop, or
 * an action view filled by setContent. dotsHandler drives the animation and stops itself once the
 * tip view is hidden, so showActionHideDots, setContent and the close button end it by hiding that
 * view or clearing message 10. The close button clears pending dot messages, notifies
 * CancelListener, then dismisses; back presses and outside touches do not cancel it.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsavia.film.R;

import app.common.StringUtils2;
import base.BaseDialog;

public class LoadingDialog2 extends BaseDialog {

    public interface CancelListener {
        void onCancel();
    }

    public Context context;

    public ImageView closeButton;

    public CancelListener cancelListener;

    public LoadingDialog2(Context context, CancelListener cancelListener) {
        super(context, R.style.LoadingDialog2);
        this.context = context;
        setContentView(R.layout.dialog_loading2);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        closeButton = (ImageView) findViewById(R.id.close);
        closeButton.setOnClickListener(view -> onCloseClicked(view));

        this.cancelListener = cancelListener;
    }

    @SuppressLint("HandlerLeak")
    public Handler dotsHandler=new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(Message msg) {
            // Message 10 is one animation step; it schedules the next step 500 ms later only while
            // loading_tips is visible.
            if (msg.what==10){
                TextView loadingTips=findViewById(R.id.loading_tips);
                //可视才处理
                if (loadingTips.getVisibility()==View.VISIBLE){
                    String currText=loadingTips.getText().toString();
                    currText+=".";
                    // The text grows by one dot until it would pass the length of
                    // ofline_download_tips, then loses three characters, e.g. with a limit of 12,
                    // a 12-character text becomes 13 and is cut to 10.
                    if (currText.length()<=context.getResources().getString(R.string.ofline_download_tips).length()){
                        loadingTips.setText(currText);
                    }else {
                        loadingTips.setText(currText.substring(0,currText.length()-3));
                    }
                    dotsHandler.sendEmptyMessageDelayed(10,500);
                }
            }

        }
    };

    private void onCloseClicked(View v) {
        // Pending steps are removed and the tip hidden first, so no queued step restarts the loop
        // after the dialog closes.
        dotsHandler.removeMessages(10);
        findViewById(R.id.loading_tips).setVisibility(View.GONE);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }

        dismiss();

    }

    public void showActionHideDots() {
        findViewById(R.id.loading_action).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_tips).setVisibility(View.GONE);
        dotsHandler.removeMessages(10);
    }

    public void showDotsHideAction() {
        findViewById(R.id.loading_action).setVisibility(View.GONE);
        findViewById(R.id.loading_tips).setVisibility(View.VISIBLE);
        // Starts the loop at once; each step schedules the next.
        dotsHandler.sendEmptyMessage(10);
    }

    /**
     * An empty content hides the content line; the tip view is hidden, which stops any running dot
     * loop at its next step.
     */
    public void setContent(int iconResId, String titleString, String content, String actionString, View.OnClickListener onClickListener) {
        ImageView iv = (ImageView) findViewById(R.id.action_logo);

        iv.setImageResource(iconResId);

        TextView tv = (TextView) findViewById(R.id.action_title);
        tv.setText(titleString);

        tv = (TextView) findViewById(R.id.action_content);
        if (StringUtils2.isEmpty(content)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        }

        tv = (TextView) findViewById(R.id.loading_action);
        tv.setText(actionString);
        tv.setOnClickListener(onClickListener);

        findViewById(R.id.loading_action).setVisibility(View.VISIBLE);
        findViewById(R.id.loading_tips).setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pinned to the bottom at full width and lifted by dp(31), with the bottom slide
        // animation.
        layoutParams.y = dp(31);
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        getWindow().setWindowAnimations(R.style.anim_from_bottom_2_bottom);
    }
}
