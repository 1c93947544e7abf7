/*
 * Shows the signed-in user's shopping cart and lets them select items, then check out or delete
 * them. getNetData loads the rows through ShoppingCartDao, fills ShoppingCarList and hands it to
 * CartAdapter. The adapter reports selection changes through onChange, which keeps the selected
 * item ids in selectList and asks Cart_Count for server totals. The edit toggle switches the
 * bottom button between checkout (ConfirmOrderActivity) and delete (ShoppingCartDel after a
 * confirm dialog). A data-set observer swaps the empty view and the cart layout whenever the
 * adapter changes, and becoming visible or resumed reloads the cart.
 */
package com.dorvelia.paycat.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.MainActivity;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.order.ConfirmOrderActivity;
import com.dorvelia.paycat.adapter.CartAdapter;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.ShoppingCartDao;
import com.dorvelia.paycat.entity.ShoppingCarEntity;
import com.dorvelia.paycat.entity.ShoppingCartDataEntity;
import com.dorvelia.paycat.utils.SPUtil;
import com.dorvelia.paycat.utils.SystemBarHelper;
import com.dorvelia.paycat.utils.ToastUtil;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener, CartAdapter.OnChangeListener, CompoundButton.OnCheckedChangeListener {

    private ListView listView;
    private CartAdapter adapter;
    private TextView edit;
    private CheckBox checkBox;
    /**
     * total shows the dollar total with the second total in brackets, and peiSong shows the weight
     * in kg; network callbacks and deletions overwrite both.
     */
    private TextView total;
    private TextView peiSong;
    /**
     * The bottom action view; changeState relabels it, and jieSuan treats a tap as delete in edit
     * mode and as checkout otherwise.
     */
    private TextView button;
    private TextView yiXuan;
    private LinearLayout priceLay;
    private Button sbgg;
    private View noData;
    private View layout;
    private AVLoadingIndicatorView loading_progress;
    public ImageView iv_back, iv_back2;
    /**
     * Reloaded from the is_open preference in initView and onHiddenChanged; it decides what a tap
     * on iv_back does in onClick.
     */
    public boolean is_back = false;// 是否返回指定
    /**
     * Only read in initView, so it must be set before the view is built: true pads the view for
     * the status bar, false shows iv_back2 instead.
     */
    public boolean is_padding = true;// 是否设置paddingTop
    public boolean isInit = true;


    /**
     * Runs on every data-set change of the adapter: an empty adapter shows noData and hides the
     * cart, the edit label and the spinner; otherwise the cart and edit label come back. The
     * spinner is only ever hidden here, never shown.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (adapter.isEmpty()) {
                noData.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                loading_progress.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
            } else {
                noData.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping_cart, container, false);
    }


    @Override
    protected void initView(View parentView) {

        // Resetting selectList here, as well as at its declaration, means a rebuilt view starts
        // with no selected ids.
        selectList = new ArrayList<>();
        listView = parentView.findViewById(R.id.lv_cart);
        adapter = new CartAdapter(context);
        adapter.setOnChangeListener(this);
        // The observer ties the empty-view toggle to later data-set changes of this adapter;
        // onDestroy unregisters it.
        adapter.registerDataSetObserver(observer);
        listView.setAdapter(adapter);


        edit = parentView.findViewById(R.id.cart_edit);
        edit.setOnClickListener(this);
        checkBox = parentView.findViewById(R.id.cart_checkBox);
        total = parentView.findViewById(R.id.cart_total);
        peiSong = parentView.findViewById(R.id.cart_peisong);
        button = parentView.findViewById(R.id.tv_jiesuan);
        yiXuan = parentView.findViewById(R.id.cart_yixuan);
        priceLay = parentView.findViewById(R.id.cart_priceLay);
        sbgg = parentView.findViewById(R.id.cart_sbgg);
        noData = parentView.findViewById(R.id.cart_nodata);
        layout = parentView.findViewById(R.id.cart_lay);
        sbgg.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        button.setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The extra is keyed category_id but carries the tapped row's product id.
                intent.putExtra("category_id", adapter.getItem(position).getProduct_id());
                startActivity(intent);
            }
        });
        iv_back = parentView.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_back2 = parentView.findViewById(R.id.iv_back2);
        iv_back2.setOnClickListener(this);
        // is_open is read from the paycat preferences with false as fallback; only true makes the
        // back arrow visible here.
        is_back = SPUtil.getInstance(context, "paycat").read("is_open", false);
        if (is_back)
            iv_back.setVisibility(View.VISIBLE);
        loading_progress = parentView.findViewById(R.id.loading_progress);
        if (is_padding) {
            SystemBarHelper.setPadding(context, parentView);
        } else {
            iv_back2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the observer registered in initView, since it touches this fragment's views.
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The login flag is read from the lzb preferences; when it is absent or false, no request
        // is made and the empty state is shown directly.
        if (SPUtil.getInstance(context,"lzb").read("is_login", false)) {
            getNetData();
        } else {
            noData.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            loading_progress.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        }
    }

    public void getNetData() {
        // A login flag without a stored user id also falls back to the empty state, so no request
        // is sent with an empty id.
        if (TextUtils.isEmpty(Application.getUserid())) {
            noData.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            loading_progress.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
        } else {
            ShoppingCartDao.getInstance().ShoppingCartList(context, Application.getUserid(), new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    List<ShoppingCarEntity> dataList = data.getList(ShoppingCarEntity.class);
                    // On an empty result, both local lists are cleared and the adapter gets the
                    // server's empty list, so the observer shows the empty view.
                    if(dataList.isEmpty())
                    {
                        selectList.clear();
                        ShoppingCarList.clear();
                        adapter.setList(dataList);
                        noData.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        loading_progress.setVisibility(View.GONE);
                        edit.setVisibility(View.GONE);
                    }else{
                        // ShoppingCarList is refilled in place and given to the adapter, so later
                        // removals from it show after notifyDataSetChanged; changeAll(true) is the
                        // same call the select-all checkbox makes when checked.
                        ShoppingCarList.clear();
                        ShoppingCarList.addAll(dataList);
                        adapter.setList(ShoppingCarList);
                        adapter.changeAll(true);
                        // Totals come from the response's data1 JSON; for example total 12.5,
                        // total_2 86.3 and weight 1.2 show as 合计：$12.5(￥86.3) and 总重量:1.2kg.
                        ShoppingCartDataEntity shoppingCartDataEntity = JSON.parseObject(data.getData1(), ShoppingCartDataEntity.class);
                        total.setText("合计：$" + shoppingCartDataEntity.getTotal()+ "(￥"+ shoppingCartDataEntity.getTotal_2()+")");
                        peiSong.setText("总重量:" + shoppingCartDataEntity.getWeight()+"kg");
                    }

                }
            });
        }

    }

    public void getMoneyData() {
        // Requests the full cart again but only reads the data1 totals; the item list and
        // selection are left unchanged.
        ShoppingCartDao.getInstance().ShoppingCartList(context, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                ShoppingCartDataEntity shoppingCartDataEntity = JSON.parseObject(data.getData1(), ShoppingCartDataEntity.class);
                total.setText("合计：$" + shoppingCartDataEntity.getTotal()+ "(￥"+ shoppingCartDataEntity.getTotal_2()+")");
                peiSong.setText("总重量:" + shoppingCartDataEntity.getWeight()+"kg");
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Without is_open the host simply finishes. With it, a stored category_id reopens
                // that product's details and the host stays; with none, the host finishes and
                // is_open is reset to false.
                if (!is_back) {
                    getActivity().finish();
                } else {
                    String category_id = SPUtil.getInstance(context, "paycat").read("category_id", "");
                    if (!TextUtils.isEmpty(category_id)) {
                        Intent intent = new Intent(context, ProductDetailsActivity.class);
                        intent.putExtra("category_id", category_id);
                        context.startActivity(intent);
                    }else{
                        getActivity().finish();
                        SPUtil.getInstance(context, "paycat").save("is_open",false);
                    }
                }
                break;
            case R.id.iv_back2:
                getActivity().finish();
                break;
            case R.id.cart_edit:
                changeState();
                break;
            case R.id.cart_sbgg:
                FragmentActivity activity = getActivity();
                // Inside MainActivity this switches to its home fragment; from any other host it
                // starts MainActivity instead.
                if (activity instanceof MainActivity) {
                    MainActivity activity2 = (MainActivity) getActivity();
                    activity2.changeHomeFragment();
                } else {
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.tv_jiesuan:
                jieSuan();
                break;
            default:
                break;
        }
    }

    private void changeState() {
        // adapter.edit() runs first and every label below follows whatever isEdit() then reports:
        // in edit mode the price row hides and the button reads delete, otherwise the price row
        // and checkout label return.
        adapter.edit();
        if (adapter.isEdit()) {
            edit.setText("完成");
            yiXuan.setVisibility(View.VISIBLE);
            priceLay.setVisibility(View.GONE);
            button.setText("删除");
            // Shows the current selection count, e.g. three selected ids give 已选(3).
            yiXuan.setText(String.format("已选(%s)", selectList.size()));
        } else {
            edit.setText("编辑");
            yiXuan.setVisibility(View.GONE);
            priceLay.setVisibility(View.VISIBLE);
            button.setText("去结算");
        }
    }

    /**
     * The fragment's copy of the cart rows; in the non-empty load it is also the adapter's list,
     * and RemoveShoppingCat removes from it directly.
     */
    List<ShoppingCarEntity> ShoppingCarList = new ArrayList<>();
    List  <String> item_id = new ArrayList<>();
    private List<String> selectList = new ArrayList<>();

    private void jieSuan() {
            item_id.clear();
        // Both branches rebuild selectList from the rows whose isCheck() is true, so the ids
        // always match the current checkbox state rather than earlier onChange calls.
        if (adapter.isEdit()) {
            if (selectList != null) {
                selectList.clear();
                    for(int j=0;j<ShoppingCarList.size();j++)
                    {
                        if(ShoppingCarList.get(j).isCheck()){
                            selectList.add(ShoppingCarList.get(j).getItem_id());
                        }
                    }
                // Deletion waits for the user to confirm in the dialog; cancelling leaves the
                // server and the list untouched.
                DialogShow();
            }
        } else {
            if (selectList == null) {
                Toast.makeText(context, "亲，请选择商品！", Toast.LENGTH_SHORT).show();
            } else {
                selectList.clear();
                for(int j=0;j<ShoppingCarList.size();j++)
                {
                    if(ShoppingCarList.get(j).isCheck()){
                        selectList.add(ShoppingCarList.get(j).getItem_id());
                    }
                }
                // With nothing checked only a toast appears and no order screen opens.
                if (selectList.isEmpty()) {
                    Toast.makeText(context, "亲，请选择商品！", Toast.LENGTH_SHORT).show();
                } else {
                    // The ids go to the order screen as one JSON array string, e.g. ids 7 and 9
                    // become ["7","9"].
                    String item_id = JSON.toJSONString(selectList);
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    intent.putExtra("item_id", item_id);
                    startActivity(intent);
                }
            }
        }

    }

    private void DialogShow() {
        // The positive button calls RemoveShoppingCat, and the negative button has no listener, so
        // it only closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("亲，确定删除吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RemoveShoppingCat();
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    public void RemoveShoppingCat(){
        // The JSON id array is built before the request, so the ids sent are the ones selected
        // when the user confirmed.
        String item_id = JSON.toJSONString(selectList);
        ShoppingCartDao.getInstance().ShoppingCartDel(context,Application.getUserid(),item_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Local rows change only after the server reports success. When every row was
                // selected the whole list is cleared; otherwise each selected id is matched
                // against each row's item_id.
                if(selectList.size()==ShoppingCarList.size())
                {
                    ShoppingCarList.clear();
                }else{
                    for(int i=0;i<selectList.size();i++)
                    {
                        for(int j=0;j<ShoppingCarList.size();j++)
                        {
                            if(selectList.get(i).equals(ShoppingCarList.get(j).getItem_id()))
                            {
                                ShoppingCarList.remove(j);
                            }
                        }
                    }
                }
                 // After removal the selection is emptied, the adapter is refreshed (which lets
                 // the observer show the empty view if no rows remain), and the totals and count
                 // are reset to zero without asking the server.
                 selectList.clear();
                 adapter.notifyDataSetChanged();
                total.setText("合计：$0(￥0)");
                peiSong.setText("总重量:0kg");
                ToastUtil.showCenterToast(context, "删除成功");
                yiXuan.setText(String.format("已选(%s)", selectList.size()));
            }
        });
    }

    @Override
    public void onChange(List<String> list) {
        if (adapter.isEdit()) {
            yiXuan.setText(String.format("已选(%s)", list.size()));
        } else {
            if (!list.isEmpty()) {
                button.setText(String.format("去结算(%s)", list.size()));
            } else {
                button.setText("去结算");
            }
        }
        // From here selectList refers to the adapter's list object itself, not a copy.
        selectList = list;

        Cart_Count(selectList);
    }

    private  void  Cart_Count(List<String>selectList)
    {
        // An empty selection resets the totals locally with no request; otherwise the server
        // prices just the selected ids, sent as a JSON array, and its data1 totals replace the
        // display.
        if(selectList.isEmpty())
        {
            total.setText("合计：$0(￥0)");
            peiSong.setText("总重量:0kg");
        }else{
            String item_id = JSON.toJSONString(selectList);
            ShoppingCartDao.getInstance().Cart_Statement(context, Application.getUserid(),item_id, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShoppingCartDataEntity shoppingCartDataEntity = JSON.parseObject(data.getData1(), ShoppingCartDataEntity.class);
                    total.setText("合计：$" + shoppingCartDataEntity.getTotal()+ "(￥"+ shoppingCartDataEntity.getTotal_2()+")");
                    peiSong.setText("总重量:" + shoppingCartDataEntity.getWeight()+ "kg");
                }
            });
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all checkbox passes its new state straight to the adapter, which then reports
        // the resulting selection through onChange.
        adapter.changeAll(isChecked);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs the new hidden state under the tag TAG.
        Log.e("TAG", hidden + "");
        // On becoming visible, the back arrow is re-synced with is_open, and the cart reloads
        // under the same login check as onResume.
        if (!hidden) {
            is_back = SPUtil.getInstance(getActivity(), "paycat").read("is_open", false);
            if (is_back) {
                iv_back.setVisibility(View.VISIBLE);
            } else {
                iv_back.setVisibility(View.GONE);
            }
            if (SPUtil.getInstance(context,"lzb").read("is_login", false)) {
                getNetData();
            } else {
                noData.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
                loading_progress.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
            }
        } else {
            // On hiding, setEdit(true) runs before changeState, which calls adapter.edit() and
            // relabels the controls from the resulting isEdit(); the adapter is then refreshed.
            adapter.setEdit(true);
            changeState();
            adapter.notifyDataSetChanged();
        }
    }

}
