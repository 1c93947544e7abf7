/*
 * Bottom sheet for choosing a product's variant options and quantity, then handing them to an
 * add-to-cart callback. SetData must run before the dialog is used. It stores the product, marks
 * the first variant of each option group as checked, builds a list with one row of radio buttons
 * per group, and wires the stepper, exit and add buttons. Every click and watcher path reads
 * fields assigned there. Variant taps flip isCheck flags on the product's own entities, and the
 * add handler reads those flags to build the option string. The result goes to the AddShoppingCar
 * listener rather than being sent from here.
 */
package com.dorvelia.paycat.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dialog.bottom.BaseDialog;
import com.dorvelia.paycat.entity.ProductsProparameterEntity;
import com.dorvelia.paycat.view.FlowLayout;

import java.util.List;

public class ShoppingNumberDialog extends BaseDialog implements View.OnClickListener {

    Context context;
    View view;
    EditText et_num;
    private ListView listView;
    TextView tv_sum;

    ProductsProparameterEntity productsProparameterEntity;

    public ShoppingNumberDialog(Context context) {
        super(context);
        this.context = context;
        // Inflated once. SetData looks up and binds its child views later, once product data is
        // available.
        view = LayoutInflater.from(context).inflate(R.layout.layout_shopping_dialog2, null);
    }

    @Override
    public View onCreateView() {
        return view;
    }

    /**
     * Nothing is prepared here; all view binding happens in SetData.
     */
    @Override
    public void setUiBeforShow() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Filling the window lets mLlTop's bottom gravity place the content at the screen's lower
        // edge, the same placement used by ShareDialog.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mLlTop.setLayoutParams(layoutParams);
        //提示框的对齐方式，
        mLlTop.setGravity(Gravity.BOTTOM);
        //设置dialog显示位置
        getWindow().setGravity(Gravity.BOTTOM);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exit:
                dismiss();
                break;

            case R.id.iv_subtract:
                // The minus button stops at 1: a count of 3 becomes 2, but 1 stays 1. Each setText
                // also triggers the watcher, which rewrites tv_sum with the same count.
                String num = et_num.getText().toString();
                Integer integer = Integer.parseInt(num);
                if (integer != 1) {
                    et_num.setText(integer - 1 + "");
                    tv_sum.setText("数量" + (integer - 1) + "件");
                }
                break;

            case R.id.iv_add:
                // There is no upper limit here; the count is never compared with the stock amount.
                String num2 = et_num.getText().toString();
                Integer integer2 = Integer.parseInt(num2);
                et_num.setText(integer2 + 1 + "");
                tv_sum.setText("数量" + (integer2 + 1) + "件");
                break;

            case R.id.ll_shopcartaddbuy://添加购物车
                // Only a stock string exactly "0" blocks adding. Any other value, null included,
                // passes this check.
                String amount = productsProparameterEntity.getAmount();
                if ("0".equals(amount)){
                    Toast.makeText(context, "库存数量不足", Toast.LENGTH_SHORT).show();
                    return;
                }


                List<ProductsProparameterEntity.InfodateEntity> infodate = productsProparameterEntity.getInfodate();

                // For each group, the first checked variant adds "optionId*variantId:", and groups
                // with nothing checked add nothing. For example, groups 5 and 7 with checked
                // variants 12 and 30 build "5*12:7*30:", which becomes "5*12:7*30" after the trim
                // below.
                StringBuilder result = new StringBuilder();

                for (int i = 0; i < infodate.size(); i++) {
                    List<ProductsProparameterEntity.InfodateEntity.TypearrEntity> typearr = infodate.get(i).getTypearr();
                    for (int j = 0; j < typearr.size(); j++) {
                        if (typearr.get(j).isCheck()){
                            result.append(infodate.get(i).getType_option_id() + "*");
                            result.append(typearr.get(j).getVariant_id() + ":");
                            break;
                        }
                    }

                }
                // 去掉末尾多余的分隔符
                if (result.length() > 0) {
                    result.deleteCharAt(result.length()-1);
                }

                // The quantity is the raw text of et_num, which the watcher resets to "1" when it
                // becomes empty or exactly "0". addshoppingcar must be set before this button is
                // tapped.
                String str = et_num.getText().toString();
                addshoppingcar.AddShoppingCar(result.toString(), str);

