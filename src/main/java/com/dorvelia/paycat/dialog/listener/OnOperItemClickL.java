/*
 * Single-method callback whose parameters match AdapterView.OnItemClickListener.onItemClick, so an
 * item-click handler can pass its four arguments straight through.
 */
package com.dorvelia.paycat.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表子项点击事件接口
 */
public interface OnOperItemClickL {
	void onOperItemClick(AdapterView<?> parent, View view, int position,
						 long id);
}
