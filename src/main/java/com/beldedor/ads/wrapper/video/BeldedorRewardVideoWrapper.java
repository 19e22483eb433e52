/*
 * Wraps one rewarded-video ad slot behind a singleton that reads the slot's online config, picks a
 * request strategy and preloads when config allows. isReady reloads the config, may start a
 * strategy load, applies the show-trigger delay and daily cap, peeks an adapter and attaches the
 * internal listener to it. load polls isReady every five seconds until an ad is ready or the
 * retries run out. show takes the adapter through isReady, stores its request id and aff info, and
 * plays it. The listener then reports events to the app, logs tracking with the stored values, and
 * decides the reward when the ad closes.
 */
package com.beldedor.ads.wrapper.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.a.AdNetwork;
import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.adapter.a.AffInfo;
import com.beldedor.ads.adapter.video.RewardVideoListener;
import com.beldedor.ads.adapter.video.a.RewardVideoAdapter;
import com.beldedor.ads.manager.a.DailyShowCap;
import com.beldedor.ads.manager.a.ShowTrigger;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.config.RewardVideoConfig;
import com.beldedor.ads.manager.settings.AdSettings;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.RequestStrategyManager;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.LogHelper;
import com.beldedor.ads.tool.TrackingHelper;

import java.net.URLEncoder;
import java.util.HashMap;

public class BeldedorRewardVideoWrapper {

