/*
 * Turns an ad server's JSON response into a BannerAdResponse for standard HTML banner slots.
 * parseBannerSection parses the raw response and picks the section matching the slot format,
 * falling back to related sizes. If no section exists and the slot allows mediation, it hands the
 * "mediation" object to a MediationBannerRequest. Otherwise it parses the first banner with
 * parseBannerObject, which parseStandardBanner also calls directly for a single banner object. Two
 * fields are shared between calls: mraidJs is stored by parseBannerSection and injected by
 * parseBannerObject, and noSourceReported lets callers avoid reporting a second error after
 * NO_SOURCE.
 */
package com.my.target;

import ads.AdBanner;
import ads.video.AdError;
import ads.video.AdRequestConfig;
import ads.video.AdResponse;
import ads.video.AdSlotConfig;
import ads.BannerAdResponse;
import ads.BannerFieldParser;
import ads.video.ErrorEvent;
import ads.video.MediationAd;
import ads.video.MraidParserType;
import ads.video.Placement;

import android.content.Context;
import android.text.TextUtils;

import filter.FilterSelectListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.request.StringDecoder.EventContextCodec;

public final class StandardAdBannerParser extends BaseAdParser
        implements MediationBannerRequest.MediationListener {

    /**
     * Set from "mraid.js" on each parseBannerSection call; optString yields an empty string when
     * the key is absent. A later parseStandardBanner call reuses whatever value the last section
     * parse stored.
     */
    public String mraidJs;

    /** Set when parseBannerObject has already reported NO_SOURCE for the banner it returned null for. */
    private boolean noSourceReported;

    /**
     * Wrapping the banner as {format: {banners: [banner]}} is attempted first; any exception there
     * reports JSON_BUILD_ERROR and returns null before the banner itself is parsed.
     */
    @Override
    public final AdResponse parseStandardBanner(JSONObject jsonObject, AdRequestConfig
            configuration, AdSlotConfig adSlotConfig, FilterSelectListener target,
                                          Context context) {
        try {
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonObject);

            JSONObject standardObject = new JSONObject();
            standardObject.put("banners", jsonArray);

            JSONObject adm = new JSONObject();
            adm.put(adSlotConfig.format, standardObject);
        } catch (Throwable e) {
            target.onError(AdError.JSON_BUILD_ERROR);
            return null;
        }

        BannerAdResponse bannerAdResponse = new BannerAdResponse();
        AdBanner adBanner = parseBannerObject(jsonObject,
                configuration, adSlotConfig, target, context);
        // If parseBannerObject already reported NO_SOURCE, the flag suppresses NO_BANNER, so the
        // target receives a single error for this failure.
        if (adBanner == null) {
            if (!noSourceReported) {
                target.onError(AdError.NO_BANNER);
            }
            return null;
        }
        bannerAdResponse.banner = adBanner;
        return bannerAdResponse;
    }

    /**
     * Each null return in this method follows an onError call on target, either here or inside
     * parseBannerObject.
     */
    @Override
    public final AdResponse parseBannerSection(String adm,
            AdRequestConfig configuration, AdResponse previousAdResponse, AdSlotConfig adSlotConfig,
            ParsingContext.ParsingListener parsingListeners,
            ParsingContext parsingContext, ArrayList retrievedMeta,
            FilterSelectListener target, Context context) {
        // previousAdResponse must be null or a BannerAdResponse; otherwise this cast throws. When
        // it is given, fields such as hasAdditionalAds are updated on it instead of on a fresh
        // object.
        BannerAdResponse bannerAdResponse = (BannerAdResponse) previousAdResponse;

        JSONObject jsonObject = BaseAdParser.parseResponseJson(adm,
                parsingListeners, parsingContext,
                retrievedMeta, target, MraidParserType.STANDARD);
        if (jsonObject == null) {
            target.onError(AdError.INVALID_RESPONSE);
            return null;
        }

        JSONObject standardObject = null;

        if (bannerAdResponse == null) {
            bannerAdResponse = new BannerAdResponse();
        }

        // mraid
        mraidJs = jsonObject.optString("mraid.js");

        // select banner
        String type = adSlotConfig.format;
        // For "standard" the lookup order is "standard", "standard_320x50", "standard_728x90".
        // Each sized format tries "standard" and then its own key. Any other format looks up only
        // its own key. Example: format "standard_728x90" against a response holding only
        // "standard_320x50" finds no section.
        switch (type) {

            default:
                // search by custom type
                standardObject = jsonObject.optJSONObject(type);
                break;

            case "standard":
                // search by standard type first
                standardObject = jsonObject.optJSONObject("standard");
                if (standardObject == null) {
                    // fallback to standard 320x50 type
                    standardObject = jsonObject.optJSONObject("standard_320x50");
                }
                if (standardObject == null) {
                    // fallback to standard 728x90 type
                    standardObject = jsonObject.optJSONObject("standard_728x90");
                }
                break;

            case "standard_320x50":
                // search by standard type first
                standardObject = jsonObject.optJSONObject("standard");
                if (standardObject == null) {
                    // fallback to standard 320x50 type
                    standardObject = jsonObject.optJSONObject("standard_320x50");
                }
                break;

            case "standard_728x90":
                // search by standard type first
                standardObject = jsonObject.optJSONObject("standard");
                if (standardObject == null) {
                    // fallback to standard 728x90 type
                    standardObject = jsonObject.optJSONObject("standard_728x90");
                }
                break;
        }

        if (standardObject == null) {
            // Mediation is considered only when no section matched, and it needs both the slot
            // flag and a "mediation" object.
            boolean processMediation =
                    adSlotConfig.mediationEnabled &&
                            (jsonObject.optJSONObject("mediation") != null);
            if (!processMediation) {
                target.onError(AdError.NO_SECTION);
                return null;
            } else {
                MediationBannerRequest mediationBannerRequest =
                        new MediationBannerRequest(
                                this, configuration, adSlotConfig, context);
                MediationAd mediationAd = mediationBannerRequest.parse(jsonObject.optJSONObject("mediation"), target);
                if (mediationAd == null) {
                    target.onError(AdError.NO_SECTION);
                    return null;
                }
                // On the mediation path the response carries mediationAd and leaves banner unset.
                bannerAdResponse.mediationAd = mediationAd;
            }
        } else {

            JSONArray bannersArray = standardObject.optJSONArray("banners");
            if ((bannersArray == null) || bannersArray.length() <= 0) {
                target.onError(AdError.NO_BANNER);
                return null;
            }

            JSONObject bannerSettings = standardObject.optJSONObject("settings");
            if (bannerSettings != null) {
                // The current value is the default, so a settings object without the key keeps the
                // flag of a reused previous response.
                bannerAdResponse.hasAdditionalAds = bannerSettings.optBoolean("hasAdditionalAds", bannerAdResponse.hasAdditionalAds);
            }

            AdBanner adBanner = null;
            // Cleared here so a NO_SOURCE flag left by an earlier call cannot suppress NO_BANNER
            // when entry 0 is not a JSON object and parseBannerObject never runs.
            noSourceReported = false;

            // Only the first entry of "banners" is parsed; any further entries are ignored.
            if (bannersArray.length() > 0) {
                JSONObject bannerObject = bannersArray.optJSONObject(0);
                if (bannerObject != null) {
                    adBanner = parseBannerObject(bannerObject, configuration,
                            adSlotConfig, target, context);
                }
            }

            if (adBanner == null) {
                if (!noSourceReported) {
                    target.onError(AdError.NO_BANNER);
                }
                return null;
            }
            bannerAdResponse.banner = adBanner;
        }

        return bannerAdResponse;
    }

    public final AdBanner parseBannerObject(JSONObject bannerObject,
            AdRequestConfig configuration,
            AdSlotConfig adSlotConfig,
            FilterSelectListener target, Context context) {

        // Reset so the flag describes only this call's outcome.
        noSourceReported = false;
        BannerFieldParser bannerFieldsParser = new BannerFieldParser(configuration, adSlotConfig, context);
        AdBanner adBanner = new AdBanner();

        // default timeout
        adBanner.timeout = 60;

        bannerFieldsParser.parseFields(bannerObject, adBanner);
        boolean logErrors = adBanner.logErrors;

        // A non-"html" type returns null without calling onError, which leaves the caller to
        // report NO_BANNER.
        if (!"html".equals(adBanner.type)) {
            logging.Logger.d(new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type "), adBanner.type, null);
            return null;
        } else {

            if (bannerObject.has("timeout")) {
                int timeoutValue = bannerObject.optInt("timeout");
                // Example: timeout 3, or a non-numeric value that optInt reads as 0, keeps the
                // default 60 and sends an ErrorEvent when logErrors is set. Timeout 5 is accepted.
                if (timeoutValue >= 5) {
                    adBanner.timeout = timeoutValue;
                } else {
                    String message = EventContextCodec.concatIntString(timeoutValue,
                            "Wrong banner timeout: ");
                    String id = adBanner.id;
                    if (logErrors) {
                        String configId = configuration.id;
                        ErrorEvent errorEvent = ErrorEvent.create("Required field");
                        errorEvent.message = message;
                        errorEvent.slotId = adSlotConfig.slotId;
                        errorEvent.bannerId = id;
                        // A null configuration id falls back to fallbackId so the event still
                        // carries a config identifier.
                        errorEvent.configId = configId == null ? configuration.fallbackId : configId;
                        errorEvent.send(context);
                    }
                }
            }

            String source = BannerFieldParser.parseSource(bannerObject, target, Placement.BANNER);

            if (!TextUtils.isEmpty(source)) {
                // Injection happens only when both the source and mraidJs are non-empty. If
                // injectMraid returns null, the plain source and "html" type stay, but
                // adBanner.mraidJs is still set.
                if (!TextUtils.isEmpty(mraidJs)) {
                    adBanner.mraidJs = mraidJs;
                    String mraidSource = BannerFieldParser.injectMraid(mraidJs, source);
                    if (mraidSource != null) {
                        source = mraidSource;
                        adBanner.source = source;
                        adBanner.type = "mraid";
                    }
                }

                // This overwrites the assignment made during injection. When an encoding is
                // present, the source is passed through ContentEncoder.encode, and that includes
                // an MRAID-injected source.
                adBanner.source = (adBanner.encoding != null) ? ContentEncoder.encode(source) : source;

            } else {
                // This is the only null return here that reports its own error, so the flag tells
                // callers to skip NO_BANNER.
                target.onError(AdError.NO_SOURCE);
                noSourceReported = true;
                String id = adBanner.id;
                if (logErrors) {
                    String configId = configuration.id;
                    ErrorEvent errorEvent = ErrorEvent.create("Required field");
                    errorEvent.message = "Banner has no source field";
                    errorEvent.slotId = adSlotConfig.slotId;
                    errorEvent.bannerId = id;
                    errorEvent.configId = configId == null ? configuration.fallbackId : configId;
                    errorEvent.send(context);
                }
                return null;
            }
        }

        return adBanner;
    }
}
