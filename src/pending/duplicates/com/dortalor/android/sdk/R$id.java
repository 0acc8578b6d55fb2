/*
 * View IDs that layouts assign and code looks up with findViewById, grouped by name prefix for
 * each ad screen. The groups cover loading overlays, the collapsible banner, custom native
 * templates in base, Por, Por2 and Square forms, the update dialog, interstitial and open-ad
 * screens, shimmer placeholders and native templates. An ID only finds a view in a hierarchy
 * inflated from a layout that declares it. Otherwise findViewById returns null.
 */
package com.dortalor.android.sdk;

public final class R$id {
    /**
     * adLoadingContainer and the three adLoading_ IDs have the consecutive values 2131361898 to
     * 2131361901. They are grouped by prefix only, so each one is looked up separately.
     */
    public static final int adLoadingContainer = 2131361898;
    public static final int adLoading_Action = 2131361899;
    public static final int adLoading_loadingAdsView = 2131361900;
    public static final int adLoading_text = 2131361901;
    public static final int adsLoadingView = 2131361919;
    public static final int applovinBtnCallAction = 2131361981;
    /**
     * There is one close-button ID for each edge. A layout may declare only one of them, and
     * looking up the other then returns null.
     */
    public static final int bannerAdCollapseBottom_close = 2131362022;
    public static final int bannerAdCollapseTop_close = 2131362023;
    public static final int bannerAdCollapse_container = 2131362024;
    /**
     * custom_ IDs come in base, Por, Por2 and Square forms, for example custom_headline,
     * custom_headlinePor, custom_headlinePor2 and custom_headlineSquare. Each form is its own ID,
     * so code binding one form must use that form's fields throughout, or findViewById returns
     * null.
     */
    public static final int custom_actionContainerPor = 2131362396;
    public static final int custom_actionContainerPor2 = 2131362397;
    public static final int custom_adsLoadingView = 2131362398;
    public static final int custom_appIcon = 2131362399;
    public static final int custom_appText = 2131362400;
    /**
     * custom_appIcon, custom_app_icon and the custom_app_icon variants are distinct IDs despite
     * their similar names, such as 2131362399 against 2131362401. A mix-up between them compiles
     * but finds another view or null.
     */
    public static final int custom_app_icon = 2131362401;
    public static final int custom_app_iconPor = 2131362402;
    public static final int custom_app_iconPor2 = 2131362403;
    public static final int custom_app_iconSquare = 2131362404;
    public static final int custom_app_iconSquareSquare = 2131362405;
    public static final int custom_body = 2131362406;
    public static final int custom_bodyPor = 2131362407;
    public static final int custom_bodyPor2 = 2131362408;
    public static final int custom_bodySquare = 2131362409;
    public static final int custom_call_to_action = 2131362410;
    public static final int custom_call_to_actionPor = 2131362411;
    public static final int custom_call_to_actionPor2 = 2131362412;
    public static final int custom_call_to_actionSquare = 2131362413;
    public static final int custom_close_btn = 2131362414;
    public static final int custom_close_container = 2131362415;
    public static final int custom_containerAds = 2131362416;
    public static final int custom_containerAdsPor = 2131362417;
    public static final int custom_containerAdsSquare = 2131362418;
    public static final int custom_detailPor = 2131362419;
    public static final int custom_headline = 2131362420;
    public static final int custom_headlinePor = 2131362421;
    public static final int custom_headlinePor2 = 2131362422;
    public static final int custom_headlineSquare = 2131362423;
    public static final int custom_media = 2131362425;
    public static final int custom_mediaPor = 2131362426;
    public static final int custom_mediaSquare = 2131362427;
    public static final int custom_rate = 2131362428;
    public static final int custom_ratePor = 2131362429;
    public static final int custom_ratePor2 = 2131362430;
    public static final int custom_rateSquare = 2131362431;
    /**
     * custom_space1 has no Por form, custom_space2 has one, and custom_spacePor stands alone.
     * Variant names therefore cannot be built by appending a suffix.
     */
    public static final int custom_space1 = 2131362432;
    public static final int custom_space1Square = 2131362433;
    public static final int custom_space2 = 2131362434;
    public static final int custom_space2Por = 2131362435;
    public static final int custom_space2Square = 2131362436;
    public static final int custom_spacePor = 2131362437;
    public static final int custom_store = 2131362438;
    public static final int custom_storeDetail = 2131362439;
    public static final int custom_storePor = 2131362440;
    public static final int custom_storePor2 = 2131362441;
    public static final int custom_storeSquare = 2131362442;
    public static final int customContainer = 2131362394;
    /**
     * Five dialogUpdateApp_ IDs for the dialog's cancel and confirm buttons, title image, title
     * text and description text.
     */
    public static final int dialogUpdateApp_cancel = 2131362465;
    public static final int dialogUpdateApp_confirm = 2131362466;
    public static final int dialogUpdateApp_imgTitle = 2131362467;
    public static final int dialogUpdateApp_tvDes = 2131362468;
    public static final int dialogUpdateApp_tvTitle = 2131362469;
    /**
     * The ikAs IDs run consecutively from 2131362736 to 2131362744. They cover the close, content,
     * full-screen and transparent containers, plus the description, icon, image, title and action
     * text.
     */
    public static final int ikAsClose = 2131362736;
    public static final int ikAsContainerContent = 2131362737;
    public static final int ikAsDescription = 2131362738;
    public static final int ikAsFullScreenContainer = 2131362739;
    public static final int ikAsIcon = 2131362740;
    public static final int ikAsImage = 2131362741;
    public static final int ikAsTitle = 2131362742;
    public static final int ikAsTransContainer = 2131362743;
    public static final int ikAsTvAction = 2131362744;
    public static final int ikBannerAdContainer = 2131362745;
    public static final int ikBannerAdView = 2131362746;
    public static final int ikWidgetAdLayoutView = 2131362747;
    public static final int ikWidgetAdLoadingLayoutView = 2131362748;
    /**
     * The interAd_ and openAd_ groups share container, containerAds, loadingAds, loadingAdsText
     * and loadingAdsView. interAd_ adds closeContainer and timeAdText, while openAd_ adds bgView
     * and txtAd.
     */
    public static final int interAdContainer = 2131362909;
    public static final int interAd_closeContainer = 2131362910;
    public static final int interAd_containerAds = 2131362911;
    public static final int interAd_loadingAds = 2131362912;
    public static final int interAd_loadingAdsText = 2131362913;
    public static final int interAd_loadingAdsView = 2131362914;
    public static final int interAd_timeAdText = 2131362915;
    public static final int openAdContainer = 2131363614;
    public static final int openAd_bgView = 2131363615;
    public static final int openAd_containerAds = 2131363616;
    public static final int openAd_loadingAds = 2131363617;
    public static final int openAd_loadingAdsText = 2131363618;
    public static final int openAd_loadingAdsView = 2131363619;
    public static final int openAd_txtAd = 2131363620;
    /**
     * shimmer_ IDs name icon, action and container views for the shimmer placeholders that
     * R$layout's four shimmer_loading_ layouts provide.
     */
    public static final int shimmer_adNativeAction = 2131363848;
    public static final int shimmer_adNativeIcon = 2131363849;
    public static final int shimmer_adNative_app_icon = 2131363850;
    public static final int shimmer_bannerAction = 2131363851;
    public static final int shimmer_bannerIcon = 2131363852;
    public static final int shimmer_nBannerLargeAction = 2131363853;
    public static final int shimmer_view_container = 2131363854;
    /**
     * tempNativeBanner_ has four IDs and tempNative_ has seven. The banner set has no
     * containerAds, media or tvAdTxt ID.
     */
    public static final int tempNativeBanner_app_icon = 2131363971;
    public static final int tempNativeBanner_body = 2131363972;
    public static final int tempNativeBanner_call_to_action = 2131363973;
    public static final int tempNativeBanner_headline = 2131363974;
    public static final int tempNative_app_icon = 2131363975;
    public static final int tempNative_body = 2131363976;
    public static final int tempNative_call_to_action = 2131363977;
    public static final int tempNative_containerAds = 2131363978;
    public static final int tempNative_headline = 2131363979;
    public static final int tempNative_media = 2131363980;
    public static final int tempNative_tvAdTxt = 2131363981;
    /**
     * txt_adt has base, Por and Square forms, following the custom_ variant scheme.
     */
    public static final int txt_adt = 2131364193;
    public static final int txt_adtPor = 2131364194;
    public static final int txt_adtSquare = 2131364195;
    /**
     * This last native group adds domain, feedback and sponsored views to the usual icon, body,
     * action, headline, container and media views.
     */
    public static final int yandexNative_app_icon = 2131364315;
    public static final int yandexNative_body = 2131364316;
    public static final int yandexNative_call_to_action = 2131364317;
    public static final int yandexNative_containerAds = 2131364318;
    public static final int yandexNative_domain = 2131364319;
    public static final int yandexNative_feedback = 2131364320;
    public static final int yandexNative_headline = 2131364321;
    public static final int yandexNative_media = 2131364322;
    public static final int yandexNative_sponsored = 2131364323;
}
