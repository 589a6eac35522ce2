/*
 * Lets the user type or compose a web address and sends any non-empty text unchanged to
 * MubanQrcodeActivity.
 */
package com.obnolin.qrcde.activty

import android.view.View
import android.widget.Button
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import kotlinx.android.synthetic.main.activity_net_addr.*

class NetAddrActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("网址")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        showInterstitialAd()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_net_addr
    }

    fun generateClick(v: View){
        val content = etContent.text.toString()
        if (content.length > 0){
            MubanQrcodeActivity.start(activity,content)
            finish()
        }else{
            Toast.makeText(activity,"请输入网址信息",Toast.LENGTH_SHORT).show()
        }
    }

    fun btnClick(v: View){
        val label = (v as Button).text.toString()
        etContent.setText(etContent.text.toString()+label)
    }


}
