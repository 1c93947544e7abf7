/*
 * Shows one user's orders, filtered by a type taken from the fragment arguments, in a
 * pull-to-refresh list with paging. inflaterView binds the views and reads the type. initView
 * builds the row adapter, the empty-state image and the refresh and load-more listener, and
 * initData wires row clicks to the detail screen. Every load goes through getNetData, which calls
 * OrderDao.MyOrder and on success either replaces dataList (refresh) or appends to it (load more),
 * while the shared field num tracks the page last asked for. Row buttons route to onClick by view
 * id and lead to payment, logistics or evaluation, or to a confirm dialog that cancels or deletes
 * the order on the server and then reloads page 1.
 */
package com.dorvelia.paycat.fragment.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.adapter.recycler_base.CommonAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.MultiItemTypeAdapter;
import com.dorvelia.lzb_tools.adapter.recycler_base.base.ViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.PageCallBack;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseFragment;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.my.OrderDetailsActivity;
import com.dorvelia.paycat.activity.my.PublishEvaluateActivity;
import com.dorvelia.paycat.activity.my.WuLiuNumberActivity;
import com.dorvelia.paycat.activity.order.PayActivity;
import com.dorvelia.paycat.adapter.ListViewDecoration2;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.OrderDao;
import com.dorvelia.paycat.entity.MyOrderEntity;
import com.dorvelia.paycat.view.NoTouchScrollerListView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AllOrderFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Page number of the last request: set to 1 by inflaterView, onRefresh and every successful
     * refresh, and incremented by onLoadMore.
     */
    int num = 1;
    @BindView(R.id.lv_all_order)
    XRecyclerView mLvAllOrder;
    /**
     * Backing list handed to the adapter; refresh clears and refills it in place and load-more
     * appends, so the adapter keeps seeing the same list instance.
     */
    List<MyOrderEntity> dataList = new ArrayList<>();
    CommonAdapter<MyOrderEntity> adapter;
    View mAllOrderView;
    /**
     * Order filter sent to the server with every page request; set once from the "type" argument
     * in inflaterView.
     */
    int type;

    /**
     * Stores page under "type"; inflaterView reads it back through getArguments(), which returns
     * null on a fragment built without arguments, so instances should come from this method.
     */
    public static AllOrderFragment newInstance(int page)
    {
        Bundle args = new Bundle();
        args.putInt("type", page);
        AllOrderFragment pageFragment = new AllOrderFragment();
        pageFragment.setArguments(args);
        return pageFragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle)
    {
        mAllOrderView = inflater.inflate(R.layout.fragment_all_order, container, false);

        ButterKnife.bind(this, mAllOrderView);
        type = getArguments().getInt("type");
        num = 1;
        // Only 0 is remapped: newInstance(0) makes every request send type 5, while any other page
        // value is sent unchanged.
        switch (type)
        {
            case 0:
                type = 5;
                break;
        }

        return mAllOrderView;
    }

    @Override
    protected void initView(View parentView)
    {
        super.initView(parentView);
        mLvAllOrder.addItemDecoration(new ListViewDecoration2());

        // Each row shows one order; all its buttons share this fragment as click listener, and
        // onClick tells them apart by view id and reads the tag set here.
        adapter = new CommonAdapter<MyOrderEntity>(context, R.layout.item_my_order, dataList)
        {
            @Override
            protected void convert(ViewHolder viewHolder, MyOrderEntity item, int position)
            {
                int status = item.getStatus();

                RelativeLayout mrl_daifukuan = viewHolder.getView(R.id.rl_daifukuan);
                RelativeLayout mrl_pingjia = viewHolder.getView(R.id.rl_pingjia);


                TextView mtv_wuliu = viewHolder.getView(R.id.tv_wuliu);
                // The logistics, evaluate and delete buttons carry the order id as a String tag,
                // while cancel and pay carry the whole MyOrderEntity; onClick casts each tag to
                // match, so both sides must change together.
                mtv_wuliu.setTag(item.getOrderid());
                mtv_wuliu.setOnClickListener(AllOrderFragment.this);


                TextView mtv_right_pingjia = viewHolder.getView(R.id.tv_right_pingjia);
                mtv_right_pingjia.setTag(item.getOrderid());
                mtv_right_pingjia.setOnClickListener(AllOrderFragment.this);


                TextView tv_cancel = viewHolder.getView(R.id.tv_cancel);
                tv_cancel.setTag(item);
                tv_cancel.setOnClickListener(AllOrderFragment.this);

                TextView tv_pay = viewHolder.getView(R.id.tv_pay);
                tv_pay.setTag(item);
                tv_pay.setOnClickListener(AllOrderFragment.this);

                TextView tv_state = viewHolder.getView(R.id.tv_state);

                RelativeLayout mRl_del = viewHolder.getView(R.id.rl_del);
                TextView mTv_del = viewHolder.getView(R.id.tv_del);
                mTv_del.setTag(item.getOrderid());
                mTv_del.setOnClickListener(AllOrderFragment.this);


                // Picks the status label and which button row is visible: 0 and 1 show the
                // pay/cancel row, 4 the evaluate row, 3 the delete row, and 2 and 6 show none of
                // them.
                switch (status)
                {
                    //待付款
                    case 0:
                        tv_state.setText("待付款");

                        mrl_daifukuan.setVisibility(View.VISIBLE);
                        mrl_pingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.GONE);

                        break;

                    case 3:
                        tv_state.setText("已评价");

                        mrl_daifukuan.setVisibility(View.GONE);
                        mrl_pingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.VISIBLE);

                        break;


                    case 4:
                        tv_state.setText("待评价");

                        mrl_daifukuan.setVisibility(View.GONE);
                        mrl_pingjia.setVisibility(View.VISIBLE);
                        mRl_del.setVisibility(View.GONE);
                        break;
                    case 1:
                        tv_state.setText("待付款");

                        mrl_daifukuan.setVisibility(View.VISIBLE);
                        mrl_pingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.GONE);

                        break;
                    case 2:
                        tv_state.setText("待发货");

                        mrl_daifukuan.setVisibility(View.GONE);
                        mrl_pingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.GONE);
                        break;


                    case 6:
                        tv_state.setText("已取消");
                        mrl_daifukuan.setVisibility(View.GONE);
                        mrl_pingjia.setVisibility(View.GONE);
                        mRl_del.setVisibility(View.GONE);
                        break;
                }

                viewHolder.setText(R.id.tv_order_number, "订单号：" + item.getOrder_code());

                // Amounts show dollars first and yuan in brackets: with total 12.5 and total_2 80
                // the text reads "$12.5(￥80)", and shipping follows the same pattern.
                viewHolder.setText(R.id.tv_total, "$" + item.getTotal() + "(￥" + item.getTotal_2() + ")");
                viewHolder.setText(R.id.tv_yunfei, "(含运费$" + item.getShipping_cost() + "￥" + item.getShipping_cost_2() + ")");


                // The order's goods go into a nested list; each bind copies item.getGoods() into a
                // new list, wraps it in a new adapter and sets that adapter on the nested view.
                NoTouchScrollerListView lv_shop_list = viewHolder.getView(R.id.lv_shop_list);
                List<MyOrderEntity.GoodsEntity> goods = new ArrayList<>();
                ListViewCommonAdapter<MyOrderEntity.GoodsEntity> goodsadapter = null;


                if (goodsadapter == null)
                {
                    goods.clear();
                    goods.addAll(item.getGoods());
                    ListViewCommonAdapter<MyOrderEntity.GoodsEntity> goodsadapter1 =
                            new ListViewCommonAdapter<MyOrderEntity.GoodsEntity>(AllOrderFragment.this.context, R.layout.item_shop_list, goods)
                            {
                                @Override
                                protected void convert(ListViewHolder listViewHolder, MyOrderEntity.GoodsEntity item, int position)
                                {
                                    listViewHolder.setText(R.id.tv_name, item.getProduct());
                                    listViewHolder.setText(R.id.tv_money, "$" + item.getPrice() + "(￥" + item.getPrice_2() + ")");
                                    listViewHolder.setText(R.id.tv_number, "x" + item.getAmount());
                                    ImageView iv_img = listViewHolder.getView(R.id.iv_img);

                                    // The image URL is kept as the ImageView's tag, so a recycled
                                    // row already showing the same URL skips reloading; a
                                    // different URL calls LoadImg and updates the tag.
                                    if (!item.getImg().equals(iv_img.getTag()))
                                    {
                                        LoadImg.loadImg(iv_img, item.getImg());
                                        iv_img.setTag(item.getImg());
                                    }


                                }


                            };
                    lv_shop_list.setAdapter(goodsadapter1);
                    goodsadapter1.notifyDataSetChanged();
                } else
                {
                    goods.clear();
                    goods.addAll(item.getGoods());

                    goodsadapter.notifyDataSetChanged();
                }


            }


        };

        // Empty-state image: it starts hidden and is added to the list's parent, which must be a
        // ViewGroup for the cast, and setEmptyView lets the XRecyclerView show it when there are
        // no orders.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.wddd_kong);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setVisibility(View.GONE);
        ((ViewGroup) mLvAllOrder.getParent()).addView(imageView);
        mLvAllOrder.setEmptyView(imageView);


        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLvAllOrder.setLayoutManager(layoutManager);
        mLvAllOrder.setAdapter(adapter);
        //设置下拉刷新样式
        mLvAllOrder.setRefreshProgressStyle(22);
        //设置上拉加载更多样式
        mLvAllOrder.setLoadingMoreProgressStyle(7);
        //修改下拉刷新箭头
        mLvAllOrder.setArrowImageView(R.mipmap.iconfont_downgrey);


        mLvAllOrder.setLoadingListener(new XRecyclerView.LoadingListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-down always restarts at page 1, and the success handler replaces the whole
                // list.
                num = 1;
                getNetData(num, true, false, type);

            }

            @Override
            public void onLoadMore()
            {
                // num is advanced before the request and stays advanced when the page comes back
                // empty; a page that did not come takes it back.
                num++;
                getNetData(num, false, true, type);
            }
        });
    }


    /**
     * The num and type parameters shadow the fields of the same name. PageCallBack receives the
     * list view and the more flag, and its pageBack hook lowers the field num by one.
     */
    private void getNetData(int num, final boolean refresh, boolean more, int type)
    {
        OrderDao.getInstance().MyOrder(getContext(), Application.getUserid(), type, num, new PageCallBack(mLvAllOrder, more)
        {
            @Override
            public void onSuccess(JsonData data)
            {
                if (refresh)
                {
                    // Keeps the field in step when the refresh came from onResume, a button or a
                    // visibility change rather than onRefresh, so the next load-more asks for page
                    // 2.
                    AllOrderFragment.this.num = 1;
                    List<MyOrderEntity> list = data.getList(MyOrderEntity.class);

                    dataList.clear();
                    dataList.addAll(list);

                    adapter.notifyDataSetChanged();
                    mLvAllOrder.refreshComplete();
                } else
                {
                    List<MyOrderEntity> list = data.getList(MyOrderEntity.class);

                    // An empty page ends paging: a toast says there is no more data, the footer
                    // finishes loading and the list is marked as having no more.
                    if (list.isEmpty())
                    {
                        Toast.makeText(context, "亲，没有更多数据啦~~~", Toast.LENGTH_SHORT).show();
                        mLvAllOrder.loadMoreComplete();
                        mLvAllOrder.setLoadingMoreEnabled(true);
                        mLvAllOrder.setIsnomore(true);
                    } else
                    {
                        // Example: with 10 orders shown and 10 more returned, dataList grows to 20
                        // and the adapter redraws all rows.
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();

                        mLvAllOrder.loadMoreComplete();

                    }
                }
            }

            @Override
            protected void pageBack()
            {
                AllOrderFragment.this.num--;
            }
        });
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Row clicks open OrderDetailsActivity with the clicked order's id under "order_id"; long
        // clicks are not consumed.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                // the list's refresh header takes position 0
                position = position - 1;
                // A click on the header gives -1 after the shift and is ignored; a click at
                // adapter position 3 opens dataList index 2.
                if (position >= 0)
                {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    MyOrderEntity myOrderEntity = dataList.get(position);


                    String order_id = myOrderEntity.getOrderid();
                    intent.putExtra("order_id", order_id);
                    context.startActivity(intent);

                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position)
            {
                return false;
            }
        });
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads page 1 every time the fragment resumes, replacing whatever was shown or paged in
        // before.
        getNetData(1, true, false, type);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_cancel:
                // The tag is the MyOrderEntity set in convert; its integral value goes to the
                // cancel request along with the id.
                MyOrderEntity orderEntity1 = (MyOrderEntity) v.getTag();
                DialogShow(orderEntity1.getOrderid(), orderEntity1.getIntegral());
                break;
            case R.id.tv_wuliu:

                String order_id = (String) v.getTag();

                Intent intent = new Intent(context, WuLiuNumberActivity.class);
                intent.putExtra("order_id", order_id);
                startActivity(intent);
                break;

            case R.id.tv_right_pingjia:
                String order_id2 = (String) v.getTag();
                Intent intent3 = new Intent(context, PublishEvaluateActivity.class);
                intent3.putExtra("order_id", order_id2);
                startActivity(intent3);
                break;

            case R.id.tv_del:
                DialogShow2((String) v.getTag());
                break;
            case R.id.tv_pay:
                MyOrderEntity orderEntity = (MyOrderEntity) v.getTag();
                Intent intent2 = new Intent(context, PayActivity.class);

                // Payment code "16" gives is_online false, and any other value, null included,
                // gives true; the money, total and orderid extras are the same in both branches.
                if (!"16".equals(orderEntity.getPayment()))
                {
                    intent2.putExtra("is_online", true);
                    // money is the display text such as "$12.5(￥80)", while total carries only the
                    // yuan amount.
                    intent2.putExtra("money", "$" + orderEntity.getTotal() + "(￥" + orderEntity.getTotal_2() + ")");
                    intent2.putExtra("total", orderEntity.getTotal_2());
                    intent2.putExtra("orderid", orderEntity.getOrderid());
                } else
                {
                    intent2.putExtra("is_online", false);
                    intent2.putExtra("money", "$" + orderEntity.getTotal() + "(￥" + orderEntity.getTotal_2() + ")");
                    intent2.putExtra("total", orderEntity.getTotal_2());
                    intent2.putExtra("orderid", orderEntity.getOrderid());
                }

                startActivity(intent2);

                break;


        }
    }

    /**
     * Only the positive button sends the cancel request; the negative one just closes the dialog.
     */
    private void DialogShow(final String order_id, final String integral)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("亲，确定取消订单吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                OrderCancel(order_id, integral);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    /**
     * Same confirm flow as DialogShow, but for deleting the order with the given id.
     */
    private void DialogShow2(final String order_id)
    {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setMessage("亲，确定删除订单吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                OrderDel(order_id);
            }
        });
        dialog.setNegativeButton("取消", null);
        dialog.show();
    }

    private void OrderDel(String order_id)
    {
        // Deletes the order for the current user on the server; the list changes only through the
        // reload in onSuccess.
        OrderDao.getInstance().Order_Del(context, Application.getUserid(), order_id, new ResultCallBack()
        {
            @Override
            public void onSuccess(JsonData data)
            {
                // Shows the server's message, then reloads the list from page 1.
                Toast.makeText(context, data.getDataString(), Toast.LENGTH_SHORT).show();
                getNetData(1, true, false, type);
            }
        });
    }

    private void OrderCancel(String order_id, String integral)
    {
        // Sends the order id and its integral value to the cancel endpoint for the current user.
        OrderDao.getInstance().Order_Cancel(context, Application.getUserid(), order_id, integral, new ResultCallBack()
        {
            @Override
            public void onSuccess(JsonData data)
            {
                // Same reload as after delete: from page 1.
                Toast.makeText(context, data.getDataString(), Toast.LENGTH_SHORT).show();
                getNetData(1, true, false, type);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Only logs the new hidden state at error level under tag "233"; no loading happens here.
        Log.e("233", hidden + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before the fragment has a context, so the page 1 reload
        // runs only once context is set and the page becomes visible.
        if (isVisibleToUser&&context!=null)
        {
            getNetData(1, true, false, type);
        }
    }
}
