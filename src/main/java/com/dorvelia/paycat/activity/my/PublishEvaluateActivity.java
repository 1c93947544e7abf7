/*
 * Lets the user write an evaluation of one order. initView reads order_id from the intent, backs
 * the list with an empty EvaluateAdapter and adds a rating-bar footer, and initData loads that
 * order's entries through EvaluateDao into the adapter. The title bar's right button checks each
 * entry's message and packs the entries and the rating into an EvaluateList. It then serialises
 * that list with fastjson, posts it, and on success moves to EvaluateSucceedActivity.
 */
package com.dorvelia.paycat.activity.my;

import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.lzb_tools.utils.StrUtil;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.adapter.EvaluateAdapter;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.EvaluateDao;
import com.dorvelia.paycat.entity.EvaluateEntity;
import com.dorvelia.paycat.entity.EvaluateList;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PublishEvaluateActivity extends BaseActivity {

    @BindView(R.id.rv_evaluate)
    ListView mRvEvaluate;
    /**
     * This field is not bound by annotation; initView assigns it from the inflated footer layout,
     * so it is null until then.
     */
    AppCompatRatingBar mRatingBar;
    private EvaluateAdapter adapter;
    private String order_id;
    private List<EvaluateEntity> datalist;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_publish_evaluate);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("发表评论");
        setRight("发表");
        // Binding has to precede the addFooterView and setAdapter calls below, which dereference
        // mRvEvaluate.
        ButterKnife.bind(this);
        order_id = getIntent().getStringExtra("order_id");
        datalist = new ArrayList<>();
        adapter = new EvaluateAdapter(datalist);

        View view = View.inflate(aty, R.layout.layout_evaluate_rating, null);
        mRatingBar = view.findViewById(R.id.ratingBar);
        // The footer is added before setAdapter, so the rating bar scrolls with the list as its
        // last row.
        mRvEvaluate.addFooterView(view);
        mRvEvaluate.setAdapter(adapter);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (adapter!=null){
            List<EvaluateEntity> lines = adapter.getLines();
            // The loop stops at the first failing entry and shows one toast. An entry must pass
            // three checks in order: non-empty, not only filtered characters, and a
            // StrUtil.strLength of at least 4. With no entries the loop does nothing and the
            // request is still sent.
            for(int i=0;i<lines.size();i++){
                if (TextUtils.isEmpty(lines.get(i).getMessage())){
                    ShowToast("请填写评论内容！");
                    return;
                }
                // Example: "!!!???" filters to an empty string and is rejected as meaningless,
                // while "ok!" filters to "ok" and moves on to the length check.
                String filter = stringFilter(lines.get(i).getMessage());
                if (TextUtils.isEmpty(filter.trim())){
                    ShowToast("请不要填写无意义内容！");
                    return;
                }
                String message = lines.get(i).getMessage();
                int len = StrUtil.strLength(message);
                if (len<4) {
                    ShowToast("输入长度不够");
                    return;
                }
            }

            float rating = mRatingBar.getRating();
            // The rating is sent as a string, so 3.5f becomes "3.5".
            EvaluateList evaluatelist = new EvaluateList(lines, rating + "");
            String evaluate_str = JSON.toJSONString(evaluatelist);
            EvaluateDao.getInstance().PublishEvaluate(aty, Application.getUserid(), order_id, evaluate_str, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShowToast(data.getDataString());
                    skipActivity(EvaluateSucceedActivity.class);

                }

                @Override
                public void onError(String str) {
                    super.onError(str);
                    ShowToast(str);
                }
            });
        }
    }

    /**
     * Strips every character in the bracketed class, including newline and tab, from str, and
     * recompiles the pattern on each call.
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        String regEx = "[///:*?。.!！、？@#￥%……&*（）@#$%^&*()<>|\\n\\t]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).replaceAll("");
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the order_id read in initView. The adapter's lines are replaced only on success,
        // and no onError override is given here.
        EvaluateDao.getInstance().EvaluateList(aty, Application.getUserid(), order_id, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                adapter.setLines(data.getList(EvaluateEntity.class));
            }
        });
    }

}
