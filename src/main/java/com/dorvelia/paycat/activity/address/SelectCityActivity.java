/*
 * Lists the cities of one province and, on a tap, opens MyEditAddressActivity with the chosen
 * address. initView reads the city list from the "data" extra and the province name from the
 * "Province" extra, then shows each city's area name in mLvProvince. The click listener joins the
 * province name and the tapped city's name. initView uses mLvProvince, which must already be bound
 * by the ButterKnife.bind call in setRootView.
 */
package com.dorvelia.paycat.activity.address;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.my.MyEditAddressActivity;
import com.dorvelia.paycat.dialog.AddressPicker;

import java.util.ArrayList;

public class SelectCityActivity extends BaseActivity {
    @BindView(R.id.lv_province)
    ListView mLvProvince;
    /**
     * Holds the cities passed in the "data" extra. The adapter is built on this same list, so row
     * i of the view is arrayList.get(i).
     */
    ArrayList<AddressPicker.City> arrayList;
    String province;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_select_province);
        ButterKnife.bind(this);
        setTitle("选择市");
    }

    @Override
    public void initView() {
        super.initView();
        arrayList = (ArrayList<AddressPicker.City>) getIntent().getSerializableExtra
                ("data");
        province = getIntent().getStringExtra("Province");
        ListViewCommonAdapter<AddressPicker.City> listViewCommonAdapter = new
                ListViewCommonAdapter<AddressPicker.City>(aty, R.layout
                .item_selectcity, arrayList) {
            @Override
            protected void convert(ListViewHolder listViewHolder, AddressPicker
                    .City o, int i) {
                listViewHolder.setText(R.id.itemSelectCity_name,o.getAreaName());
            }
        };
        mLvProvince.setAdapter(listViewCommonAdapter);
        mLvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int
                    i, long l) {
                Intent intent = new Intent(aty, MyEditAddressActivity.class);
                // For province "X" and tapped city "Y", the extra is "X-Y".
                intent.putExtra("address", province+"-"+arrayList.get(i).getAreaName());
                startActivity(intent);
            }
        });
    }
}
