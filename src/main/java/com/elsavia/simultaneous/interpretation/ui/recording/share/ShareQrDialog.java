/*
 * Shows a bottom dialog with a share URL as text and as a QR code, and lets the user copy it, send
 * it through the system share chooser, or save the card as an image. The URL comes in through the
 * arguments bundle that newInstance builds, and initViews reads it back and defers QR generation
 * with a post. createQrBitmap encodes the text with ZXing, trimBitMatrix crops the border, and the
 * result is painted black on transparent. Saving draws the card view into a bitmap while the save
 * button is hidden.
 */
package com.elsavia.simultaneous.interpretation.ui.recording.share;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.elsavia.simultaneous.interpretation.R;

import ui.binding.ShareQrBinding;

import app.dialog3.BaseDialogFragment;

import imaging.ImageSaver;

import java.util.Hashtable;

import app.util.Logger;

import app.common.StringUtils2;

import ui.DensityUtils;
import ui.ViewUtils;

/**
 * 收听地址分享弹窗，展示二维码与链接
 */
public class ShareQrDialog extends BaseDialogFragment<Object, Object> {
    /**
     * 分享url-参数key
     */
    private static final String SHARE_URL_EXTRA = "shareUrlExtra";
    /**
     * Set in onCreateView; every handler reads its views through it, so they only work after the
     * view has been created.
     */
    public ShareQrBinding binding;

