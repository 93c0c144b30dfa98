/*
 * Holds a list of banners, each a Banner with nine String values such as image URLs, a colour,
 * titles and a target. Both the outer class and Banner carry @Keep, because shrinking treats a
 * nested class as a separate class and could otherwise strip or rename it.
 */
package com.elsavia.film.data.response;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class HomeBannerResponse {

    /**
     * Null until setBanners is called; getBanners hands back the stored list itself, not a copy.
     */
    private List<Banner> banners;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    /**
     * Static, so a Banner can be created without an enclosing HomeBannerResponse instance.
     */
    @Keep
    public static class Banner {
        /**
         * All nine values are Strings with no defaults, so any value never set reads null.
         * banner2xUrl and bannerUrl are separate fields, and nothing here chooses between them.
         */
        private String backgroundColor, banner2xUrl, bannerDetailsUrl, bannerUrl, buriedPoint, handleSource, openTarget, bannerTitle, subTitle;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBanner2xUrl() {
            return banner2xUrl;
        }

        public String getBannerDetailsUrl() {
            return bannerDetailsUrl;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getBuriedPoint() {
            return buriedPoint;
        }

        public String getHandleSource() {
            return handleSource;
        }

        public String getOpenTarget() {
            return openTarget;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBanner2xUrl(String banner2xUrl) {
            this.banner2xUrl = banner2xUrl;
        }

        public void setBannerDetailsUrl(String bannerDetailsUrl) {
            this.bannerDetailsUrl = bannerDetailsUrl;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setBuriedPoint(String buriedPoint) {
            this.buriedPoint = buriedPoint;
        }

        public void setHandleSource(String handleSource) {
            this.handleSource = handleSource;
        }

        public void setOpenTarget(String openTarget) {
            this.openTarget = openTarget;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
