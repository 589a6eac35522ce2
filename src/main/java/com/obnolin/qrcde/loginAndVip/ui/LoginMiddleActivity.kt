/*
 * Signs the user in by name. loginClick refuses an empty name, stores the user that SignInService
 * returns in UserManager and closes the screen. The toVip extra decides whether the VIP screen
 * opens next.
 */
package com.obnolin.qrcde.loginAndVip.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.obnolin.qrcde.R
import com.obnolin.qrcde.base.BaseActivity
import com.obnolin.qrcde.service.SignInService
import com.obnolin.qrcde.user.UserManager
import kotlinx.android.synthetic.main.activity_login_middle.*

class LoginMiddleActivity : BaseActivity() {

    companion object LoginStarter {
        @JvmStatic
        fun start(context: Context, toVip: Boolean) {
            val intent = Intent(context, LoginMiddleActivity::class.java)
            // The extra is read back with a default of false, so an intent started without it only
            // logs in.
            intent.putExtra("toVip", toVip)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        topBar.setTitle("登录")
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_middle
    }

    fun loginClick(v: View) {
        val name = etName.text.toString()
        if (name.isEmpty()) {
            Toast.makeText(activity, "请输入用户名", Toast.LENGTH_SHORT).show()
            return
        }
        UserManager.getInstance().login(SignInService.signIn(name))
        Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show()
        // Started from the VIP entry, the user goes on to the VIP screen.
        if (intent.getBooleanExtra("toVip", false)) {
            startActivity(Intent(activity, VipActivity::class.java))
        }
        // Finishing after starting VipActivity takes the login screen off the back stack, so going
        // back from VIP skips it.
        finish()
    }
}
