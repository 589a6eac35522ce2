/*
 * Offers eight buttons that set the logo used by MubanQrcodeActivity: none, a photo picked from
 * storage, or one of six bundled icons decoded from resources. Unlike the background chooser it
 * casts the host activity afresh on each click and hands it to a small listener class that
 * receives the picker result. View lookups go through an id cache that onDestroyView empties so a
 * recreated view is searched again.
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

class ChooseLogoFragment : BaseFragment() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun lazyLoad() {
        super.lazyLoad()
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
        return R.layout.fragment_choose_logo
    }

    private fun handleClick(view: View) {
        // Cast per click, so a host that is not MubanQrcodeActivity fails here with
        // ClassCastException rather than when the listeners are attached.
        val mubanActivity = activity as MubanQrcodeActivity
        when (view) {
            findCachedViewById(R.id.ibNone) -> {
                // Passes null for the none button; each preset branch below decodes a new bitmap
                // from its mipmap on every tap.
                mubanActivity.setLogoBitmap(null)
            }
            findCachedViewById(R.id.ibCustom) -> {
                pickImage(mubanActivity)
            }
            findCachedViewById(R.id.ibItem1) -> {
                mubanActivity.setLogoBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_zhifubao))
            }
            findCachedViewById(R.id.ibItem2) -> {
                mubanActivity.setLogoBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_weixin))
            }
            findCachedViewById(R.id.ibItem3) -> {
                mubanActivity.setLogoBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_qq))
            }
            findCachedViewById(R.id.ibItem4) -> {
                mubanActivity.setLogoBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_pyq))
            }
            findCachedViewById(R.id.ibItem5) -> {
                mubanActivity.setLogoBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_weibo))
            }
            findCachedViewById(R.id.ibItem6) -> {
                mubanActivity.setLogoBitmap(BitmapFactory.decodeResource(resources, R.mipmap.ic_dd))
            }

        }
    }

    /**
     * Holds the activity given at pick time and applies the first picked path as the logo; an
     * empty list would throw IndexOutOfBoundsException, and a file that cannot be decoded gives a
     * null bitmap.
     */
    private class ImagePickCallback(val activity: MubanQrcodeActivity) : ImagePickListener {
        override fun onImagePicked(imgPathList: List<String>) {
            val bitmap = BitmapFactory.decodeFile(imgPathList[0])
            activity.setLogoBitmap(bitmap)
        }

    }

    private fun pickImage(mubanActivity: MubanQrcodeActivity) {

        // Requests a single image, which is why the callback reads only index 0.
        ImagePicker.PickerHelper.pick(mubanActivity, 1, ImagePickCallback(mubanActivity))
    }

    fun clearFindViewByIdCache() {
        viewCache?.clear()
    }

    /**
     * A miss queries the fragment's root view and stores the result; with no root view it returns
     * null and caches nothing.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied so views from the destroyed hierarchy are not handed back to handleClick once
        // the view is recreated.
        clearFindViewByIdCache()
    }
}