    /**
     * A single listener is attached to every peeked adapter, so startTime and rewarded outlive one
     * show; opening an ad resets both.
     */
    private RewardVideoListener mRewardVideoListener = new RewardVideoListener() {

        private long startTime = 0;//开始播放的时间， 用于判断是否要发奖励

        private boolean rewarded = false;//是否播放完成了，满足发奖励的条件

        // Tells the app first, then logs a click event with the aff info, placements and request
        // id stored by show; no event is logged when show stored no aff info.
        @Override
        public void onRewardedVideoAdClick() {
            LogHelper.debug("BeldedorRewardVideoWrapper onRewardedVideoAdClick");
            if (mAdListener != null) {
                mAdListener.onVideoAdClicked();
            }
            try {
                if (null != mTempAffInfo) {
                    HashMap<String, String> etData = new HashMap<>();
                    if (mTempAffInfo != null && mTempAffInfo.trackingText != null) {
                        // The tracking text is URL-encoded as UTF-8; a failure here lands in the
                        // catch below, after the app was already told of the click.
                        etData.put("__aff_info", URLEncoder.encode(mTempAffInfo.trackingText, "UTF-8"));
                    }
                    etData.put("__ad_id", mPlacement);
                    etData.put("__cp_ad_id", mCpPlacement);
                    etData.put("__req_id ", mTempRequestId);
                    TrackingHelper.build().setKey("_NEW_RDA_CLICK").addParams(etData).log();
                }
            } catch (Throwable t) {
                LogHelper.exception(t.getMessage());
                TrackingHelper.build().error("BeldedorRewardVideoWrapper onRewardedVideoAdClick: "
                        + t.getMessage());
            }
        }

        // Only sets the flag; the reward is decided at close, and this flag counts only for the
        // networks listed there.
        @Override
        public void onRewardedVideoAdRewarded() {
            LogHelper.debug("BeldedorRewardVideoWrapper onRewardedVideoAdRewarded");
            rewarded = true;
        }

        @Override
        public void onRewardedVideoAdOpened() {
            LogHelper.debug("BeldedorRewardVideoWrapper onRewardedVideoAdOpened");
            // The close handler measures watch time from this value, and clearing rewarded drops a
            // flag left over from the previous ad.
            startTime = System.currentTimeMillis();
            rewarded = false;
            if (mAdListener != null) {
                mAdListener.onVideoAdDisplayed();
            }
            try {
                if (null != mTempAffInfo) {
                    HashMap<String, String> etData = new HashMap<>();
                    if (mTempAffInfo != null && mTempAffInfo.trackingText != null) {
                        etData.put("__aff_info", URLEncoder.encode(mTempAffInfo.trackingText, "UTF-8"));
                    }
                    etData.put("__ad_id", mPlacement);
                    etData.put("__cp_ad_id", mCpPlacement);
                    etData.put("__req_id ", mTempRequestId);
                    TrackingHelper.build().setKey("_NEW_RDA_SHOWOK").addParams(etData).log();
                }
            } catch (Throwable t) {
                LogHelper.exception(t.getMessage());
                TrackingHelper.build().error("BeldedorRewardVideoWrapper onRewardedVideoAdOpened: "
                        + t.getMessage());
            }
        }

        // Close runs in a fixed order: free the adapter, ask the strategy to load the next ad,
        // then on the main thread decide the reward, notify the app and log tracking.
        @Override
        public void onRewardedVideoAdClosed() {
            LogHelper.debug("BeldedorRewardVideoWrapper onRewardedVideoAdClosed");
            if (mRewardVideoAdapter != null) {
                // Destroy failures are swallowed so the reload and the reward decision still run.
                try {
                    // 资源释放
                    mRewardVideoAdapter.destroy();
                } catch (Throwable e) {

                }
            }
            // Starts loading the next ad as soon as one closes, so a later isReady can find it.
            if (mRequest != null) {
                Context ctx = BeldedorAdsSdk.getContext();
                mRequest.load(ctx);
            }

            Helper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        long timeWatched = 0;
                        if (startTime > 0) {
                            // Elapsed milliseconds become whole seconds by truncation, e.g. opened
                            // at 1,000,000 and closed at 1,034,500 gives 34500 * 0.001 = 34.5,
                            // cast to 34. With no open event startTime is 0 and timeWatched stays
                            // 0.
                            timeWatched = (long) ((System.currentTimeMillis() - startTime) * (0.001));
                            //置0防止重复调用
                            startTime = 0;
                        }
                        boolean isRewarded = rewarded;
                        // For the listed networks, the flag set by onRewardedVideoAdRewarded
                        // decides the reward. For every other network, or an ad without aff info,
                        // that flag is replaced by a comparison of the watched seconds against
                        // mConfig.getMinWatchSeconds().
                        if (null == mTempAffInfo || (!mTempAffInfo.network.equals(AdNetwork.ADMOB.getName())//admob暂时不知道如何拉去观看时长
                                && !mTempAffInfo.network.equals(AdNetwork.MAIO.getName())
                                && !mTempAffInfo.network.equals(AdNetwork.NEND.getName())
                                && !mTempAffInfo.network.equals(AdNetwork.PLAYABLEADS.getName())
                                && !mTempAffInfo.network.equals(AdNetwork.PLAYABLEADS_INNER.getName()))) {
                            LogHelper.debug("BeldedorRewardVideoWrapper 观看时间：" + timeWatched + ", 发奖励的最小观看时间："
                                    + mConfig.getMinWatchSeconds());
                            // Example: with a minimum of 30 seconds, 34 watched seconds give a
                            // reward and 29 do not; an ad with no open event always fails this
                            // test unless the minimum is 0 or less.
                            isRewarded = timeWatched >= mConfig.getMinWatchSeconds();
                        }
                        if (isRewarded) {
                            //给予奖励发放
                            LogHelper.debug("BeldedorRewardVideoWrapper 发奖励");
                            // Reward is reported to the app before the reward tracking event and
                            // before the close callback.
                            if (mAdListener != null) {
                                mAdListener.onVideoAdReward();
                            }
                            //埋点
                            if (null != mTempAffInfo) {
                                HashMap<String, String> etData = new HashMap<>();
                                if (mTempAffInfo != null && mTempAffInfo.trackingText != null) {
                                    etData.put("__aff_info", URLEncoder.encode(mTempAffInfo.trackingText, "UTF-8"));
                                }
                                etData.put("__ad_id", mPlacement);
                                etData.put("__cp_ad_id", mCpPlacement);
                                etData.put("__req_id ", mTempRequestId);
                                TrackingHelper.build().setKey("_NEW_RDA_REWARDOK").addParams(etData).log();
                            }
                        } else {
                            //没有给予奖励发放
                            LogHelper.debug("BeldedorRewardVideoWrapper 不发奖励");
                            if (mAdListener != null) {
                                // The same reason text is passed whichever rule denied the reward,
                                // the time check or the network's own flag.
                                mAdListener.onVideoAdDontReward("Video watched time too short");
                            }
                            //埋点
                            if (null != mTempAffInfo) {
                                HashMap<String, String> etData = new HashMap<>();
                                if (mTempAffInfo != null && mTempAffInfo.trackingText != null) {
                                    etData.put("__aff_info", URLEncoder.encode(mTempAffInfo.trackingText, "UTF-8"));
                                }
                                etData.put("__ad_id", mPlacement);
                                etData.put("__cp_ad_id", mCpPlacement);
                                etData.put("__req_id ", mTempRequestId);
                                TrackingHelper.build().setKey("_NEW_RDA_REWARDNOK").addParams(etData).log();
                            }
                        }
                        //不管有没有发奖励， 都调用关闭事件
                        if (mAdListener != null) {
                            mAdListener.onVideoAdClosed();
                        }
                        // A close event is logged for every ad that show stored aff info for,
                        // rewarded or not.
                        if (null != mTempAffInfo) {
                            HashMap<String, String> etData = new HashMap<>();
                            if (mTempAffInfo != null && mTempAffInfo.trackingText != null) {
                                etData.put("__aff_info", URLEncoder.encode(mTempAffInfo.trackingText, "UTF-8"));
                            }
                            etData.put("__ad_id", mPlacement);
                            etData.put("__cp_ad_id", mCpPlacement);
                            etData.put("__req_id ", mTempRequestId);
                            TrackingHelper.build().setKey("_NEW_RDA_CLOSE").addParams(etData).log();
                        }
                    } catch (Throwable t) {
                        // A throwable anywhere above ends the sequence here, so later callbacks in
                        // it, such as onVideoAdClosed, are not delivered for that close.
                        LogHelper.exception(t.getMessage());
                        TrackingHelper.build().error("BeldedorRewardVideoWrapper onRewardedVideoAdClosed: "
                                + t.getMessage());
                    }
                }
            });
        }
    };

    /**
     * Callback of the most recent load call; a pending polling loop reports to whichever callback
     * is stored when it finishes.
     */
    protected BeldedorRewardVideoLoadCallback mAdsCallback;

    /**
     * Replaced by initConfig on every isReady and show call, and may be null when the config
     * lookup fails.
     */
    private RewardVideoConfig mConfig;

    /**
     * Strategy that loads and hands out adapters; isReady fetches it again for the current config
     * on each full check.
     */
    private RequestStrategy<RewardVideoAdapter> mRequest;

    /**
     * Adapter from the last peek; any isReady call, including those made by show and by load
     * polling, can replace it.
     */
    private RewardVideoAdapter mRewardVideoAdapter;

    private BeldedorRewardVideoAdListener mAdListener;

    /**
     * Non-null while a load polling loop is pending; load starts no new loop while it is set.
     */
    private Handler mHandler;

    /**
     * Internal placement, rewarded_video or local_default, set by initConfig and sent as the ad id
     * in tracking.
     */
    private String mPlacement;

    /**
     * Placement passed to show, sent in tracking and copied into the shown ad's aff info.
     */
    private String mCpPlacement;

    /**
     * Taken from the adapter at show time, so every event from the shown ad is tagged with that ad
     * even if a later peek picks another adapter.
     */
    private AffInfo mTempAffInfo;

    /**
     * Request id captured with mTempAffInfo at show time for the same reason.
     */
    private String mTempRequestId;

    /**
     * Time of the last logged ready result, used by logIsReadyResult to space out repeats.
     */
    private long mReadyTrueMills;

    /**
     * Time of the last logged not-ready result, used the same way.
     */
    private long mReadyFalseMills;

    private static BeldedorRewardVideoWrapper sInstance;

    /**
     * The app's one reward video wrapper, created and preloaded on first use.
     */
    public static synchronized BeldedorRewardVideoWrapper getInstance(Activity activity) {
        // Synchronized so that concurrent first calls build and preload one instance; the activity
        // passed to later calls is ignored.
        if (sInstance == null) {
            sInstance = new BeldedorRewardVideoWrapper(activity);
            sInstance.preloadAd();
        }
        return sInstance;
    }

    protected BeldedorRewardVideoWrapper(Activity activity) {
        // The activity is only checked for null; it is not kept by the wrapper.
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        try {
            // Only the rewarded_video config is read here; initConfig may later switch to
            // local_default. On a failure mConfig and mRequest stay null and preloadAd does
            // nothing.
            mConfig = OnlineConfig.getInstance().getRewardVideoConfig(AdType.REWARDVIDEO + "_" + "rewarded_video");
            if (null != mConfig) {
                mRequest = RequestStrategyManager.getStrategy(mConfig);
            }
        } catch (Throwable t) {
            LogHelper.exception(t.getMessage());
            TrackingHelper.build().error("BeldedorRewardVideoWrapper construct: "
                    + t.getMessage());
        }
    }

    /**
     * Reloads mConfig and mPlacement on every call; returns false and logs a not-found tracking
     * event when no config exists for the chosen placement.
     */
    private boolean initConfig() {
        // The static OnlineConfig.usesLocalDefault flag selects the local_default placement
        // instead of rewarded_video, for both the config and tracking.
        if (OnlineConfig.usesLocalDefault) {
            mConfig = OnlineConfig.getInstance().getRewardVideoConfig(AdType.REWARDVIDEO + "_" + "local_default");
            mPlacement = "local_default";
        } else {
            mConfig = OnlineConfig.getInstance().getRewardVideoConfig(AdType.REWARDVIDEO + "_" + "rewarded_video");
            mPlacement = "rewarded_video";
        }
        if (null == mConfig) {
            // 获取配置失败
            HashMap<String, String> etData = new HashMap<>();
            etData.put("__ad_type", "rewarded_video");
            etData.put("__ad_id", mPlacement);
            TrackingHelper.build().setKey("_NEW_NT_FOUND_ADID").addParams(etData).log();
            LogHelper.error("视频广告位" + mPlacement + "没有查询到有效配置，请稍后重试");
            return false;
        }
        return true;
    }

    /**
     * 判断广告是否可以显示
     *
     * @return true 广告可以显示； false 广告不能显示
     */
    public boolean isReady() {
        // The public check counts as not from load and allows network requests, so the daily cap
        // applies and the result is tracked.
        return isReady(false, true);
    }

    /**
     * Logs only results of checks not made by load or show, and each status at most once every
     * 3000 ms. Example: a false logged at time t suppresses another false at t+1000, while a true
     * at t+1000 is still logged if the last logged true is at least 3 s old.
     */
    private void logIsReadyResult(boolean load, boolean isReady, String msg) {
        if (!load
                && (isReady || System.currentTimeMillis() - mReadyFalseMills >= 3000)
                && (!isReady || System.currentTimeMillis() - mReadyTrueMills >= 3000)) {
            if (!isReady) {
                mReadyFalseMills = System.currentTimeMillis();
            } else {
                mReadyTrueMills = System.currentTimeMillis();
            }
            try {
                HashMap<String, String> etData = new HashMap<>();
                etData.put("__ad_status", isReady ? "1" : "0");
                // Aff info and request id are attached only to ready results that have an adapter.
                if (isReady && null != mRewardVideoAdapter) {
                    if (mRewardVideoAdapter != null && mRewardVideoAdapter.getAffInfo() != null
                            && mRewardVideoAdapter.getAffInfo().trackingText != null) {
                        etData.put("__aff_info", URLEncoder.encode(mRewardVideoAdapter.getAffInfo().trackingText, "UTF-8"));
                    }
                    etData.put("__req_id ", mRewardVideoAdapter.getRequestId());
                }
                etData.put("__msg", msg);
                TrackingHelper.build().setKey("_NEW_RDA_ISREADY").addParams(etData).log();
            } catch (Throwable t) {

            }
        }
    }

    /**
     * 判断广告是否可以显示
     *
     * @param isLoad 是否由load调用
     * @param allowNetRequest 是否允许发起网络请求
     * @return true 广告可以显示； false 广告不能显示
     */
    public boolean isReady(boolean isLoad, boolean allowNetRequest) {
        // isLoad is true for calls from load and show: those skip the daily cap and are never
        // tracked. allowNetRequest is handed to the strategy's peek.
        boolean isReady = false;
        try {
            Context ctx = BeldedorAdsSdk.getContext();
            // Each failing check breaks out of this labelled block to the single return at the
            // end.
            init:
            {
                if (!initConfig()) {
                    logIsReadyResult(isLoad, false, "config init failed");
                    break init;
                }
                // When mConfig.isShowAd() is false, this reports ready without peeking any adapter.
                // show then pays the reward without playing a video.
                if (!mConfig.isShowAd()) {
                    LogHelper.debug("BeldedorRewardVideoWrapper: show_ad is false, isReady return true");
                    LogHelper.info("视频广告 isReady return true");
                    isReady = true;
                    logIsReadyResult(isLoad, true, "config show_ad is false");
                    break init;
                }

                LogHelper.debug("BeldedorRewardVideoWrapper: show_ad is true");
                //有些异常情况下， mRequest可能为null，在这里做一次容错
                mRequest = RequestStrategyManager.getStrategy(mConfig);
                // Example: with a load window of 60000 ms and SDK init 20 s ago a load starts; at
                // 90 s none starts from here, but the peek below still runs.
                if (System.currentTimeMillis() - BeldedorAdsSdk.getInitTimestamp()
                        < AdSettings.getInstance().getLoadWindow(AdType.REWARDVIDEO)) {
                    mRequest.load(ctx);
                }

                // 判断show_trigger
                ShowTrigger showTrigger = mConfig.getShowTrigger();
                // Until showTrigger.getDelay() milliseconds have passed since SDK init, this always
                // reports not ready, whatever is cached.
                if (null != showTrigger && (System.currentTimeMillis() - BeldedorAdsSdk.getInitTimestamp()) < showTrigger.getDelay()) {
                    LogHelper.verbose("BeldedorRewardVideoWrapper is not time to show, isReady return false");
                    LogHelper.info("视频广告 isReady return false");
                    logIsReadyResult(isLoad, false, "trigger not time to show");
                    break init;
                } else {
                    // showOrder stays null when the config has no trigger and is passed to peek as
                    // is.
                    String showOrder = null;
                    if (null != showTrigger) {
                        showOrder = showTrigger.getShowOrder();
                        LogHelper.debug("BeldedorRewardVideoWrapper show_order配置的展示联盟：" + showOrder);
                    }
                    LogHelper.debug("BeldedorRewardVideoWrapper peek");

                    // The listener is attached at peek time, so events from whichever adapter show
                    // later plays come back to this wrapper.
                    mRewardVideoAdapter = mRequest.peek(ctx, false, showOrder, allowNetRequest);
                    if (mRewardVideoAdapter != null) {
                        LogHelper.debug("BeldedorRewardVideoWrapper peek成功， 联盟: " + mRewardVideoAdapter.getType());
                        mRewardVideoAdapter.setListener(mRewardVideoListener);
                    } else {
                        LogHelper.debug("BeldedorRewardVideoWrapper peek失败");
                    }
                    // Ready needs an adapter that exists, is valid and has finished loading.
                    isReady = mRewardVideoAdapter != null && mRewardVideoAdapter.isValid() && mRewardVideoAdapter.isLoaded();
                    if (!isLoad) {
                        // show calls isReady(true, false), so the cap is checked here only for
                        // calls with isLoad false; show counts each play through
                        // DailyShowCap.countShow.
                        isReady = isReady && DailyShowCap.isUnderCap(mConfig);
                    }
                    LogHelper.info("视频广告 isReady return " + isReady);
                    logIsReadyResult(isLoad, isReady, "load result");
                }
            }
        } catch (Throwable t) {
            LogHelper.exception(t.getMessage());
            TrackingHelper.build().error("BeldedorRewardVideoWrapper isReady: "
                    + t.getMessage());
            // Any throwable, including a null strategy or config, yields not ready.
            isReady = false;
            LogHelper.info("视频广告 isReady return " + isReady);
            logIsReadyResult(isLoad, isReady, "exception happened");
        }
        return isReady;
    }

    /**
     * 尝试拿一个广告， 在回调函数中提示拿广告是否成功，而不是短暂等待后直返回
     */
    public void load(BeldedorRewardVideoLoadCallback callback) {
        // The callback is stored before the null check, so a null argument also clears the stored
        // callback.
        mAdsCallback = callback;
        if (mAdsCallback == null) {
            LogHelper.error("请传入正确的BeldedorRewardVideoLoadCallback， 不要传入null");
            return;
        }

        // 一次性normal方式加载
        if (isReady(true, true)) {
            if (mAdsCallback != null) {
                mAdsCallback.onLoadSuccessed();
            }
            return;
        }

        // Only one polling loop runs at a time; calling load while one is pending just swaps the
        // callback it will report to.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {

                // Counts retries for this handler only; a new loop starts again from zero.
                int retryCount = 0;

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Polls peek without network requests and without the daily cap.
                    if (isReady(true, false) && mAdsCallback != null) {
                        mAdsCallback.onLoadSuccessed();
                        // Clearing the handler lets the next load start a fresh loop.
                        mHandler = null;
                    } else {

                        // 一分钟失败
                        if (retryCount < 12) {
                            retryCount++;
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(0, 5000);
                            }
                        } else {
                            if (mAdsCallback != null) {
                                mAdsCallback.onLoadFailed();
                            }
                            mHandler = null;
                        }

                    }
                }
            };
            // 五秒后再发一次请求
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }


    /**
     * 预加载视频广告
     **/
    protected void preloadAd(){
        // Preloads only when either config flag is on and both a context and a strategy exist.
        if (OnlineConfig.getInstance().preload || OnlineConfig.getInstance().autoPreload) {
            Context ctx = BeldedorAdsSdk.getContext();
            if (ctx != null) {
                if (null != mRequest) {
                    mRequest.preload(ctx);
                }
            }
        }
    }

    /**
     * 销毁视频
     */
    public void destroy() {
        // Frees the current adapter only; the wrapper stays usable and the next isReady peeks
        // again.
        if (mRewardVideoAdapter != null) {
            mRewardVideoAdapter.destroy();
        }
    }

    /**
     * 设置视频广告事件监听器
     **/
    public void setBeldedorVideoAdListener(BeldedorRewardVideoAdListener listener) {
        // The listener is read when each event fires; with null, events are only tracked.
        mAdListener = listener;
    }


    /**
     * 视频播放接口，在主线程中播放
     *
     * @param cpAdId cp广告位标识
     */
    public void show(final String cpAdId) {
        // 生成内部广告位标识
        if (!initConfig()) {
            // A missing config ends show without any listener callback.
            return;
        }
        // An empty or null cp id also ends show silently, before anything is posted to the main
        // thread.
        if (TextUtils.isEmpty(cpAdId)) {
            LogHelper.warn("请传入有效的广告位信息，用来以后统计用户行为");
            return;
        }
        // The rest runs on the main thread; mCpPlacement is set there, so events from an earlier
        // ad fired before this runs still carry the old value.
        Helper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mCpPlacement = cpAdId;
                    // Matches isReady returning true when show_ad is off: the app gets a reward
                    // and a close without any video.
                    if (!mConfig.isShowAd()) {
                        //收取奖励不播放视频，直接向用户发奖励
                        LogHelper.info("根据配置，不播放视频直接向用户发奖励");
                        //埋点，不通过视频直接给打赏了
                        HashMap<String, String> etData = new HashMap<>();
                        etData.put("__aff_info", "");
                        etData.put("__ad_id", mPlacement);
                        etData.put("__cp_ad_id", mCpPlacement);
                        // Uses the request id of the last peeked adapter, or an empty string when
                        // none exists.
                        etData.put("__req_id ", mRewardVideoAdapter != null ? mRewardVideoAdapter.getRequestId() : "");

                        TrackingHelper.build().setKey("_NEW_RDA_SHOW_SKIP").addParams(etData).log();
                        if (mAdListener != null) {
                            mAdListener.onVideoAdReward();
                            mAdListener.onVideoAdClosed();
                        }
                        return;
                    }
                    // Peeks again without network requests and without the daily cap, which may
                    // pick a different adapter than the app's last isReady saw.
                    if (isReady(true, false) && mRewardVideoAdapter != null) {
                        //有广告可以播放
                        mTempRequestId = mRewardVideoAdapter.getRequestId();
                        mTempAffInfo = mRewardVideoAdapter.getAffInfo();
                        try {
                            if (null != mTempAffInfo) {
                                // Writes the cp placement into the adapter's own aff info object.
                                mTempAffInfo.placement = mCpPlacement;
                                LogHelper.debug("视频广告展示,联盟：" + mTempAffInfo.network);
                                HashMap<String, String> etData = new HashMap<>();
                                if (mTempAffInfo != null && mTempAffInfo.trackingText != null) {
                                    etData.put("__aff_info", URLEncoder.encode(mTempAffInfo.trackingText, "UTF-8"));
                                }
                                etData.put("__ad_id", mPlacement);
                                etData.put("__cp_ad_id", mCpPlacement);
                                etData.put("__req_id ", mTempRequestId);
                                TrackingHelper.build().setKey("_NEW_RDA_SHOW").addParams(etData).log();
                            }
                        } catch (Throwable e) {
                        }
                        // Plays first, then counts the show toward the daily cap, then lets the
                        // strategy react to the shown adapter.
                        mRewardVideoAdapter.show();
                        DailyShowCap.countShow(mConfig);
                        if (mRequest != null) {
                            mRequest.doAfterAdapterShowed(mRewardVideoAdapter);
                        }
                    } else {
                        // 播放失败
                        LogHelper.warn("视频广告没有达到显示条件");
                    }
                } catch (Throwable t) {
                    LogHelper.exception(t.getMessage());
                    TrackingHelper.build().error("BeldedorRewardVideoWrapper show: "
                            + t.getMessage());
                }
            }

        });
    }

    /**
     * 打开测试界面, 调试用
     **/
    public void showVideoDebugActivity(Activity activity) {
        // Starts the debug screen from the activity passed in, which must not be null.
        Intent intent = new Intent(activity, BeldedorRewardVideoDebugActivity.class);
        activity.startActivity(intent);
    }
}
