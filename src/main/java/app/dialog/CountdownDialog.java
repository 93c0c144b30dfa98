/*
 * Shows a message dialog that dismisses itself once a countdown runs out. A Timer thread posts
 * message 100 every 100 ms to a main-looper Handler, which subtracts 100 from remainingMs. Once
 * remainingMs is no longer positive, the Handler cancels the Timer and dismisses the dialog. For
 * example, 250 ms closes on the fourth tick (250, 150, 50, then -50).
 */
package app.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elsavia.film.R;

import base.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * describe: 倒计时弹框
 */

public class CountdownDialog extends BaseDialog {

    private static final String TAG = ShareRightSmsDialog.class.getSimpleName();

    /* 剩余时长 */
    private long remainingMs = 0;

    private Timer timer = new Timer();

    TextView messageView;

    /**
     * remainingMs is changed only here on the main thread, so the Timer thread never touches it
     * and only posts messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 100) {
                if (remainingMs > 0) {
                    // 步长100ms
                    remainingMs = remainingMs - 100;
                } else {
                    // 结束倒计时，关闭Dialog
                    timer.cancel();
                    CountdownDialog.this.dismiss();
                }
            }
        }
    };

    public CountdownDialog(@NonNull Context context, String message, long remainingMs) {
        super(context, R.style.CommonDialogTheme);
        this.remainingMs = remainingMs;

        setContentView(R.layout.dialog_countdown);
        messageView = (TextView) findViewById(R.id.dialog_countdown_msg);

        messageView.setText(message);

        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(100);
            }
        }, 0, 100);
    }

}
