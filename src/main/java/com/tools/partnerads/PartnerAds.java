/*
 * Bridges script calls to the ad SDK: each show method reads its options from the UZModuleContext,
 * builds an AdSlot, asks the shared adNative loader for one ad kind, and reports each stage back
 * through sendMessage as a JSON object with status, code, msg and type. jsmethod_initSdk has to
 * report a successful onInit first, because its success callback is the only place adNative is
 * assigned. Each ad kind has a Showing flag that blocks, replaces or toggles a repeated show call.
 * The view-based kinds also own a RelativeLayout container that is added to the current window and
 * emptied when the ad ends or fails.
 */
package com.tools.partnerads;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.json.JSONObject;

public class PartnerAds extends UZModule {
    /**
     * Created in the init success callback; every show method calls it directly, so no show call
     * can work until jsmethod_initSdk has succeeded.
     */
    private TTAdNative adNative;
    /**
     * Most recently loaded full-screen video; assigned when the load succeeds so its interaction
     * listener can be attached.
     */
    private TTFullScreenVideoAd fullScreenVideoAD;
    /**
     * Most recently loaded reward video; assigned when the load succeeds so its interaction
     * listener can be attached.
     */
    private TTRewardVideoAd rewardVideoAD;
    /**
     * Native express ad currently held by the module; jsmethod_closeNativeExpressAD destroys it.
     */
    private TTNativeExpressAd nativeExpressAD;
    /**
     * Draw-feed ad currently held by the module; destroyed by jsmethod_closeDrawExpressAD or by a
     * second show call while one is up.
     */
    private TTNativeExpressAd drawExpressAD;
    /**
     * Interstitial kept in a field because its render-success callback uses it to call
     * showInteractionExpressAd.
     */
    private TTNativeExpressAd interstitialAD;
    /**
     * Full-window overlay for the splash; a fresh instance replaces this reference on each
     * accepted show call.
     */
    private RelativeLayout splashADContainer;
    /**
     * Set to null by closeBannerAD and by a replacing show call, which is why the banner callbacks
     * check it for null before touching it.
     */
    private RelativeLayout bannerADContainer;
    private RelativeLayout interstitialADContainer;
    private RelativeLayout nativeExpressADContainer;
    private RelativeLayout drawExpressADContainer;
    /**
     * Each Showing flag is set to true just before its load request is sent. It is cleared on
     * error, no fill, render failure or close, so it covers both the loading and the visible
     * phase.
     */
    private boolean splashADShowing = false;
    private boolean bannerADShowing = false;
    private boolean interstitialADShowing = false;
    private boolean fullScreenVideoADShowing = false;
    private boolean rewardVideoADShowing = false;
    private boolean nativeExpressADShowing = false;
    private boolean drawExpressADShowing = false;
    /**
     * The base class receives the web view; context(), activity(), getFeatureValue, makeRealPath
     * and the insertViewToCurWindow overloads used below are inherited from it.
     */
    public PartnerAds(UZWebView webView) {
        super(webView);
    }

