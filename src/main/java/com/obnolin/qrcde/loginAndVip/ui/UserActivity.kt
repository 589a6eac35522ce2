/*
 * Shows the signed-in user's name and offers logout, which clears UserManager's user and closes
 * the screen.
 */
package com.obnolin.qrcde.loginAndVip.ui

import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.obnolin.qrcde.user.UserManager
import kotlinx.android.synthetic.main.activity_user.*

class UserActivity : BaseActivity() {

    override fun initData() {
        topBar.setTitle("用户中心")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        // With nobody signed in, the user is null and the name field stays empty.
        tvName.text = UserManager.getInstance().user?.username
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    fun logoutClick(v: View) {
        UserManager.getInstance().logout()
        Toast.makeText(activity, "已退出登录", Toast.LENGTH_SHORT).show()
        finish()
    }
}
