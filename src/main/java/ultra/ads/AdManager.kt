/*
 * Routes ad SDK callbacks to registered ad objects by placement id, and starts loads and shows for
 * those ids. A single process-wide instance, built lazily under double-checked locking, installs
 * one interstitial listener and one rewarded listener when it is constructed. Each callback looks
 * up the registered ad whose getAdId matches the placement id and forwards to it; callbacks for
 * ids with no registered ad are ignored. addAd and addRewardAd register an ad once per id, then
 * either report it loaded at once or request a load, whose outcome arrives later through the
 * listeners.
 */
package ultra.ads

import android.app.Activity
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.ads.rewarded.RewardedListener

class AdManager {
    /**
     * Ads are only added through addAd, which skips ids already present, so this list holds at
     * most one interstitial per id; lookups scan it in order.
     */
    private val ads: MutableList<FyberInterstitialAd> = ArrayList()
    private val rewardAds: MutableList<FyberRewardAd> = ArrayList()

    init {
        // FairBid reports every placement through one listener per ad type; the registry hands
        // each report to the ad of that id.
        Interstitial.setInterstitialListener(object : InterstitialListener {
            override fun onAvailable(placementId: String) {
                findAd(placementId)?.notifyLoaded()
            }

            override fun onUnavailable(placementId: String) {
                findAd(placementId)?.notifyFailed()
            }

            override fun onShow(placementId: String) {
                findAd(placementId)?.notifyShown()
            }

            override fun onClick(placementId: String) {
                findAd(placementId)?.notifyClicked()
            }

            override fun onHide(placementId: String) {
                findAd(placementId)?.reportClosed()
            }
        })
        Rewarded.setRewardedListener(object : RewardedListener {
            override fun onAvailable(placementId: String) {
                findRewardAd(placementId)?.notifyLoaded()
            }

            override fun onUnavailable(placementId: String) {
                findRewardAd(placementId)?.notifyFailed()
            }

            override fun onShow(placementId: String) {
                findRewardAd(placementId)?.notifyShown()
            }

            override fun onClick(placementId: String) {
                findRewardAd(placementId)?.notifyClicked()
            }

            override fun onHide(placementId: String) {
                findRewardAd(placementId)?.reportClosed()
            }

            // The ad is told about a reward only when the SDK reports the user earned one; a
            // completion without reward is dropped.
            override fun onCompletion(placementId: String, userRewarded: Boolean) {
                if (userRewarded) {
                    findRewardAd(placementId)?.notifyRewarded()
                }
            }
        })
    }

    /**
     * Removal matches the object itself, not its id; after this, callbacks for that id reach no ad
     * until one is registered again.
     */
    fun removeAd(ad: FyberInterstitialAd) {
        ads.remove(ad)
    }

    private fun findAd(id: String): FyberInterstitialAd? {
        for (ad: FyberInterstitialAd in ads) {
            if (ad.getAdId() == id) {
                return ad
            }
        }

        return null
    }

    private fun findRewardAd(id: String): FyberRewardAd? {
        for (ad: FyberRewardAd in rewardAds) {
            if (ad.getAdId() == id) {
                return ad
            }
        }

        return null
    }

    fun addAd(inAd: FyberInterstitialAd) {
        // A second ad with an already registered id is not stored, yet it still gets the loaded
        // notice or triggers a request below, while later listener callbacks go to the first ad.
        if (findAd(inAd.getAdId()) == null) {
            ads.add(inAd)
        }

        // If the SDK already holds an ad for this id, no request is made and the ad is told at
        // once instead of waiting for onAvailable.
        if (Interstitial.isAvailable(inAd.getAdId())) {
            inAd.notifyLoaded()
        } else {
            Interstitial.request(inAd.getAdId())
        }
    }

    fun addRewardAd(rewardAd: FyberRewardAd) {
        if (findRewardAd(rewardAd.getAdId()) == null) {
            rewardAds.add(rewardAd)
        }

        if (Rewarded.isAvailable(rewardAd.getAdId())) {
            rewardAd.notifyLoaded()
        } else {
            Rewarded.request(rewardAd.getAdId())
        }
    }

    /**
     * A show for a placement that is not available is dropped silently, with no request and no
     * failure notice.
     */
    fun showInterstitial(id: String, activity: Activity) {
        if (Interstitial.isAvailable(id)) {
            Interstitial.show(id, activity)
        }
    }

    fun showRewarded(id: String, activity: Activity) {
        if (Rewarded.isAvailable(id)) {
            Rewarded.show(id, activity)
        }
    }

    companion object {
        @Volatile
        private var instance: AdManager? = null

        /**
         * The volatile field lets the unlocked first check see a fully built instance, and the
         * second check under the lock keeps two threads from each building one and installing the
         * listeners twice.
         */
        fun getInstance(): AdManager {
            if (instance == null) {
                synchronized(AdManager::class.java) {
                    if (instance == null) {
                        instance = AdManager()
                    }
                }
            }

            return instance!!
        }
    }
}
