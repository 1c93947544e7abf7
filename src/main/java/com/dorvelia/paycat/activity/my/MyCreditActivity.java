/*
 * Shows the user's credit total and a two-column grid of credit mall items, with pull-to-refresh
 * and loading more through XRecyclerView. initView inflates a header holding the total and two
 * rows, one opening a detail screen and one opening a web page of rules. initData adds that
 * header, installs a CommonAdapter over Integralmall and asks for page 1. getNetData fetches a
 * page through CreditDao, updates the total, and replaces or extends Integralmall, with the field
 * num as the shared page counter.
 */
package com.dorvelia.paycat.activity.my;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.MultiItemTypeAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.PageCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.ProductDetailsActivity;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.CreditDao;
import com.dorvelia.paycat.entity.CreditMallEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyCreditActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_credit)
    XRecyclerView mRvCredit;
    private CommonAdapter<CreditMallEntity.IntegralmallEntity> newAdapter;
    /**
     * Inflated in initView without a parent and added as the list header in initData, so initView
     * has to run first.
     */
    View HeadView;
    private TextView mTv_credit_number;
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_credit);
        ButterKnife.bind(this);
        setTitle("我的积分");
    }

    @Override
    public void initView() {
        super.initView();
        HeadView = LayoutInflater.from(aty).inflate(R.layout.layout_mycredit_head, null);
        TableRow tr_detail = bindView(HeadView, R.id.tr_detail);
        TableRow tr_rule = bindView(HeadView, R.id.tr_rule);
        tr_detail.setOnClickListener(this);
        tr_rule.setOnClickListener(this);
        mTv_credit_number = bindView(HeadView, R.id.tv_credit_number);
        mRvCredit.setRefreshProgressStyle(22);
        mRvCredit.setLoadingMoreProgressStyle(7);
        mRvCredit.setArrowImageView(R.mipmap.iconfont_downgrey);
    }

    @Override
    public void initData() {
        super.initData();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        //设置布局管理器
        mRvCredit.setLayoutManager(gridLayoutManager);
        // Integralmall is a field initializer, so it is already a non-null list here even though
        // it is declared further down. The grid is refreshed with notifyDataSetChanged after each
        // change to that list.
        newAdapter = new CommonAdapter<CreditMallEntity.IntegralmallEntity>(aty, R.layout.item_my_credit, Integralmall) {
            @Override
            protected void convert(ViewHolder holder, CreditMallEntity.IntegralmallEntity menuEntity, int position) {
                holder.setText(R.id.tv_shop_name, menuEntity.getProduct());
                // For example, price 10 and price_2 70 give "$10(￥70)".
                holder.setText(R.id.tv_money, "$" + menuEntity.getPrice() + "(￥" + menuEntity.getPrice_2() + ")");
                holder.setText(R.id.tv_credit_number, menuEntity.getPrice_3() + "积分");
                ImageView iv_img = holder.getView(R.id.iv_img);
                LoadImg.loadImg(iv_img, menuEntity.getImg());
                ImageView iv_out = holder.getView(R.id.iv_out);
                // The else branch matters because holders are reused: a view shown for an amount
                // of "0" must be hidden again for the next item. Comparing against the literal
                // keeps a null amount on the hidden branch.
                if ("0".equals(menuEntity.getAmount())){
                    iv_out.setVisibility(View.VISIBLE);
                }else {
                    iv_out.setVisibility(View.GONE);
                }
            }
        };
        mRvCredit.addHeaderView(HeadView);
        mRvCredit.setAdapter(newAdapter);
        mRvCredit.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                num = 1;
                // Resets the end-of-list flag so loading more works again after a new refresh.
                mRvCredit.setIsnomore(false);
                getNetData(num, true, false);
            }

            @Override
            public void onLoadMore() {
                // Advances the page, for example from 1 to 2; the pageBack override below lowers
                // it by one again.
                num++;
                getNetData(num, false, true);
            }
        });
        getNetData(num, true, false);
        newAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Click positions are offset by 2 from Integralmall indexes: position 2 opens item
                // 0, and positions 0 and 1 do nothing.
                int i = position-2;
                if (i>=0){
                    CreditMallEntity.IntegralmallEntity integralmallEntity = Integralmall.get(i);
                    Intent intent = new Intent(aty, ProductDetailsActivity.class);
                    intent.putExtra("category_id", integralmallEntity.getProduct_id());
                    // The stock amount travels along with the product id.
                    intent.putExtra("amount", integralmallEntity.getAmount());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    int num = 1;

    private void getNetData(int num, boolean refresh, boolean more) {
        // PageCallBack is given the list and the more flag; only onSuccess and pageBack are
        // overridden here.
        CreditDao.getInstance().CreditMall(aty, Application.getUseridTest(), num, new PageCallBack(mRvCredit, more) {
            @Override
            public void onSuccess(JsonData data) {
                CreditMallEntity creditMallEntity = data.getBean(CreditMallEntity.class);
                List<CreditMallEntity.IntegralmallEntity> integralmall = creditMallEntity.getIntegralmall();
                // The total is updated from every page, whether it was refreshed or appended.
                mTv_credit_number.setText("" + creditMallEntity.getMyIntegral());
                if (refresh) {
                    Integralmall.clear();
                    Integralmall.addAll(integralmall);
                    mRvCredit.refreshComplete();
                    newAdapter.notifyDataSetChanged();
                } else {
                    // An empty page shows a toast and sets no-more; the addAll that follows then
                    // adds nothing.
                    if (integralmall.isEmpty()) {
                        ShowToast("亲，没有更多数据啦~~~");
                        mRvCredit.loadMoreComplete();
                        mRvCredit.setIsnomore(true);
                    }
                    Integralmall.addAll(integralmall);
                    newAdapter.notifyDataSetChanged();
                    mRvCredit.loadMoreComplete();
                }
            }

            @Override
            protected void pageBack() {
                // Changes the field, not the num parameter that shadows it inside getNetData.
                MyCreditActivity.this.num--;
            }
        });
    }

    /**
     * Holds all loaded pages in grid order; a refresh replaces them and loading more appends.
     */
    private List<CreditMallEntity.IntegralmallEntity> Integralmall = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tr_detail:
                showActivity(MyCreditDetailActivity.class);
                break;
            case R.id.tr_rule:
                // Opens the rules page in a web view, with the given title shown above it.
                WebViewActivity.openActivity(aty,"等级说明","http://paycat-shop.example/api/index.php/home/Integral/index");
                break;
            default:
                break;
        }
    }
}
