package com.dorvelia.lzb_tools.net;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Answer of one page of an XRecyclerView list. A page that did not come (an error reply or no
 * answer) ends the refresh or load, and a load-more takes its page step back, so the next
 * load-more asks for the same page again.
 */
public abstract class PageCallBack extends ResultCallBack {

    private final XRecyclerView list;
    private final boolean more;

    /**
     * @param more whether this page is a load-more, which advanced the page number before asking
     */
    public PageCallBack(XRecyclerView list, boolean more) {
        this.list = list;
        this.more = more;
    }

    /**
     * Takes the page number back by one step.
     */
    protected abstract void pageBack();

    @Override
    public void onError(String message) {
        super.onError(message);
        onFailed();
    }

    @Override
    public void onFailed() {
        super.onFailed();
        if (more) {
            pageBack();
        }
        list.refreshComplete();
        list.loadMoreComplete();
    }
}
