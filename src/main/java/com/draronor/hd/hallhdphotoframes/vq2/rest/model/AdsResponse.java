/*
 * Model of the home-ads payload, read through getters with two setters; no field has an
 * initializer, so any list missing from the parsed data is null and callers must check before
 * iterating.
 */
package com.draronor.hd.hallhdphotoframes.vq2.rest.model;

import java.util.ArrayList;

// The home ads, as the ads server sends them.
public class AdsResponse {
    private ArrayList<PromoAd> promoAds;
    private ArrayList<PromoAd> sliderAds;
    private ArrayList<PromoAd> bannerAds;
    private ArrayList<AppAd> topAds;
    private ArrayList<AppAd> moreAds;
    private ArrayList<PolicyLink> policyLinks;

    public ArrayList<PromoAd> getPromoAds() {
        return promoAds;
    }

    public ArrayList<PromoAd> getSliderAds() {
        return sliderAds;
    }

    public ArrayList<PromoAd> getBannerAds() {
        return bannerAds;
    }

    public ArrayList<AppAd> getTopAds() {
        return topAds;
    }

    public ArrayList<AppAd> getMoreAds() {
        return moreAds;
    }

    public void setMoreAds(ArrayList<AppAd> moreAds) {
        this.moreAds = moreAds;
    }

    public ArrayList<PolicyLink> getPolicyLinks() {
        return policyLinks;
    }

    /**
     * An image ad: imagePath is a relative path joined to the assets host for display, and link is
     * either a web address or an app id, as IntentHelper.openLink accepts.
     */
    public static class PromoAd {
        private String name;
        private String link;
        private String imagePath;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public String getImagePath() {
            return imagePath;
        }
    }

    /**
     * An app entry; iconUrl is likewise relative to the assets host.
     */
    public static class AppAd {
        private String name;
        private String link;
        private String iconUrl;
        /**
         * Row kind: AppsHubActivity draws 2 as a blank banner slot and any other value as an app
         * row with icon and name.
         */
        private int type;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class PolicyLink {
        private String link;

        public String getLink() {
            return link;
        }
    }
}
