package com.dorvelia.paycat.activity.common;

import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.adapter.MessageAdapter;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.UserDataDao;
import com.dorvelia.paycat.entity.PersonMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current user's messages. They are fetched once in initData and shown through
 * listAdapter.
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.lv_msg)
    ListView mLvMsg;

    List<PersonMessageEntity> dataList;
    MessageAdapter adapter;

    private ListViewCommonAdapter listAdapter;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle("消息");
        adapter = new MessageAdapter(aty);

        // dataList is created empty before listAdapter is built on it. The fetched messages are
        // later added to this same list.
        dataList = new ArrayList<>();
        listAdapter = new ListViewCommonAdapter<PersonMessageEntity>(this, R.layout.item_msg, dataList) {
            @Override
            protected void convert(ListViewHolder helper, PersonMessageEntity item, int position) {
                // Each row shows a message's time, title and content, in that order of fields.
                helper.setText(R.id.tv_time, item.getAdd_time());
                helper.setText(R.id.tv_title, item.getN_title());
                helper.setText(R.id.tv_context, item.getN_content());
            }
        };

        mLvMsg.setAdapter(listAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        UserDataDao.getInstance().PersonMessage(aty, Application.getUserid(), new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<PersonMessageEntity> datas = data.getList(PersonMessageEntity.class);
                // New rows are added to dataList, the list handed to listAdapter.
                // notifyDataSetChanged must follow, or the list does not redraw.
                dataList.addAll(datas);
                listAdapter.notifyDataSetChanged();
            }
        });
    }
}
