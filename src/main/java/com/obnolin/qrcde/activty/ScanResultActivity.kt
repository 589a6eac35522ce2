/*
 * Shows text passed in through start and lets the user scan again with the ZXing IntentIntegrator
 * or copy the text to the clipboard. rescan launches the scanner, and onActivityResult writes a
 * successful result over tvContent, so copy takes whatever is shown last.
 */
package com.obnolin.qrcde.activty

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.google.zxing.integration.android.IntentIntegrator
import kotlinx.android.synthetic.main.activity_scan_result.*

class ScanResultActivity : BaseActivity() {

    override fun initData() {
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topBar.setTitle("扫描结果")
        // A missing extra gives null, which leaves the text view empty.
        tvContent.text = intent.getStringExtra("content")
        showInterstitialAd()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scan_result
    }

    companion object ScanResultStarter {
        fun start(context: Context,content: String) {
            val intent = Intent(context,ScanResultActivity::class.java)
            intent.putExtra("content",content)
            context.startActivity(intent)
        }
    }

    fun rescan(v:View){
        IntentIntegrator(activity).initiateScan()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseActivityResult returns null when the result does not belong to the scanner's
        // request, and that case is passed to super.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            // A null from contents is treated as a cancelled scan, and the old text stays. Otherwise
            // the new result replaces the shown text.
            if (scanResult.contents == null) {
                Toast.makeText(this, "取消扫描", Toast.LENGTH_LONG).show()
            } else {
                tvContent.text = scanResult.contents
                Toast.makeText(this, "扫描成功", Toast.LENGTH_LONG).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // Empty text does nothing and shows no toast; otherwise the shown text replaces the clipboard
    // contents.
    fun copy(v: View) {
        val content = tvContent.text.toString()
        if (content.length > 0) {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.text = content
            Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show()
        }
    }
}
