/*
 * Menu screen with two rows, each opening its own editing screen through BaseActivity's
 * showActivity; it keeps no state of its own.
 */
package com.dorvelia.paycat.activity.my.userdata;

import android.view.View;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;

/**
 * 账户安全：change the phone number or the login password.
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_account_security);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("账户安全");
        findViewById(R.id.ll_update_phone).setOnClickListener(this);
        findViewById(R.id.ll_update_password).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id does nothing, and only these two rows are registered
        // with this listener.
        switch (v.getId()) {
            case R.id.ll_update_phone:
                showActivity(UpdatePhone_Activity.class);
                break;
            case R.id.ll_update_password:
                showActivity(UpdatePassword_Activity.class);
                break;
        }
    }
}
