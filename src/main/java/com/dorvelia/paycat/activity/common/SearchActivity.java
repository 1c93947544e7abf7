/*
 * Runs a search screen with a keyboard search box, a list of past searches read from the local
 * greenDAO store, and a list header that holds a clear control and a grid of hot keywords fetched
 * from the server. Submitting a non-empty keyword, or tapping a past or hot entry, opens
 * SearchResultActivity with that text as the "keyword" extra. A submitted keyword is also saved as
 * a new Search row. initView binds the views and builds the header, and initData then attaches
 * adapters and listeners to them, so it must run after initView.
 */
package com.dorvelia.paycat.activity.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.activity.home.SearchResultActivity;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.HomeDao;
import com.dorvelia.paycat.greendao.Search;
import com.dorvelia.paycat.greendao.SearchDao;
import com.dorvelia.paycat.view.NoScrollerGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Hot-keyword grid inside headview rather than the activity layout, so it is found through
     * bindView on the inflated header, not by ButterKnife.
     */
    NoScrollerGridView mGv_hot;
    View headview;

    @BindView(R.id.lv_search)
    ListView mLvSearch;
    @BindView(R.id.et_search)
    EditText mEt_search;
    @BindView(R.id.tv_cancel)
    TextView mTv_cancel;
    /**
     * Past searches loaded once in initData; the history adapter holds this same instance, so
     * clearing it and notifying empties the list on screen.
     */
    private List<Search> searches;
    private ListViewCommonAdapter<Search> adapter;
    private ListViewCommonAdapter<String> hotAdapter;
    /**
     * Hot keywords from the server, shared with hotAdapter; grid positions index it directly
     * because the grid has no header.
     */
    private List<String> list;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        super.initView();
        TitleHide();
        // Fills the @BindView fields from the layout set in setRootView; the listeners below need
        // them.
        ButterKnife.bind(this);
        // Inflated with no parent so that initData can add it to the list as a header.
        headview = LayoutInflater.from(aty).inflate(R.layout.layout_search_head,null);
        mGv_hot = bindView(headview,R.id.gv_hot);
        mEt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other editor actions do nothing
                // here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    //软键盘消失
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String keyword = v.getText().toString();
                    // An empty keyword only shows a prompt; nothing is opened or saved.
                    if(TextUtils.isEmpty(keyword)){
                        ShowToast("请输入搜索关键字！");
                    }else{
                        Intent intent = new Intent(aty, SearchResultActivity.class);
                        intent.putExtra("keyword",keyword);
                        skipActivity(intent);
                        Search search = new Search(null,keyword);
                        // Each submit adds a new row, so searching the same keyword twice stores
                        // it twice.
                        getSearchDao().insert(search);
                    }
                }
                // Returning false leaves the action unconsumed, so the TextView's default handling
                // still runs.
                return false;
            }
        });
        mTv_cancel.setOnClickListener(this);

        // The clear-history control sits in the header too; its clicks go to onClick alongside the
        // cancel text.
        TextView tv_empty = bindView(headview, R.id.tv_empty);
        tv_empty.setOnClickListener(this);
    }

    /**
     * Fetches the Search DAO from the app-wide session on each call.
     */
    private SearchDao getSearchDao() {
        return Application.getInstance().getDaoSession().getSearchDao();
    }


    @Override
    public void initData() {
        super.initData();
        list = new ArrayList<>();
        // Reads all stored Search rows; this list is the history adapter's data.
        searches = Application.getInstance().getDaoSession().loadAll(Search.class);
        adapter = new ListViewCommonAdapter<Search>(aty, R.layout.item_text, searches) {
            @Override
            protected void convert(ListViewHolder listViewHolder, Search item, int position) {
                listViewHolder.setText(R.id.tv_name, item.getText());
                TextView tv_name = listViewHolder.getView(R.id.tv_name);
                // History and hot entries share the item_text layout; history rows drop the
                // background and left-align, while hot cells keep the layout's own look.
                tv_name.setBackgroundDrawable(null);
                tv_name.setGravity(Gravity.LEFT);
                tv_name.setTextSize(16);
            }
        };

        hotAdapter = new ListViewCommonAdapter<String>(aty, R.layout.item_text, list) {
            @Override
            protected void convert(ListViewHolder listViewHolder, String item, int position) {
                listViewHolder.setText(R.id.tv_name,item);
                TextView tv_name = listViewHolder.getView(R.id.tv_name);
                tv_name.setTextSize(16);
            }
        };

        mGv_hot.setAdapter(hotAdapter);
        mLvSearch.setAdapter(adapter);
        // The header becomes list position 0, which is why the click handler below subtracts one.
        mLvSearch.addHeaderView(headview);
        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping the first history row gives position 1, so i is 0; tapping the
                // header gives -1 and is ignored.
                int i = position - 1;
                if(i>=0){
                    Intent intent = new Intent(aty, SearchResultActivity.class);
                    intent.putExtra("keyword",searches.get(i).getText());
                    skipActivity(intent);
                }
            }
        });
        //热门搜索
        HomeDao.getInstance().SearchHot(aty, new ResultCallBack() {
            @Override
            public void onSuccess(JsonData data) {
                List<String> dataList = data.getList(String.class);
                // The hot list starts empty and is only appended to. It is the same instance
                // hotAdapter holds, so notifying is enough to show it.
                list.addAll(dataList);
                hotAdapter.notifyDataSetChanged();
            }
        });

        mGv_hot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(aty, SearchResultActivity.class);
                // The grid has no header, so position indexes list directly.
                intent.putExtra("keyword",list.get(position));
                skipActivity(intent);
            }
        });
    }

    private SQLiteDatabase getDb() {
        return Application.getInstance().getDb();
    }

    @Override
    public void onClick(View v) {
        // Both the cancel text and the header's clear text route here by view id.
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.tv_empty:
                DialogShow();
                break;
        }
    }

    /**
     * Asks for confirmation before wiping history; the negative button just dismisses.
     */
    private void DialogShow(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("确定清空吗？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes every stored row first, then empties the shared in-memory list and
                // notifies, so the screen matches the store.
                getSearchDao().deleteAll();
                searches.clear();
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setNegativeButton("取消",null);
        dialog.show();
    }
}
