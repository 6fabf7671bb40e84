/*
 * Static holders for the loaded ads response and its promo list; both stay null until ads arrive.
 */
package com.draronor.hd.hallhdphotoframes.vq2.util;

import com.draronor.hd.hallhdphotoframes.vq2.rest.model.AdsResponse;

import java.util.ArrayList;

public class AdStore {
    public static AdsResponse adsResponse;
    public static ArrayList<AdsResponse.PromoAd> promoAds;
}
