/*
 * Builds an email QR payload and hands it as text to MubanQrcodeActivity, then closes this screen.
 * Address and subject are required, and the body is optional.
 */
package com.obnolin.qrcde.activty

import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import kotlinx.android.synthetic.main.activity_email.*

class EmailActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("邮箱")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showInterstitialAd()
    }

    fun generateClick(v:View){
        if (etEmail.text.toString().isEmpty()){
            Toast.makeText(activity,"请输入邮箱地址",Toast.LENGTH_SHORT).show()
            return
        }
        if (etTitle.text.toString().isEmpty()){
            Toast.makeText(activity,"请输入邮件主题",Toast.LENGTH_SHORT).show()
            return
        }
        val sb = StringBuilder()
        sb.append("邮箱地址：").append(etEmail.text.toString()).append("\n")
        sb.append("邮件主题：").append(etTitle.text.toString()).append("\n")
        // The body line has no trailing newline, so the text ends with the body itself, or with
        // its label when the body is empty.
        sb.append("邮件内容：").append(etContent.text)
        MubanQrcodeActivity.start(activity,sb.toString())
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_email
    }

}
