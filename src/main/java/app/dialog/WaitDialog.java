/*
 * Blocking wait dialog using the LoadingDialog2 style and dialog_wait layout; back presses and
 * outside touches do not cancel it.
 */
package app.dialog;

import android.content.Context;

import com.elsavia.film.R;

import base.BaseDialog;

public class WaitDialog extends BaseDialog {

    public WaitDialog(Context context) {
        super(context, R.style.LoadingDialog2);
        setContentView(R.layout.dialog_wait);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
    }
}
