/*
 * Shows the signed-in user's membership grade. initView inflates a header layout and caches its
 * widgets. initData attaches that header and a row adapter over dataList to mLvGrade, then
 * requests grade data for the current user id. The success callback appends the records to
 * dataList, fills the header texts and progress bars, and picks discount text and badge icon by
 * grade code. The header widgets and dataList are created in initView and used only from initData
 * and its callback, so initView must have run first.
 */
package com.dorvelia.paycat.activity.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.LoadImg;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.common.WebViewActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;
import com.dorvelia.paycat.entity.MyGradeEntity;

import java.util.ArrayList;
import java.util.List;

public class MyGradeActivity extends BaseActivity {


    View grade_head;
    private ListViewCommonAdapter adapter;
    List<MyGradeEntity.InfoEntity> dataList;
    @BindView(R.id.lv_grade)
    ListView mLvGrade;
    private TextView tv_total;
    private LinearLayout ll_common;
    private TextView tv_user_grade;
    private TextView tv_user_discount;
    private TextView tv_next;
    private ProgressBar pb_v2;
    private ProgressBar pb_v1;
    private ImageView iv_user_grade;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_grade);
        ButterKnife.bind(this);
        setTitle("我的等级");
    }

    @Override
    public void initView() {
        super.initView();
        grade_head = LayoutInflater.from(aty).inflate(R.layout.layout_my_grade, null);
        setRight("说明");
        dataList = new ArrayList<>();

        ImageView iv_user_img = bindView(grade_head, R.id.iv_user_img);
         iv_user_grade = bindView(grade_head, R.id.iv_user_grade);
        // The avatar comes from the cached login entity, not from the grade response.
        LoadImg.loadImg(iv_user_img, Application.getLoginEntity().getFace());

        tv_user_grade = bindView(grade_head, R.id.tv_user_grade);
        tv_next = bindView(grade_head, R.id.tv_next);

        tv_user_discount = bindView(grade_head, R.id.tv_user_discount);
        tv_total = bindView(grade_head, R.id.tv_total);
        ll_common = bindView(grade_head, R.id.ll_common);
        pb_v1 = bindView(grade_head, R.id.pb_v1);
        pb_v2 = bindView(grade_head, R.id.pb_v2);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right title button set in initView opens a fixed explanation page in
        // WebViewActivity.
        WebViewActivity.openActivity(aty,"会员等级说明","http://paycat-api.example/api/index.php/home/appview/grades");
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new ListViewCommonAdapter<MyGradeEntity.InfoEntity>(aty, R.layout.item_my_grade, dataList) {
            @Override
            protected void convert(ListViewHolder listViewHolder, MyGradeEntity.InfoEntity item, int position) {
                listViewHolder.setText(R.id.tv_status, item.getOrder_cn());
                listViewHolder.setText(R.id.tv_time, item.getTimestamp());
                // Each row shows the record's label and time, and its total with a plus sign in
                // front, e.g. total "50" becomes "+50".
                listViewHolder.setText(R.id.tv_number, "+" + item.getTotal());
            }
        };

        // The header is added before setAdapter, an order ListView requires on older platform
        // versions; it takes list position 0, ahead of the adapter rows.
        mLvGrade.addHeaderView(grade_head);
        mLvGrade.setAdapter(adapter);


        MyDao.getInstance().MyGrade(aty, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                MyGradeEntity dataBean = data.getBean(MyGradeEntity.class);

                List<MyGradeEntity.InfoEntity> dataBeanInfo = dataBean.getInfo();
                // Records are appended to dataList, the list given to the adapter, and
                // notifyDataSetChanged makes the list view redraw with them.
                dataList.addAll(dataBeanInfo);
                adapter.notifyDataSetChanged();

                String grade = dataBean.getGrade();

                String consumption = dataBean.getConsumption();
                // An empty or null consumption is shown and parsed as "0.0", so both the total
                // label and the progress bars get a number.
                if (TextUtils.isEmpty(consumption))
                    consumption = "0.0";

                // tv_next is filled here for every response; the W1 and W2 branches below then
                // overwrite it with an empty string.
                tv_next.setText("据下一级还需" + dataBean.getUpgrade() + "消费金额");
                tv_total.setText("累计消费：" + consumption);

                // Both bars get the same value, truncated toward zero: consumption "123.9" parses
                // to 123.9 and sets progress 123.
                pb_v1.setProgress((int) Double.parseDouble(consumption));
                pb_v2.setProgress((int) Double.parseDouble(consumption));


                // Comparing with the literal first keeps a null grade from throwing.
                if ("V1".equals(grade)) {
                    tv_user_discount.setText("会员折扣(99折)");
                    tv_user_grade.setText("当前等级" + grade);
                    iv_user_grade.setImageResource(R.mipmap.wddj_v1);
                } else if ("V2".equals(grade)) {
                    tv_user_discount.setText("会员折扣(97折)");
                    tv_user_grade.setText("当前等级" + grade);
                    iv_user_grade.setImageResource(R.mipmap.wddj_v2);
                } else if ("W1".equals(grade)) {
                    // W1 and W2 differ only in badge icon: both hide ll_common, clear the
                    // next-level text and show the discount from the response instead of a fixed
                    // one.
                    ll_common.setVisibility(View.GONE);
                    tv_next.setText("");
                    tv_user_grade.setText("当前等级" + grade);
                    tv_user_discount.setText("代理折扣" + dataBean.getDiscount());
                    iv_user_grade.setImageResource(R.mipmap.wddj_vipdl);

                } else if ("W2".equals(grade)) {
                    ll_common.setVisibility(View.GONE);
                    tv_next.setText("");
                    tv_user_grade.setText("当前等级" + grade);
                    tv_user_discount.setText("代理折扣" + dataBean.getDiscount());
                    iv_user_grade.setImageResource(R.mipmap.wddj_btdl);

                } else {
                    // Any unmatched code, null and empty included, is displayed as V0 with no
                    // discount.
                    tv_user_grade.setText("当前等级V0");
                    tv_user_discount.setText("会员折扣(无折扣)");
                    iv_user_grade.setImageResource(R.mipmap.wddj_v0);
                }

            }
        });
    }
}
