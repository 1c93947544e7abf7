/*
 * Lists shopping-cart entries and keeps selectList, the item_ids of checked rows, in step with
 * each entity's check flag. The OnChangeListener receives the current selectList on three events:
 * tapping a row's check image, select-all through changeAll, and a successful quantity change.
 * Quantity changes go to ShoppingCartDao.ShoppingCartNum first and update the entity's amount only
 * on success. On error the list is redrawn so the selector shows the old amount again. isEdit is
 * only stored and toggled here.
 */
package com.dorvelia.paycat.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.ShoppingCartDao;
import com.dorvelia.paycat.entity.ShoppingCarEntity;
import com.dorvelia.paycat.utils.ToastUtil;
import com.dorvelia.paycat.view.SelectNumView;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车适配器
 */

public class CartAdapter extends MyBaseAdapter<ShoppingCarEntity> implements View.OnClickListener {


    /**
     * 是否进入编辑状态
     */
    private boolean isEdit;
    /**
     * This same list object is what the listener receives. setSelectList swaps in the caller's
     * list as-is without touching the entities' check flags, so the caller must keep the two
     * consistent.
     */
    private List<String> selectList = new ArrayList<>();

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public List<String> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    public CartAdapter(Context context) {
        super(context);
    }

    private OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Flips the flag without redrawing; getView never reads isEdit.
     */
    public void edit() {
        isEdit = !isEdit;
    }

    /**
     * 全选或全不选
     *
     * @param isCheck
     */
    public void changeAll(boolean isCheck) {
        // With no rows, both selectList and the listener are left untouched, so an earlier
        // selection survives.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (ShoppingCarEntity o : list) {
            o.setCheck(isCheck);
        }
        // Entities are updated before the redraw so every visible check image picks up the new
        // flag.
        notifyDataSetChanged();
        // The list is rebuilt from scratch, not patched. For false it ends empty; for true it
        // holds every row's item_id in list order.
        selectList.clear();
        if (isCheck) {
            for (int i = 0; i < list.size(); i++) {
                selectList.add(list.get(i).getItem_id());
            }
        }
        if (onChangeListener != null) {
            onChangeListener.onChange(selectList);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shop_cart, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShoppingCarEntity shoppingCarEntity = list.get(position);
        final String product_id = shoppingCarEntity.getProduct_id();
        final String item_id = shoppingCarEntity.getItem_id();
        final String amount = shoppingCarEntity.getAmount();
        final int pos = position;
        // The position tag is how the shared onClick finds the entity. It is reset on every bind
        // because convertView is recycled across positions.
        holder.checkBox.setTag(position);
        holder.checkBox.setSelected(shoppingCarEntity.isCheck());
        holder.checkBox.setOnClickListener(this);
        //点击商品进入详情
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.putExtra("category_id", product_id);
                context.startActivity(intent);
            }
        });
        // The path cached in the tag lets a recycled row reload the image only when the path
        // differs. getImages_path must not return null here, since equals is called on it.
        if (!shoppingCarEntity.getImages_path().equals(holder.image.getTag())) {
            LoadImg.loadImg(holder.image, shoppingCarEntity.getImages_path());
            holder.image.setTag(shoppingCarEntity.getImages_path());
        }
        holder.title.setText(shoppingCarEntity.getProduct());
        // For example, a product_prices of 12 and a price of 80 render as "$12(￥80)".
        holder.price.setText("$" + shoppingCarEntity.getProduct_prices() + "(￥" + shoppingCarEntity.getPrice() + ")");
        //显示数量和加减选择器
        holder.selectNum.setText(shoppingCarEntity.getAmount());
        // A fresh listener is set on each bind, so the captured pos always belongs to the row the
        // view currently shows.
        holder.selectNum.setChangeNum(new SelectNumView.ChangeNum() {
            @Override
            public void changeNum(String num) {
                CartNum(product_id, num, item_id, pos);
            }
        });

        return convertView;
    }

    /**
     * 改变购物车商品数量
     *
     * @param product_id
     * @param num
     * @param item_id
     * @param pos
     */
    public void CartNum(final String product_id, final String num, final String item_id, final int pos) {
        ShoppingCartDao.getInstance().ShoppingCartNum(context, Application.getUserid(),product_id, num, item_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                // Updates by position, so this assumes the list was not reordered or shrunk while
                // the request was in flight.
                list.get(pos).setAmount(num);
                if (onChangeListener != null) {
                    // The selection is unchanged; it is reported so the listener learns of the new
                    // amount.
                    onChangeListener.onChange(selectList);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                ToastUtil.showToast(context,error);
                // The selector already shows the rejected number; redrawing resets it from the
                // entity's unchanged amount.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 选/不选商品
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Relies on the Integer tag set in getView, so this listener is meant only for the check
        // images.
        int position = (int) v.getTag();
        ShoppingCarEntity shoppingCar = getItem(position);
        shoppingCar.changeCheck();
        //改变图片的显示状态
        v.setSelected(shoppingCar.isCheck());
        if (shoppingCar.isCheck()) {
            selectList.add(shoppingCar.getItem_id());

        } else {
            // Unchecking scans selectList and removes entries equal to this row's item_id by
            // index.
            for (int i = 0; i < selectList.size(); i++) {
                if (selectList.get(i).equals(shoppingCar.getItem_id())) {
                    selectList.remove(i);
                }
            }
        }
        if (onChangeListener != null) {
            onChangeListener.onChange(selectList);
        }
    }

    /**
     * 购物车的布局
     */
    public class ViewHolder {
        ImageView checkBox;
        ImageView image;
        TextView title;
        TextView price;
        SelectNumView selectNum;

        /**
         * The lookups run once per inflated row; getView then reuses the holder through the view's
         * tag.
         */
        public ViewHolder(View view) {
            checkBox = view.findViewById(R.id.item_cart_isCheck);
            image = view.findViewById(R.id.item_cart_pic);
            title = view.findViewById(R.id.item_cart_title);
            price = view.findViewById(R.id.item_cart_price);
            selectNum = view.findViewById(R.id.item_cart_num);
        }

    }

    /**
     * 改变状态接口
     */
    public interface OnChangeListener {
        /**
         * Receives selectList itself, not a copy.
         */
        void onChange(List<String> selectedIds);
    }

}
