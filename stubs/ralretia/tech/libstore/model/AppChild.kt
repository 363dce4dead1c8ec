// Part of a small replacement for the store library (outside code that can't be had here):
// one app offered in the store.
package ralretia.tech.libstore.model

data class AppChild(
    val icon: Int,
    val name: String,
    val description: String,
    val images: List<Int>,
    val packageName: String
)
