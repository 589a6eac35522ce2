/*
 * Receives the paths of the cached copies of the picked images from ImagePicker, in pick order.
 */
package com.obnolin.qrcde.i

interface ImagePickListener {
    fun onImagePicked(imgPathList: List<String>)
}
