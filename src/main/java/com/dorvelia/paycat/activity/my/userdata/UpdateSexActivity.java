/*
 * Lets the user pick a gender. initView marks the current choice from the "gender" extra, and
 * tapping either row marks that row, returns the choice with result code 200 and closes the
 * screen.
 */
package com.dorvelia.paycat.activity.my.userdata;

import android.content.Intent;
import android.view.View;

import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;

public class UpdateSexActivity extends BaseActivity implements View.OnClickListener {

    private View male;
    private View female;
    private View iv_male;
    private View iv_female;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_update_sex);
    }

    @Override
    public void initView() {
        male = findViewById(R.id.sex_male);
        female = findViewById(R.id.sex_female);
        iv_male = findViewById(R.id.iv_male);
        iv_female = findViewById(R.id.iv_female);
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        setTitle("修改性别");
        String gender = getIntent().getStringExtra("gender");
        // Only "F" selects female; any other value, including a missing extra, shows male.
        if ("F".equals(gender)){
            selectMale(false);
        }else {
            selectMale(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each choice returns a display label in "data" and a one-letter code, "M" or "F", in
        // "sex".
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sex_male:
                selectMale(true);
                intent.putExtra("data", "男");
                intent.putExtra("sex","M");
                break;
            case R.id.sex_female:
                selectMale(false);
                intent.putExtra("data", "女");
                intent.putExtra("sex","F");
                break;
        }
        setResult(200, intent);
        finish();

    }

    /**
     * After each call exactly one of the two check marks is visible.
     */
    private void selectMale(boolean isMale) {
        if (isMale) {
            iv_male.setVisibility(View.VISIBLE);
            iv_female.setVisibility(View.GONE);
        } else {
            iv_male.setVisibility(View.GONE);
            iv_female.setVisibility(View.VISIBLE);
        }
    }

}
