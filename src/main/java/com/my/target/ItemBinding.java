/*
 * Turns ad markup into an AdResult. Markup starting with <VAST or <?xml is walked with a pull
 * parser. Wrapper ads become child request configs on the request config, and inline ads add
 * BannerSettings. The first of those settings becomes a video AdBanner with at most one companion.
 * JSON markup picks the section for the slot's format, falls back to mediation, or, for an
 * additionalData banner, builds a child request that keeps every setting the caller's config
 * already fixes. Both JSON entry points give BannerParser the mraidJs string left on this instance
 * by the most recent JSON section parse.
 */
package com.my.target;

import ads.video.AdBanner;
import ads.video.AdError;
import ads.video.AdRequestConfig;
import ads.video.AdResponse;
import ads.video.AdResult;
import ads.video.AdSlotConfig;
import ads.video.AdStatistic;
import ads.video.BannerParser;
import ads.video.BannerSettings;
import ads.video.BaseComponent;
import ads.video.ErrorEvent;
import ads.video.HtmlAdSlot;
import ads.video.InlineBanner;
import ads.video.MediationAd;
import ads.video.MraidParserType;
import ads.video.OmSessionParser;
import ads.video.Placement;
import ads.video.StatisticParser;
import ads.video.TrackingEvent;
import ads.TrackingHolder;
import ads.video.VastParser;
import ads.video.VideoAdSlot;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import filter.FilterSelectListener;
import media.ImageData;
import com.my.target.Logger;
import reporting.ErrorLogger;
import tracking.TrackingList;
import viewability.OmData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses ADM markup to get banner data.
 */
public final class ItemBinding extends BaseAdParser implements MediationBannerRequest.MediationListener {
    /**
     * Set from the response's mraid.js key on each JSON section parse. Later parseStandardBanner
     * calls on this instance reuse it, and nothing else resets it.
     */
    public String mraidJs;

    /**
     * Parses a single JSON banner with BannerParser. When no component comes back, it reports
     * NO_BANNER and returns null rather than an empty AdResult.
     */
    @Override
    public AdResponse parseStandardBanner(
            JSONObject jsonBanner,
            AdRequestConfig requestConfig,
            AdSlotConfig adSlotConfig,
            FilterSelectListener filterSelectListener,
            Context context
    ) {
        BannerParser parser = new BannerParser(requestConfig, adSlotConfig, context);
        BaseComponent baseComponent = parser.parse(jsonBanner, mraidJs, filterSelectListener);
        if (baseComponent == null) {
            filterSelectListener.onError(AdError.NO_BANNER);
            return null;
        }
        AdResult adResult = new AdResult();
        adResult.banner = baseComponent;
        return adResult;
    }

