/*
 * Bottom sheet that shows a customer service QR code, lets the user save it to the photo album and
 * opens the dialer with a support number. The QR code URL comes from the enterprise config and is
 * resolved once in initViews into qrCodeUrl. Both the image view and saveQrCodeToAlbum read that
 * field. When it is empty, the bundled QR drawable is used instead.
 */
package com.elsavia.film.ui.business.enterprise;

import com.bumptech.glide.request.target.CustomTarget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.elsavia.film.R;
import com.elsavia.film.base.FilmModuleManager;
import com.elsavia.film.databinding.DialogEnterpriseCustomerBinding;

import app.dialog3.MvpBottomSheetDialogFragment;

import imaging.ImageSaver;

import app.interpretation2.InterpretationRepository;

import ui.ViewUtils;

/**
 * 联系客服弹框。
 */
public class EnterpriseCustomerDialog extends MvpBottomSheetDialogFragment<Object, Object> {

    public DialogEnterpriseCustomerBinding binding;
    /**
     * Empty when the config has no QR code and null until initViews runs; both cases make saving
     * fall back to the bundled drawable.
     */
    public String qrCodeUrl;

    public static EnterpriseCustomerDialog newInstance() {
        return new EnterpriseCustomerDialog();
    }

    @Override
    public void configureDialog(Dialog dialog, Window window, DisplayMetrics metrics) {
        super.configureDialog(dialog, window, metrics);
        window.setGravity(Gravity.BOTTOM);
        // The sheet takes 90% of the screen width, so 1080 px gives 972 px, and wraps its content
        // height.
        window.setLayout((int) (metrics.widthPixels * 0.9f), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(true);
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        qrCodeUrl = getQrCodeUrl();
        // Without a configured URL the bundled drawable is shown directly; with one, Glide shows
        // the same drawable if loading fails.
        if(TextUtils.isEmpty(qrCodeUrl)){
            ViewUtils.showPlaceholder(binding.ivWechatQrcode, R.drawable.ic_wechat_qrcode);
        }else{
            Glide.with(this).load(qrCodeUrl)
                    .error(R.drawable.ic_wechat_qrcode)
                    .into(binding.ivWechatQrcode);
        }
    }

    /**
     * Returns an empty string instead of an empty or null config value; otherwise the config value
     * goes through buildFilmUrl before use.
     */
    public static String getQrCodeUrl() {
        String qrCodeUrl = FilmModuleManager.getInstance().getEnterpriseConfig()
                .getCustomerServiceQRCode();
        if(TextUtils.isEmpty(qrCodeUrl)){
            return "";
        }
        return InterpretationRepository.getInstance().buildFilmUrl(qrCodeUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment attaches the returned root itself.
        binding = DialogEnterpriseCustomerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onInitComplete() {
        super.onInitComplete();
        ViewUtils.setClickListener(binding.ivClose, this::onCloseClick);
        ViewUtils.setClickListener(binding.ivDownloadQrcode, this::onDownloadClick);
        ViewUtils.setClickListener(binding.llPhoneParent, this::onDialClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onDownloadClick(View v) {
        saveQrCodeToAlbum();
    }


    private void onDialClick(View v) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Whitespace is stripped from the number literal before it forms the tel: URI.
        Uri data = Uri.parse("tel:" + "000 - 55501234".replaceAll("\\s",""));
        intent.setData(data);
        startActivity(intent);
    }

    /** 保存二维码到相册。 */
    public final void saveQrCodeToAlbum() {
        RequestBuilder<Bitmap> builder;
        // A configured URL is loaded as a bitmap with the bundled drawable as error image; with no
        // URL the bundled drawable itself is decoded.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            builder = Glide.with(this).asBitmap().load(qrCodeUrl).error(R.drawable.ic_wechat_qrcode);
        } else {
            builder = Glide.with(this).asBitmap().load(Integer.valueOf(R.drawable.ic_wechat_qrcode));
        }
        // CustomTarget receives the decoded bitmap without a view. If the remote load fails, Glide
        // passes the error drawable to onLoadFailed, not to onResourceReady, so that case reports
        // failure instead of saving the bundled image.
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The boolean returned by ImageSaver decides which message is shown.
                if (ImageSaver.saveImage(EnterpriseCustomerDialog.this.getContext(), resource)) {
                    EnterpriseCustomerDialog.this.showMessage("已保存到相册");
                } else {
                    EnterpriseCustomerDialog.this.showMessage("保存失败");
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                EnterpriseCustomerDialog.this.showMessage("保存失败");
            }

            // Nothing to release here, because the bitmap is not kept after it is saved.
            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }
}