    /**
     * Packs the four standard keys and passes the object to the callback. A put failure is only
     * printed, so the callback still fires. The show methods pass keepCallback false with onLoad,
     * onShow, onClicked, onSkipped, onCompleted and onVideoCached, and true with onError, onClosed
     * and onShowing.
     */
    public void sendMessage(UZModuleContext moduleContext, boolean status, int code, String msg, String type, boolean keepCallback) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("code", code);
            ret.put("msg", msg);
            ret.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, keepCallback);
    }

    /**
     * Same envelope plus a nested result object; initSdk uses it to send the SDK version with
     * onInit.
     */
    public void sendMessage(UZModuleContext moduleContext, boolean status, int code, String msg, String type, JSONObject result, boolean keepCallback) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("status", status);
            ret.put("code", code);
            ret.put("msg", msg);
            ret.put("type", type);
            ret.put("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, keepCallback);
    }
   
    /* event:{
        onInit:{
            status:true or false
            code:error code
            msg:error msg
            result:{
                version:sdk version
            }
        }
    } */
    public void jsmethod_initSdk(final UZModuleContext moduleContext) {
        // appId，缺省则读取模块配置
        String appId = moduleContext.optString("appId");
        // An empty or absent appId falls back to the android_appId value from the module's
        // partnerAds configuration.
        if (TextUtils.isEmpty(appId)){
            appId = getFeatureValue("partnerAds", "android_appId");
        }
        

        // Optional settings: appName, oaId and imei default to empty strings, and debug defaults
        // to false.
        String appName = moduleContext.optString("appName", "");
        String oaId = moduleContext.optString("oaId", "");
        String imei = moduleContext.optString("imei", "");
        boolean debug = moduleContext.optBoolean("debug", false);

        // Collects the device-identifier and permission answers that the SDK reads back through
        // the overridden getters of the inner TTCustomController class.
        TTCustomController customController = new TTCustomController();
        // 传入oaId
        if(!TextUtils.isEmpty(oaId)){
            // Only a non-empty oaId is stored, so getDevOaid otherwise returns the field's default
            // of null.
            customController.oaid = oaId;
        }
        // 传入IMEI
        if(!TextUtils.isEmpty(imei)){
            // A supplied IMEI turns isImei off, so isCanUsePhoneState reports false while
            // getDevImei returns the given value.
            customController.isImei = false;
            customController.imei = imei;
        }
        // 传入现有的控制权限
        JSONObject permission = moduleContext.optJSONObject("permission");
        // Without a permission object, all three flags keep their field defaults of true. Inside
        // the object, any missing key also defaults to true.
        if(permission != null){
            customController.isCanUseLocation = permission.optBoolean("isCanUseLocation", true);
            customController.isCanUseWifiState = permission.optBoolean("isCanUseWifiState", true);
            customController.isCanUseWriteExternal = permission.optBoolean("isCanUseWriteExternal", true);
        }
        
        // SDK 加载
        TTAdSdk.init(context(), new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) // 使用TextureView播放视频广告
                .appName(appName)     // 应用的名字
                .allowShowNotify(true)//是否允许sdk展示通知栏提示
                .debug(debug)         //开发测试阶段打开debug开关，正式上线时必须关闭
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI)//允许直接下载的网络状态集合
                .supportMultiProcess(false)//是否支持多进程，true支持
                .needClearTaskReset()
                .customController(customController)
                .build(), new TTAdSdk.InitCallback() {
            /**
             * 加载成功回调
             */
            @Override
            public void success() {
                // Runs when init succeeds. Creating adNative here is the step every show method
                // depends on.
                TTAdManager manager = TTAdSdk.getAdManager();
                adNative = manager.createAdNative(context());
                
                // If the version cannot be put, the reply is still sent with an empty result
                // object.
                JSONObject result = new JSONObject();
                try {
                    result.put("version", manager.getSDKVersion());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Success reply: status true, code 0, type onInit, and result.version holding the
                // SDK's version string.
                sendMessage(moduleContext, true, 0, "onInitSdk", "onInit", result, true);
            }
    
            /**
             * 加载失败回调
             */
            @Override
            public void fail(int code, String msg) {
                // Passes the SDK's failure code and message through unchanged; adNative is not
                // assigned on this path.
                sendMessage(moduleContext, false, code, msg, "onInit", true);
            }
        });
    }

    /**
     * Opens a full-window overlay at once, requests a splash sized to the screen minus an optional
     * logo strip, and adds the ad view only when the ad arrives. Click, skip and time-over each
     * tear the overlay down and send onClosed.
     */
    public void jsmethod_showSplashAD(final UZModuleContext moduleContext) {
        // A second call while a splash is loading or visible only answers onShowing and leaves the
        // current splash as it is.
        if(this.splashADShowing){
            sendMessage(moduleContext, true, 0, "splashADShowing", "onShowing", true);
            return ;
        }
        // 必传字段
        String posId = moduleContext.optString("posId");
        // An empty logo means no strip, and the ad gets the full height. Otherwise the path is
        // resolved through makeRealPath before it is opened.
        String logo = moduleContext.optString("logo");

        this.splashADContainer = new RelativeLayout(context());
        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // Raw display size in pixels; the height is extended by the status bar below.
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        // 获取status_bar_height资源的ID
        int resourceId = context().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform status_bar_height dimen exists, its size is added to the height. For
        // example, 1920 plus a 72-pixel bar gives 1992.
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            height += context().getResources().getDimensionPixelSize(resourceId);
        }
        // logo布局
        int logoHeight = width / 3;
        // Declared final so the load callback can add it to the overlay after the ad arrives.
        final ImageView logoLayout = new ImageView(context());
        RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(width, logoHeight);
        InputStream logoStream = null;
        // Only a logo shrinks the ad area. The strip is width/3 high and sits directly under the
        // ad, using the reduced height as its top margin.
        if (!TextUtils.isEmpty(logo)) {
            try {
                logoStream = UZUtility.guessInputStream(makeRealPath(logo));
                // Example: width 1080 gives logoHeight 360; height 1992 becomes 1632, so the ad is
                // 1080x1632 and the logo's top margin is 1632.
                height -= logoHeight;
                logoLayoutParams.leftMargin = 0;
                logoLayoutParams.topMargin = height;
                logoLayout.setLayoutParams(logoLayoutParams);
                logoLayout.setBackgroundColor(Color.WHITE);
                logoLayout.setImageBitmap(BitmapFactory.decodeStream(logoStream));
                logoStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // 广告布局
        final RelativeLayout adContainer = new RelativeLayout(context());
        // Ad area sized to the height left after the logo strip; captured by the load callback.
        final RelativeLayout.LayoutParams adlayoutParams = new RelativeLayout.LayoutParams(width, height);
        // The overlay goes into the window before the request, so it is present, still empty,
        // while the ad loads.
        insertViewToCurWindow(splashADContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The requested image size matches the ad area computed above.
        final AdSlot adSlot = new AdSlot.Builder().setCodeId(posId).setImageAcceptedSize(width, height).build();
        // Set before loading so that a repeated call during the request is answered with
        // onShowing.
        this.splashADShowing = true;
        // The trailing 5000 is the fetch timeout in milliseconds; when it expires onTimeout runs
        // instead of a load.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Clears the flag and empties the overlay, so the next call can start again, then
                // forwards the SDK error with keepCallback true.
                PartnerAds.this.splashADShowing = false;
                splashADContainer.removeAllViews();
                sendMessage(moduleContext, false, code, message, "onError", true);
            }
    
            @Override
            public void onTimeout() {
                // Timeout is reported as onError with code 0 rather than as a separate event type.
                PartnerAds.this.splashADShowing = false;
                splashADContainer.removeAllViews();
                sendMessage(moduleContext, false, 0, "广告超时", "onError", true);
            }
    
            @Override
            public void onSplashAdLoad(TTSplashAd splashAD) {
                // A null splash is treated like a no-fill and ends the attempt the same way as an
                // error.
                if(splashAD == null){
                    PartnerAds.this.splashADShowing = false;
                    splashADContainer.removeAllViews();
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                // The SDK's splash view is wrapped in adContainer so it takes the width and
                // reduced height from adlayoutParams.
                View view = splashAD.getSplashView();
                adContainer.addView(view);
                splashADContainer.addView(adContainer, adlayoutParams);
                // Click, skip and time-over all end the splash: clear the flag, empty the overlay,
                // and send onClosed. Click and skip first send their own event.
                splashAD.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", false);
                        PartnerAds.this.splashADShowing = false;
                        splashADContainer.removeAllViews();
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClosed", true);
                    }
    
                    @Override
                    public void onAdShow(View view, int type) {
                        // Display is only reported; the splash stays up.
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }
    
                    @Override
                    public void onAdSkip() {
                        sendMessage(moduleContext, true, 0, "onAdSkip", "onSkipped", false);
                        PartnerAds.this.splashADShowing = false;
                        splashADContainer.removeAllViews();
                        sendMessage(moduleContext, true, 0, "onAdSkip", "onClosed", true);
                    }
    
                    @Override
                    public void onAdTimeOver() {
                        PartnerAds.this.splashADShowing = false;
                        splashADContainer.removeAllViews();
                        sendMessage(moduleContext, true, 0, "onAdTimeOver", "onClosed", true);
                    }
                });
                // The logo is added only once an ad has arrived, so a failed load never leaves the
                // strip on screen by itself.
                if (!TextUtils.isEmpty(logo)) {
                    splashADContainer.addView(logoLayout, logoLayoutParams);
                }
                // onLoad is sent after the views and the listener are in place.
                sendMessage(moduleContext, true, 0, "onSplashAdLoad", "onLoad", false);
            }
        }, 5000); // 拉取广告超时时长(ms)
    }

    /**
     * Unlike the other kinds, a repeated banner call replaces the current banner: the old
     * container is emptied and dropped before a new one is built.
     */
    public void jsmethod_showBannerAD(final UZModuleContext moduleContext){
        if(this.bannerADShowing){
            this.bannerADShowing = false;
            bannerADContainer.removeAllViews();
            bannerADContainer = null;
        }

        // posId为必传字段
        String posId = moduleContext.optString("posId");
        // 刷新时间间隔
        int refresh = moduleContext.optInt("refresh", 30);
        // 缺省则为屏幕宽度
        JSONObject rect = moduleContext.optJSONObject("rect");

        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // The width defaults to the screen width.
        int adWidth = wm.getDefaultDisplay().getWidth();
        // This display height is overwritten right below with width/6. A 1080-pixel-wide screen
        // thus requests a 1080x180 banner unless a rect is given.
        int adHeight = wm.getDefaultDisplay().getHeight();

        // 广告适配宽高
        adHeight = adWidth / 6;

        // 广告布局
        int pX = 0;
        int pY = 0;
        // A rect overrides both position and size; keys missing from it read as 0 through optInt.
        // The refresh option is in seconds, 30 by default.
        if (rect != null) {
            pX = rect.optInt("x");
            pY = rect.optInt("y");
            adWidth = rect.optInt("w");
            adHeight = rect.optInt("h");
        }
        
        // 请求广告
        final AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(posId) // 模板广告，注意代码位ID一定要选对
            .setSupportDeepLink(true)
            .setAdCount(1)
            // 个性化模版广告;view的大小
            .setExpressViewAcceptedSize(adWidth, adHeight)
            // 图片的大小
            .setImageAcceptedSize(600, 90)
            .build();

        // A wrap-content container placed by margins and inserted before loading; the ad view is
        // added to it only after rendering succeeds.
        this.bannerADContainer = new RelativeLayout(context());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = pX;
        layoutParams.topMargin = pY;
        this.bannerADContainer.setLayoutParams(layoutParams);
        insertViewToCurWindow(this.bannerADContainer, layoutParams);

        // Set before the request so that close and replace calls made during loading also tear
        // this banner down.
        this.bannerADShowing = true;

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the flag is cleared and the container, if still present, is emptied
                // before the error is forwarded.
                PartnerAds.this.bannerADShowing = false;
                if (PartnerAds.this.bannerADContainer != null) {
                    PartnerAds.this.bannerADContainer.removeAllViews();
                }
                sendMessage(moduleContext, false, code, message, "onError", true);
            }
            
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null list is reported as a no-fill error with code 0.
                if (list == null || list.size() == 0) {
                    PartnerAds.this.bannerADShowing = false;
                    if (PartnerAds.this.bannerADContainer != null) {
                        PartnerAds.this.bannerADContainer.removeAllViews();
                    }
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                // Only one ad is requested, so the first entry is used. refresh is converted from
                // seconds to milliseconds for the slide interval, so the default 30 becomes 30000.
                TTNativeExpressAd ttAd = list.get(0);
                // 设置轮播时间间隔
                ttAd.setSlideIntervalTime(refresh * 1000);
                // 交互监听
                ttAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    // Clicks are forwarded without ending the banner.
                    @Override
                    public void onAdClicked(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", false);
                    }
        
                    @Override
                    public void onAdShow(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }
        
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // 广告渲染失败
                        PartnerAds.this.bannerADShowing = false;
                        // The container may already be null if the banner was closed or replaced
                        // while rendering.
                        if (PartnerAds.this.bannerADContainer != null) {
                            PartnerAds.this.bannerADContainer.removeAllViews();
                        }
                        sendMessage(moduleContext, false, code, message, "onError", true);
                    }
        
                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // The banner becomes visible only here, after rendering succeeds. A banner
                        // closed while it loaded has no container and stays hidden.
                        if (PartnerAds.this.bannerADContainer != null) {
                            PartnerAds.this.bannerADContainer.addView(view);
                        }
                    }
                });

                // 设置关闭监听
                ttAd.setDislikeCallback(activity(), new TTAdDislike.DislikeInteractionCallback() {
                    // Only a non-enforced dislike removes the banner and sends onClosed.
                    // bannerADShowing stays true, so a later show or close call still runs its
                    // teardown branch.
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // 用户选择不喜欢原因后，移除广告展示并将事件传递出去
                        if(!enforce){
                            PartnerAds.this.bannerADContainer.removeAllViews();
                            sendMessage(moduleContext, true, 0, "onSelected", "onClosed", true);
                        }
                    }
                    
                    @Override
                    public void onCancel() {
                        // 用户取消不喜欢原因后的操作
                    }
                    
                    @Override
                    public void onShow() {}
                });
                // 渲染广告
                ttAd.render();
                // onLoad is sent right after render is requested, before the render outcome, so it
                // reaches the script ahead of onShow or a render error.
                sendMessage(moduleContext, true, 0, "onNativeExpressAdLoad", "onLoad", false);
            }
        });
    }

    /**
     * Does nothing unless a banner is loading or showing. Nulling the container keeps a late
     * render from being added to the window.
     */
    public void jsmethod_closeBannerAD(final UZModuleContext moduleContext){
        if(this.bannerADShowing){
            this.bannerADShowing = false;
            bannerADContainer.removeAllViews();
            bannerADContainer = null;
        }
    }

    /**
     * A repeated call while an interstitial is loading or open only answers onShowing.
     */
    public void jsmethod_showInterstitialAD(final UZModuleContext moduleContext) {
        if(this.interstitialADShowing){
            sendMessage(moduleContext, true, 0, "interstitialADShowing", "onShowing", true);
            return ;
        }
        String posId = moduleContext.optString("posId");
        // 缺省则为屏幕尺寸
        JSONObject rect = moduleContext.optJSONObject("rect");

        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // The size defaults to the full screen; a rect overrides only w and h, and x and y are not
        // read for this ad.
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = wm.getDefaultDisplay().getHeight();
        if (rect != null) {
            adWidth = rect.optInt("w");
            adHeight = rect.optInt("h");
        }

        // 请求广告
        final AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(posId) // 模板广告，注意代码位ID一定要选对
            .setSupportDeepLink(true)
            .setAdCount(1)
            // 个性化模版广告;view的大小
            .setExpressViewAcceptedSize(adWidth, adHeight)
            // 图片的大小
            .setImageAcceptedSize(adWidth, adHeight)
            .build();

        // A wrap-content container centred in its parent and inserted before loading. It is
        // emptied when the ad ends or fails.
        this.interstitialADContainer = new RelativeLayout(context());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, 
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.interstitialADContainer.setLayoutParams(layoutParams);
        insertViewToCurWindow(this.interstitialADContainer, layoutParams);

        // Set before the request so that a repeat call during loading is refused.
        this.interstitialADShowing = true;

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Failure clears the flag, empties the container and forwards the SDK error.
                PartnerAds.this.interstitialADShowing = false;
                interstitialADContainer.removeAllViews();
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A missing or empty list is treated as a no-fill error.
                if (list == null || list.size() == 0) {
                    PartnerAds.this.interstitialADShowing = false;
                    interstitialADContainer.removeAllViews();
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                // Stored before the listener is attached, because onRenderSuccess reads this field
                // to show the ad.
                interstitialAD = list.get(0);
                interstitialAD.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", false);
                    }
        
                    @Override
                    public void onAdShow(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        PartnerAds.this.interstitialADShowing = false;
                        interstitialADContainer.removeAllViews();
                        sendMessage(moduleContext, false, code, message, "onError", true);
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // The interstitial is displayed over the current activity only after
                        // rendering succeeds.
                        interstitialAD.showInteractionExpressAd(activity());
                    }

                    @Override
                    public void onAdDismiss() {
                        // Dismissal is the normal end: the flag is cleared, the container is
                        // emptied and onClosed is sent.
                        PartnerAds.this.interstitialADShowing = false;
                        interstitialADContainer.removeAllViews();
                        sendMessage(moduleContext, true, 0, "onAdDismiss", "onClosed", true);
                    }
                });
                // 渲染广告
                interstitialAD.render();
                // Like the banner, onLoad is sent before the render outcome is known.
                sendMessage(moduleContext, true, 0, "onNativeExpressAdLoad", "onLoad", false);
            }

        });
        
    }

    /**
     * Requests a vertical full-screen video sized to the screen; the SDK shows it automatically
     * once caching finishes, so no container is involved.
     */
    public void jsmethod_showFullScreenVideoAD(final UZModuleContext moduleContext) {
        // A repeated call while a video is loading or playing only answers onShowing.
        if(this.fullScreenVideoADShowing){
            sendMessage(moduleContext, true, 0, "fullScreenVideoADShowing", "onShowing", true);
            return ;
        }
        String posId = moduleContext.optString("posId");

        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = wm.getDefaultDisplay().getHeight();

        // 请求广告
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) // 模板广告，注意代码位ID一定要选对
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                // 个性化模版广告
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .build();
        
        // Set before the request; only onError and onAdClose clear it.
        this.fullScreenVideoADShowing = true;

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error clears the flag so the script can retry.
                PartnerAds.this.fullScreenVideoADShowing = false;
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Stored, and given a listener that maps the SDK callbacks onto the module's event
                // types.
                PartnerAds.this.fullScreenVideoAD = ad;
                // 设置交互监听
                PartnerAds.this.fullScreenVideoAD.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }
    
                    @Override
                    public void onAdVideoBarClick() {
                        sendMessage(moduleContext, true, 0, "onAdVideoBarClick", "onClicked", false);
                    }

                    @Override
                    public void onAdClose() {
                        // Closing is the only end of a played video; it clears the flag and sends
                        // onClosed with keepCallback true.
                        PartnerAds.this.fullScreenVideoADShowing = false;
                        sendMessage(moduleContext, true, 0, "onAdClose", "onClosed", true);
                    }
    
                    @Override
                    public void onVideoComplete() {
                        sendMessage(moduleContext, true, 0, "onVideoComplete", "onCompleted", false);
                    }
    
                    @Override
                    public void onSkippedVideo() {
                        sendMessage(moduleContext, true, 0, "onSkippedVideo", "onSkipped", false);
                    }
                });
                // onLoad is sent once the listener is attached; playback waits for the cached
                // callback.
                sendMessage(moduleContext, true, 0, "onFullScreenVideoAdLoad", "onLoad", false);
            }
    
            // The no-argument cache notice is only forwarded as onVideoCached.
            @Override
            public void onFullScreenVideoCached() {
                // 广告资源已缓存完毕
                sendMessage(moduleContext, true, 0, "onFullScreenVideoCached", "onVideoCached", false);
            }

            // When the cache callback supplies the ad, it is played at once over the current
            // activity with the GAME_GIFT_BONUS scene.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // 缓存完成后播放广告
                ad.showFullScreenVideoAd(activity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }

    /**
     * Requests a reward video for the current orientation and plays it as soon as it is cached.
     * Reward verification is forwarded only when it succeeds.
     */
    public void jsmethod_showRewardVideoAD(final UZModuleContext moduleContext) {
        // A repeated call while a reward video is loading or playing only answers onShowing.
        if(this.rewardVideoADShowing){
            sendMessage(moduleContext, true, 0, "rewardVideoADShowing", "onShowing", true);
            return ;
        }
        String posId = moduleContext.optString("posId");
        // 用户ID
        String userId = moduleContext.optString("userId");

        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // The size is the full screen; the orientation read below is the current resources'
        // configuration value, passed to setOrientation as is. userId is an optional string and is
        // passed through.
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = wm.getDefaultDisplay().getHeight();

        // 屏幕方向
        int ori = context().getResources().getConfiguration().orientation;

        // 请求广告
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId) // 模板广告，注意代码位ID一定要选对
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 个性化模版广告
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(adWidth, adHeight)
                .setUserID(userId)//用户id
                .setOrientation(ori)//期望视频的播放方向
                .setMediaExtra("media_extra") //用户透传的信息
                .build();

        // Set before the request; cleared by a load error, a video error or close.
        this.rewardVideoADShowing = true;

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error clears the flag and forwards the SDK code and message.
                PartnerAds.this.rewardVideoADShowing = false;
                sendMessage(moduleContext, false, code, message, "onError", true);
            }
    
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                PartnerAds.this.rewardVideoAD = ad;
                PartnerAds.this.rewardVideoAD.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }
    
                    @Override
                    public void onAdVideoBarClick() {
                        sendMessage(moduleContext, true, 0, "onAdVideoBarClick", "onClicked", false);
                    }
    
                    @Override
                    public void onAdClose() {
                        // Closing clears the flag and ends the stream with onClosed.
                        PartnerAds.this.rewardVideoADShowing = false;
                        sendMessage(moduleContext, true, 0, "onAdClose", "onClosed", true);
                    }
    
                    @Override
                    public void onVideoComplete() {
                        sendMessage(moduleContext, true, 0, "onVideoComplete", "onCompleted", false);
                    }
    
                    @Override
                    public void onVideoError() {
                        // A playback error also ends the show, but it is sent as onError with code
                        // 0.
                        PartnerAds.this.rewardVideoADShowing = false;
                        sendMessage(moduleContext, false, 0, "onVideoError", "onError", true);
                    }
    
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward is reported; the amount, name and error details
                        // are not forwarded, and a failed verification sends nothing.
                        if(rewardVerify){
                            sendMessage(moduleContext, true, 0, "onRewardVerify", "onReward", false);
                        }
                    }
    
                    @Override
                    public void onSkippedVideo() {
                        sendMessage(moduleContext, true, 0, "onSkippedVideo", "onSkipped", false);
                    }
                });
                // onLoad precedes playback, which starts in onRewardVideoCached.
                sendMessage(moduleContext, true, 0, "onRewardVideoAdLoad", "onLoad", false);
            }
    
            @Override
            public void onRewardVideoCached() {
                sendMessage(moduleContext, true, 0, "onRewardVideoCached", "onVideoCached", false);
            }

            // Plays right after caching with the custom scene name given here.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                // 缓存完成后播放广告
                ad.showRewardVideoAd(activity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            }
        });
    }

    /**
     * Loads a native express ad and only after it renders inserts its white container into the
     * named frame, with fixed and scroll passed to the placement helper. A snapshot of the
     * container lets a late load detect that it was closed or replaced.
     */
    public void jsmethod_showNativeExpressAD(final UZModuleContext moduleContext){
        // A repeated call while one is loading or visible only answers onShowing.
        if(this.nativeExpressADShowing){
            sendMessage(moduleContext, true, 0, "nativeExpressADShowing", "onShowing", true);
            return ;
        }
        String posId = moduleContext.optString("posId");
        String frameName = moduleContext.optString("frameName", "");
        // Boxed options: fixed defaults to false and scroll to true; both go to
        // insertViewToCurWindow.
        Boolean fixed = moduleContext.optBoolean("fixed", false);
        Boolean scroll = moduleContext.optBoolean("scroll", true);
        // 缺省则宽度为屏幕宽度，高度为0
        JSONObject rect = moduleContext.optJSONObject("rect");

        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = 0;

        // 广告布局
        int pX = 0;
        int pY = 0;
        // A rect sets the margins and the requested size, and missing keys read as 0. Without a
        // rect the height stays 0.
        if (rect != null) {
            pX = rect.optInt("x");
            pY = rect.optInt("y");
            adWidth = rect.optInt("w");
            adHeight = rect.optInt("h");
        }

        // 广告布局
        this.nativeExpressADContainer = new RelativeLayout(context());
        // These params are captured by the render callback, which uses them when it inserts the
        // container into the frame.
        RelativeLayout.LayoutParams nativeExpressADlayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, 
            RelativeLayout.LayoutParams.WRAP_CONTENT);
        nativeExpressADlayoutParams.leftMargin = pX;
        nativeExpressADlayoutParams.topMargin = pY;
        this.nativeExpressADContainer.setLayoutParams(nativeExpressADlayoutParams);
        this.nativeExpressADContainer.setBackgroundColor(Color.WHITE);

        // 请求广告
        final AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(posId) // 模板广告，注意代码位ID一定要选对
            .setAdCount(1)
            // 个性化模版广告;view的大小
            .setExpressViewAcceptedSize(adWidth, adHeight)
            .build();

        // Set before loading; closing during the request clears it, and the load callback then
        // discards its ad.
        this.nativeExpressADShowing = true;
        // Identity snapshot compared in the load callback: a later show call replaces the field,
        // so the snapshot no longer matches.
        final RelativeLayout container = this.nativeExpressADContainer;

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failure only clears the flag; the container was never inserted at this
                // point.
                PartnerAds.this.nativeExpressADShowing = false;
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    PartnerAds.this.nativeExpressADShowing = false;
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                // A show that was closed, or followed by another show, while it loaded drops its ad.
                if (!PartnerAds.this.nativeExpressADShowing || PartnerAds.this.nativeExpressADContainer != container) {
                    // The unused ad is destroyed rather than stored, so it never replaces the
                    // field that close relies on.
                    list.get(0).destroy();
                    return;
                }
                PartnerAds.this.nativeExpressAD = list.get(0);
                PartnerAds.this.nativeExpressAD.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", false);
                    }
        
                    @Override
                    public void onAdShow(View view, int type) {
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }
        
                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // Render failure clears the flag; nothing has been placed in the window
                        // yet.
                        PartnerAds.this.nativeExpressADShowing = false;
                        sendMessage(moduleContext, false, code, message, "onError", true);
                    }
        
                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // Emptying first keeps views from stacking in the container; the container
                        // is placed in the frame only at this point.
                        PartnerAds.this.nativeExpressADContainer.removeAllViews();
                        PartnerAds.this.nativeExpressADContainer.addView(view);
                        PartnerAds.this.insertViewToCurWindow(nativeExpressADContainer, nativeExpressADlayoutParams, frameName, fixed, scroll);
                    }
                });
                // Of the video callbacks, only completion is forwarded, as onCompleted.
                PartnerAds.this.nativeExpressAD.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {}

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {}

                    @Override
                    public void onVideoAdStartPlay() {}

                    @Override
                    public void onVideoAdPaused() {}

                    @Override
                    public void onVideoAdContinuePlay() {}

                    @Override
                    public void onProgressUpdate(long current, long duration) {}

                    @Override
                    public void onVideoAdComplete() {
                        sendMessage(moduleContext, true, 0, "onVideoAdComplete", "onCompleted", false);
                    }

                    @Override
                    public void onClickRetry() {}

                });
                PartnerAds.this.nativeExpressAD.setDislikeCallback(activity(), new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // 用户选择不喜欢原因后，移除广告展示并将事件传递出去
                        if(!enforce){
                            // A non-enforced dislike ends the ad: the flag is cleared, the
                            // container is emptied and onClosed is sent.
                            PartnerAds.this.nativeExpressADShowing = false;
                            PartnerAds.this.nativeExpressADContainer.removeAllViews();
                            sendMessage(moduleContext, true, 0, "onSelected", "onClosed", true);
                        }
                    }
                    
                    @Override
                    public void onCancel() {
                        // 用户取消不喜欢原因后的操作
                    }
                    
                    @Override
                    public void onShow() {}
                });
                // 渲染广告
                PartnerAds.this.nativeExpressAD.render();
                // onLoad is sent after render is requested, ahead of the render outcome.
                sendMessage(moduleContext, true, 0, "onNativeExpressAdLoad", "onLoad", false);
            }
        });
    }

    /**
     * Destroys the held ad, clears the flag and empties the container. Clearing the flag also
     * makes a load still in flight discard its ad on arrival.
     */
    public void jsmethod_closeNativeExpressAD(final UZModuleContext moduleContext){
        if(this.nativeExpressADShowing){
            if (this.nativeExpressAD != null) {
                this.nativeExpressAD.destroy();
            }
            this.nativeExpressADShowing = false;
            this.nativeExpressADContainer.removeAllViews();
        }
    }

    /**
     * Works as a toggle: a call while a draw-feed ad is active closes it, exactly as
     * jsmethod_closeDrawExpressAD does, and returns without loading a new one.
     */
    public void jsmethod_showDrawExpressAD(final UZModuleContext moduleContext){
        // 已在展示时再次调用则关闭广告
        if(this.drawExpressADShowing){
            if (this.drawExpressAD != null) {
                this.drawExpressAD.destroy();
            }
            this.drawExpressADShowing = false;
            this.drawExpressADContainer.removeAllViews();
            return ;
        }
        String posId = moduleContext.optString("posId");
        String frameName = moduleContext.optString("frameName", "");
        Boolean fixed = moduleContext.optBoolean("fixed", false);
        // fixed defaults to false and scroll to true; both go to the placement helper at render
        // time.
        Boolean scroll = moduleContext.optBoolean("scroll", true);

        // 屏幕参数
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        // The requested size is always the full screen; a rect contributes only the x and y
        // margins of a match-parent container.
        int adWidth = wm.getDefaultDisplay().getWidth();
        int adHeight = wm.getDefaultDisplay().getHeight();
        // 坐标，宽高固定使用屏幕尺寸
        JSONObject rect = moduleContext.optJSONObject("rect");
        int pX = 0;
        int pY = 0;
        if (rect != null) {
            pX = rect.optInt("x");
            pY = rect.optInt("y");
        }

        // 广告布局
        this.drawExpressADContainer = new RelativeLayout(context());
        RelativeLayout.LayoutParams drawExpressADlayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, 
            RelativeLayout.LayoutParams.MATCH_PARENT);
        drawExpressADlayoutParams.leftMargin = pX;
        drawExpressADlayoutParams.topMargin = pY;
        this.drawExpressADContainer.setLayoutParams(drawExpressADlayoutParams);

        // 请求广告
        final AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(posId) // 模板广告，注意代码位ID一定要选对
            .setSupportDeepLink(true)
            .setAdCount(1)
            // 个性化模版广告
            .setExpressViewAcceptedSize(adWidth, adHeight)
            .build();
        
        // Set before loading; a close or toggle during the request clears it, and the load
        // callback then drops the ad.
        this.drawExpressADShowing = true;
        // Snapshot used to tell whether this request is still the current one when the ad arrives.
        final RelativeLayout container = this.drawExpressADContainer;

        adNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure clears the flag and forwards the SDK error.
                PartnerAds.this.drawExpressADShowing = false;
                sendMessage(moduleContext, false, code, message, "onError", true);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is reported as a no-fill error with code 0.
                if (list == null || list.isEmpty()) {
                    PartnerAds.this.drawExpressADShowing = false;
                    sendMessage(moduleContext, false, 0, "无广告资源", "onError", true);
                    return;
                }
                // A show that was closed, or followed by another show, while it loaded drops its ad.
                if (!PartnerAds.this.drawExpressADShowing || PartnerAds.this.drawExpressADContainer != container) {
                    // The ad from a closed or superseded request is destroyed instead of being
                    // kept.
                    list.get(0).destroy();
                    return;
                }
                // 只获取一个广告
                PartnerAds.this.drawExpressAD = list.get(0);
                // Only video errors and completion are forwarded; a video error also ends the
                // show.
                PartnerAds.this.drawExpressAD.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                        // 广告视频加载成功会回调
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        // 广告视频加载失败会回调
                        PartnerAds.this.drawExpressADShowing = false;
                        sendMessage(moduleContext, false, 0, "onVideoError", "onError", true);
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        // 广告视频开始播放时回调
                    }

                    @Override
                    public void onVideoAdPaused() {
                        // 广告视频暂停时回调
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        // 广告视频继续播放时回调
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                        // 广告视频进度变化时回调
                    }

                    @Override
                    public void onVideoAdComplete() {
                        // 广告视频播放完成时回调
                        sendMessage(moduleContext, true, 0, "onVideoAdComplete", "onCompleted", false);
                    }

                    @Override
                    public void onClickRetry() {}
                });

                PartnerAds.this.drawExpressAD.setCanInterruptVideoPlay(true);
                // Clicks and impressions are forwarded; a render failure clears the flag before
                // the error is sent.
                PartnerAds.this.drawExpressAD.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // 广告被点击时回调
                        sendMessage(moduleContext, true, 0, "onAdClicked", "onClicked", false);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // 广告展示时回调
                        sendMessage(moduleContext, true, 0, "onAdShow", "onShow", false);
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        // 广告view渲染失败时回调
                        PartnerAds.this.drawExpressADShowing = false;
                        sendMessage(moduleContext, false, code, message, "onError", true);
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // 广告渲染成功后回调
                        PartnerAds.this.drawExpressADContainer.addView(view);
                        PartnerAds.this.insertViewToCurWindow(drawExpressADContainer, drawExpressADlayoutParams, frameName, fixed, scroll);
                    }
                });

                // Rendering is requested after both listeners are attached, so none of their
                // callbacks are missed.
                PartnerAds.this.drawExpressAD.render();

                // onLoad is sent before the render outcome is known.
                sendMessage(moduleContext, true, 0, "onNativeExpressAdLoad", "onLoad", false);
            }
        });
    }

    /**
     * Same teardown as the toggle branch of jsmethod_showDrawExpressAD, but without the option of
     * starting a new ad.
     */
    public void jsmethod_closeDrawExpressAD(final UZModuleContext moduleContext){
        if(this.drawExpressADShowing){
            if (this.drawExpressAD != null) {
                this.drawExpressAD.destroy();
            }
            this.drawExpressADShowing = false;
            this.drawExpressADContainer.removeAllViews();
        }
    }

    /**
     * Answers the SDK's privacy and identifier questions from public fields that initSdk fills in
     * before building the SDK config. Boxed Boolean fields are unboxed in the getters.
     */
    public class TTCustomController extends com.bytedance.sdk.openadsdk.TTCustomController {
        public String oaid = null;
        public String imei = null;
        /**
         * Stays true, allowing phone-state use, unless initSdk received an IMEI, in which case it
         * is switched off.
         */
        public Boolean isImei = true;
        public Boolean isCanUseLocation = true;
        public Boolean isCanUseWifiState = true;
        public Boolean isCanUseWriteExternal = true;
        
        /**
         * No location is supplied to the SDK.
         */
        @Override
        public TTLocation getTTLocation() {
            return null;
        }

        @Override
        public boolean isCanUseLocation() {
            // Mirrors the permission.isCanUseLocation option, which defaults to true.
            return isCanUseLocation;
        }

        @Override
        public boolean isCanUsePhoneState() {
            // Reports the isImei field, so a caller-supplied IMEI turns phone-state access off.
            return isImei;
        }

        @Override
        public String getDevImei() {
            // Null unless initSdk received a non-empty imei.
            return imei;
        }
    
        @Override
        public boolean isCanUseWifiState() {
            // Mirrors the permission.isCanUseWifiState option, which defaults to true.
            return isCanUseWifiState;
        }
    
        @Override
        public boolean isCanUseWriteExternal() {
            // Mirrors the permission.isCanUseWriteExternal option, which defaults to true.
            return isCanUseWriteExternal;
        }
    
        @Override
        public String getDevOaid() {
            // Null unless initSdk received a non-empty oaId.
            return oaid;
        }
    }
}
