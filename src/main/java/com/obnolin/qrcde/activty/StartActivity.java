package com.obnolin.qrcde.activty;

import android.content.Intent;

import com.obnolin.qrcde.R;
import com.obnolin.qrcde.base.BaseActivity;
import com.obnolin.qrcde.view.ConsentDialog;

public class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        // If showIfNeeded returns false, LauncherActivity opens here directly; otherwise the
        // callbacks decide, and onDisagree() closes this screen without opening it.
        if (!ConsentDialog.showIfNeeded(this, new ConsentDialog.Callback(){
            @Override
            public void onAgree() {
                startActivity(new Intent(StartActivity.this,LauncherActivity.class));
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        })) {
            startActivity(new Intent(this,LauncherActivity.class));
            finish();
        }
    }
}
