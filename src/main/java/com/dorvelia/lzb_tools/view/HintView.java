package com.dorvelia.lzb_tools.view;

/**
 * 一般rollView需要显示一个表达当前位置的提示，统一这种提示的接口（或可直接复用）
 */
public interface HintView {
    /**
     * 设置当前位置
     *
     * @param position 当前位置
     */
    void setCurrent(int position);

    /**
     * 初始化视图
     *
     * @param length    长度
     * @param initIndex 初始位置
     */
    void initView(int length, int initIndex);
}
