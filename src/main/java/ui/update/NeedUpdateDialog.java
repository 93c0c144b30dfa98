/*
 * Modal update prompt assembled by the nested UpdateDialogBuilder. setContent stores the title,
 * text, URL and updateType. create inflates the layout, fills it through refreshView, sizes it and
 * makes it non-cancelable. show creates the dialog on demand and places it with a top-gravity
 * offset near the screen bottom. updateType 2 selects the forced-update layout and larger sizes,
 * and the buttons report codes 1, 2 and 3 to onOptionSelected.
 */
package ui.update;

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

import androidx.databinding.DataBindingUtil;

import app.log.DebugLog;

import com.elsavia.film.R;
import com.elsavia.film.databinding.DialogNeedUpdateBinding;

public class NeedUpdateDialog extends Dialog {
    public NeedUpdateDialog(Context context) {
        super(context, R.style.need_update_dialog);
    }

    public static int getScreenWidth(Context context) {
        return screenWidthPixels(context);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 297dp at density 2.75 is
        // 816.75 + 0.5, which gives 817.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int screenWidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    public interface UpdateActionListener {
        void onPrimaryClick();

        void onOptionSelected(int downId, String downLoadUrl);
    }

    public static class UpdateDialogBuilder {
        /**
         * Content height in create() for every updateType but 2.
         */
        public final int suggestHeightDp = 297;
        /**
         * Content height when updateType is 2, and the base of show's vertical offset for every
         * type.
         */
        public final int heightDp = 328;
        public Context context;
        public UpdateActionListener listener;
        public NeedUpdateDialog dialog;
        public DialogNeedUpdateBinding viewBinding;
        public String title;
        public String description;
        public String url;
        public int updateType;
        /**
         * Screen height in pixels, recorded in create and used by show to compute the offset.
         */
        public int heightMextrix = 0;

        public UpdateDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * The back action and the quit-update button behave alike: each reports onPrimaryClick,
         * then dismisses.
         */
        private void onCloseClick(View view) {
            if (listener != null) {
                listener.onPrimaryClick();
            }
            dismiss();
        }

        private void onQuitUpdateClick(View view) {
            if (listener != null) {
                listener.onPrimaryClick();
            }
            dismiss();
        }

        /**
         * Both update buttons leave the dialog open; only code 1 and the primary action dismiss
         * it.
         */
        private void onUpdateClick(View view) {
            if (listener != null) {
                listener.onOptionSelected(2, url);
            }
        }

        private void onUpdateSecondClick(View view) {
            if (listener != null) {
                listener.onOptionSelected(3, url);
            }
        }

        private void onQuitAppClick(View view) {
            if (listener != null) {
                listener.onOptionSelected(1, url);
            }
            dismiss();
        }

        /**
         * Content and updateType must be set before this call, since refreshView reads them once
         * here. Later setContent calls reach the views only through another refreshView.
         */
        public NeedUpdateDialog create() {
            viewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_need_update, null, false);
            NeedUpdateDialog mDialog = new NeedUpdateDialog(context);
            mDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            refreshView();
            int screenWidth = NeedUpdateDialog.getScreenWidth(context);
            // Content height is 297dp, or 328dp when updateType is 2; width is the full screen
            // width.
            int screenHeight = NeedUpdateDialog.dipToPx(context, suggestHeightDp);
            if (updateType == 2) {
                screenHeight = NeedUpdateDialog.dipToPx(context, heightDp);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, screenHeight);
            mDialog.setContentView(viewBinding.getRoot(), layoutParams);
            // Neither outside touches nor the back key close it; only the button handlers and
            // dismiss do.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setCancelable(false);
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            this.dialog = mDialog;
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                }
            });
            heightMextrix = context.getResources().getDisplayMetrics().heightPixels;
            return mDialog;
        }

        public void dismiss() {
            // Does nothing before create or when the dialog is already hidden.
            if (dialog == null) {
                return;
            }
            if (!dialog.isShowing()) {
                return;
            }
            dialog.dismiss();
        }

        public NeedUpdateDialog getDialog() {
            return dialog;
        }

        public void refreshView() {
            DebugLog.debugWithTag("NeedUpdateDialog", "refreshView");
            viewBinding.title1.setText(title);
            viewBinding.updateDesc.setText(description);
            if (updateType == 2) {
                viewBinding.suggestUpdateLayout.setVisibility(View.GONE);
                viewBinding.btnUpdate1.setVisibility(View.GONE);
                viewBinding.forceUpdateLayout.setVisibility(View.VISIBLE);
                viewBinding.title2.setVisibility(View.VISIBLE);
            } else {
                viewBinding.suggestUpdateLayout.setVisibility(View.VISIBLE);
                viewBinding.btnUpdate1.setVisibility(View.VISIBLE);
                viewBinding.forceUpdateLayout.setVisibility(View.GONE);
                viewBinding.title2.setVisibility(View.GONE);
            }
            viewBinding.actionBack.setOnClickListener(this::onCloseClick);
            viewBinding.btnQuitUpdate.setOnClickListener(this::onQuitUpdateClick);
            viewBinding.btnUpdate1.setOnClickListener(this::onUpdateClick);
            viewBinding.btnUpdate2.setOnClickListener(this::onUpdateSecondClick);
            viewBinding.btnQuitApp.setOnClickListener(this::onQuitAppClick);
        }

        public NeedUpdateDialog setListener(UpdateActionListener listener) {
            this.listener = listener;
            // Returns the dialog field, which is null until create or show has run.
            return dialog;
        }

        public NeedUpdateDialog setContent(String title, String description, String url, int updateType) {
            this.title = title;
            this.description = description;
            this.updateType = updateType;
            this.url = url;
            return dialog;
        }

        public NeedUpdateDialog show() {
            if (dialog == null) {
                dialog = create();
            }
            // With TOP gravity, y is measured from the top. Example: heightPixels 2400 at density
            // 3 gives 2400 - 984 = 1416, or 2400 - 1077 = 1323 for updateType 2, whose offset adds
            // 31dp.
            int y = heightMextrix - NeedUpdateDialog.dipToPx(context, heightDp);
            if (updateType == 2) {
                y = heightMextrix - NeedUpdateDialog.dipToPx(context, 31f + heightDp);
            }
            DebugLog.debugWithTag("NeedUpdateDialog", "show y:" + y + " heightMextrix:" + heightMextrix);
            // Calling show on a visible dialog does nothing.
            if (!dialog.isShowing()) {
                showAt(Gravity.TOP, 0, y);
            }
            return dialog;
        }

        public NeedUpdateDialog showAt(int gravity, int x, int y) {
            if (dialog == null) {
                dialog = create();
            }
            if (!dialog.isShowing()) {
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                // Gravity 0 falls back to TOP | LEFT, and the width is forced to the full screen.
                lp.gravity = gravity == 0 ? Gravity.TOP | Gravity.LEFT : gravity;
                lp.x = x;
                lp.y = y;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(lp);
                dialogWindow.setWindowAnimations(R.style.need_update_dialog_anim);
                dialog.show();
            }
            return dialog;
        }
    }
}
