// Stand-in for an internal class of the myTarget SDK, which no registry serves: the base of the SDK's
// answer parsers (the app's copy StandardAdBannerParser extends it).
package com.my.target;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import ads.video.AdError;
import ads.video.AdRequestConfig;
import ads.video.AdResponse;
import ads.video.AdSlotConfig;
import ads.video.MraidParserType;
import filter.FilterSelectListener;

public abstract class BaseAdParser {
    public abstract AdResponse parseStandardBanner(JSONObject json, AdRequestConfig configuration,
            AdSlotConfig slotConfig, FilterSelectListener target, Context context);

    public abstract AdResponse parseBannerSection(String adm, AdRequestConfig configuration,
            AdResponse previous, AdSlotConfig slotConfig, ParsingContext.ParsingListener listener,
            ParsingContext parsingContext, ArrayList retrievedMeta, FilterSelectListener target, Context context);

    /** The answer as JSON, or null (told to the target) when it is none. */
    public static JSONObject parseResponseJson(String adm, ParsingContext.ParsingListener listener,
            ParsingContext parsingContext, ArrayList retrievedMeta, FilterSelectListener target, MraidParserType type) {
        try {
            return new JSONObject(adm);
        } catch (JSONException | NullPointerException e) {
            target.onError(AdError.INVALID_RESPONSE);
            return null;
        }
    }
}
