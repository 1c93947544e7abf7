/*
 * Base screen that locks portrait, wraps each layout in a shared title bar and tints the status
 * bar. It then calls the subclass hooks setRootView, initView and initData in that order.
 * setRootView must call setContentView so the title views exist before the other hooks or the
 * title helpers run. The back icon finishes the screen, and both right-side views forward clicks
 * to onRightClick.
 */
package com.dorvelia.lzb_tools.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvelia.lzb_tools.R;
import com.dorvelia.lzb_tools.utils.SystemBarHelper;

public abstract class BaseActivity extends AppCompatActivity {

    protected TextView mTitle;
    protected ImageView mBack;
    protected ImageView mIv_Right;
    protected TextView mTv_right;
    public Activity aty;
    protected View mBaseView;
    public ViewGroup vg;
    protected RelativeLayout rl_title_bg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //锁定竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // aty is set before setRootView so subclasses can use it from their first hook.
        aty = BaseActivity.this;
        setRootView();
        SetSystemBar( aty.getResources().getColor(R.color.white));
        initView();
        initData();
    }

    /**
     * Does nothing below API 19. On MIUI 6+, Flyme 4+ or API 23+ it sets dark status-bar text and
     * tints with color, and LeEco builds then switch to translucent black. On other devices it
     * tints black, for example on a plain API 21 phone.
     */
    public void SetSystemBar(int color){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) { // 4.4
            if (SystemBarHelper.isMIUI6Later()||SystemBarHelper.isFlyme4Later()||Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) { // 6.0
                // 设置状态栏黑色字体
                SystemBarHelper.setStatusBarDarkMode(this);
                SystemBarHelper.tintStatusBar(this,color, 0);	//	沉浸式
                if (Build.FINGERPRINT.contains("LeEco")){
                    SystemBarHelper.tintStatusBar(this, getResources().getColor(R.color.black_translucence), 0);
                }
            }else {
                SystemBarHelper.tintStatusBar(this,Color.parseColor("#000000"), 0);
            }
        }


    }

    //加载根布局
    public abstract void setRootView();

    //初始化view
    public void initView() {

    }

    @Override
    public void setContentView(int layoutResID) {
        // The subclass layout is inflated into linearlayout_base inside common_base, so every
        // screen gets the title bar; setupView then binds its views.
        super.setContentView(R.layout.common_base);
        vg = findViewById(R.id.linearlayout_base);
        getLayoutInflater().inflate(layoutResID, vg);
        setupView();
    }


    /**
     * Skips common_base and setupView, so mTitle, mTv_right and the other title fields stay null,
     * and setTitle, setRight or TitleHide would throw afterwards.
     */
    public void setContentViewNoTitle(int layoutResID) {
        super.setContentView(layoutResID);
    }

    private void setupView() {
        mTitle = findViewById(R.id.tv_titles);
        mBack = findViewById(R.id.iv_back);
        mIv_Right = findViewById(R.id.iv_right);
        rl_title_bg= findViewById(R.id.rl_title_bg);


        mTv_right = findViewById(R.id.tv_right);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        // rightClick is a field initializer, so it already exists here. setRightClickable only
        // changes the text view and leaves the icon clickable.
        mTv_right.setOnClickListener(rightClick);
        mIv_Right.setOnClickListener(rightClick);



    }
    public void TitleHide(){
        rl_title_bg.setVisibility(View.GONE);
    }

    public ImageView getRight_Icon() {
        return mIv_Right;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Starts the target and then finishes this screen, so it is removed from the back stack.
     */
    public void skipActivity(Class<?> cls) {
        showActivity(cls);
        aty.finish();
    }

    public void skipActivity(Intent intent) {
        showActivity(intent);
        aty.finish();
    }

    public void showActivity(Class<?> cls) {

        Intent intent = new Intent();
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    public void showActivity(Intent intent) {
        aty.startActivity(intent);
    }

    public void initData() {

    }

    /**
     * The generic return type is inferred from the assignment, so a wrong target type fails with
     * ClassCastException at the caller.
     */
    protected <T extends View> T bindView(int id) {
        return findViewById(id);

    }

    protected <T extends View> T bindView(View v, int id) {
        return v.findViewById(id);
    }

    protected void onRightClick() {

    }

    public void ShowToast(String message) {
        Toast.makeText(aty, message, Toast.LENGTH_LONG).show();
    }


    protected void setRight(String right) {
        mTv_right.setText(right);

    }

    protected void setRightClickable(boolean flag) {
        if (flag) {
            mTv_right.setTextColor(aty.getResources().getColor(R.color.black_list_color));
            mTv_right.setClickable(true);
        } else {
            mTv_right.setTextColor(aty.getResources().getColor(R.color.gray_text_color));
            mTv_right.setClickable(false);
        }
    }

    private View.OnClickListener rightClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onRightClick();
        }
    };


}
