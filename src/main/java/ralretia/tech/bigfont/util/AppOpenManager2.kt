/*
 * Loads and shows a single app-open ad when the app's process comes to the foreground.
 * Construction registers the object for activity callbacks, which track the activity the ad is
 * shown on, and for process ON_START, which triggers a show attempt. The one cached AppOpenAd is
 * used once: dismissing it clears it and starts a new load, and destroying any activity also drops
 * it. Shared flags in Constants gate the show (openAds, checkInter, isRemoveAd). Show and dismiss
 * update checkShowOpenApp, dismisOpenAds and checkInter and post "showOpenApp" or "offOpenApp" on
 * the default EventBus.
 */
package ralretia.tech.bigfont.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.ralretia.ads.AdsController
import org.greenrobot.eventbus.EventBus

class AppOpenManager2(private val application: Application) : LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    private val LOG_TAG = "AppOpenManager"
    private val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"
    /**
     * Holds at most one loaded ad; a non-null value is all isAdAvailable checks.
     */
    var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * Set on each activity start and resume and passed to show, so the ad appears over the most
     * recent foreground activity.
     */
    private var currentActivity: Activity? = null

    /**
     * True from onAdShowedFullScreenContent until dismissal, blocking a second show over the
     * first.
     */
    private var isShowingAd = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

       // openAds works as a cooldown: it is cleared at once and restored 3000 ms later, so an
       // ON_START within those 3 seconds skips showing entirely.
       if (Constants.openAds){
           Constants.openAds=false
           // Allow open ads again after a short delay
           Handler().postDelayed(Runnable { Constants.openAds = true  }, 3000)
           showAdIfAvailable()
       }

    }

    fun showAdIfAvailable() {
        // If any condition fails, the else branch starts a load, so a foreground entry with no
        // cached ad only fetches one for a later start.
        if (!isShowingAd && isAdAvailable()&& Constants.checkInter==false && Constants.isRemoveAd==false) {
            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // The shown ad cannot be reused, so the reference is dropped before
                        // fetchAd loads a replacement. checkInter stays true afterwards, blocking
                        // later shows until other code, such as StoreFragment.onResume, resets it.
                        appOpenAd = null
                        isShowingAd = false
                        Constants.checkInter = true
                        EventBus.getDefault().post("offOpenApp")

                        Constants.dismisOpenAds = true

                        Constants.checkShowOpenApp=false

                        fetchAd()
                    }

                    // A failed show changes no state; appOpenAd stays cached and isShowingAd stays
                    // false, so the next attempt tries the same ad.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                        if (AdsController.getInstance().getDebugMode()) {
                            Toast.makeText(application.applicationContext, AD_UNIT_ID, Toast.LENGTH_SHORT)
                                .show()
                        }

                    }

                    override fun onAdShowedFullScreenContent() {

                        Constants.dismisOpenAds = false
                        EventBus.getDefault().post("showOpenApp")

                        if (AdsController.getInstance().getDebugMode()) {
                            Toast.makeText(application.applicationContext, AD_UNIT_ID, Toast.LENGTH_SHORT).show()
                        }
                        Constants.checkShowOpenApp=true
                        Constants.checkInter = true


                        isShowingAd = true

                    }
                }
            // The callback is attached before show so the show and dismiss events reach it.
            appOpenAd!!.setFullScreenContentCallback(fullScreenContentCallback)
            appOpenAd!!.show(currentActivity)
        } else {

            fetchAd()
        }
    }

    fun fetchAd() {
        // Returns without loading when an ad is already cached or the user is premium; isRemoveAd
        // is checked separately below.
        if (isAdAvailable() || AdsController.getInstance().isPremium()) {
            return
        }
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                // Only success stores the ad; on failure appOpenAd stays null, so the next
                // showAdIfAvailable call retries through fetchAd.
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)

            }
        }
        val request = getAdRequest()
        // Debug mode loads from the alternate hard-coded unit ID, otherwise from AD_UNIT_ID; both
        // branches skip the load when isRemoveAd is set.
        if (AdsController.getInstance().getDebugMode()) {

            if(!Constants.isRemoveAd){
                AppOpenAd.load(
                    application,
                    "ca-app-pub-3940256099942544/3419835294",
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback
                )
            }

        } else {
            if(!Constants.isRemoveAd){
                AppOpenAd.load(
                    application,
                    AD_UNIT_ID,
                    request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback
                )
            }


        }
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }
    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Destroying any activity, not only the current one, discards the cached ad, so the next show
     * attempt has to load a new one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
        appOpenAd =null
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }
}
