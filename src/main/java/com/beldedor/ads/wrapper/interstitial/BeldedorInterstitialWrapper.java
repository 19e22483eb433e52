/*
 * Wraps one interstitial placement for the app: it resolves the placement's InterstitialConfig
 * from OnlineConfig, gets a RequestStrategy for it, and takes a loaded InterstitialAdapter from
 * that strategy when the app checks readiness, loads or shows. The wrapper installs its own
 * InterstitialListener on each adapter it takes. Click, display and close events then reach the
 * app's listener and are reported to TrackingHelper, and a close destroys the adapter and asks the
 * strategy to load again. Config and strategy are looked up afresh on each isReady, load and show,
 * so a wrapper built before its config arrived can still work later. load() polls readiness on the
 * main looper and reports the outcome through BeldedorInterstitialLoadCallback.
 */
package com.beldedor.ads.wrapper.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;

import com.beldedor.ads.BeldedorAdsSdk;
import com.beldedor.ads.adapter.a.AdType;
import com.beldedor.ads.adapter.interstitial.InterstitialListener;
import com.beldedor.ads.adapter.interstitial.a.InterstitialAdapter;
import com.beldedor.ads.manager.a.DailyShowCap;
import com.beldedor.ads.manager.a.ShowTrigger;
import com.beldedor.ads.manager.config.InterstitialConfig;
import com.beldedor.ads.manager.config.OnlineConfig;
import com.beldedor.ads.manager.strategy.RequestStrategy;
import com.beldedor.ads.manager.strategy.RequestStrategyManager;
import com.beldedor.ads.tool.Helper;
import com.beldedor.ads.tool.LogHelper;
import com.beldedor.ads.tool.PrefsHelper;
import com.beldedor.ads.tool.TrackingHelper;
import com.beldedor.ads.unity.PolyProxy;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance per placement; it holds the current adapter and the state that the listener, the
 * readiness checks and show() all read and replace.
 */
public class BeldedorInterstitialWrapper {

    /**
     * Preferences key holding the time the remove-ads dialog last opened, in epoch milliseconds.
     */
    private static final String KEY_SHOW_AD_REMOVE_MSG_MILLS = "show_ad_remove_msg";
    /**
     * Config of the placement in use, replaced by each initConfig call and null until a lookup
     * succeeds.
     */
    private InterstitialConfig mConfig;
    /**
     * Adapter taken from mRequest by peek; it is set to null after a close and replaced whenever a
     * peek returns another one.
     */
    private InterstitialAdapter mInterstitialAdapter;
    /**
     * Strategy for mConfig; it stays null if the constructor's config lookup failed, until a later
     * readiness check fetches it.
     */
    private RequestStrategy<InterstitialAdapter> mRequest;
    private String mPlacement;
    /**
     * Placement exactly as the app passed it in; initConfig restores mPlacement from it when the
     * local-default flag is off.
     */
    private String mAppPlacement;
    private BeldedorInterstitialAdListener mBeldedorInterstitialAdListener;
    /**
     * Held weakly so the wrapper does not keep an Activity alive; once it is cleared,
     * isReadyNotBoot reports false with "context is null".
     */
    private WeakReference<Context> mContext;
    protected BeldedorInterstitialLoadCallback mAdsCallback;
    /**
     * Main-looper handler that drives load()'s retry chain; it is non-null only while a chain is
     * pending or has just been started.
     */
    private Handler mHandler;
    /**
     * Times of the last logged false and true isReady results; because they start at 0, the first
     * result of each kind always passes the 3-second throttle.
     */
    private long mReadyFalseMills;
    private long mReadyTrueMills;

