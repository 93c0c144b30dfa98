/*
 * Builds and shows a centered toast using a custom layout for the maximum-connection message. One
 * static toast is shared, so each new one cancels the toast still showing.
 */
package app.interpretation3;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavia.simultaneous.interpretation.R;

import ui.ViewUtils;

/**
 * 已达连接数上限的Toast
 */
public class MaxConnectionToast {

  /**
   * Holds the most recent toast so the next call can cancel it before replacing it.
   */
  public static Toast toast;

  public static Toast makeMaxConnectionToast(Context context, CharSequence content, int duration) {
    if (null != toast) {
      toast.cancel();
    }
    // Any duration other than Toast.LENGTH_LONG becomes LENGTH_SHORT.
    toast = Toast.makeText(context, content,
        duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.film_si_layout_recording_maximum_connection_toast, null);
    toast.setView(view);
    TextView tvContent = view.findViewById(R.id.tv_content);
    ViewUtils.setText(tvContent, content);
    toast.setGravity(Gravity.CENTER, 0, 0);

    return toast;
  }

  /**
   * A null context is ignored. The toast is always shown with the long duration.
   */
  public static void show(Context context, CharSequence content) {
    if (context == null) {
      return;
    }
    Toast toast = makeMaxConnectionToast(context, content, Toast.LENGTH_LONG);
    toast.show();
  }
}
