/*
 * Feedback screen: a tap on the commit button waits 2000 ms, then shows a success toast and closes
 * the activity.
 */
package com.dorvelia.paycat.activity.my;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
    private EditText content;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    public void initView() {
        findViewById(R.id.commit).setOnClickListener(this);
        content = findViewById(R.id.content);
        setTitle("意见反馈");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit:
                commit();
                break;
        }
    }

    private void commit() {
        // new Handler() binds to the main looper because onClick runs on the UI thread. Each tap
        // posts its own delayed runnable, so the toast and finish run once per tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(FeedbackActivity.this, "反馈成功！", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, 2000);
    }
}