    /**
     * Each callback first forwards to the app listener, then reports an event carrying the
     * placement, the adapter's request id and, when present, its URL-encoded tracking text; a
     * tracking failure is logged and does not stop the callback.
     */
    private InterstitialListener mInterstitialListener = new InterstitialListener() {
        @Override
        public void onClicked() {
            LogHelper.debug("BeldedorInterstitialWrapper onClicked: " + mPlacement);

            if (mBeldedorInterstitialAdListener != null) {
                mBeldedorInterstitialAdListener.onClicked();
            }

            try {
                final Map<String, String> params = new HashMap<>();
                if (mInterstitialAdapter != null && mInterstitialAdapter.getAffInfo() != null && mInterstitialAdapter.getAffInfo().trackingText != null) {
                    // URLEncoder with UTF-8 turns spaces into + and escapes reserved characters,
                    // so the tracking text fits into a single parameter value.
                    params.put("__aff_info", URLEncoder.encode(mInterstitialAdapter.getAffInfo().trackingText,"UTF-8"));
                }
                // The id here comes from the config, while show() logs mPlacement.
                params.put("__ad_id", mConfig.getPlacement());//AdPlacement
                params.put("__req_id ", mInterstitialAdapter.getRequestId());
                TrackingHelper.build().setKey("_NEW_IL_CLICK").addParams(params).log();
            } catch (Throwable e) {
                LogHelper.exception(e.getMessage());
                TrackingHelper.build().error("BeldedorInterstitialWrapper onClicked: " + e.getMessage());
            }
        }

        @Override
        public void onClosed() {
            LogHelper.debug("BeldedorInterstitialWrapper onClosed");
            final Context con = BeldedorAdsSdk.getContext().getApplicationContext();
            try {
                if (mBeldedorInterstitialAdListener != null) {
                    mBeldedorInterstitialAdListener.onClosed();
                }

                // show the remove-ads dialog at most once a day
                if (mContext != null && mConfig != null && mConfig.hasRemoveAdsDialog()) {
                    // The timestamp is written before the activity starts, so a failing
                    // startActivity still uses up that day's dialog.
                    if (!DateUtils.isToday(PrefsHelper.getLong(con, KEY_SHOW_AD_REMOVE_MSG_MILLS))) {
                        PrefsHelper.putLong(con, KEY_SHOW_AD_REMOVE_MSG_MILLS, System.currentTimeMillis());

                        Intent i = new Intent(con, BeldedorInterstitialDialogActivity.class);
                        // Android requires this flag when an activity is started from a
                        // non-Activity context such as the application context.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        con.startActivity(i);
                    }
                }

                try {
                    final Map<String, String> params = new HashMap<>();
                    if (mInterstitialAdapter != null && mInterstitialAdapter.getAffInfo() != null && mInterstitialAdapter.getAffInfo().trackingText != null) {
                        params.put("__aff_info", URLEncoder.encode(mInterstitialAdapter.getAffInfo().trackingText,"UTF-8"));
                    }
                    params.put("__ad_id", mConfig.getPlacement());//AdPlacement
                    params.put("__req_id ", mInterstitialAdapter.getRequestId());
                    TrackingHelper.build().setKey("_NEW_IL_CLOSE").addParams(params).log();
                } catch (Throwable e) {
                    LogHelper.exception(e.getMessage());
                    TrackingHelper.build().error("BeldedorInterstitialWrapper onClosed: " + e.getMessage());
                }

                // The closed adapter is destroyed and dropped, so the next isReadyNotBoot holds no
                // adapter and peeks a fresh one.
                if (mInterstitialAdapter != null) {
                    try {
                        mInterstitialAdapter.destroy();
                        mInterstitialAdapter = null;
                    } catch (Throwable e) {
                    }
                }

                // Reloads right after a close so another ad can be ready for the next show; the
                // reload is skipped once the context has been collected.
                if (mRequest != null && mContext != null && mContext.get() != null) {
                    mRequest.load(mContext.get());
                }
            } catch (Throwable ex) {
            }
        }

        @Override
        public void onDisplayed() {
            LogHelper.debug("BeldedorInterstitialWrapper onDisplayed");
            if (mBeldedorInterstitialAdListener != null) {
                mBeldedorInterstitialAdListener.onDisplayed();
            }

            try {
                final Map<String, String> params = new HashMap<>();
                if (mInterstitialAdapter != null && mInterstitialAdapter.getAffInfo() != null && mInterstitialAdapter.getAffInfo().trackingText != null) {
                    params.put("__aff_info", URLEncoder.encode(mInterstitialAdapter.getAffInfo().trackingText,"UTF-8"));
                }
                params.put("__ad_id", mConfig.getPlacement());//AdPlacement
                params.put("__req_id ", mInterstitialAdapter.getRequestId());
                TrackingHelper.build().setKey("_NEW_IL_SHOWOK").addParams(params).log();
            } catch (Throwable e) {
                LogHelper.exception(e.getMessage());
                TrackingHelper.build().error("BeldedorInterstitialWrapper onDisplayed: " + e.getMessage());
            }
        }
    };

