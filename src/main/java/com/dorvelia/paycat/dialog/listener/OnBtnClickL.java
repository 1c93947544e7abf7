/*
 * Single-method callback with no arguments and no result, so a lambda or method reference can
 * implement it.
 */
package com.dorvelia.paycat.dialog.listener;

/**
 * 自定义AlertDialog的按钮点击事件接口
 */
public interface OnBtnClickL {
	public abstract void onBtnClick();
}
