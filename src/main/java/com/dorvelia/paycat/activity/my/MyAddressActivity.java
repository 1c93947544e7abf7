/*
 * Lists the user's saved delivery addresses fetched through MyDao, in two modes set by the edit
 * extra. In the default edit mode a row tap opens MyEditAddressActivity for that profile_id. In
 * pick mode a check icon on each row returns that address to the caller. The list is fetched again
 * on every onResume into datalist, which backs commonAdapter. A long press records the row in
 * mPosition, asks for confirmation in a dialog, and deletes the address on the server before the
 * row is removed locally.
 */
package com.dorvelia.paycat.activity.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.AddressEntity;
import com.dorvelia.paycat.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.lv_address)
    ListView mLvAddress;
    /**
     * true, the default when the extra is absent, hides the select icon on each row; false shows
     * it.
     */
    boolean edit = true;
    List<AddressEntity> datalist = new ArrayList<>();
    private ListViewCommonAdapter<AddressEntity> commonAdapter;
    private int mPosition;//点击要删除的位置
    /**
     * Saved row index read from the lzb preferences at start, default 0. convert marks the row
     * with this index as selected, so the mark follows the index, not the address.
     */
    private int position;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_address);
        // Binding runs after setContentView so that lv_address can be found in the inflated
        // layout.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        super.initView();
        setTitle("我的收货地址");
        getRight_Icon().setImageResource(R.mipmap.wdshdz_tj);
        edit = getIntent().getBooleanExtra("edit", true);
        position = SPUtil.getInstance(aty, "lzb").read("position", 0);
    }

    @Override
    protected void onRightClick() {
        // Opens the editor with isEdit false, to add a new address rather than edit an existing
        // profile_id.
        Intent intent = new Intent(aty, MyEditAddressActivity.class);
        intent.putExtra("isEdit", false);
        startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is built over datalist, which getNetData clears and refills in place.
        commonAdapter = new ListViewCommonAdapter<AddressEntity>(aty, R.layout.item_my_address, datalist) {
            @Override
            protected void convert(ListViewHolder listViewHolder, final AddressEntity item, final int position) {
                listViewHolder.setText(R.id.tv_name, item.getUser_login());
                listViewHolder.setText(R.id.tv_phone, item.getB_phone());
                listViewHolder.setText(R.id.tv_address, item.getB_address());
                final ImageView iv_select = listViewHolder.getView(R.id.iv_select);
                // The parameter position shadows the field, so the saved index is reached through
                // MyAddressActivity.this; for example, a saved 2 puts the check icon on the third
                // row.
                if (position == MyAddressActivity.this.position) {
                    iv_select.setImageResource(R.mipmap.wdshdz_duigou);
                } else {
                    iv_select.setImageResource(R.mipmap.gwc_wx);
                }
                if (edit) {
                    iv_select.setVisibility(View.GONE);
                } else {
                    iv_select.setVisibility(View.VISIBLE);
                }
                iv_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns result code 238 with phone set to the user_login and the phone
                        // joined by a space, plus the address and profile_id. It then stores this
                        // row as the new saved index and closes.
                        Intent intent = new Intent();
                        intent.putExtra("phone",item.getUser_login()+" "+item.getB_phone());
                        intent.putExtra("address",item.getB_address());
                        intent.putExtra("profile_id",item.getProfile_id());
                        setResult(238,intent);
                        SPUtil.getInstance(aty, "lzb").save("position",position);
                        finish();
                    }
                });
            }
        };
        mLvAddress.setAdapter(commonAdapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A plain tap opens the editor on this row's profile_id with isEdit true.
                AddressEntity addressEntity = datalist.get(position);
                Intent intent = new Intent(aty, MyEditAddressActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("profile_id", addressEntity.getProfile_id());
                startActivity(intent);
            }
        });
//        删除数据
        mLvAddress.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Kept in a field because the dialog and the later network callback run after this
                // listener returns; returning true consumes the press, so no item click follows.
                mPosition = position;
                showDialog();
                return true;
            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.create();
        builder.setTitle("温馨提醒");
        builder.setMessage("确定删除收货地址吗？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delAddress();
            }
        });
        // Cancel has no listener and only closes the dialog; only confirm calls delAddress.
        builder.show();
    }

    private void delAddress() {
        // The entity is read before the request so that its profile_id identifies the address on
        // the server.
        AddressEntity entity = commonAdapter.getItem(mPosition);
        final String profile_id = entity.getProfile_id();
        MyDao.getInstance().delAddress(aty, Application.getUserid(), profile_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The row leaves the list only after the server reports success; the toast then
                // shows the response text.
                commonAdapter.delItem(mPosition);

                Toast.makeText(aty, data.getDataString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on each return, so additions and edits made in
        // MyEditAddressActivity appear when the user comes back.
        getNetData();
    }

    private void getNetData() {
        MyDao.getInstance().Address(aty, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // The response replaces the whole list: clear and then addAll keep the same list
                // object the adapter was built on, and notifyDataSetChanged redraws the rows.
                List<AddressEntity> list = data.getList(AddressEntity.class);
                datalist.clear();
                datalist.addAll(list);
                commonAdapter.notifyDataSetChanged();
            }
        });
    }
}
