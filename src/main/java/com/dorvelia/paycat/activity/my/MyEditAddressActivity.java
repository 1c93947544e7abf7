/*
 * Form for adding or editing a shipping address. initView sets the title from the isEdit extra,
 * reads an optional profile_id and binds the views. initData then fills the form from the server
 * when that id exists. Tapping the region field opens province selection, and the chosen text
 * comes back through onNewIntent. Tapping the ID field opens the ID-card screen for a result that
 * updates card_id and status. The right-hand "完成" button validates the fields and submits them,
 * closing the screen on success.
 */
package com.dorvelia.paycat.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.address.SelectProvinceActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.AddressShowEntity;

public class MyEditAddressActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.et_postal)
    EditText mEtPostal;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.sc_default)
    SwitchCompat mScDefault;
    /**
     * Id from the "profile_id" extra, sent to the address and ID-card requests; it is replaced by
     * the "data" extra when the ID-card screen returns code 200.
     */
    private String card_id;
    /**
     * 1 means ID-card information is filled in; saving is refused for any other value, including
     * the default 0 of a new address.
     */
    private int status;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_edit_address);
    }

    @Override
    public void initView() {
        super.initView();
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        if(isEdit){
            setTitle("编辑收货地址");
        }else {
            setTitle("添加收货地址");
        }
        card_id = getIntent().getStringExtra("profile_id");
        setRight("完成");
        // The views are bound only here, so every @BindView field is null before this call.
        ButterKnife.bind(this);


    }

    /**
     * Request code 0 pairs with the case in onActivityResult. The current card_id and status are
     * passed along, so the ID-card screen receives what this form already holds.
     */
    @OnClick({R.id.tv_address, R.id.tv_id})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_id:
                Intent intent = new Intent(aty,MyIDCardActivity.class);
                intent.putExtra("profile_id",card_id);
                intent.putExtra("status",status);
                startActivityForResult(intent,0);
                break;
            case R.id.tv_address:
                showActivity(SelectProvinceActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case  0:
                // Only result code 200 counts. It then replaces card_id with the returned id and
                // sets status to 1, which lets the save check pass. Other codes leave both
                // unchanged.
                if(resultCode == 200){
                    card_id = data.getStringExtra("data");
                    mTvId.setText("已填写");
                    status = 1;
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The region text comes back in the "address" extra; the field is overwritten, with null
        // if the extra is missing.
        String data = intent.getStringExtra("address");
        mTvAddress.setText(data);
    }

    @Override
    public void initData() {
        super.initData();
        // With no profile_id the form starts empty, as when adding a new address.
        if(card_id != null){
            MyDao.getInstance().AddressShow(aty, Application.getUseridTest(), card_id, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    AddressShowEntity dataBean = data.getBean(AddressShowEntity.class);
                    mEtName.setText(dataBean.getConsignee());
                    mEtPhone.setText(dataBean.getPhone());
                    // Shown as province and city joined by a dash, for example "A-B"; on save this
                    // same text is sent as the city value.
                    mTvAddress.setText(dataBean.getProvince() + "-" + dataBean.getCity());
                    mEtAddressDetail.setText(dataBean.getAddress());
                    mEtPostal.setText(dataBean.getZipcode());
                    status = dataBean.getStatus();
                    if(status == 1){
                        mTvId.setText("已填写");
                    }else {
                        mTvId.setText("未填写");
                    }
                }
            });
        }

    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        final String name = mEtName.getText().toString().trim();
        final String phone = mEtPhone.getText().toString().trim();
        final String city = mTvAddress.getText().toString().trim();
        final String addressDetail = mEtAddressDetail.getText().toString().trim();
        String zipCode = mEtPostal.getText().toString().trim();
        // Checks run in order and only the first failure shows a toast. For example, with name and
        // phone filled but no region only "请选择地区" appears. The postal code is never checked and
        // may be sent empty.
        if(TextUtils.isEmpty(name)){
            ShowToast("请输入收货人姓名");
        }else if(TextUtils.isEmpty(phone)){
            ShowToast("请输入电话号码");
        }else if(TextUtils.isEmpty(city)){
            ShowToast("请选择地区");
        }else if(TextUtils.isEmpty(addressDetail)){
            ShowToast("请输入详细地址！");
        }else if(status!=1){
            ShowToast("请输入身份证信息");
        }else {
            MyDao.getInstance().Add_Address(aty, Application.getUserid(), name, phone, city, addressDetail, zipCode, card_id, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    // On success the server's data string is shown and the form closes; on error
                    // the message is shown and the form stays open for another try.
                    ShowToast(data.getDataString());
                    finish();
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    ShowToast(message);
                }
            });
        }

    }

    private void DialogShow() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(aty);
        dialog.setMessage("亲，您的信息并没有改动，如果你已经修改了身份证号码，并已经点了提交的，是无需在本页再次保存的，因为已生效，您可直接返回！");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }
}
