/*
 * Binds home banner items into rows of the banner item layout. Glide loads each row's image from
 * the item's banner URL into a Lottie view. The animation starts when the image arrives and is
 * cancelled when loading fails. A click forwards the item bound to that row to whatever
 * BannerClickListener is set at that moment.
 */
package home.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.bumptech.glide.Glide;
import com.elsavia.film.R;
import com.elsavia.film.data.response.HomeBannerResponse;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import adapter.BaseRecyclerAdapter;
import ui.ViewUtils;

public class BannerAdapter extends BaseRecyclerAdapter<HomeBannerResponse.Banner> {


    public BannerAdapter(Context context) {
        // The layout is passed to the base adapter, which inflates it for each row.
        super(R.layout.film_home_item_banner);
    }


    @Override
    public void bindItem(BaseRvHolder holder, HomeBannerResponse.Banner item) {
        // Null when the row layout has no such view; the image load is then skipped.
        LottieAnimationView ivBanner = holder.getViewOrNull(R.id.iv_banner);
        if (ivBanner != null) {
            // Glide.with(view) ties the request to the view, and into replaces any earlier request
            // on the same recycled view, so a late result from an old row can't overwrite this
            // one.
            Glide.with(ivBanner)
                    .load(item.getBannerUrl())
                    .into(new DrawableImageViewTarget(ivBanner) {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // super sets the new drawable first, so playAnimation runs on the
                            // freshly loaded content.
                            super.onResourceReady(resource, transition);
                            ivBanner.playAnimation();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // Clears the image and stops any animation left from the row's
                            // previous item before super applies the error drawable, if there is
                            // one.
                            ivBanner.setImageDrawable(null);
                            ivBanner.cancelAnimation();
                            super.onLoadFailed(errorDrawable);
                        }
                    });

        }

        // The lambda captures the item at bind time; rebinding the row replaces the listener with
        // one for the new item.
        ViewUtils.setOnClickListener(ivBanner, (view) -> this.onBannerClick(item, view));
    }

    public BannerClickListener listener;

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is read at click time, so it can be set after binding; with none set, the click
     * is ignored.
     */
    private void onBannerClick(HomeBannerResponse.Banner item, View view) {
        if (listener != null) {
            listener.onBannerClick(item);
        }
    }
}
