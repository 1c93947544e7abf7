/*
 * Lists the counties of one city and, on a tap, opens MyEditAddressActivity with the chosen
 * address. initView takes the county list from the "data" extra and the city name from the "City"
 * extra, then shows each county's area name using the province layout and row layout. The click
 * listener joins the city name and the tapped county's name with a hyphen. mLvProvince must
 * already be bound in setRootView before initView uses it.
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

public class SelectCountyActivity extends BaseActivity {
    @BindView(R.id.lv_province)
    ListView mLvProvince;
    /**
     * Holds the counties from the "data" extra. The adapter shows this same list, so the tapped
     * position indexes it directly.
     */
    ArrayList<AddressPicker.County> arrayList;
    String city;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_select_province);
        ButterKnife.bind(this);
        setTitle("选择区");
    }

    @Override
    public void initView() {
        super.initView();
        arrayList = (ArrayList<AddressPicker.County>) getIntent().getSerializableExtra
                ("data");
        // When a province has a single city, SelectProvinceActivity puts the province's own name
        // under this key.
        city = getIntent().getStringExtra("City");
        ListViewCommonAdapter<AddressPicker.County> listViewCommonAdapter = new
                ListViewCommonAdapter<AddressPicker.County>(aty, R.layout
                .item_selectcity, arrayList) {
            @Override
            protected void convert(ListViewHolder listViewHolder, AddressPicker
                    .County o, int i) {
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
                // For city "X" and tapped county "Z", MyEditAddressActivity receives "X-Z".
                intent.putExtra("address", city+"-"+arrayList.get(i).getAreaName());
                startActivity(intent);
            }
        });
    }
}