    /**
     * A missing config leaves mRequest null and skips the preload without throwing. Preload runs
     * only when OnlineConfig enables preload or autoPreload and the app is not a Unity game.
     */
    public BeldedorInterstitialWrapper(Activity activity, String placement) {
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }
        this.mContext = new WeakReference<Context>(activity);
        this.mPlacement = placement;
        this.mAppPlacement = placement;

        if (!initConfig()) {
            return;
        }

        this.mRequest = RequestStrategyManager.getStrategy(mConfig);

        if ((OnlineConfig.getInstance().preload || OnlineConfig.getInstance().autoPreload) && !PolyProxy.isUnityGame()) {
            if (mRequest != null) {
                mRequest.preload(activity);
            }
        }
    }

    /**
     * Any context that is not an Activity is swapped for the SDK's context, and in that case
     * preload is skipped, because preload runs only when the caller passed an Activity.
     */
    @Deprecated
    public BeldedorInterstitialWrapper(Context activity, String placement) {
        if (activity == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (!(activity instanceof Activity)) {
            activity = BeldedorAdsSdk.getContext();
        }
        this.mContext = new WeakReference<Context>(activity);
        this.mPlacement = placement;
        this.mAppPlacement = placement;

        if (!initConfig()) {
            return;
        }

        this.mRequest = RequestStrategyManager.getStrategy(mConfig);

        if ((OnlineConfig.getInstance().preload || OnlineConfig.getInstance().autoPreload) && (activity instanceof Activity)) {
            if (mRequest != null) {
                mRequest.preload(activity);
            }
        }
    }

    /**
     * Builds the config key from AdType.INTERSTITIAL, an underscore and the placement, and returns
     * false when OnlineConfig has no entry for it.
     */
    private boolean initConfig() {
        // When OnlineConfig.usesLocalDefault is set, mPlacement is overwritten with
        // "local_default". initConfig runs on every isReady and show, so once the flag clears the
        // app's placement is back.
        if (OnlineConfig.usesLocalDefault) {
            mConfig = OnlineConfig.getInstance().getInterstitialConfig(AdType.INTERSTITIAL + "_local_default");
            mPlacement = "local_default";
        } else {
            mPlacement = mAppPlacement;
            mConfig = OnlineConfig.getInstance().getInterstitialConfig(AdType.INTERSTITIAL + "_" + mPlacement);
        }

        // A missing config is reported every time this runs, so repeated calls on an unknown
        // placement send repeated events.
        if (mConfig == null) {
            final Map<String, String> params = new HashMap<>();
            params.put("__ad_type", "interstitial");
            params.put("__ad_id", mPlacement);
            TrackingHelper.build().setKey("_NEW_NT_FOUND_ADID").addParams(params).log();
            LogHelper.error("插屏广告位" + mPlacement + "没有查询到有效配置，请稍后重试");
            return false;
        }

        return true;
    }

    /**
     * Readiness check shared by isReady, load and show. updateParam true marks the internal calls,
     * which skip the daily cap and are not logged, and ping is handed on to the strategy's peek.
     * As a side effect it may replace mInterstitialAdapter with whatever the strategy returns.
     */
    private boolean isReadyNotBoot(boolean updateParam, boolean ping) {
        try {
            if (!initConfig()) {
                logIsReadyResult(updateParam, false, "config init failed");
                return false;
            }

            if (mContext == null || mContext.get() == null) {
                logIsReadyResult(updateParam, false, "context is null");
                return false;
            }

            // The strategy is fetched again because initConfig may just have switched mConfig, for
            // example between the local-default and the app placement.
            this.mRequest = RequestStrategyManager.getStrategy(mConfig);

            // Checks the adapter already held first; an adapter that is already ready is kept and
            // no peek happens.
            boolean isReady = mInterstitialAdapter != null && mInterstitialAdapter.isValid() && mInterstitialAdapter.isLoaded();
            LogHelper.debug("BeldedorInterstitialWrapper: " + mPlacement + " mInterstitialAdapter isReady: " + isReady);
            // not ready until the configured delay after SDK init has passed
            ShowTrigger showTrigger = mConfig.getShowTrigger();
            // showTrigger.getDelay() is compared with elapsed milliseconds since SDK init. With a
            // delay of 30000 and init 10 s ago, the result is false no matter what the adapter
            // holds. A null show trigger never blocks.
            if (!(showTrigger != null && System.currentTimeMillis() - BeldedorAdsSdk.getInitTimestamp() < showTrigger.getDelay())) {
                if (!isReady) {
                    String order = null;
                    if (showTrigger != null) {
                        order = showTrigger.getShowOrder();
                        LogHelper.debug("BeldedorInterstitialWrapper show_order配置的展示联盟：" + order);
                    }
                    LogHelper.debug("BeldedorInterstitialWrapper: " + mPlacement + " peek");
                    // The trigger's show order, or null when there is no trigger, goes to the
                    // strategy, and the result may be null or a different adapter.
                    mInterstitialAdapter = mRequest.peek(mContext.get(), true, order, ping);
                }

                if (mInterstitialAdapter != null) {
                    // The listener is set again on each check, also on an adapter that was already
                    // held, so its events reach mInterstitialListener.
                    mInterstitialAdapter.setListener(mInterstitialListener);
                    LogHelper.debug("BeldedorInterstitialWrapper: " + mPlacement + " peek成功， 联盟: " + mInterstitialAdapter.getType());
                } else {
                    LogHelper.debug("BeldedorInterstitialWrapper: " + mPlacement + " peek失败");
                }

                // Checked again because peek may have returned a different adapter or null.
                isReady = mInterstitialAdapter != null && mInterstitialAdapter.isValid() && mInterstitialAdapter.isLoaded();

                // Public isReady() calls pass updateParam false and must also pass
                // DailyShowCap.isUnderCap(mConfig). load() and show() pass true and skip
                // that check, so show() can display an ad that isReady() reported as not ready.
                if (!updateParam) {
                    isReady = isReady && DailyShowCap.isUnderCap(mConfig);
                }
                LogHelper.info("插屏广告" + mPlacement + " isReady return " + isReady);
                logIsReadyResult(updateParam, isReady, "load result");
                return isReady;
            } else {
                LogHelper.verbose("BeldedorInterstitialWrapper: " + mPlacement + " is not time to show, isReady return false");
                LogHelper.info("插屏广告" + mPlacement + " isReady return false");
                logIsReadyResult(updateParam, false, "trigger not time to show");
                return false;
            }
        } catch (Throwable ex) {
            // Any exception is reported as not ready.
            LogHelper.exception(ex.getMessage());
            TrackingHelper.build().error("BeldedorInterstitialWrapper isReadyNotBoot: " + ex.getMessage());
            LogHelper.info("插屏广告" + mPlacement + " isReady return false");
            logIsReadyResult(updateParam, false, "exception happened");
            return false;
        }
    }

    // logs only public isReady calls, at most once every 3 seconds per result
    private void logIsReadyResult(boolean updateParam, boolean isReady, String msg) {
        // For example, a false at t is logged and a true at t+1 s is logged as well. A second
        // false at t+2 s is dropped, because only 2 s have passed since the last logged false.
        if (!updateParam &&
                ((!isReady && System.currentTimeMillis() - mReadyFalseMills >= 3 * 1000) ||
                (isReady && System.currentTimeMillis() - mReadyTrueMills >= 3 * 1000))) {
            if (!isReady) {
                mReadyFalseMills = System.currentTimeMillis();
            } else {
                mReadyTrueMills = System.currentTimeMillis();
            }

            try {
                final Map<String, String> params = new HashMap<>();
                params.put("__ad_id", mPlacement);
                params.put("__ad_status", isReady ? "1" : "0");
                // Network details and the request id are attached only to ready results, since a
                // not-ready result may have no adapter.
                if (isReady && mInterstitialAdapter != null) {
                    if (mInterstitialAdapter != null && mInterstitialAdapter.getAffInfo() != null && mInterstitialAdapter.getAffInfo().trackingText != null) {
                        params.put("__aff_info", URLEncoder.encode(mInterstitialAdapter.getAffInfo().trackingText,"UTF-8"));
                    }
                    params.put("__req_id ", mInterstitialAdapter.getRequestId());
                }
                params.put("__msg", msg);
                TrackingHelper.build().setKey("_NEW_IL_ISREADY").addParams(params).log();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Releases the current adapter and ends any load() polling.
     */
    public void destroy() {
        if (mInterstitialAdapter != null) {
            mInterstitialAdapter.destroy();
        }
        // A pending load retry chain ends here, without a result.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Public check: the daily cap applies, the result is logged and peek is pinged.
     */
    public boolean isReady() {
        return isReady(false, true);
    }

    /**
     * For boot-type placements this starts a load on the strategy and reports true at once,
     * without looking at any adapter or at the daily cap; all other types go through
     * isReadyNotBoot.
     */
    public boolean isReady(boolean updateParam, boolean ping) {
        try {
            if (!initConfig()) {
                logIsReadyResult(updateParam, false, "config init failed");
                return false;
            }

            this.mRequest = RequestStrategyManager.getStrategy(mConfig);

            if (mConfig.getInterstitialType().equals("boot")) {
                if(mRequest != null && mContext != null && mContext.get() != null) {
                    mRequest.load(mContext.get());
                }
                logIsReadyResult(updateParam, true, "ad_type is boot");
                return true;
            } else {
                return isReadyNotBoot(updateParam, ping);
            }
        } catch (Throwable ex) {
            LogHelper.exception(ex.getMessage());
            TrackingHelper.build().error("BeldedorInterstitialWrapper isReady: " + ex.getMessage());
            LogHelper.info("插屏广告" + mPlacement + " isReady return false");
            logIsReadyResult(updateParam, false, "exception happened");
            return false;
        }
    }

    /**
     * Reports through the callback exactly once: right away if an ad is already ready, otherwise
     * after polling on the main looper.
     */
    public void load(BeldedorInterstitialLoadCallback iCallback) {
        mAdsCallback = iCallback;
        if (mAdsCallback == null) {
            LogHelper.error("BeldedorInterstitialLoadCallback， 不要传入null");
            return;
        }

        if (isReadyNotBoot(true, true)) {
            if (mAdsCallback != null) {
                mAdsCallback.onLoadSuccessed(mPlacement);
            }
        } else {
            // A chain that is already pending is not restarted; the new callback only replaces
            // mAdsCallback and receives that chain's result.
            if (mHandler == null) {
                mHandler = new Handler(Looper.getMainLooper()) {
                    // Counts retries after the first poll. Polls run at 5 s and then every 5 s, so
                    // 12 retries make 13 checks, and onLoadFailed fires after the check at 65 s if
                    // none of them succeeded.
                    int retryCount = 0;
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // The polls pass ping false, unlike the first check in load().
                        if (isReadyNotBoot(true, false) && mAdsCallback != null) {
                            mAdsCallback.onLoadSuccessed(mPlacement);
                            mHandler = null;
                        } else if (retryCount < 12) {
                            retryCount++;
                            // destroy() clears mHandler and removes pending messages, so after it
                            // the chain stops here.
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
                            }
                        } else {
                            if (mAdsCallback != null) {
                                mAdsCallback.onLoadFailed(mPlacement);
                            }
                            mHandler = null;
                        }
                    }
                };
                mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
            }
        }
    }

    public void setBeldedorInterstitialAdListener(BeldedorInterstitialAdListener listener) {
        this.mBeldedorInterstitialAdListener = listener;
    }

    /**
     * Schedules the display after a random delay drawn from the config. The ad shown is whatever
     * isReadyNotBoot holds when the delay ends, not what was ready when show() was called.
     */
    public void show() {
        if (!initConfig()) {
            return;
        }
        LogHelper.debug("BeldedorInterstitialWrapper 插屏广告" + mPlacement + "展示被调用");

        // For boot placements a load is started, but the display below still needs a ready adapter
        // from the peek.
        if (mConfig.getInterstitialType().equals("boot")) {
            if(mRequest != null && mContext != null && mContext.get() != null) {
                mRequest.load(mContext.get());
            }
        }

        long min = mConfig.getMinShowDelay();
        long max = mConfig.getMaxShowDelay();
        // Math.random() is in [0, 1), so the delay falls in [min, max). For example, 500 and 1500
        // give 500 to 1499 ms.
        long delay = min + (long) ((max - min) * Math.random());
        // Runs on the main thread once the delay has passed, and resolves config and adapter again
        // at that point.
        Helper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isReadyNotBoot(true, false) && mInterstitialAdapter != null) {
                        // The placement is written into the adapter's aff info, where it has one,
                        // before show() is called.
                        if (mInterstitialAdapter.getAffInfo() != null) {
                            LogHelper.debug("BeldedorInterstitialWrapper 插屏广告" + mPlacement + "展示, 联盟："+mInterstitialAdapter.getAffInfo().network);
                            mInterstitialAdapter.getAffInfo().placement = mPlacement;
                        }
                        try {
                            final Map<String, String> params = new HashMap<>();
                            if (mInterstitialAdapter != null && mInterstitialAdapter.getAffInfo() != null && mInterstitialAdapter.getAffInfo().trackingText != null) {
                                params.put("__aff_info", URLEncoder.encode(mInterstitialAdapter.getAffInfo().trackingText,"UTF-8"));
                            }
                            params.put("__ad_id", mPlacement);//AdPlacement
                            params.put("__req_id ", mInterstitialAdapter.getRequestId());
                            TrackingHelper.build().setKey("_NEW_IL_SHOW").addParams(params).log();
                        } catch (Throwable e) {

                        }
                        mInterstitialAdapter.show();
                        // This runs only after show() returns without throwing.
                        DailyShowCap.countShow(mConfig);
                    } else {
                        // When the ad is not ready, nothing is shown and the app listener gets no
                        // callback.
                        LogHelper.warn("插屏广告" + mPlacement + "没有达到显示条件");
                    }
                } catch (Throwable e) {
                    LogHelper.exception(e.getMessage());
                    TrackingHelper.build().error("BeldedorInterstitialWrapper show: " + e.getMessage());
                }
            }
        }, delay);
    }

    /**
     * Opens the debug activity from the given Activity; the intent carries no placement or config.
     */
    public void showInterstitialDebugActivity(Activity activity) {
        Intent intent = new Intent(activity, BeldedorInterstitialDebugActivity.class);
        activity.startActivity(intent);
    }
}
