/*
 * Offers the VIP purchase: buyClick asks BillingService to buy and closes the screen only when
 * that returns true.
 */
package com.obnolin.qrcde.loginAndVip.ui

import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.obnolin.qrcde.service.BillingService
import kotlinx.android.synthetic.main.activity_vip.*

class VipActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("开通VIP")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_vip
    }

    fun buyClick(v: View) {
        // On a false result the screen stays open with a toast, so the user can try again.
        if (BillingService.purchaseVip()) {
            Toast.makeText(activity, "开通成功", Toast.LENGTH_SHORT).show()
            finish()
        } else {
            Toast.makeText(activity, "支付未完成", Toast.LENGTH_SHORT).show()
        }
    }
}
