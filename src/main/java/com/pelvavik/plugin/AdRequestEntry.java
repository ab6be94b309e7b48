/*
 * Entry points the host calls to load each ad kind for a slot. Each one wraps the host listener in
 * a LoadListener and passes it to request, which turns the server's groups array into lists of
 * AdConfig. Splash, interstitial, notice and express-video requests go to a coordinator that runs
 * the whole waterfall. The other kinds use Direct, which builds one loader from the adType of the
 * first config only.
 */
package com.pelvavik.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.pelvavik.fusionsdk.ads.CommonListener;
import com.pelvavik.fusionsdk.ads.entry.EntryPageListener;
import com.pelvavik.fusionsdk.ads.interstitial.InterstitialAdListener;
import com.pelvavik.fusionsdk.ads.notice.NoticeAdListener;
import com.pelvavik.fusionsdk.ads.splash.SplashAd2Listener;
import com.pelvavik.fusionsdk.ads.video.NativeExpressVideoAdListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's requests for ads: each asks the server for the slot's waterfall (AdConfigAdapter
 * through AdLoadTask) and hands its groups to the coordinator of that kind.
 */
public class AdRequestEntry {

    /**
     * SplashAd2Adapter acts as the LoadListener itself and receives all groups.
     */
    public static void loadSplashAd2(Activity activity, String slotId, SplashAd2Listener listener) {
        request(activity, slotId, new SplashAd2Adapter(activity, listener));
    }

    public static void loadInterstitialAd(Activity activity, String slotId, InterstitialAdListener listener) {
        request(activity, slotId, new InterstitialLoader(activity, listener));
    }

    /**
     * Notice ads go to AdSequenceLoader as their coordinator.
     */
    public static void loadNoticeAd(Activity activity, String slotId, NoticeAdListener listener) {
        request(activity, slotId, new AdSequenceLoader(activity, listener));
    }

    public static void loadNativeExpressVideoAd(Activity activity, String slotId, NativeExpressVideoAdListener listener) {
        request(activity, slotId, new NativeVideoExpressLoader(activity, listener));
    }

    /** Native ads: adType 1 (the maker's own), 3 and 17. */
    public static void loadNativeAd(final Activity activity, String slotId, final NativeAdListener listener) {
        request(activity, slotId, new Direct(listener) {
            AdLoadable create(AdConfig c) {
                // For example, adType 3 builds a FeedAdLoader, while adType 5 matches no branch
                // and gives null, which Direct reports as "no ad match".
                return c.adType == 1 ? new NativeAdAdapter(activity, c, listener) : c.adType == 3
                        ? new FeedAdLoader(activity, c, new AdRequestParams(), listener) : c.adType == 17
                        ? new NativeAdLoader(activity, c, new AdRequestParams(), listener) : null;
            }
        });
    }

    /** Express ads: adType 1 to 3 through NativeAdAdapter2, 18 through NativeExpressAdLoader. */
    public static void loadNativeExpressAd(final Activity activity, String slotId, final ExpressAdListener listener) {
        request(activity, slotId, new Direct(listener) {
            AdLoadable create(AdConfig c) {
                // adType 2 falls in the 1 to 3 range and builds NativeAdAdapter2; adType 17 gives
                // null.
                return c.adType >= 1 && c.adType <= 3 ? new NativeAdAdapter2(activity, c, listener) : c.adType == 18
                        ? new NativeExpressAdLoader(activity, c, new AdRequestParams(), listener) : null;
            }
        });
    }

    /** A splash-style ad built from feed express ads. */
    public static void loadFeedExpressAd(final Activity activity, String slotId, final AdEventListener listener) {
        request(activity, slotId, new Direct(listener) {
            AdLoadable create(AdConfig c) {
                // Every adType is accepted here, so this factory never returns null.
                return new FeedExpressAdLoader(activity, c, new ViewHost(), listener);
            }
        });
    }

