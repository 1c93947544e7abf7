/*
 * Base for dialogs that fill the screen width and sit at the bottom. The constructor drops the
 * title bar, installs the subclass's view as the content, and then sets the window's transparent
 * background, width, height, gravity and dim amount.
 */
package com.dorvelia.paycat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public abstract class AbstractBottomDialog extends Dialog {
    public AbstractBottomDialog(Context context) {
        super(context);
        // getView runs from this constructor, before any subclass field initializers, so
        // implementations must not depend on their own instance fields.
        init(context);
    }

    private void init(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getView(context));
        initWindow(getWindow());
    }

    private void initWindow(Window window) {
        //设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;//位于底部
        params.dimAmount = 0.2f;//设置背景层的透明度

    }

    protected abstract View getView(Context context);
}
