/*
 * Parses a video banner's JSON into a BannerSettings in a fixed order: common fields through the
 * shared ParsingContext, then player flags, shoppable data, companion banners, preview, CTA and
 * post-view. Media files come last, and one video is chosen from them by the requested quality.
 * Boolean flags set in Config win over JSON values. Problems go out as stat events through
 * sendStat, which stays silent while the banner is disabled, and as numbered errors on the
 * Placement tree. parse returns false on a non-positive duration or when no media file is usable,
 * and banners of type statistics only get their point values checked.
 */
package ads.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;

import app.tasks2.ShoppableAdItem;
import json.JsonUtils;
import log.AdLog;
import media.ImageData;
import media.ImageResource;
import org.json.JSONArray;
import org.json.JSONObject;
import report.ErrorLogger;

public final class CommonVideoParser {

    /**
     * Shared by the banner itself, its shoppable element and every companion, so all three are
     * filled with the same settings and options.
     */
    public final ParsingContext baseParser;
    public final Config settings;
    public final Context context;

    /**
     * Gate for sendStat; starts true and is overwritten from banner.enabled on every parse, so it
     * reflects the banner parsed most recently.
     */
    public boolean enabled = true;

    public final AdSlotConfig serviceParams;

    public CommonVideoParser(Config settings, AdSlotConfig serviceParams, Context context) {
        this.settings = settings;
        this.serviceParams = serviceParams;
        this.context = context;
        this.baseParser = new ParsingContext(settings, serviceParams, context);
        // Set once, before any parseBase call, so every object this parser fills goes through that
        // mode.
        baseParser.options.mode = 2;
    }

    public final void sendStat(String event, String msg, String placementId) {
        // Only the stat event is skipped; parse still records its Placement errors for a disabled
        // banner.
        if (!enabled) {
            return;
        }
        // A non-null sourceOverride wins; otherwise defaultSource is reported.
        String source = settings.sourceOverride;
        if (source == null) {
            source = settings.defaultSource;
        }
        ErrorEvent stats = ErrorEvent.create(event);
        stats.message = msg;
        stats.serviceId = serviceParams.serviceId;
        stats.slotId = placementId;
        stats.source = source;
        stats.send(context);
    }

