/*
 * Collects business-card fields and checks that name and phone are filled. It then joins all six
 * fields into labelled lines and passes them as plain text to MubanQrcodeActivity, which renders
 * and styles the QR code.
 */
package com.obnolin.qrcde.activty

import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import kotlinx.android.synthetic.main.activity_business_card.*

class BusinessCardActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("名片")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showInterstitialAd()
    }

    // Name and phone are required, and an empty one stops with a toast. Company, position, email
    // and address may be blank; each still adds its labelled line with nothing after the label.
    fun generateClick(v:View){
        if (etName.text.toString().isEmpty()){
            Toast.makeText(activity,"请输入姓名",Toast.LENGTH_SHORT).show()
            return
        }
        if (etTel.text.toString().isEmpty()){
            Toast.makeText(activity,"请输入电话",Toast.LENGTH_SHORT).show()
            return
        }
        val sb = StringBuilder()
        sb.append("姓名：").append(etName.text.toString()).append("\n")
        sb.append("电话：").append(etTel.text.toString()).append("\n")
        sb.append("公司：").append(etCompany.text.toString()).append("\n")
        sb.append("职位：").append(etPosition.text.toString()).append("\n")
        sb.append("邮箱：").append(etEmail.text.toString()).append("\n")
        sb.append("地址：").append(etAddr.text).append("\n")
        MubanQrcodeActivity.start(activity,sb.toString())
        // Finishing here removes the form from the back stack, so back from the styling screen
        // does not return to it.
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_card
    }



}