    /** Reward video: adType 3, 13 and 18. */
    public static void loadRewardVideoAd(final Activity activity, String slotId, final AdInstance listener) {
        request(activity, slotId, new Direct(listener) {
            AdLoadable create(AdConfig c) {
                // The three adTypes map to three different reward classes; any other adType gives
                // null.
                return c.adType == 3 ? new RewardVideoAdAdapter(activity, c, listener) : c.adType == 13
                        ? new RewardVideoAdLoader(activity, c, listener) : c.adType == 18
                        ? new RewardVideoAdapter(activity, c, listener) : null;
            }
        });
    }

    /** An express banner (adType 3) rendered into container. */
    public static void loadBannerAd(final Activity activity, String slotId, final ViewGroup container, final AdCallback2 listener) {
        request(activity, slotId, new Direct(listener) {
            AdLoadable create(AdConfig c) {
                // The container is wrapped so the adapter can add its rendered view to it.
                return c.adType == 3 ? new BannerExpressAdAdapter(activity, c, new AdListenerHolder(container), listener) : null;
            }
        });
    }

    /** The entry page (adType 10). */
    public static void loadEntryPage(final Activity activity, String slotId, final EntryPageListener listener) {
        request(activity, slotId, new Direct(listener) {
            AdLoadable create(AdConfig c) {
                return c.adType == 10 ? new EntryPageLoader(activity, c, listener) : null;
            }
        });
    }

    /**
     * For kinds with no coordinator: the first config of the first group picks its platform's
     * loader; no such loader, or a failed request, reaches the listener's onError.
     */
    abstract static class Direct implements LoadListener {
        /**
         * The host listener that receives the failures of this request.
         */
        final CommonListener host;

        Direct(CommonListener host) {
            this.host = host;
        }

        abstract AdLoadable create(AdConfig config);

        @Override
        public void onResult(List<List<AdConfig>> list) {
            // Only the first config of the first group is tried; the rest of the waterfall is
            // never used. An empty list or an empty first group counts as no match.
            AdLoadable loader = list.isEmpty() || list.get(0).isEmpty() ? null : create(list.get(0).get(0));
            if (loader == null) {
                onFailure(-1, "no ad match");
            } else {
                // From here on, results and errors go from the loader straight to the host
                // listener, not back through Direct.
                loader.load();
            }
        }

        @Override
        public void onFailure(int code, String message) {
            // Origin 0 marks the error as coming from the plug-in rather than from an ad network.
            host.onError(0, code, message);
        }
    }

    /**
     * The slot's groups reach target.onResult on the main thread; a failed request or an unknown
     * slot reaches onFailure(-1, ..).
     */
    public static void request(Context ctx, String slotId, final LoadListener target) {
        Map<String, String> extra = new HashMap<>();
        // The slot id is the only parameter added to the config request.
        extra.put("slotId", slotId);
        PluginHelper.submitRequestTo(new ResultCallback() {
            @Override
            public void onResult(Object response) {
                // A null response and a response with no groups array both end in the same
                // failure.
                JSONArray groups = response == null ? null : ((JSONObject) response).optJSONArray("groups");
                if (groups == null) {
                    target.onFailure(-1, "ad config request failed");
                    return;
                }
                List<List<AdConfig>> list = new ArrayList<>();
                for (int i = 0; i < groups.length(); i++) {
                    JSONArray g = groups.optJSONArray(i);
                    // Group order and the order of configs inside each group are kept, because the
                    // coordinators treat order as priority.
                    List<AdConfig> group = new ArrayList<>();
                    for (int j = 0; j < g.length(); j++) {
                        group.add(AdConfig.fromJson(g.optJSONObject(j)));
                    }
                    list.add(group);
                }
                // An empty groups array still arrives here as an empty list; Direct reports that
                // as "no ad match".
                target.onResult(list);
            }
        }, new AdConfigAdapter(ctx, extra));
    }
}
