/*
 * Builds the main screen's two tabs over a pager holding HomeFragment and MeFragment, and turns
 * the scanner's result into a toast or a ScanResultActivity. One tab builder is reused for both
 * tabs. The settings made before the first build carry over, so only the text and icons change
 * between the tabs.
 */
package com.obnolin.qrcde.activty

import android.content.Intent
import android.graphics.Color
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.zxing.integration.android.IntentIntegrator
import com.obnolin.qrcde.R
import com.obnolin.qrcde.adapter.FragmentPagesAdapter
import com.obnolin.qrcde.base.BaseActivity
import com.obnolin.qrcde.base.BaseFragment
import com.obnolin.qrcde.fragment.HomeFragment
import com.obnolin.qrcde.fragment.MeFragment
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_launcher.*

/**
 * Main screen: the Home and Me tabs. The scanner that HomeFragment starts answers here.
 */
class LauncherActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun initData() {
        // Swiping is off, so the tab bar is the only way to move between pages.
        pager.setSwipeable(false)
        val builder = tabSegment.tabBuilder()
        builder.setSelectedIconScale(1f)
        builder.setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
        builder.setDynamicChangeIconColor(false)
        builder.skinChangeWithTintColor(false)
        builder.setColor(Color.parseColor("#828282"), Color.parseColor("#33AFFE"))
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.home_normal))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.home_select))
        tabSegment.addTab(builder.setText("首页").build(this))
        builder.setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.me_normal))
        builder.setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.me_select))
        tabSegment.addTab(builder.setText("我的").build(this))
        tabSegment.notifyDataChanged()
        // The order here must match the tabs: index 0 is Home and index 1 is Me, and HomeTest
        // reads fragment 0 as Home.
        val fragments = ArrayList<BaseFragment>()
        fragments.add(HomeFragment())
        fragments.add(MeFragment())
        pager.adapter = FragmentPagesAdapter(supportFragmentManager, fragments)
        // Passing false keeps the tabs built above instead of taking titles from the adapter.
        tabSegment.setupWithViewPager(pager, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null for a request code that is not the scanner's, and that
        // case goes on to the default handling. A result with null contents is a cancelled scan,
        // so RESULT_CANCELED gives the toast and opens nothing.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult == null) {
            super.onActivityResult(requestCode, resultCode, data)
        } else if (scanResult.contents == null) {
            Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show()
        } else {
            ScanResultActivity.start(this, scanResult.contents)
        }
    }
}
