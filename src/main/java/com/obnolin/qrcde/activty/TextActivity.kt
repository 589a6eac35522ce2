/*
 * Lets the user type free text and opens MubanQrcodeActivity with it plus an optional image
 * resource id taken from the launching intent. Whether that id differs from the -1 default picks
 * the top bar title, and the id is forwarded unchanged, -1 included.
 */
package com.obnolin.qrcde.activty

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class TextActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null
    private var imageResId = -1

    override fun getLayoutId(): Int {
        return R.layout.activity_text
    }

    override fun initData() {
        val topBarLayout = findCachedViewById(R.id.topBar) as QMUITopBarLayout
        topBarLayout.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showInterstitialAd()
        // Read here because generateClick later passes it on; a launch without the extra leaves
        // -1.
        imageResId = intent.getIntExtra("imgResId", -1)
        if (imageResId != -1) {
            topBarLayout.setTitle("二维码内容")
        } else {
            topBarLayout.setTitle("文本")
        }
    }

    fun generateClick(v: View) {
        val content = (findCachedViewById(R.id.etContent) as EditText).text.toString()
        if (content.isNotEmpty()) {
            MubanQrcodeActivity.startWithImage(activity, content, imageResId)
            finish()
        } else {
            Toast.makeText(activity, "请输入内容", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same lazy id cache as the other screens: a miss calls findViewById and stores the result
     * under the id.
     */
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById<View>(id)
            viewCache!![id] = view
        }
        return view
    }

    class TextLauncher {
        /**
         * Puts imgResId under the same key that initData reads, so the two strings must stay in
         * step; callers reach this through the companion's launcher instance.
         */
        fun start(context: Context, imgResId: Int) {
            val intent = Intent(context, TextActivity::class.java)
            intent.putExtra("imgResId", imgResId)
            context.startActivity(intent)
        }
    }

    companion object {
        val launcher = TextLauncher()
    }
}
