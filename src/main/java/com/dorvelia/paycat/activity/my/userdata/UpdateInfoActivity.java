/*
 * Edits the user's nickname. initView pre-fills the field from the "nickname" extra and registers
 * this activity as the text watcher and the clear-button listener. afterTextChanged shows the
 * clear button and enables saving only while the trimmed text is non-empty. Saving sends the name
 * through MyDao and, on success, returns it in the "data" extra with result code 200.
 */
package com.dorvelia.paycat.activity.my.userdata;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dorvelia.lzb_tools.net.JsonData;
import com.dorvelia.lzb_tools.net.ResultCallBack;
import com.dorvelia.lzb_tools.ui.BaseActivity;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.base.Application;
import com.dorvelia.paycat.dao.MyDao;

public class UpdateInfoActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText editText;
    private View clear;
    /**
     * Records the state last applied to the clear and save buttons, so afterTextChanged touches
     * them only when the text crosses between empty and non-empty.
     */
    private boolean isEmpty = true;

    @Override
    public void setRootView() {

        setContentView(R.layout.activity_update_info);
    }

    @Override
    public void initView() {
        editText = findViewById(R.id.editText);
        clear = findViewById(R.id.clean);
        editText.addTextChangedListener(this);
        clear.setOnClickListener(this);
        setTitle("修改用户名");
        setRight("保存");
        Intent intent = getIntent();
        String nickname = intent.getStringExtra("nickname");
        // Setting the text after addTextChangedListener triggers afterTextChanged, so a non-empty
        // nickname shows the clear button at once.
        editText.setText(nickname);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s){
        String input = s.toString().trim();
        // Example: typing "a" into an empty field flips isEmpty to false, typing "ab" then changes
        // nothing, and deleting back to "" or to spaces flips it back.
        if (input.length()>0&&isEmpty){
            clear.setVisibility(View.VISIBLE);
            setRightClickable(true);
            isEmpty = false;
        }else if (input.length()==0&&!isEmpty){
            clear.setVisibility(View.GONE);
            setRightClickable(false);
            isEmpty = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.clean:
                // The empty text passes through afterTextChanged, which hides this button and
                // disables saving.
                editText.setText("");
                break;
        }
    }

    @Override
    protected void onRightClick() {
        final String nickname = editText.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)){
            ShowToast("请输入昵称！");
        }else {
            MyDao.getInstance().Update_Name(aty, Application.getUserid(), nickname, new ResultCallBack() {
                @Override
                public void onSuccess(JsonData data) {
                    ShowToast(data.getDataString());
                    // The caller receives the text re-read from the field when the callback runs.
                    String content = UpdateInfoActivity.this.editText.getText().toString().trim();
                    Intent intent = new Intent();
                    intent.putExtra("data",content);
                    setResult(200,intent);
                    finish();
                }
            });
        }
    }
}
