/*
 * Screen where the user types a code and confirms it with the title bar's right button.
 * OrderDao.IsPreferential checks the code for the current user. On success the code goes back to
 * the calling screen as the extra "discount_number" under result code 235. Setup follows
 * BaseActivity's hooks: setRootView sets the layout, then initView sets the title and right button
 * and binds the views.
 */
package com.dorvelia.paycat.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.OrderDao;

/**
 * 添加优惠券
 */

public class AddDiscountActivity extends BaseActivity {


    @BindView(R.id.et_discount)
    EditText mEtDiscount;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_add_discount);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("添加优惠券");
        setRight("确定");
        // Binding runs after setContentView has already happened in setRootView, so the EditText
        // exists when Butter Knife looks it up.
        ButterKnife.bind(this);
    }

    @Override
    protected void onRightClick() {
        String discount = mEtDiscount.getText().toString().trim();
        // An empty or whitespace-only entry is rejected here without any network call.
        if (TextUtils.isEmpty(discount)) {
            ShowToast("请输入优惠券号码");
        } else {
            OrderDao.getInstance().IsPreferential(aty, Application.getUserid(), discount, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData json) {
                    Intent intent = new Intent();
                    intent.putExtra("discount_number", discount);
                    // The caller must match result code 235 to read discount_number; finish then
                    // returns control to it.
                    setResult(235, intent);
                    finish();
                    InputMethodManager mInputMethodManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                @Override
                public void onError(String error) {
                    // The base ResultCallBack error handling runs first, then the invalid-code
                    // toast is shown.
                    super.onError(error);
                    ShowToast("优惠券号码无效！");
                }
            });
        }
    }
}
