/*
 * Offers eight buttons that set the background of MubanQrcodeActivity's content: none, a picked
 * photo, or one of six bundled images. Listeners are attached in lazyLoad, which first captures
 * the host activity that every click calls into, so clicks can only arrive after that field is
 * set. Views come from an id cache tied to the fragment's current view and emptied in
 * onDestroyView.
 */
package com.obnolin.qrcde.fragment

import android.graphics.BitmapFactory
import android.view.View
import com.obnolin.qrcde.R
import com.obnolin.qrcde.activty.MubanQrcodeActivity
import com.obnolin.qrcde.base.BaseFragment
import com.obnolin.qrcde.i.ImagePickListener
import com.obnolin.qrcde.i.ImagePicker
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

class ChooseBackgroundFragment : BaseFragment() {
    private lateinit var mubanActivity: MubanQrcodeActivity
    private var viewCache: HashMap<Int, View?>? = null

    override fun lazyLoad() {
        super.lazyLoad()
        // Throws ClassCastException if the fragment sits in any other activity; handleClick and
        // pickImage rely on this field being assigned before they run.
        mubanActivity = activity as MubanQrcodeActivity
        (findCachedViewById(R.id.ibNone) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibCustom) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibItem1) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibItem2) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibItem3) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibItem4) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibItem5) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
        (findCachedViewById(R.id.ibItem6) as QMUIAlphaImageButton).setOnClickListener { handleClick(it) }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_background
    }

    private fun handleClick(view: View) {
        // Matches the clicked view against cached lookups, which works because the cache returns
        // the same instances the listeners were attached to. Example: tapping ibItem3 passes that
        // button, equal to the fifth branch, so R.mipmap.qrbg3 is applied.
        when (view) {
            findCachedViewById(R.id.ibNone) -> {
                // Passes -1 rather than a resource id for the none button.
                mubanActivity.setContentBackground(-1)
            }
            findCachedViewById(R.id.ibCustom) -> {
                pickImage()
            }
            findCachedViewById(R.id.ibItem1) -> {
                mubanActivity.setContentBackground(R.mipmap.qrbg1)
            }
            findCachedViewById(R.id.ibItem2) -> {
                mubanActivity.setContentBackground(R.mipmap.qrbg2)
            }
            findCachedViewById(R.id.ibItem3) -> {
                mubanActivity.setContentBackground(R.mipmap.qrbg3)
            }
            findCachedViewById(R.id.ibItem4) -> {
                mubanActivity.setContentBackground(R.mipmap.qrbg4)
            }
            findCachedViewById(R.id.ibItem5) -> {
                mubanActivity.setContentBackground(R.mipmap.qrbg5)
            }
            findCachedViewById(R.id.ibItem6) -> {
                mubanActivity.setContentBackground(R.mipmap.qrbg6)
            }

        }
    }

    /**
     * 选取一张图片作为内容背景
     */
    private fun pickImage() {
        ImagePicker.PickerHelper.pick(mubanActivity, 1, object: ImagePickListener {
            override fun onImagePicked(imgPathList: List<String>) {
                // Only the first path is used, matching the count of 1 requested; decodeFile
                // yields null for a file it cannot decode, and that null is passed on.
                val bitmap = BitmapFactory.decodeFile(imgPathList[0])
                mubanActivity.setContentBackgroundBitmap(bitmap)
            }
        })
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Before the view exists or after it is destroyed there is no root view, so null is
            // returned and nothing is cached.
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewByIdCache()
    }
}
