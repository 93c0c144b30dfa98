package home.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.elsavia.film.R;
import com.elsavia.film.data.response.HomeBannerResponse;

import image.target.DrawableViewTarget;
import image.transition.ImageTransition;

import ui.adapter.BaseRecyclerAdapter;
import ui.util.ViewUtils;

/**
 * Banner rows: each item's image is loaded with Glide into a LottieAnimationView.
 */
public class BannerAdapter extends BaseRecyclerAdapter<HomeBannerResponse.Banner> {


    public BannerAdapter(Context context) {
        super(R.layout.film_home_item_banner);
    }


    @Override
    public void bindItem(BaseRvHolder holder, HomeBannerResponse.Banner item) {
        // The view may be absent from the row. In that case no image is loaded.
        LottieAnimationView ivBanner = holder.getViewOrNull(R.id.iv_banner);
        if (ivBanner != null) {
            Glide.with(ivBanner)
                    .load(item.getBannerUrl())
                    .into(new DrawableViewTarget(ivBanner) {

                        @Override
                        public void onResourceReady(@Nullable Drawable resource, @Nullable ImageTransition<? super Drawable> transition) {
                            super.onResourceReady(resource, transition);
                            ivBanner.v();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Clears the old drawable first so a recycled row does not keep
                            // showing the previous banner.
                            ivBanner.setImageDrawable(null);
                            ivBanner.w();
                            super.onLoadFailed(errorDrawable);
                        }
                    });

        }

        // Captures the item at bind time, so a recycled row reports the banner it currently shows.
        ViewUtils.setOnClickListener(ivBanner, (view) -> this.onBannerClick(item, view));
    }

    public BannerClickListener listener;

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * With no listener set, taps are ignored.
     */
    private void onBannerClick(HomeBannerResponse.Banner item, View view) {
        if (listener != null) {
            listener.onBannerClick(item);
        }
    }
}
