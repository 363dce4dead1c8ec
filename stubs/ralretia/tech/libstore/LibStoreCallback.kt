// Part of a small replacement for the store library (outside code that can't be had here).
package ralretia.tech.libstore

import ralretia.tech.libstore.model.AppChild

interface LibStoreCallback {
    fun onInstall(position: Int, item: AppChild)

    fun onPositiveClick(position: Int, item: AppChild)

    fun onNegativeClick(position: Int, item: AppChild)
}
