/*
 * Asks for a four-digit SMS code sent to the account's phone and shows a resend countdown. A Timer
 * posts a tick message every second to a Handler on the main looper, which counts countdown down
 * and shows the resend button once it reaches zero. Tapping resend calls requestSmsCode, which on
 * success hides the button and restarts the countdown at 60, and on failure allows another try.
 * Confirm and cancel go to the ConfirmListener, which has to be set with setListener before the
 * user taps either.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.elsavia.film.R;
import com.elsavia.film.http.ApiScheduler;
import com.elsavia.film.http.Precondition;
import com.elsavia.film.http.UseCaseException;
import com.elsavia.film.http.api.ApiService;
import com.elsavia.film.http.api.DefaultBaseObserver;
import com.elsavia.film.http.base.BaseRes;

import base.BaseDialog;

import io.reactivex.disposables.Disposable;

import app.account.AccountManager2;
import app.common.StringUtils2;
import app.log.DebugLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareRightSmsDialog extends BaseDialog {

    public static final String TAG = ShareRightSmsDialog.class.getSimpleName();
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView phoneText;
    public TextView countdownText;
    public TextView resendButton;
    public EditText codeInput;
    public ConfirmListener listener;
    public int countdown = 0;    // 重发剩余时间
    public final AtomicBoolean canResend = new AtomicBoolean(true); // 是否能重发
    /**
     * Ticks every second from construction on the timer thread until the dialog is dismissed. The
     * handler moves each tick to the main looper, where the views are touched.
     */
    public Timer timer = new Timer();
    /**
     * Messages other than 0 are ignored. Example: after a successful request countdown is 60, the
     * ticks show 59s down to 0s, and the next tick shows the resend button. canResend is restored
     * here only when that button was hidden, which is what a successful request does.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // 剩余时间大于0，则显示剩余时间，否则显示可重发按钮
                if (countdown > 0) {
                    countdown--;
                    countdownText.setText(countdown + "s");
                } else {
                    if (resendButton.getVisibility() == View.GONE) {
                        resendButton.setVisibility(View.VISIBLE);
                        canResend.set(true);
                        countdownText.setText("");
                    }
                }
            }
        }
    };

    public ShareRightSmsDialog(@NonNull Context context) {
        super(context, R.style.elsavia_film_dialog);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_share_rights_sms);
        phoneText = findViewById(R.id.tv_phone);
        // Masks the middle four digits of any run of eleven digits, so 12345678901 becomes
        // 123****8901; text without such a run is shown unchanged.
        phoneText.setText(AccountManager2.getInstance().getPhone2().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_next);
        // The confirm label starts semi-transparent (alpha 0x52) and turns fully opaque once the
        // input is a four-digit integer.
        confirmButton.setTextColor(0x523574FF);
        codeInput = findViewById(R.id.cl_input_verify_code);
        countdownText = findViewById(R.id.tv_countdown_time);
        resendButton = findViewById(R.id.tv_resend);
        resendButton.setOnClickListener(this::onResendClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = codeInput.getText().toString();
                if (StringUtils2.isInteger(code) && code.length() == 4) {
                    confirmButton.setTextColor(0xFF3574FF);
                }
            }
        });

        // 计时器
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    private void onResendClick(View view) {
        // canResend blocks repeated taps while a request is in flight or the countdown runs. It
        // comes back on failure or when the countdown ends.
        if (canResend.get()) {
            canResend.set(false);
            requestSmsCode();
        }
    }

    private void onConfirmClick(View view) {
        String code = codeInput.getText().toString();
        // This is the same check as the text watcher: only a four-digit integer reaches the
        // listener, and the dialog stays open for the listener to decide.
        if (StringUtils2.isInteger(code) && code.length() == 4) {
            listener.confirm(code);
        }
    }

    private void onCancelClick(View view) {
        // The dialog, and with it the timer, is closed before the listener is told.
        dismiss();
        listener.cancel();
    }

    @Override
    public void dismiss() {
        // Cancel, back key and a confirmed code all close the dialog here, so its timer ends too.
        timer.cancel();
        // A cancelled Timer cannot be scheduled again, so if this instance is shown again it no
        // longer ticks.
        super.dismiss();
    }

    public static void onSubscribe(Disposable disposable) throws Exception {
    }

    public final void requestSmsCode() {
        Map<String, Object> param = new HashMap<>();
        // The request carries the unmasked account phone under the key phone, and each response
        // passes through Precondition.checkSuccess before the observer sees it.
        param.put("phone", AccountManager2.getInstance().getPhone2());
        ApiService.newInstance().sendShareRightSms(param)
                .map(Precondition::checkSuccess)
                .compose(ApiScheduler.getObservableScheduler())
                .doOnSubscribe(ShareRightSmsDialog::onSubscribe)
                .subscribe(new DefaultBaseObserver<BaseRes>() {
                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onSuccess(BaseRes response) {
                        DebugLog.infoWithTag(TAG, "onSuccess -- " + JSON.toJSONString(response));
                        resendButton.setVisibility(View.GONE);

                        // Starting at 60 gives sixty visible countdown ticks; the resend button
                        // stays hidden until the handler sees zero.
                        countdown = 60;
                        countdownText.setText(countdown + "s");
                        countdownText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFailure(UseCaseException exception) {
                        DebugLog.errorWithTag(TAG, "checkShare --- onFailure : " + JSON.toJSONString(exception));
                        // A failed request allows resend at once, without a countdown.
                        canResend.set(true);
                    }
                });
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {
        void confirm(String code);

        void cancel();
    }
}