    /**
     * Branches on the trimmed markup: XML-looking text goes to the VAST walk, and anything else is
     * parsed as JSON. adResponse is cast to AdResult and may be null. Each path creates a result
     * only once it has something to store, so early error returns can hand back null.
     */
    @Override
    public AdResponse parseBannerSection(
            String admObject,
            AdRequestConfig requestConfig,
            AdResponse adResponse,
            AdSlotConfig adSlotConfig,
            ParsingContext.ParsingListener mediationListener,
            ParsingContext parsingContext,
            ArrayList configs,
            FilterSelectListener filterSelectListener,
            Context context
    ) {
        AdResult adResult = (AdResult) adResponse;
        String admTrim = admObject.trim();
        // Only the trimmed prefix decides the path, so leading whitespace before the root tag is
        // ignored.
        boolean vastObject = admTrim.startsWith("<VAST") || admTrim.startsWith("<?xml");
        if (vastObject) {
            VastParser vastParser = new VastParser(adSlotConfig, requestConfig);
            // список баннеров, найденных в VAST
            List<BannerSettings> innerBanners = vastParser.banners;
            XmlPullParser parser = Xml.newPullParser();
            // The labelled block lets a parser setup failure jump straight to the empty-banner
            // check below, which reports EMPTY_VAST if no banners were collected.
            parsing:
            {
                try {
                    // With namespace processing off, getName returns tag names exactly as written,
                    // prefix included, so the comparisons below match only unprefixed VAST, Ad,
                    // Wrapper and InLine tags.
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(new StringReader(admObject));
                } catch (Throwable t) {
                    ErrorLogger.logError(t, new StringBuilder("VastParser: Unable to parse VAST - "), null);
                    break parsing;
                }
                AdRequestConfig config = vastParser.requestConfig;
                ArrayList baseConfigs = null;
                // The caller's statistics are copied into a new list before being appended, so the
                // VastParser's own statistics list is the one that grows, not the caller's.
                // Companions are appended straight from the caller's list in the same way.
                if (config.statistics != null) {
                    baseConfigs = new ArrayList<>(config.statistics);
                }
                ArrayList newConfigs = vastParser.statistics;
                if (baseConfigs != null) {
                    newConfigs.addAll(baseConfigs);
                }
                ArrayList baseConfigs2 = config.companions;
                ArrayList newConfigs2 = vastParser.companions;
                if (baseConfigs2 != null) {
                    newConfigs2.addAll(baseConfigs2);
                }
                // 1 — конец документа, 2 — открывающий тег
                for (int state = VastParser.eventType(parser); state != 1 && state != Integer.MIN_VALUE; state = VastParser.next(parser)) {
                    // Only the VAST root is descended. Inside it each Ad element is opened, and
                    // every other child element is skipped whole.
                    if (state == 2 && "VAST".equalsIgnoreCase(parser.getName())) {
                        while (VastParser.nextChild(parser) == 2) {
                            if (VastParser.eventType(parser) != 2 || !"Ad".equals(parser.getName())) {
                                VastParser.skip(parser);
                                continue;
                            }
                            // Inside an Ad, only Wrapper and InLine children are handled; any
                            // other element falls through to the skip at the end of this chain.
                            while (VastParser.nextChild(parser) == 2) {
                                if (VastParser.eventType(parser) != 2) {
                                    continue;
                                }
                                String tagName = parser.getName();
                                // These lists are read again for each child tag. Both branches
                                // below fold them, along with the caller's stat holder, into what
                                // they build.
                                ArrayList trackingEvents = vastParser.trackingEvents;
                                ArrayList trackingLinks = vastParser.trackingLinks;
                                TrackingHolder globalStats = config.statHolder;
                                // A Wrapper yields no banner of its own. It yields a child request
                                // config for its VASTAdTagURI, which carries the statistics,
                                // companions, tracking and flags gathered so far.
                                if ("Wrapper".equals(tagName)) {
                                    vastParser.isWrapper = true;
                                    Logger.d(null, "VastParser: VAST file contains wrapped ad information");
                                    int maxwrapperCount = config.redirectCount;
                                    // Redirect depth is capped. A config already at redirect count
                                    // 5 skips the whole Wrapper, so a chain starting at count 0
                                    // produces at most five nested wrapper requests, with counts 1
                                    // to 5.
                                    if (maxwrapperCount >= 5) {
                                        Logger.d(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                        VastParser.skip(parser);
                                    } else {
                                        String nextVastUrl = null;
                                        // Wrapper children are read in document order. If more
                                        // than one VASTAdTagURI appears, the last one read is the
                                        // one used.
                                        while (VastParser.nextChild(parser) == 2) {
                                            if (VastParser.eventType(parser) == 2) {
                                                String childTag = parser.getName();
                                                if ("Impression".equals(childTag)) {
                                                    vastParser.parseImpression(parser);
                                                } else if ("Creatives".equals(childTag)) {
                                                    vastParser.parseCreatives(parser);
                                                } else if ("Extensions".equals(childTag)) {
                                                    vastParser.parseExtensions(parser);
                                                } else if ("VASTAdTagURI".equals(childTag)) {
                                                    nextVastUrl = VastParser.readText(parser);
                                                } else if ("AdVerifications".equals(childTag)) {
                                                    vastParser.parseAdVerifications(parser);
                                                } else {
                                                    VastParser.skip(parser);
                                                }
                                            }
                                        }
                                        // Without a tag URI, the children parsed above have still
                                        // updated the parser's lists, but no follow-up request
                                        // config is queued.
                                        if (nextVastUrl != null) {
                                            String sourceName = config.sourceName;
                                            // The child config gets redirectCount plus one, the
                                            // merged statistics and companion lists, the parser's
                                            // omData, and each player flag copied from the current
                                            // config.
                                            vastParser.wrapperConfig = new AdRequestConfig(nextVastUrl, null);
                                            vastParser.wrapperConfig.redirectCount = maxwrapperCount + 1;
                                            vastParser.wrapperConfig.statistics = newConfigs;
                                            vastParser.wrapperConfig.omData = vastParser.omData;
                                            // The current config's source name wins. The parser's
                                            // source name is used only when the config's is null
                                            // or empty.
                                            if (TextUtils.isEmpty(sourceName)) {
                                                sourceName = vastParser.sourceName;
                                            }

                                            vastParser.wrapperConfig.sourceName = sourceName;
                                            AdRequestConfig wrapperConfig = vastParser.wrapperConfig;
                                            wrapperConfig.companions = newConfigs2;
                                            wrapperConfig.allowClose = config.allowClose;
                                            wrapperConfig.hasPause = config.hasPause;
                                            wrapperConfig.allowSeek = config.allowSeek;
                                            wrapperConfig.allowSkip = config.allowSkip;
                                            wrapperConfig.allowTrackChange = config.allowTrackChange;
                                            wrapperConfig.directLink = config.directLink;
                                            wrapperConfig.openInBrowser = config.openInBrowser;
                                            wrapperConfig.allowCloseDelay = config.allowCloseDelay;
                                            wrapperConfig.allowReplay = config.allowReplay;
                                            wrapperConfig.adChoices = config.adChoices;
                                            wrapperConfig.advertisingLabel = config.advertisingLabel;
                                            // The wrapper's own tracking links and events go into
                                            // the child's stat holder first, and then the caller's
                                            // stats are merged in with -1.0 as the second
                                            // argument.
                                            TrackingHolder innerStats = wrapperConfig.statHolder;
                                            innerStats.addStats(trackingLinks);
                                            innerStats.events.addAll(trackingEvents);
                                            innerStats.merge(globalStats, -1.0F);
                                            // The method only records the child config in
                                            // config.children; it makes no request itself.
                                            config.children.add(vastParser.wrapperConfig);
                                        } else {
                                            Logger.d(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                        }
                                    }
                                } else if ("InLine".equals(tagName)) {
                                    // isWrapper reflects whichever Wrapper or InLine element was
                                    // read last.
                                    vastParser.isWrapper = false;
                                    Logger.d(null, "VastParser: VAST file contains inline ad information.");
                                    // Banners appended to innerBanners while this InLine is being
                                    // read start at index firstNewBanner, so the loop below
                                    // touches only this InLine's banners.
                                    int firstNewBanner = innerBanners.size();
                                    while (VastParser.nextChild(parser) == 2) {
                                        if (VastParser.eventType(parser) == 2) {
                                            tagName = parser.getName();
                                            if ("Impression".equals(tagName)) {
                                                vastParser.parseImpression(parser);
                                            } else if ("Creatives".equals(tagName)) {
                                                vastParser.parseCreatives(parser);
                                            } else if ("Extensions".equals(tagName)) {
                                                vastParser.parseExtensions(parser);
                                            } else if ("AdVerifications".equals(tagName)) {
                                                vastParser.parseAdVerifications(parser);
                                            } else {
                                                VastParser.skip(parser);
                                            }
                                        }
                                    }
                                    int i;
                                    BannerSettings adBanner;
                                    // Every inline banner found in this InLine gets the shared global stats,
                                    // source, tracking events, links and companions. Statistics
                                    // inherited from earlier wrappers go only to the first banner
                                    // (i == 0), so they are not counted more than once.
                                    for (i = firstNewBanner; i < innerBanners.size(); ++i) {
                                        adBanner = innerBanners.get(i);
                                        TrackingHolder trackingHolder = adBanner.statHolder;
                                        // The caller's stats are merged with the banner's own
                                        // duration as the second argument, unlike the fixed -1.0
                                        // used for wrapper configs.
                                        trackingHolder.merge(globalStats, adBanner.duration);
                                        String sourceName = config.sourceName;
                                        if (TextUtils.isEmpty(sourceName)) {
                                            sourceName = vastParser.sourceName;
                                        }

                                        adBanner.source = sourceName;
                                        // Each tracking event collected so far is applied to this
                                        // banner through the parser, by its type and url.
                                        Iterator trackingEvents1 = trackingEvents.iterator();
                                        while (trackingEvents1.hasNext()) {
                                            TrackingEvent trackingEvent = (TrackingEvent) trackingEvents1.next();
                                            vastParser.applyTrackingEvent(trackingEvent.type, trackingEvent.url, adBanner);
                                        }
                                        trackingHolder.addStats(trackingLinks);
                                        // Companions are added by reference, so several banners
                                        // from the same InLine share the same InlineBanner
                                        // objects.
                                        Iterator innerConfigs = newConfigs2.iterator();
                                        while (innerConfigs.hasNext()) {
                                            InlineBanner inlineBanner = (InlineBanner) innerConfigs.next();
                                            adBanner.companions.add(inlineBanner);
                                        }
                                        if (i == 0) {
                                            trackingHolder.addStats(newConfigs);
                                        }

                                        adBanner.omData = vastParser.omData;
                                    }
                                } else {
                                    // Ad children other than Wrapper and InLine are skipped whole.
                                    VastParser.skip(parser);
                                }
                            }
                        }
                    }
                }
            }
            // This point is reached after a full walk or after a setup failure. With no banner,
            // the VAST path ends here and returns whatever result was passed in, which may be
            // null.
            if (innerBanners.isEmpty()) {
                filterSelectListener.onError(AdError.EMPTY_VAST);
                return adResult;
            }
            if (adResult == null) {
                adResult = new AdResult();
            }
            // получение первого баннера
            BannerSettings bannerSettings = innerBanners.get(0);
            // Only the first collected banner becomes the result, even when several InLine ads
            // were found. It is wrapped as type 1 and carries the request's ad choices.
            AdBanner adBanner = new AdBanner();
            adBanner.source = bannerSettings.getSource();
            adBanner.videoBanner = bannerSettings;
            adBanner.type = 1;
            adBanner.label = bannerSettings.label;
            adBanner.mediaFile = bannerSettings.getMediaFile();
            adBanner.adChoices = requestConfig.adChoices;
            // Request-level settings override the VAST values only when set: a null Boolean or a
            // negative allowCloseDelay leaves the banner's value in place. For example,
            // allowCloseDelay -1.0 keeps the banner's delay, while 3.0 replaces it. directLink and
            // openInBrowser are set on the outer AdBanner, not on the video settings.
            if (requestConfig.allowClose != null) {
                bannerSettings.allowClose = requestConfig.allowClose;
            }

            if (requestConfig.hasPause != null) {
                bannerSettings.hasPause = requestConfig.hasPause;
            }

            if (requestConfig.allowReplay != null) {
                bannerSettings.allowReplay = requestConfig.allowReplay;
            }

            if (requestConfig.directLink != null) {
                adBanner.directLink = requestConfig.directLink;
            }

            if (requestConfig.openInBrowser != null) {
                adBanner.openInBrowser = requestConfig.openInBrowser;
            }

            if (requestConfig.allowCloseDelay >= 0.0F) {
                bannerSettings.allowCloseDelay = requestConfig.allowCloseDelay;
            }

            TrackingHolder bannerSettingsTrackingHolder  = bannerSettings.statHolder;
            // Находим трекеры click и ctaClick у рекламы и добавляем их в список
            TrackingList trackingLinks = bannerSettingsTrackingHolder.getByType("click");
            // Every other stat type stays only on bannerSettings.statHolder.
            adBanner.statHolder.addStats((ArrayList)trackingLinks.items);
            trackingLinks = bannerSettingsTrackingHolder.getByType("ctaClick");
            adBanner.statHolder.addStats((ArrayList)trackingLinks.items);
            adResult.banner = adBanner;

            if (adBanner.omData == null) {
                adBanner.omData = bannerSettings.omData;
            }
            // выборка вложенных объектов
            BaseComponent companion = null;
            // The companion list is copied before iterating, so the loop reads a snapshot of it.
            Iterator innerObjectIterator = (new ArrayList(bannerSettings.companions)).iterator();
            // The do-while stops at the first companion that yields a slot. If none does, the
            // iterator runs out and the result is returned without a companion.
            do {
                if (!innerObjectIterator.hasNext()) {
                    return adResult;
                }
                // объект рекламы
                InlineBanner innerObject = (InlineBanner) innerObjectIterator.next();
                // A companion with a resource becomes a VideoAdSlot. Otherwise, one with a
                // staticResource becomes an HtmlAdSlot holding a single image built from the
                // companion's width, height and that resource string. A companion with neither is
                // passed over.
                if (innerObject.resource != null) {
                    VideoAdSlot videoAdSlot = new VideoAdSlot();
                    videoAdSlot.id = innerObject.id;
                    videoAdSlot.resource = innerObject.resource;
                    videoAdSlot.statHolder.merge(innerObject.statHolder, 0.0F);
                    videoAdSlot.label = innerObject.label;
                    companion = videoAdSlot;
                } else {
                    String htmlResource = innerObject.staticResource;
                    if (htmlResource != null) {
                        HtmlAdSlot htmlAdSlot = new HtmlAdSlot();
                        htmlAdSlot.id = innerObject.id;
                        ImageData imageData = ImageData.create(innerObject.width, innerObject.height, htmlResource);
                        htmlAdSlot.images.add(imageData);
                        htmlAdSlot.statHolder.merge(innerObject.statHolder, 0.0F);
                        htmlAdSlot.label = innerObject.label;
                        companion = htmlAdSlot;
                    }
                }
            } while (companion == null);
            // привязка первого найденного вложенного объекта к баннеру
            adBanner.companion = companion;
            return adResult;
        } else {
            // The JSON is parsed together with the mediation listener, parsing context and
            // configs, using the DEFAULT MRAID parser type. A null result is reported as
            // INVALID_JSON.
            JSONObject resultJson = BaseAdParser.parseResponseJson(admObject, mediationListener, parsingContext, configs, filterSelectListener, MraidParserType.DEFAULT);
            if (resultJson == null) {
                filterSelectListener.onError(AdError.INVALID_JSON);
                return adResult;
            } else {
                if (adResult == null) {
                    adResult = new AdResult();
                }
                // Stored before any section lookup, so both the BannerParser call below and later
                // parseStandardBanner calls see this response's script.
                mraidJs = resultJson.optString("mraid.js");
                String trackSlotType = adSlotConfig.format;
                JSONObject typeObject = null;
                // Fullscreen and rewarded slots accept either section, with fullscreen tried first
                // and rewarded second. Any other format is looked up under its own name; for
                // example, a format X reads the X object.
                if ("fullscreen".equals(trackSlotType) || "rewarded".equals(trackSlotType)) {
                    typeObject = resultJson.optJSONObject("fullscreen");
                    if (typeObject == null) {
                        typeObject = resultJson.optJSONObject("rewarded");
                    }
                } else {
                    typeObject = resultJson.optJSONObject(trackSlotType);
                }
                // When the section is missing and mediation is enabled, a mediation object is
                // parsed into mediationAd. NO_SECTION is still reported either way.
                if (typeObject == null) {
                    if (adSlotConfig.mediationEnabled) {
                        // Если нет баннера и включен режим медиации,
                        // обрабатываем rtb medaition
                        JSONObject mediation = resultJson.optJSONObject("mediation");
                        if (mediation != null) {
                            // This instance is passed in as the MediationListener.
                            MediationAd adAdapter = (new MediationBannerRequest(this, requestConfig, adSlotConfig, context)).parse(mediation, filterSelectListener);
                            if (adAdapter != null) {
                                adResult.mediationAd = adAdapter;
                            }
                        }
                    }
                    filterSelectListener.onError(AdError.NO_SECTION);
                    return adResult;
                } else {
                    // находит баннер
                    JSONArray banners = typeObject.optJSONArray("banners");
                    // Only the first entry of banners is used. An empty or missing array reports
                    // NO_BANNER, while a first entry that is not an object returns quietly with no
                    // error.
                    if (banners != null && banners.length() > 0) {
                        JSONObject bannerObject = banners.optJSONObject(0);
                        if (bannerObject == null) {
                            return adResult;
                        } else {
                            String bannerType = bannerObject.optString("type", "");
                            // An additionalData banner describes a follow-up request rather than a
                            // creative, so at most one child config is added to
                            // requestConfig.children.
                            if ("additionalData".equals(bannerType)) {
                                int value = requestConfig.redirectCount;
                                AdRequestConfig additionalRequestConfig = null;
                                // Built up front, but used only on the success path, for
                                // serviceStatistics and the child's stat holder.
                                StatisticParser statisticParser = new StatisticParser(requestConfig, adSlotConfig, context);

                                // This is the same depth cap as for VAST wrappers: from redirect
                                // count 5, no child is built and REDIRECT_LIMIT is reported.
                                if (value >= 5) {
                                    filterSelectListener.onError(AdError.REDIRECT_LIMIT);
                                    Logger.d(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                } else {
                                    // The banner's own id is used when the key is present,
                                    // otherwise the request's id. It serves both the error message
                                    // and the child's id.
                                    String bannerId = bannerObject.has("id") ? bannerObject.optString("id") : requestConfig.id;
                                    String additionalUrl = bannerObject.optString("url");
                                    // A missing or empty url reports NO_ADDITIONAL_DATA_URL and
                                    // also sends a Required field error event. That event is
                                    // addressed to finalUrl, or to the request url when finalUrl
                                    // is null; trackSlotType is reused here only as a scratch
                                    // variable.
                                    if (TextUtils.isEmpty(additionalUrl)) {
                                        filterSelectListener.onError(AdError.NO_ADDITIONAL_DATA_URL);
                                        String message = "No url in additionalData Id = " + bannerId;
                                        trackSlotType = requestConfig.finalUrl;
                                        ErrorEvent event = ErrorEvent.create("Required field");
                                        event.message = message;
                                        event.slotId = adSlotConfig.slotId;
                                        String url = trackSlotType;
                                        if (trackSlotType == null) {
                                            url = requestConfig.url;
                                        }

                                        event.url = url;
                                        event.send(context);
                                    } else {
                                        // создание новой конфигурации запроса
                                        additionalRequestConfig = new AdRequestConfig(additionalUrl, null);
                                        AdRequestConfig newConfig = additionalRequestConfig;
                                        // The child sits one level deeper, so a chain of
                                        // additionalData responses also stops after five levels.
                                        newConfig.redirectCount = requestConfig.redirectCount + 1;

                                        newConfig.id = bannerId;
                                        // Flags missing from the JSON keep the defaults the new
                                        // config was constructed with.
                                        newConfig.doAfter = bannerObject.optBoolean("doAfter", additionalRequestConfig.doAfter);
                                        newConfig.doOnEmptyResponseFromId = bannerObject.optInt("doOnEmptyResponseFromId", additionalRequestConfig.doOnEmptyResponseFromId);
                                        newConfig.midrollPoint = bannerObject.optBoolean("isMidrollPoint", additionalRequestConfig.midrollPoint);
                                        // Each setting below follows one rule: a value already set
                                        // on the parent request wins, meaning non-null for
                                        // Booleans and non-negative for numbers, and the JSON
                                        // field is used only otherwise. An absent key leaves a
                                        // Boolean null. For example, a parent allowClose of false
                                        // stays false even when the JSON says true.
                                        float requestPoint = requestConfig.allowCloseDelay;
                                        if (requestPoint < 0.0F) {
                                            requestPoint = (float) bannerObject.optDouble("allowCloseDelay", (double) newConfig.allowCloseDelay);
                                        }

                                        // заполнение объекта параметрами из дабовой конфигурации
                                        additionalRequestConfig.allowCloseDelay = requestPoint;
                                        Boolean configParam = requestConfig.allowClose;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("allowClose") ? bannerObject.optBoolean("allowClose") : null;
                                        }
                                        additionalRequestConfig.allowClose = configParam;
                                        configParam = requestConfig.hasPause;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("hasPause") ? bannerObject.optBoolean("hasPause") : null;
                                        }

                                        additionalRequestConfig.hasPause = configParam;
                                        configParam = requestConfig.allowSeek;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("allowSeek") ? bannerObject.optBoolean("allowSeek") : null;
                                        }

                                        additionalRequestConfig.allowSeek = configParam;
                                        configParam = requestConfig.allowSkip;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("allowSkip") ? bannerObject.optBoolean("allowSkip") : null;
                                        }

                                        additionalRequestConfig.allowSkip = configParam;
                                        configParam = requestConfig.allowTrackChange;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("allowTrackChange") ? bannerObject.optBoolean("allowTrackChange") : null;
                                        }

                                        additionalRequestConfig.allowTrackChange = configParam;
                                        configParam = requestConfig.openInBrowser;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("openInBrowser") ? bannerObject.optBoolean("openInBrowser") : null;
                                        }

                                        additionalRequestConfig.openInBrowser = configParam;
                                        configParam = requestConfig.directLink;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("directLink") ? bannerObject.optBoolean("directLink") : null;
                                        }

                                        additionalRequestConfig.directLink = configParam;
                                        configParam = requestConfig.allowReplay;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("allowReplay") ? bannerObject.optBoolean("allowReplay") : null;
                                        }

                                        additionalRequestConfig.allowReplay = configParam;
                                        configParam = requestConfig.allowBackButton;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("allowBackButton") ? bannerObject.optBoolean("allowBackButton") : null;
                                        }

                                        additionalRequestConfig.allowBackButton = configParam;
                                        configParam = requestConfig.automute;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("automute") ? bannerObject.optBoolean("automute") : null;
                                        }

                                        additionalRequestConfig.automute = configParam;
                                        configParam = requestConfig.autoplay;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("autoplay") ? bannerObject.optBoolean("autoplay") : null;
                                        }

                                        additionalRequestConfig.autoplay = configParam;
                                        // value is reused from the redirect check as scratch for
                                        // style and clickArea; a negative parent value counts as
                                        // unset.
                                        value = requestConfig.style;
                                        if (value < 0) {
                                            value = bannerObject.optInt("style", newConfig.style);
                                        }

                                        additionalRequestConfig.style = value;
                                        value = requestConfig.clickArea;
                                        if (value < 0) {
                                            value = bannerObject.optInt("clickArea", newConfig.clickArea);
                                        }

                                        additionalRequestConfig.clickArea = value;
                                        configParam = requestConfig.logErrors;
                                        if (configParam == null) {
                                            configParam = bannerObject.has("logErrors") ? bannerObject.optBoolean("logErrors") : null;
                                        }

                                        additionalRequestConfig.logErrors = configParam;
                                        // point and pointP read the JSON only when the parent has
                                        // no value and the key is present. A rejected value sends
                                        // a Bad value error event and is stored as -1.0, which
                                        // these checks treat as unset. For point, only negative
                                        // values are rejected.
                                        requestPoint = requestConfig.point;
                                        if (requestPoint < 0.0F && bannerObject.has("point")) {
                                            requestPoint = (float) bannerObject.optDouble("point");
                                            if (requestPoint < 0.0F) {
                                                String message = "Wrong value -1.0 for point in additionalData object";
                                                String text = requestConfig.finalUrl;
                                                ErrorEvent errorEvent = ErrorEvent.create("Bad value");
                                                errorEvent.message = message;
                                                errorEvent.slotId = adSlotConfig.slotId;
                                                String url = text;
                                                if (text == null) {
                                                    url = requestConfig.url;
                                                }

                                                errorEvent.url = url;
                                                errorEvent.send(context);
                                                requestPoint = -1.0F;
                                            }
                                        }

                                        additionalRequestConfig.point = requestPoint;
                                        requestPoint = requestConfig.pointP;
                                        if (requestPoint < 0.0F && bannerObject.has("pointP")) {
                                            requestPoint = (float) bannerObject.optDouble("pointP");
                                            // pointP must lie between 0 and 100. For example, 150
                                            // is reported with its actual value in the message and
                                            // then replaced by -1.0.
                                            if (requestPoint < 0.0F || requestPoint > 100.0F) {
                                                String message = "Wrong value " + requestPoint + " for pointP in additionalData object";
                                                String text = requestConfig.finalUrl;
                                                ErrorEvent errorEvent = ErrorEvent.create("Bad value");
                                                errorEvent.message = message;
                                                errorEvent.slotId = adSlotConfig.slotId;
                                                String url = text;
                                                if (text == null) {
                                                    url = requestConfig.url;
                                                }

                                                errorEvent.url = url;
                                                errorEvent.send(context);
                                                requestPoint = -1.0F;
                                            }
                                        }

                                        additionalRequestConfig.pointP = requestPoint;
                                        // The parent's statistics are copied and then appended to
                                        // any statistics the new config already has; if it has
                                        // none, the copy becomes its list.
                                        ArrayList configArrayList = null;
                                        if (requestConfig.statistics != null) {
                                            configArrayList = new ArrayList(requestConfig.statistics);
                                        }

                                        ArrayList existingStats = newConfig.statistics;
                                        if (existingStats == null) {
                                            newConfig.statistics = configArrayList;
                                        } else if (configArrayList != null) {
                                            existingStats.addAll(configArrayList);
                                        }

                                        // A banner-level omdata object is parsed on top of the
                                        // parent's OmData. Without one, the parent's value is
                                        // passed through unchanged.
                                        OmData paramJson = requestConfig.omData;
                                        JSONObject omObject = bannerObject.optJSONObject("omdata");
                                        if (omObject != null) {
                                            paramJson = (new OmSessionParser(adSlotConfig, requestConfig.url, true, context)).parse(paramJson, omObject);
                                        }
                                        newConfig.omData = paramJson;
                                        // добавление статистики
                                        JSONArray array = bannerObject.optJSONArray("serviceStatistics");
                                        if (array != null) {
                                            // Non-object entries and statistics the parser rejects
                                            // are dropped, and the rest are added to
                                            // serviceStatistics in array order.
                                            for (int index = 0; index < array.length(); ++index) {
                                                JSONObject statObject = array.optJSONObject(index);
                                                if (statObject != null) {
                                                    AdStatistic statistic = statisticParser.parseStatistic(statObject, -1.0F, Placement.ADDITIONAL_DATA);
                                                    if (statistic != null) {
                                                        newConfig.serviceStatistics.add(statistic);
                                                    }
                                                }
                                            }
                                        }

                                        // The new config's id, converted to a string, is passed
                                        // along with the banner object when parsing the remaining
                                        // statistics into the child's stat holder.
                                        String slotId = String.valueOf(newConfig.id);
                                        statisticParser.parseStatistics(newConfig.statHolder, bannerObject, slotId, -1.0F, Placement.ADDITIONAL_DATA);
                                        AdChoicesOptions choicesOptions = requestConfig.adChoices;
                                        if (choicesOptions == null) {
                                            JSONObject adChoicesObject = bannerObject.optJSONObject("adChoices");
                                            if (adChoicesObject != null) {
                                                // At this point configParam holds the resolved
                                                // logErrors value, so ad choices parsing logs errors
                                                // when that value is null or true.
                                                boolean isLogErrors = true;
                                                if (configParam != null) {
                                                    isLogErrors = configParam;
                                                }

                                                choicesOptions = AdChoicesParser.parse(adChoicesObject, null, newConfig.finalUrl, adSlotConfig.slotId, isLogErrors, Placement.ADDITIONAL_DATA, context);
                                            }
                                        }
                                        newConfig.adChoices = choicesOptions;
                                        // The parent's label wins. Otherwise the JSON label is
                                        // taken only when the key exists, so the child's label may
                                        // stay null.
                                        trackSlotType = requestConfig.advertisingLabel;
                                        if (trackSlotType == null && bannerObject.has("advertisingLabel")) {
                                            trackSlotType = bannerObject.optString("advertisingLabel");
                                        }
                                        newConfig.advertisingLabel = trackSlotType;
                                    }
                                }
                                // если запрос дабового баннера прошел и добавлен в список конфигураций запросов, выходит
                                if (additionalRequestConfig != null) {
                                    requestConfig.children.add(additionalRequestConfig);
                                }
                                return adResult;
                            } else {
                                // создание универсального слота рекламы
                                BannerParser mraidParser = new BannerParser(requestConfig, adSlotConfig, context);
                                // Any other banner type is parsed with the stored mraidJs. A null
                                // component leaves the result without a banner, and this method
                                // sends no NO_BANNER for it.
                                BaseComponent baseComponent = mraidParser.parse(bannerObject, mraidJs, filterSelectListener);
                                if (baseComponent != null) {
                                    adResult.banner = baseComponent;
                                }
                                return adResult;
                            }
                        }
                    } else {
                        filterSelectListener.onError(AdError.NO_BANNER);
                        return adResult;
                    }
                }
            }
        }
    }
}
