/*
 * Receives the banner item whose view was clicked in BannerAdapter.
 */
package home.banner;

import com.elsavia.film.data.response.HomeBannerResponse;

public interface BannerClickListener {
    void onBannerClick(HomeBannerResponse.Banner banner);
}
