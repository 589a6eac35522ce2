package com.obnolin.qrcde.activty;

import android.content.Intent;

import com.obnolin.qrcde.R;
import com.obnolin.qrcde.base.BaseActivity;
import com.obnolin.qrcde.view.c;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        // If h returns false, LauncherActivity opens here directly; otherwise the callbacks
        // decide, and b() closes this screen without opening it.
        if (!c.h(this, new c.e_2(){
            @Override
            public void a() {
                startActivity(new Intent(StartActivity.this,LauncherActivity.class));
                finish();
            }

            @Override
            public void b() {
                finish();
            }
        })) {
            startActivity(new Intent(this,LauncherActivity.class));
            finish();
        }
    }
}
