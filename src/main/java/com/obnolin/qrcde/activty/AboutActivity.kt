/*
 * Shows the About screen with a back button that closes it and the app's version name, read from
 * the package manager when the screen starts.
 */
package com.obnolin.qrcde.activty

import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        tvVersion.text = "版本 " + packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }
}
