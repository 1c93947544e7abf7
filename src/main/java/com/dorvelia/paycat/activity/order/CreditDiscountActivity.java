/*
 * Lets the user spend part of a credit balance on an item. initData sends the current user id and
 * the "item_id" extra to MyDao.Credit, keeps the returned CreditEntity and shows its two figures.
 * Pressing the right title button checks the typed amount against both figures. When the amount
 * fits, it goes back to the caller as the "credit" extra under result code 236.
 */
package com.dorvelia.paycat.activity.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.CreditEntity;

/**
 * 积分折扣
 */

public class CreditDiscountActivity extends BaseActivity {

    @BindView(R.id.tv_usable)
    TextView mTvUsable;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.et_credit)
    EditText mEtCredit;

    private String item_id;
    /**
     * Null until the Credit request succeeds; while it is null, a submit with text entered does
     * nothing at all.
     */
    private CreditEntity dataBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_credit_discount);
    }


    @Override
    public void initView() {
        super.initView();
        setTitle("积分折扣");
        setRight("提交");
        ButterKnife.bind(this);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        String credit = mEtCredit.getText().toString().trim();
        if (TextUtils.isEmpty(credit)) {
            ShowToast("请输入积分！");
        } else if (dataBean != null) {
            Integer credit_int;
            // Non-numeric input, or a number outside int range, throws NumberFormatException here
            // and is reported as incorrect input.
            try {
                credit_int = Integer.valueOf(credit);
            } catch (NumberFormatException e) {
                ShowToast("积分输入不正确");
                return;
            }
            int integral = dataBean.getMyIntegral();
            int pbpIntegral = dataBean.getPbpIntegral();
            // The amount may exceed neither figure. For example, with myIntegral 500 and
            // pbpIntegral 200, an entry of 150 passes, while 300 fails the second check.
            if (credit_int > integral) {
                ShowToast("积分输入不正确");
            } else if (credit_int > pbpIntegral) {
                ShowToast("积分输入不正确");
            } else

            {
                Intent intent = new Intent();
                // The trimmed text is returned rather than the parsed Integer, so the caller
                // receives the string as typed.
                intent.putExtra("credit", credit);
                setResult(236, intent);
                finish();
                InputMethodManager mInputMethodManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        item_id = getIntent().getStringExtra("item_id");
        MyDao.getInstance().Credit(aty, Application.getUserid(), item_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData json) {
                dataBean = json.getBean(CreditEntity.class);
                int myIntegral = dataBean.getMyIntegral();
                int pbpIntegral = dataBean.getPbpIntegral();
                // pbpIntegral goes to tv_usable and myIntegral to tv_account; appending an empty
                // string turns each int into text.
                mTvUsable.setText(pbpIntegral + "");
                mTvAccount.setText(myIntegral + "");
            }
        });
    }

    @OnClick({R.id.tv_usable, R.id.tv_account, R.id.et_credit})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