    /**
     * Returns true for a statistics banner or once a best video is stored in banner.media; every
     * other exit returns false.
     */
    public final boolean parse(JSONObject data, BannerSettings banner, Placement placement) {
        baseParser.parseBase(data, banner);
        // Copied right after parseBase, so every sendStat below follows this banner's flag rather
        // than the previous banner's.
        enabled = banner.enabled;
        // A statistics banner needs no duration or media; only its point values are validated and
        // it always counts as parsed.
        if ("statistics".equals(banner.type)) {
            checkPoints(data, banner);
            return true;
        } else {
            float duration = banner.duration;
            // Zero and negative durations stop the parse: 0.0 sends a stat, records 3007 on
            // placement and returns false before any player setting is read.
            if (duration <= 0.0f) {
                sendStat("Bad value", "wrong videoBanner duration " + duration, banner.slotId);
                placement.addError(3007, "wrong parsed getDuration()=" + duration);
                return false;
            }
            // Unlike the lines below, the fallback here is the fixed text Close, not the value
            // already in banner.
            banner.closeActionText = data.optString("closeActionText", "Close");
            banner.replayActionText = data.optString("replayActionText", banner.replayActionText);
            banner.closeDelayActionText = data.optString("closeDelayActionText",
                        banner.closeDelayActionText);
            // A non-null Config flag overrides the JSON; null means the JSON key is read with the
            // banner's current value as default. For example, settings.autoMute FALSE with JSON
            // automute true gives false.
            Boolean overriddenAutoMute = settings.autoMute;
            banner.autoMute = overriddenAutoMute != null ? overriddenAutoMute.booleanValue() :
                    data.optBoolean("automute", banner.autoMute);
                banner.showPlayerControls = data.optBoolean("showPlayerControls",
                        banner.showPlayerControls);
            Boolean overriddenAutoPlay = settings.autoPlay;
            banner.autoPlay = overriddenAutoPlay != null ? overriddenAutoPlay.booleanValue() :
                    data.optBoolean("autoplay", banner.autoPlay);
            banner.hasCtaButton =
                        data.optBoolean("hasCtaButton", banner.hasCtaButton);
            checkPoints(data, banner);
            // The same override rule applies to allowClose, hasPause and allowReplay.
            Boolean overriddenAllowClose = settings.allowClose;
            banner.allowClose =
                        overriddenAllowClose != null ? overriddenAllowClose.booleanValue() : data.optBoolean("allowClose", banner.allowClose);
            Boolean overriddenHasPause = settings.hasPause;
            banner.hasPause =
                        overriddenHasPause != null ? overriddenHasPause.booleanValue() : data.optBoolean("hasPause", banner.hasPause);
            Boolean overriddenAllowReplay = settings.allowReplay;
            banner.allowReplay =
                        overriddenAllowReplay != null ? overriddenAllowReplay.booleanValue() : data.optBoolean("allowReplay", banner.allowReplay);
            // Here the override is a float where a negative value means unset: 0 or more wins,
            // while -1 falls back to JSON allowCloseDelay.
            float overriddenAllowCloseDelay = settings.allowCloseDelay;
            banner.allowCloseDelay =
                        overriddenAllowCloseDelay >= 0.0f  ? overriddenAllowCloseDelay : (float) data.optDouble("allowCloseDelay", banner.allowCloseDelay);

            // An absent shoppable object is skipped silently; a present one needs a non-empty src
            // that decodes as Base64 before an element is attached.
            JSONObject shoppable = data.optJSONObject("shoppable");
            if (shoppable != null) {
                String base64Source = shoppable.optString("src");
                    int timeout = 2;
                    if (TextUtils.isEmpty(base64Source)) {
                        AdLog.debug(null, "CommonVideoParser: encoded shoppable source is empty or null");
                    } else {
                        String source = null;
                        // the decoded source is only checked for validity
                        try {
                            // Base64.decode throws IllegalArgumentException on malformed input;
                            // the catch leaves source null, so no element is attached.
                            source = new String(Base64.decode(base64Source, Base64.DEFAULT));
                        } catch (Throwable th) {
                            AdLog.debug(null, "CommonVideoParser: shoppable source parsing is ended with exception - " + th);
                            sendStat("Bad value", "Shoppable banner has invalid or empty source", banner.slotId);
                        }
                        if (source != null) {
                            // A missing interactionTimeout and a negative one each send their own
                            // stat; neither stops the element from being attached.
                            if (shoppable.has("interactionTimeout")) {
                                timeout = shoppable.optInt("interactionTimeout");
                            } else {
                                sendStat("Bad value", "Shoppable banner hasn't interactionTimeout", banner.slotId);
                            }
                            if (timeout < 0) {
                                sendStat("Bad value", "Shoppable banner has invalid interactionTimeout", banner.slotId);
                                timeout = 2;
                            }
                            timeout = (int) Math.min(timeout, banner.duration);

                            ShoppableElement shoppableElement = new ShoppableElement();
                            // Typed shoppable, filled from the shoppable JSON itself rather than
                            // the banner JSON, and then stored on banner.
                            shoppableElement.type = "shoppable";
                            baseParser.parseBase(shoppable, shoppableElement);
                            banner.shoppable = shoppableElement;
                        }
                    }
            }

            JSONObject shoppableAdsData = data.optJSONObject("shoppableAdsData");
            // Labelled so that one unusable item can abandon the whole block with break;
            // banner.shoppableAdItems is then left as it was.
            shoppableAds:
            if (shoppableAdsData != null) {
                String slotId = banner.slotId;
                // Container-level statistics go into this local holder, which is consulted below
                // only to check for a show event.
                StatHolder shoppableAdsDataObj = new StatHolder(StatScope.DEFAULT);
                StatisticParser statisticsParser = new StatisticParser(settings, serviceParams, context);

                    // Remembered so the missing-show-stat warning only appears when a statistics
                    // object was present.
                    boolean hasStats = shoppableAdsData.has("statistics");
                    if (hasStats) {
                        statisticsParser.parse(shoppableAdsDataObj, shoppableAdsData, slotId, -1.0f, Placement.EMPTY);
                    }
                    JSONArray shoppableAdItemsJSON = shoppableAdsData.optJSONArray("items");
                    // A missing or empty items array only logs; nothing is assigned to banner.
                    if (shoppableAdItemsJSON == null) {
                        AdLog.debug(null, "ShoppableAdsDataParser: can't parse – ShoppableAdItems'");
                    } else {
                        int length = shoppableAdItemsJSON.length();
                        if (length == 0) {
                            AdLog.debug(null, "ShoppableAdsDataParser: can't parse – shoppableAdItems size is 0");
                        } else {
                            ArrayList<ShoppableAdItem> itemsList = new ArrayList<>();
                            for (int i = 0; i < length; i++) {
                                JSONObject shoppableItemJson = shoppableAdItemsJSON.optJSONObject(i);
                                // Non-object entries are skipped without aborting, unlike entries
                                // that fail the field checks below.
                                if (shoppableItemJson == null) {
                                    AdLog.debug(null, "ShoppableAdsDataParser: can't parse – hasn't shoppableItemJson");
                                } else {
                                    ShoppableAdItem shoppableItem = null;

                                    try {
                                        // getString throws JSONException when a key is absent, and
                                        // the catch turns that into a null item. Present but empty
                                        // url, id, picture or text are checked in that order, and
                                        // the first one found is logged.
                                        if (TextUtils.isEmpty(shoppableItemJson.getString("url"))) {
                                            AdLog.debug(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't url");
                                        } else if (TextUtils.isEmpty(shoppableItemJson.getString("id"))) {
                                            AdLog.debug(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't id");
                                        } else if (TextUtils.isEmpty(shoppableItemJson.getString("picture"))) {
                                            AdLog.debug(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't picture");
                                        } else if (TextUtils.isEmpty(shoppableItemJson.getString("text"))) {
                                            AdLog.debug(null, "ShoppableAdsDataParser: can't parse ShoppableAdsItem – hasn't text");
                                        } else {
                                            // Optional keys are read only when present, so their
                                            // absence never reaches the catch.
                                            if (shoppableItemJson.has("oldPrice")) {
                                                shoppableItemJson.getString("oldPrice");
                                            }
                                            if (shoppableItemJson.has("price")) {
                                                shoppableItemJson.getString("price");
                                            }
                                            if (shoppableItemJson.has("deeplink")) {
                                                shoppableItemJson.getString("deeplink");
                                            }
                                            if (shoppableItemJson.has("deeplink_fallback_url")) {
                                                shoppableItemJson.getString("deeplink_fallback_url");
                                            }

                                            // Each item's statistics are parsed into its own
                                            // holder with the same slot id.
                                            StatHolder shoppableAdsItemObj = new StatHolder(StatScope.DEFAULT);

                                            statisticsParser.parse(shoppableAdsItemObj, shoppableItemJson, slotId, -1.0f, Placement.EMPTY);

                                            shoppableItem = new ShoppableAdItem(5);
                                        }
                                    } catch (Throwable th) {
                                        ErrorLogger.logFailure(th, new StringBuilder("ShoppableAdsDataParser: can't parse ShoppableAdsItem – "), null);
                                    }
                                    // This also drops items already collected, because itemsList
                                    // is only assigned after the loop.
                                    if (shoppableItem == null) {
                                        AdLog.debug(null, "ShoppableAdsDataParser: can't parse shoppableAdsItem");
                                        // one invalid item drops the whole shoppable ads data
                                        break shoppableAds;
                                    }
                                    itemsList.add(shoppableItem);
                                }
                            }
                            // The list can be empty here only when every entry was a non-object,
                            // e.g. [1, "x"], since any rejected object ends the block before this
                            // point.
                            if (itemsList.size() == 0) {
                                AdLog.debug(null, "ShoppableAdsDataParser: can't parse – no one valid shoppableAdItem");
                            } else {
                                banner.shoppableAdItems = itemsList;
                                // Missing both show events only logs; the items stay assigned.
                                if (hasStats
                                    && !shoppableAdsDataObj.hasStat("shoppableAdsItemShow")
                                    && !shoppableAdsDataObj.hasStat("show")) {
                                    AdLog.debug(null, "ShoppableAdsDataParser: hasn't show stat'");
                                }
                            }
                        }
                    }
            }

            // Non-object entries are skipped silently; each object becomes an InlineBanner filled
            // by the shared parser.
            JSONArray companionABanners = data.optJSONArray("companionAds");
            if (companionABanners != null) {
                for (int i = 0; i < companionABanners.length(); i++) {
                    JSONObject itemCompanion = companionABanners.optJSONObject(i);
                    if (itemCompanion != null) {
                        String slotID = banner.slotId;
                        InlineBanner companionBanner = new InlineBanner();
                        baseParser.parseBase(itemCompanion, companionBanner);
                        // A zero width or height rejects the companion with a stat, and its other
                        // fields are then not read.
                        if (companionBanner.width == 0 || companionBanner.height == 0) {
                            sendStat("Required field", "Unable to add companion banner with width " + companionBanner.width
                                        + " and height " + companionBanner.height, slotID);
                            companionBanner = null;
                        } else {
                            int assetWidth = itemCompanion.optInt("assetWidth");
                            int assetHeight = itemCompanion.optInt("assetHeight");
                            int expandedWidth = itemCompanion.optInt("expandedWidth");
                            int expandedHeight = itemCompanion.optInt("expandedHeight");
                            companionBanner.staticResource = itemCompanion.optString("staticResource");
                            String iframeResource = itemCompanion.optString("iframeResource");
                            companionBanner.htmlResource = itemCompanion.optString("htmlResource");
                            String apiFramework = itemCompanion.optString("apiFramework");
                            String adSlotID = itemCompanion.optString("adSlotID");
                            String required = itemCompanion.optString("required");
                            // required may be empty or one of all, any or none. Any other value,
                            // e.g. some, sends a stat, but the companion is still added.
                            if (!TextUtils.isEmpty(required)
                                        && !"all".equals(required)
                                        && !"any".equals(required)
                                        && !"none".equals(required)) {
                                sendStat("Bad value", "Wrong companion required attribute:" + required, slotID);
                            }
                        }
                        // companionBanner is null only after the size check failed.
                        if (companionBanner != null) {
                            banner.companions.add(companionBanner);
                        }
                    }
                }
            }
            // A preview is built only for a non-empty link; a missing previewWidth or
            // previewHeight becomes 0 through optInt.
            String previewLink = data.optString("previewLink");
            if (!TextUtils.isEmpty(previewLink)) {
                int previewWidth = data.optInt("previewWidth");
                int previewHeight = data.optInt("previewHeight");
                banner.previewImage = ImageData.of(previewWidth, previewHeight, previewLink);
            }
            // ctaButton stays null unless both url and buttonText are present. banner.ctaButton is
            // set whenever a cta object exists, so a cta missing either field leaves
            // banner.ctaButton null.
            RestoreClickListener ctaButton = null;
            JSONObject ctaButtonJSON = data.optJSONObject("cta");
            if (ctaButtonJSON != null) {
                String buttonLink = ctaButtonJSON.optString("url");
                    if (TextUtils.isEmpty(buttonLink)) {
                        AdLog.debug(null, "CommonVideoParser: CTA button hasn't button link");
                            sendStat("Required field", "CTA button hasn't button link", banner.slotId);
                    } else {
                            String buttonText = ctaButtonJSON.optString("buttonText");
                            if (TextUtils.isEmpty(buttonText)) {
                                AdLog.debug(null, "CommonVideoParser: CTA button hasn't button link text");
                                    sendStat("Required field", "CTA button hasn't button link text", banner.slotId);
                            } else {
                            // Missing additional text, colours or icon are only logged; they do
                            // not block the button.
                            if (TextUtils.isEmpty(ctaButtonJSON.optString("additionalText"))) {
                                AdLog.debug(null, "CommonVideoParser: CTA button hasn't text");
                            }
                            // Integer.MAX_VALUE is passed as the default so that an absent colour
                            // can be told apart by comparison.
                            int buttonColor = JsonUtils.optColor(ctaButtonJSON, "buttonColor", Integer.MAX_VALUE);
                            if (buttonColor == Integer.MAX_VALUE) {
                                AdLog.debug(null, "CommonVideoParser: CTA button hasn't button color");
                            }
                            int buttonTextColor = JsonUtils.optColor(ctaButtonJSON, "buttonTextColor", Integer.MAX_VALUE);
                            if (buttonTextColor == Integer.MAX_VALUE) {
                                AdLog.debug(null, "CommonVideoParser: CTA button hasn't button text color");
                            }
                            if (ctaButtonJSON.has("icon")) {
                                JSONObject ctaIconJSON = ctaButtonJSON.optJSONObject("icon");
                                if (ctaIconJSON != null) {
                                    // The icon goes through parseImage, which sends its own stat
                                    // when url, width or height is missing.
                                    parseImage(ctaIconJSON, banner);
                                }
                            }
                            RestoreClickListener ctaButton2 = new RestoreClickListener();
                            ctaButton = ctaButton2;
                            ctaButton2.url = buttonLink;
                            }
                    }
                banner.ctaButton = ctaButton;
            }
            JSONObject postView = data.optJSONObject("postView");
            if (postView != null) {
                String text = postView.optString("text");

                    // A post-view lacking only its text or only its background image just logs;
                    // missing both sends a stat.
                    if (TextUtils.isEmpty(text)) {
                        AdLog.debug(null, "CommonVideoParser: PostView hasn't text");
                    }
                    ImageData backgroundImage = null;
                    // parseImage returns null for a missing url, width or height, which counts as
                    // no background image here.
                    if (postView.has("backgroundImage")) {
                        JSONObject bgImageJSON = postView.optJSONObject("backgroundImage");
                        if (bgImageJSON != null) {
                            backgroundImage = parseImage(bgImageJSON, banner);
                        }
                    }
                    if (backgroundImage == null) {
                        AdLog.debug(null, "CommonVideoParser: PostView hasn't backgroundImage");
                    }
                    if (TextUtils.isEmpty(text) && backgroundImage == null) {
                        AdLog.debug(null, "CommonVideoParser: PostView Text or Background Image should exist but both are empty");
                               sendStat("Bad value", "PostView missing the text and background image. At least one of them should exist", banner.slotId);
                    } else {
                        boolean pauseOnHide = postView.optBoolean("pauseOnHide", false);
                        int overlayValue = JsonUtils.optColor(postView, "overlay", Integer.MAX_VALUE);
                        if (overlayValue == Integer.MAX_VALUE) {
                            AdLog.debug(null, "CommonVideoParser: PostView hasn't overlay");
                        }
                        double durationValue = postView.optDouble("duration", 3.0d);
                    }
            }
            // Media files are required: a missing or empty array sends a stat, records 3006 on the
            // mediafiles child placement and fails the parse.
            JSONArray mediaFilesArray = data.optJSONArray("mediafiles");
            Placement mediaMeta = placement.child("mediafiles");
            if (mediaFilesArray == null || mediaFilesArray.length() == 0) {
                AdLog.debug(null, "CommonVideoParser: Mediafiles array is empty");
                sendStat("Required field", "unable to find mediaFiles in MediaBanner", banner.slotId);
                mediaMeta.addError(3006, "unable to find mediaFiles in MediaBanner");
                return false;
            }
            // Collects only the entries that pass every check; rejected ones leave an error on
            // their own item placement instead.
            ArrayList<ImageResource> videoDataList = new ArrayList<>();
            int mediaCount = mediaFilesArray.length();
            for (int i = 0; i < mediaCount; i++) {
                JSONObject mediaFile = mediaFilesArray.optJSONObject(i);
                // Errors are recorded on a per-index child, so each problem points at its position
                // in mediafiles.
                Placement meta = mediaMeta.item(i);
                if (mediaFile == null) {
                    // A non-object entry records 3007 without sending a stat.
                    meta.addErrorCode(3007);
                } else {
                    String slotId = banner.slotId;
                    ImageResource videoData = null;

                    String src = mediaFile.optString("src");
                    int videoWidth = mediaFile.optInt("width");
                    int videoHeight = mediaFile.optInt("height");
                    // src must be non-empty and both sizes positive, so width 0 or a missing
                    // height (optInt gives 0) rejects the entry with 3007.
                    if (TextUtils.isEmpty(src) || videoWidth <= 0 || videoHeight <= 0) {
                        sendStat("Bad value", "bad mediafile object, src = " + src + ", width = " + videoWidth + ", height = " + videoHeight, slotId);
                        meta.addError(3007, "bad mediafile object, src = " + src + ", width = " + videoWidth + ", height = " + videoHeight);
                    } else {
                        videoData = new ImageResource(src, videoWidth, videoHeight);
                        int bitrate = mediaFile.optInt("bitrate");
                        // HLS is recognised only by a lowercase .m3u8 suffix, since endsWith is
                        // case-sensitive. Without player support, such an entry records 3009 and
                        // is dropped.
                        if (src.endsWith(".m3u8") && !VideoPlayerSupport.Holder.hlsSupported) {
                            AdLog.debug(null, "CommonVideoParser: HLS Video does not supported, add 'androidx.media3:media3-exoplayer-hls' dependency to play HLS video ");
                                    meta.addError(3009, "HLS Video does not supported, add...");
                                videoData = null;
                        }
                    }
                    if (videoData != null) {
                        videoDataList.add(videoData);
                    }
                }
            }

            if (videoDataList.size() > 0) {
                // chooseBest picks among the surviving entries using serviceParams.quality; a null
                // result records 3007 on placement.
                ImageResource bestVideo = ImageResource.chooseBest(videoDataList, serviceParams.quality);
                if (bestVideo != null) {
                    banner.media = bestVideo;
                    return true;
                }
                placement.fail(3007, "Unable to find best video data for q=" + serviceParams.quality);
            }
            // Reached whenever no best video was set, including when every entry was rejected.
            placement.fail(3008, "no video data parsed");

            return false;
        }
    }

    /**
     * Checks point and pointP only when the Config value is negative and the JSON has the key. A
     * negative JSON value is reported, e.g. point -5 sends Wrong value -5.0 for point.
     */
    public final void checkPoints(JSONObject itemCompanion, BannerSettings banner) {
        Config config = settings;
        if (config.point < 0.0f && itemCompanion.has("point")) {
                float point = (float) itemCompanion.optDouble("point");
                if (point < 0.0f) {
                    sendStat("Bad value", "Wrong value " + point + " for point", banner.slotId);
                }
        }
        if (config.pointP < 0.0f && itemCompanion.has("pointP")) {
                float pointP = (float) itemCompanion.optDouble("pointP");
                if (pointP < 0.0f) {
                    sendStat("Bad value", "Wrong value " + pointP + " for pointP", banner.slotId);
                }
        }
    }

    /**
     * Builds ImageData from url, width and height, returning null after a stat for the first one
     * missing. Width and height default to -1 so that 0 is accepted while absence is caught: width
     * 0 passes, no width fails.
     */
    public final ImageData parseImage(JSONObject json, BannerSettings banner) {
        ImageData imageData = null;
        String url = json.optString("url");
        if (TextUtils.isEmpty(url)) {
            AdLog.debug(null, "CommonVideoParser: PostView background image hasn't url");
            sendStat("Required field", "PostView background image hasn't url", banner.slotId);
            return null;
        }
        int width = json.optInt("width", -1);
        if (width < 0) {
            AdLog.debug(null, "CommonVideoParser: PostView background image hasn't width");
            sendStat("Required field", "PostView background image hasn't width", banner.slotId);
            return null;
        }
        int height = json.optInt("height", -1);
        if (height < 0) {
            AdLog.debug(null, "CommonVideoParser: PostView background image hasn't height");
            sendStat("Required field", "PostView background image hasn't height", banner.slotId);
            return null;
        }
        imageData = ImageData.of(width, height, url);
        return imageData;
    }
}
