// Small replacement for the store library (outside code that can't be had here): lists the given
// apps in a container, each with its icon, name, description and an install button that asks to
// confirm; yes opens the app's store page.
package ralretia.tech.libstore

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ralretia.tech.libstore.model.AppChild

object LibStore {
    @JvmStatic
    fun showStore(context: Context, container: FrameLayout, apps: List<AppChild>, callback: LibStoreCallback) {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        apps.forEachIndexed { position, app ->
            val row = LinearLayout(context).apply { isBaselineAligned = false }
            row.addView(ImageView(context).apply { setImageResource(app.icon) })
            row.addView(TextView(context).apply { text = "${app.name}\n${app.description}" },
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(Button(context).apply {
                text = "Install"
                setOnClickListener {
                    callback.onInstall(position, app)
                    AlertDialog.Builder(context)
                        .setMessage("Install ${app.name}?")
                        .setPositiveButton("Yes") { _, _ ->
                            callback.onPositiveClick(position, app)
                            openStorePage(context, app.packageName)
                        }
                        .setNegativeButton("No") { _, _ -> callback.onNegativeClick(position, app) }
                        .show()
                }
            })
            list.addView(row)
        }
        container.removeAllViews()
        container.addView(list)
    }

    private fun openStorePage(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
