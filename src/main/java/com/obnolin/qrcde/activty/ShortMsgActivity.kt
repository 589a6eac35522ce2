/*
 * Collects a phone number and message text, requires both to be non-empty, joins them into one
 * labelled two-line string and hands it to MubanQrcodeActivity before closing itself. Views are
 * looked up through a per-activity id cache.
 */
package com.obnolin.qrcde.activty

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class ShortMsgActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_short_msg
    }

    override fun initData() {
        val topBarLayout = findCachedViewById(R.id.topBar) as QMUITopBarLayout
        topBarLayout.setTitle("短信")
        topBarLayout.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showInterstitialAd()
    }

    fun generateClick(v: View) {
        val etNumber = findCachedViewById(R.id.etNumber) as EditText
        val shortMsgPhone = etNumber.text.toString()
        // An empty number shows a toast and returns before the content field is read, so a user
        // missing both fields only sees the first prompt.
        if (shortMsgPhone.length == 0) {
            Toast.makeText(activity, "请输入短信号码", Toast.LENGTH_SHORT).show()
            return
        }

        val etContent = findCachedViewById(R.id.etContent) as EditText
        val shortMsgContent = etContent.text.toString()
        if (shortMsgContent.length == 0) {
            Toast.makeText(activity, "请输入短信内容", Toast.LENGTH_SHORT).show()
            return
        }

        val info =
            "短信号码：" + shortMsgPhone + "\n短信内容：" + etContent.text

        MubanQrcodeActivity.start(activity, info)
        finish()
    }

    /**
     * Creates the map on first use and calls findViewById only on a miss; a null result is stored
     * but, being null, is looked up again on the next call.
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
}