                dismiss();
                break;
        }
    }

    public void SetData(ProductsProparameterEntity productsProparameterEntity) {
        this.productsProparameterEntity = productsProparameterEntity;

        listView = view.findViewById(R.id.listView);
        // Index 0 of each non-null, non-empty group is marked checked, so every group has a
        // default choice. Flags on the other entries are left as they were.
        List<ProductsProparameterEntity.InfodateEntity> infodate = this.productsProparameterEntity.getInfodate();

        if (infodate != null) {
            for (int j = 0; j < infodate.size(); j++) {
                List<ProductsProparameterEntity.InfodateEntity.TypearrEntity> typearr = infodate.get(j).getTypearr();
                if (typearr != null) {
                    for (int i = 0; i < typearr.size(); i++) {
                        switch (i) {
                            case 0:
                                typearr.get(0).setCheck(true);
                                break;
                        }
                    }
                }
            }
        }

        // convert can run again when rows are rebuilt, so the flow layout is cleared first and
        // refilled; otherwise radio buttons would pile up.
        ListViewCommonAdapter<ProductsProparameterEntity.InfodateEntity> adapter = new ListViewCommonAdapter<ProductsProparameterEntity.InfodateEntity>(context, R.layout.flow_item, productsProparameterEntity.getInfodate()) {
            @Override
            protected void convert(ListViewHolder listViewHolder, ProductsProparameterEntity.InfodateEntity item, final int position) {
                TextView tv_name = listViewHolder.getView(R.id.tv_name);
                tv_name.setText(item.getTypename());
                FlowLayout flowLayout = listViewHolder.getView(R.id.flowLayout);
                if (flowLayout != null) {
                    flowLayout.removeAllViews();
                }


                // The group is read from the stored product by row position, which is the same
                // list the adapter was given.
                final List<ProductsProparameterEntity.InfodateEntity.TypearrEntity> typearrEntityList = ShoppingNumberDialog.this.productsProparameterEntity.getInfodate().get(position).getTypearr();
                // Buttons are added in list order, so a button's index in the flow layout matches
                // its entry in typearrEntityList.
                for (int i = 0; i < typearrEntityList.size(); i++) {
                    View view = View.inflate(mContext, R.layout.flowtext, null);
                    RadioButton rb_flow = view.findViewById(R.id.rb_flow);
                    rb_flow.setText(typearrEntityList.get(i).getVariant_name());
                    flowLayout.addView(view);
                }

                // Clears every flag in the group and then sets only the tapped one, so the add
                // handler finds exactly one checked variant per group.
                flowLayout.setOnItemClickListenr(new FlowLayout.SeletOnitemLienter() {
                    @Override
                    public void OnItemClickListener(RadioButton view, int pos) {
                        for (int i = 0; i < typearrEntityList.size(); i++) {
                            typearrEntityList.get(i).setCheck(false);
                        }
                        typearrEntityList.get(pos).setCheck(true);
                    }
                });


            }
        };
        listView.setAdapter(adapter);

        ImageView iv_exit = view.findViewById(R.id.iv_exit);
        iv_exit.setOnClickListener(this);
        et_num = view.findViewById(R.id.et_num);
        // The watcher reads tv_sum, which is assigned further down. That works because the watcher
        // only fires on later text changes.
        et_num.addTextChangedListener(watcher);
        ImageView iv_subtract = view.findViewById(R.id.iv_subtract);
        ImageView iv_add = view.findViewById(R.id.iv_add);
        iv_subtract.setOnClickListener(this);
        iv_add.setOnClickListener(this);


        LinearLayout mll_shopcartaddbuy = view.findViewById(R.id.ll_shopcartaddbuy);
        mll_shopcartaddbuy.setOnClickListener(this);

        ImageView iv_popimg = view.findViewById(R.id.iv_popimg);
        LoadImg.loadImg(iv_popimg, productsProparameterEntity.getImg());

        TextView tv_shopprice = view.findViewById(R.id.tv_shopprice);
        tv_shopprice.setText("$" + productsProparameterEntity.getPrice() + "(￥" + productsProparameterEntity.getPrice_2() + ")");

        TextView tv_repertory = view.findViewById(R.id.tv_repertory);
        tv_repertory.setText("库存" + productsProparameterEntity.getAmount() + "件");

        tv_sum = view.findViewById(R.id.tv_sum);

        TextView tv_add_cart = view.findViewById(R.id.tv_add_cart);

        // The add button turns grey only for the same "0" stock value that makes the add handler
        // refuse.
        String amount = productsProparameterEntity.getAmount();
        if ("0".equals(amount)){
            tv_add_cart.setBackgroundColor(context.getResources().getColor(R.color.gray_text_color));
        }else {
            tv_add_cart.setBackgroundColor(context.getResources().getColor(R.color.red_main));
        }

    }

    /**
     * Keeps the quantity at 1 or above whenever the text is exactly "0" or empty.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String num = et_num.getText().toString();
            // setText here triggers afterTextChanged once more. The second pass sees "1" and only
            // updates tv_sum, so the recursion stops after one step.
            if ("0".equals(num)) {
                et_num.setText("1");
                tv_sum.setText("数量1件");

            } else if (TextUtils.isEmpty(num)) {
                et_num.setText("1");
                tv_sum.setText("数量1件");
            } else {
                tv_sum.setText("数量" + num + "件");
            }
        }
    };

    /**
     * Set through AddShoppingCar before the add button is used; the click handler calls it without
     * a check.
     */
    AddShoppingCar addshoppingcar;

    public void AddShoppingCar(AddShoppingCar addshoppingcar) {
        this.addshoppingcar = addshoppingcar;
    }

    public interface AddShoppingCar {
        /**
         * parameter is the joined option string built in onClick, and num is the quantity text.
         */
        void AddShoppingCar(String parameter, String num);
    }

}
