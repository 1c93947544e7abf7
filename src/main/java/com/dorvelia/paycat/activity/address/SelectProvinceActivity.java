/*
 * First step of the address picker. It loads the province list through AddressInitTask and shows
 * it. On a tap it moves to the city list or, for a province with a single city, straight to the
 * county list. The task's getData callback builds the adapter and stores the provinces in
 * arrayList, which the click listener then indexes by row. Each next screen gets its list in the
 * "data" extra and a name in "Province" or "City".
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
import com.dorvelia.paycat.dialog.AddressPicker;
import com.dorvelia.paycat.utils.AddressInitTask;

import java.util.ArrayList;

public class SelectProvinceActivity extends BaseActivity {
    @BindView(R.id.lv_province)
    ListView mLvProvince;
    /**
     * Set only in getData, to the same list the adapter shows, so row i corresponds to
     * arrayList.get(i).
     */
    public ArrayList<AddressPicker.Province> arrayList;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_select_province);
        ButterKnife.bind(this);
        setTitle("选择省");
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter is attached only inside getData, so mLvProvince stays empty until the task
        // delivers the provinces.
        new AddressInitTask(this ,null){
            @Override
            public void getData(ArrayList<AddressPicker.Province> data) {
                ListViewCommonAdapter<AddressPicker.Province> provinceListViewCommonAdapter = new
                        ListViewCommonAdapter<AddressPicker.Province>(aty, R.layout.item_selectcity, data) {
                    @Override
                    protected void convert(ListViewHolder listViewHolder, AddressPicker.Province
                            o, int i) {
                        listViewHolder.setText(R.id.itemSelectCity_name,o.getAreaName());
                    }
                };
                mLvProvince.setAdapter(provinceListViewCommonAdapter);
                arrayList = data;
            }
        }.execute("","","");
        // The listener is attached right away, independent of when getData delivers the list.
        mLvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long
                    l) {
                Intent intent = new Intent(aty, SelectCityActivity.class);
                intent.putExtra("data", arrayList.get(i).getCities());
                intent.putExtra("Province",arrayList.get(i).getAreaName());
                ArrayList<AddressPicker.City> list  = arrayList.get(i).getCities();
                // A province with exactly one city skips the city screen. Its single city's
                // counties go to SelectCountyActivity, and the province name is sent under "City".
                // For example, one city leads to the county list, while three cities lead to
                // SelectCityActivity.
                if(list.size()==1){//选择的为直辖市
                    Intent intent1 = new Intent(aty,SelectCountyActivity.class);
                    intent1.putExtra("data",list.get(0).getCounties());
                    intent1.putExtra("City",arrayList.get(i).getAreaName());
                    startActivity(intent1);
                }else{
                    startActivity(intent);
                }
            }
        });
    }
}
