/*
 * Shows a store screen that lists four other apps through LibStore and logs named events as the
 * user moves through it. onViewCreated builds the app list, hands it to LibStore with a callback,
 * and logs show events each time the view is created. Every callback position goes to showLog,
 * which turns the position and action into event names, so the list order and showLog's position
 * mapping must stay aligned. onResume clears Constants.checkInter, which AppOpenManager2 reads
 * before showing its ad.
 */
package ralretia.tech.bigfont.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.navigation.Navigation
import ralretia.tech.bigfont.R
import ralretia.tech.bigfont.util.Constants
import ralretia.tech.libstore.LibStore
import ralretia.tech.libstore.LibStoreCallback
import ralretia.tech.libstore.model.AppChild

class StoreFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so returning from the back stack logs it again.
        logEvent("Store2_show")
        // The order of these entries fixes the positions LibStore reports back: 0 Ringtone, 1
        // Weather, 2 Soundcut, 3 Alarm, matching the cases in showLog.
        val listApp = ArrayList<AppChild>()
        listApp.apply {
            add(
                AppChild(
                    R.drawable.ic_ringtone, "Android Ringtone",
                    "100+ Ringtones for your phone for free",
                    listOf(
                        R.drawable.bg_ringtone_1,
                        R.drawable.bg_ringtone_2,
                        R.drawable.bg_ringtone_3
                    ),
                    "com.free.ringtones.best.ringtone.app"
                )
            )
            add(
                AppChild(
                    R.drawable.ic_weather, "Weather Forecast",
                    "The most accurate weather app",
                    listOf(
                        R.drawable.bg_weather_1,
                        R.drawable.bg_weather_2,
                        R.drawable.bg_weather_3
                    ),
                    "weatherapp.weatherradar.weather.forecast"
                )
            )
            add(
                AppChild(
                    R.drawable.ic_soundcut, "Sound Editor",
                    "Easily to cut and merge audio by 1 tap",
                    listOf(
                        R.drawable.bg_soundcut_1,
                        R.drawable.bg_soundcut_2,
                        R.drawable.bg_soundcut_3
                    ),
                    "com.ringtone.maker.mp3cutter.audio.editor"
                )
            )
            add(
                AppChild(
                    R.drawable.ic_alarm, "Alarm Clock",
                    "Helps you be on time with interesting features for free",
                    listOf(
                        R.drawable.bg_alarm_1,
                        R.drawable.bg_alarm_2,
                        R.drawable.bg_alarm_3
                    ),
                    "com.time.alarm.clock.alarmclock"
                )
            )
        }

        // LibStore renders the list into the container FrameLayout and reports user actions
        // through the callback with the item's index in listApp.
        LibStore.showStore(
            context!!,
            view.findViewById<FrameLayout>(R.id.container),
            listApp,
            object : LibStoreCallback{
                // Each callback only maps to an action string for showLog; the AppChild item is
                // not used.
                override fun onInstall(position: Int, item: AppChild) {
                    showLog("in",position)
                }

                override fun onPositiveClick(position: Int, item: AppChild) {
                    showLog("yes",position)
                }

                override fun onNegativeClick(position: Int, item: AppChild) {
                    showLog("no",position)
                }

            }
        )
        // The back image pops the navigation back stack, not the activity.
        view.findViewById<ImageView>(R.id.img_back).setOnClickListener {
            Navigation.findNavController(view).popBackStack()
        }
        // These four show events are logged unconditionally, in list order, each time the view is
        // created.
        logEvent("installed_Ringtone_show")
        logEvent("installed_Weather_show")
        logEvent("installed_Soundcut_show")
        logEvent("installed_Alarm_show")

    }

    override fun onResume() {
        super.onResume()
        // Resetting checkInter to false lets AppOpenManager2.showAdIfAvailable show an app-open ad
        // again, since its dismiss and show callbacks set it to true.
        Constants.checkInter = false

    }

    // Logs store events for the app at the given list position and the user action
    private fun showLog(action: String, pos: Int) {
        // A position outside 0..3 leaves typeName empty, so the event names still log but with an
        // empty segment, for example "Store2__CTA_Clicked".
        var typeName = ""
        when (pos) {
            0 -> typeName = "Ringtone"
            1 -> typeName = "Weather"
            2 -> typeName = "Soundcut"
            3 -> typeName = "Alarm"
        }
        var clickEvent = ""
        var showEvent = ""
        // Example: onInstall at position 1 logs "Store2_Weather_CTA_Clicked" and then
        // "Store2_Dialog_Weather_Show"; "yes" and "no" set only a click event.
        when (action) {
            "in" -> {
                clickEvent = "Store2_${typeName}_CTA_Clicked"
                showEvent = "Store2_Dialog_${typeName}_Show"
            }
            "yes" -> {
                clickEvent = "Store2_Dialog_${typeName}_Yes_Clicked"
            }
            "no" -> {
                clickEvent = "Store2_Dialog_${typeName}_No_Clicked"
            }
        }

        // An unrecognised action leaves both names empty, so nothing is logged.
        if(clickEvent != "")logEvent(clickEvent)
        if(showEvent != "") logEvent(showEvent)
    }

}
