/*
 * Starts the system picker for images and copies each chosen image from its content URI into the
 * cache folder. Each call registers its own one-shot result callback under a fresh key and removes
 * it when the result arrives.
 */
package com.obnolin.qrcde.i

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File

/**
 * Asks the gallery for images and hands their paths, copied into the cache folder, to the listener.
 */
class ImagePicker {
    companion object PickerHelper {
        private var requestCount = 0

        fun pick(activity: ComponentActivity, count: Int, listener: ImagePickListener) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1)
            // The key also prefixes the cache files, so picks don't overwrite each other's copies;
            // the first call writes image_pick_0-0, image_pick_0-1 and so on.
            val key = "image_pick_" + requestCount++
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) { result ->
                launcher?.unregister()
                val data = result.data
                // A cancelled pick or an empty result ends here without calling the listener.
                if (result.resultCode != Activity.RESULT_OK || data == null) return@register
                val uris = ArrayList<Uri>()
                val clipData = data.clipData
                // Several images come back in clipData and a single one in data. Only count are
                // kept, so choosing five with count 3 copies the first three, and images that
                // can't be opened are dropped.
                if (clipData != null) {
                    for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
                } else {
                    data.data?.let { uris.add(it) }
                }
                val paths = uris.take(count).mapIndexedNotNull { i, uri ->
                    val file = File(activity.cacheDir, "$key-$i")
                    activity.contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                        file.path
                    }
                }
                if (paths.isNotEmpty()) listener.onImagePicked(paths)
            }
            launcher.launch(intent)
        }
    }
}
