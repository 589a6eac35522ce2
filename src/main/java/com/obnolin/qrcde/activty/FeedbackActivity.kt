/*
 * Collects feedback text. sendClick refuses empty input with a toast; otherwise it hands the text
 * to FeedbackService, thanks the user and closes the screen.
 */
package com.obnolin.qrcde.activty

import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.obnolin.qrcde.service.FeedbackService
import kotlinx.android.synthetic.main.activity_feedback.*

class FeedbackActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("意见反馈")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    fun sendClick(v: View) {
        val content = etContent.text.toString()
        // Only a truly empty string is refused; text made only of spaces is sent as it is.
        if (content.isEmpty()) {
            Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show()
            return
        }
        FeedbackService.send(content)
        Toast.makeText(activity, "感谢您的反馈", Toast.LENGTH_SHORT).show()
        finish()
    }
}
