/*
 * Shows one of two legal texts, chosen by the type extra that start puts in the intent.
 */
package com.obnolin.qrcde.activty

import android.content.Context
import android.content.Intent
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import kotlinx.android.synthetic.main.activity_privacy.*

/**
 * Type 1 shows the user agreement, 0 the privacy policy.
 */
class PrivacyActivity : BaseActivity() {

    companion object PrivacyStarter {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // A missing extra reads as 0, so any type other than 1, including none, shows the privacy
        // policy.
        if (intent.getIntExtra("type", 0) == 1) {
            topBar.setTitle("用户协议")
            tvContent.setText(R.string.user_agreement)
        } else {
            topBar.setTitle("隐私政策")
            tvContent.setText(R.string.privacy_policy)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }
}
