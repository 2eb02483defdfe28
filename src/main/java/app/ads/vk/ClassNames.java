/*
 * Exposes the fully qualified class names of six ad-related classes as string constants, along
 * with a public mutable static flag that starts out false.
 */
package app.ads.vk;

public final class ClassNames {
    public static final String primaryComponentName = VkBannerAd.class.getName();
    public static final String secondaryComponentName = VkNativeCard.class.getName();
    public static final String tertiaryComponentName = VkNativeBannerAd.class.getName();
    public static final String quaternaryComponentName = VkNativeBanner.class.getName();
    public static final String quinaryComponentName = VkInterstitialAd.class.getName();
    public static final String senaryComponentName = VideoTitleProvider.class.getName();

    public static boolean enabled = false;
}
