/*
 * Collects a network name and password, requires both to be non-empty, builds a labelled two-line
 * string from them and passes it to MubanQrcodeActivity, then closes. The top bar gets a fixed
 * title and a back button that finishes the activity.
 */
package com.obnolin.qrcde.activty

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class WifiActivity : BaseActivity() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_wifi
    }

    override fun initData() {
        val topBarLayout = findCachedViewById(R.id.topBar) as QMUITopBarLayout
        topBarLayout.setTitle("无线WIFI")
        topBarLayout.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showInterstitialAd()
    }

    fun generateClick(v: View) {
        val etName = findCachedViewById(R.id.etName) as EditText
        val wifiName = etName.text.toString();
        if (wifiName.length == 0) {
            Toast.makeText(activity, "请输入账号", Toast.LENGTH_SHORT).show()
            return
        }

        val etPassword = findCachedViewById(R.id.etPassword) as EditText
        val wifiPassword = etPassword.text.toString();
        // Checks run in order, name first, so a user missing both only sees the name prompt.
        if (wifiPassword.length == 0) {
            Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }

        val info =
            "账号：" + etName.text + "\n密码：" + etPassword.text
        MubanQrcodeActivity.start(activity, info)
        finish()
    }

    /**
     * Creates the map on first use and caches each findViewById result by id, so repeated clicks
     * reuse the same view objects.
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