    /**
     * 去除二维码白边
     *
     * @param matrix BitMatrix对象
     * @return BitMatrix对象
     */
    public static BitMatrix trimBitMatrix(BitMatrix matrix) {
        // The rectangle comes back as left, top, width, height, and the new matrix is one larger
        // than the reported width and height. For example, {4, 4, 25, 25} gives a 26 by 26 matrix
        // whose cell (0, 0) is read from cell (4, 4) of the source.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 生成二维码图片
     *
     * @param url       需要生成二维码图片的文本信息
     * @param qrWidth   二维码图片的宽
     * @param qrHeight  二维码图片的高
     * @return 二维码图片，编码失败时返回null
     */
    public static Bitmap createQrBitmap(String url, int qrWidth, int qrHeight) throws WriterException {
        MultiFormatWriter qrCodeWriter = new MultiFormatWriter();
        BitMatrix bitMatrix;
        try {
            //配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            //设置空白边距的宽度
            hints.put(EncodeHintType.MARGIN, 1);
            // 图像数据转换，使用了矩阵转换
            bitMatrix = qrCodeWriter.encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
            // 去除二维码白边
            bitMatrix = trimBitMatrix(bitMatrix);
            // The sizes switch to the trimmed matrix here, so the bitmap follows the module grid
            // and not the requested pixel size. The requested size only guides how the encoder
            // scales the code.
            qrWidth = bitMatrix.getWidth();
            qrHeight = bitMatrix.getHeight();
        } catch (Exception e) {
            // Any failure, including one from the trimming step, ends here as null, so callers get
            // null rather than a WriterException.
            return null;
        }
        // The pixels are filled row by row, and pixel (x, y) sits at index y * width + x, so with
        // width 26 the pixel (3, 2) is index 55. Unset modules are transparent, so the card
        // background shows between the dark modules.
        int[] pixels = new int[qrWidth * qrHeight];
        for (int y = 0; y < qrHeight; y++) {
            for (int x = 0; x < qrWidth; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * qrWidth + x] = Color.BLACK;
                } else {
                    pixels[y * qrWidth + x] = Color.TRANSPARENT;
                }
            }
        }
        // 生成二维码图片的格式，使用ARGB_8888
        Bitmap cacheBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        cacheBitmap.setPixels(pixels, 0, qrWidth, 0, 0, qrWidth, qrHeight);
        return cacheBitmap;
    }

    /**
     * 创建新的ShareQrDialog
     *
     * @param url 分享链接
     */
    public static ShareQrDialog newInstance(String url) {
        ShareQrDialog dialog = new ShareQrDialog();
        Bundle args = new Bundle();
        // Keeping the URL in the arguments lets it come back when the fragment is recreated, since
        // initViews reads it from there.
        args.putString(SHARE_URL_EXTRA, url);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getDefaultStyle() {
        return R.style.ElsaviaFrameworkDialogDownInDownOutStyle;
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ShareQrBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        // With no arguments the URL stays empty, and with no key getString gives null. In both
        // cases the QR code is skipped, and the copy and share buttons do nothing.
        String bundUrl = "";
        Bundle arguments = getArguments();
        if (arguments != null) {
            bundUrl = arguments.getString(SHARE_URL_EXTRA);
        }
        String url = bundUrl;
        if (!TextUtils.isEmpty(url)) {
            // Posting runs the encoding later on the UI thread's message queue instead of inside
            // initViews. The size comes from the fixed qrCodeSizeDp, not from the view's measured
            // size.
            binding.ivQrCode.post(() -> loadQrCode(url));
        }
        // 展示分享链接
        ViewUtils.setText(binding.tvShareUrl, url);
        // 复制链接按钮
        ViewUtils.setOnClick(binding.tvCopyUrl, v -> copyShareUrl(url, v));
        // 分享链接按钮
        ViewUtils.setOnClick(binding.tvShareUrlBy, v -> shareUrlByIntent(url, v));
    }

    private void loadQrCode(String url) {
        try {
            // Width and height both use qrCodeSizeDp converted to pixels, so the encoder is asked
            // for a square. A null result leaves the image view as it was.
            Bitmap qrBitmap = createQrBitmap(url, DensityUtils.dpToPx(qrCodeSizeDp), DensityUtils.dpToPx(qrCodeSizeDp));
            if (qrBitmap != null) {
                binding.ivQrCode.setImageBitmap(qrBitmap);
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    @Override
    public void initListeners() {
        // 保存二维码按钮
        ViewUtils.setOnClick(binding.tvSaveQr, this::saveQrScreenshot);
        // 关闭按钮
        ViewUtils.setOnClick(binding.ivClose, this::closeDialog);
    }

    /**
     * 二维码大小（dp）
     */
    private static final float qrCodeSizeDp = 160.0F;

    /**
     * 复制链接
     *
     * @param url  链接
     * @param view 视图
     */
    private void copyShareUrl(String url, View view) {
        // An empty or null URL does nothing and shows no message.
        if (!TextUtils.isEmpty(url)) {
            StringUtils2.copyToClipboard(view.getContext(), url);
            showLoading("复制成功");
        }
    }

    /**
     * 分享链接弹框
     *
     * @param url  链接
     * @param view 视图
     */
    private void shareUrlByIntent(String url, View view) {
        // context is inherited from the base dialog, and when it is null the share is skipped.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        // The dialog is dismissed right after the chooser starts, so it is gone when the user
        // comes back.
        startActivity(Intent.createChooser(shareIntent, "收听地址"));
        this.dismiss();
    }

    /**
     * 保存二维码截图
     *
     * @param view 视图
     */
    private void saveQrScreenshot(View view) {
        // The save button is hidden before drawing so it is left out of the saved image. It is
        // made visible again after the save, whatever the result.
        binding.tvSaveQr.setVisibility(View.GONE);
        //1-创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(binding.llQrCard.getWidth(), binding.llQrCard.getHeight(), Bitmap.Config.ARGB_8888);
        //2-创建Canvas，并传入Bitmap
        Canvas canvas = new Canvas(bitmap);
        //3-调用view.draw，并传入Canvas
        binding.llQrCard.draw(canvas);
        //4-保存
        final boolean saved = ImageSaver.saveImage(context, bitmap, "收听二维码");
        binding.tvSaveQr.setVisibility(View.VISIBLE);
        // Only a successful save shows a message, and a failed save is silent.
        if (saved) {
            showLoading("已保存到相册");
        }
    }

    /**
     * 关闭弹框
     *
     * @param view 视图
     */
    private void closeDialog(View view) {
        this.dismiss();
    }
}
