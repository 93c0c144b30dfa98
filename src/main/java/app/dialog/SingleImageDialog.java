/*
 * Builds a fixed-size, non-cancelable image dialog with a title, one action button and a back
 * control. Builder collects the image resource, the texts, an optional image size, which of two
 * image views to show and a listener. create inflates the data-bound layout and applies these
 * settings; show and showAt create the dialog lazily, place its window and display it. Both
 * controls dismiss through dismissDialog before calling the listener, and the static helpers
 * convert dp to pixels and read the screen width.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.elsavia.film.R;
import com.elsavia.film.databinding.DialogSingleImageBinding;

import app.log.DebugLog;

/**
 * @description:定制弹窗，
 */
public class SingleImageDialog extends Dialog {

    public SingleImageDialog(@NonNull Context context) {
        super(context, R.style.customDialogTheme);
    }

    public interface DialogButtonListener {
        void onConfirm();

        void onCancel();
    }

    public boolean isShowing() {
        return super.isShowing();
    }

    public static class Builder {
        /**
         * Filled only in create; show creates the dialog first when needed, so its offset uses a
         * real height.
         */
        private int screenHeight = 0;//用于获取当前屏幕的高度
        private DialogSingleImageBinding binding;
        private int imageWidth;
        private int imageHeight;
        private int imageResId;
        private String title;
        private String buttonText;
        private Context context;
        /**
         * When true, create shows image2 and hides image; set through setShowSecondImage.
         */
        boolean showSecondImage;

        public void setListener(DialogButtonListener listener) {
            this.listener = listener;
        }

        private DialogButtonListener listener;


        /**
         * Image size stays 0 until setImageSize is called, and create then leaves both image views
         * at their layout sizes.
         */
        public Builder(@NonNull Context context, int imageResId, String title, String buttonText) {
            this.context = context;
            this.imageResId = imageResId;
            this.title = title;
            this.buttonText = buttonText;
        }

        private void onCancelClicked(View view) {
            dismissDialog();
            if (null != this.listener) {
                this.listener.onCancel();
            }
        }

        /**
         * Dismissal happens first, so the listener runs with the dialog already closed; with no
         * listener the click only closes it.
         */
        private void onConfirmClicked(View view) {
            dismissDialog();
            if (null != this.listener) {
                this.listener.onConfirm();
            }
        }


        public SingleImageDialog create() {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_single_image, null, false);

            screenHeight = context.getResources().getDisplayMetrics().heightPixels;

            SingleImageDialog dialog = new SingleImageDialog(context);
            // Android requires requestFeature before content is added, so this call must stay
            // ahead of setContentView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            int width = getScreenWidthPx(context);
            // Content is the full screen width by 217 dp; at density 2.75 that height is
            // (int)(596.75 + 0.5) = 597 px.
            int height = toPixels(context, 217);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, height);
            dialog.setContentView(binding.getRoot(), params);
            // Neither the back key nor an outside touch closes the dialog; only the two controls
            // do, through dismissDialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Stored so that dismissDialog, show and showAt act on this instance; a later create
            // call replaces it.
            this.dialog = dialog;
            dialog.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {

                }
            });

            binding.image.setImageDrawable(context.getDrawable(imageResId));
            binding.image2.setImageDrawable(context.getDrawable(imageResId));
            // Sizes are already in pixels from setImageSize, which must run before create to
            // apply; both views get the same size, so switching between them keeps the layout.
            if (imageHeight > 0 && imageWidth > 0) {

                ViewGroup.LayoutParams lp = binding.image.getLayoutParams();
                lp.width = imageWidth;
                lp.height = imageHeight;
                binding.image.setLayoutParams(lp);
                ViewGroup.LayoutParams lp2 = binding.image2.getLayoutParams();
                lp2.width = imageWidth;
                lp2.height = imageHeight;
                binding.image2.setLayoutParams(lp2);
            }


            if (showSecondImage) {
                binding.image2.setVisibility(View.VISIBLE);
                binding.image.setVisibility(View.GONE);
            } else {
                binding.image2.setVisibility(View.GONE);
                binding.image.setVisibility(View.VISIBLE);
            }

            binding.title.setText(title);
            binding.btnKnow.setText(buttonText);
            binding.actionBack.setOnClickListener(this::onCancelClicked);
            binding.btnKnow.setOnClickListener(this::onConfirmClicked);

            return dialog;
        }

        /**
         * 关闭弹窗
         */
        public void dismissDialog() {
            SingleImageDialog dialog = this.dialog;
            if (dialog == null) {
                return;
            }
            if (!dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
        }


        private SingleImageDialog dialog;

        /**
         * Arguments are in dp; for 100×50 dp at density 3 this stores 300×150 px.
         */
        public void setImageSize(int width, int height) {
            this.imageHeight = toPixels(context, height);
            this.imageWidth = toPixels(context, width);
        }

        public void setShowSecondImage() {
            showSecondImage = true;
        }

        public SingleImageDialog show() {
            if (null == dialog) {
                dialog = create();
            }
            // Places the window's top 248 dp above the screen bottom: on a 2000 px screen at
            // density 3, y = 2000 - 744 = 1256.
            int y = screenHeight - toPixels(context, 248);
            DebugLog.debugWithTag("SingleImageDialog","show y:"+y+" screenHeight:"+screenHeight);
            if (!dialog.isShowing()) {
                showAt(Gravity.TOP, 0, y);
            }
            return dialog;
        }

        /**
         * Gravity, offsets and full-parent width are applied only when the dialog is not showing,
         * so calling this on a visible dialog changes nothing.
         */
        public SingleImageDialog showAt(int gravity, int x, int y) {
            if (null == dialog) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // NO_GRAVITY is replaced by TOP|LEFT so that x and y are measured from the
                // top-left corner.
                if (gravity == Gravity.NO_GRAVITY) {
                    gravity = Gravity.TOP | Gravity.LEFT;
                }
                attributes.gravity = gravity;
                attributes.x = x;
                attributes.y = y;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.DialogAnimationWithOpenClose);
                dialog.show();
            }
            return dialog;
        }
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }


    public static int toPixels(Context context, float val) {
        return dpToPx(context, val);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 1 dp at density
     * 2.75 gives (int)3.25 = 3, and 2 dp gives (int)6.0 = 6.
     */
    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5F);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }
}
