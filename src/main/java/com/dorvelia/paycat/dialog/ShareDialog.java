/*
 * Bottom sheet that shows four share targets in a grid above a cancel button. The layout is
 * inflated once in the constructor and returned from onCreateView. setUiBeforShow fills the grid
 * and wires its clicks. onStart stretches mLlTop to fill the window and pins it, and the window,
 * to the bottom. A tap reports only the tile's position to the listener set through
 * setOnItemClickListener, so callers map positions to targets themselves.
 */
package com.dorvelia.paycat.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvelia.lzb_tools.adapter.abslistview.ListViewCommonAdapter;
import com.dorvelia.lzb_tools.adapter.abslistview.ListViewHolder;
import com.dorvelia.paycat.R;
import com.dorvelia.paycat.dialog.bottom.BaseDialog;
import com.dorvelia.paycat.entity.MenuEntity;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog {

    Context context;
    View view;

    public ShareDialog(Context context) {
        super(context);
        this.context = context;
        // Inflated here rather than in setUiBeforShow, so onCreateView and setUiBeforShow both
        // work on this one view instance.
        view = LayoutInflater.from(context).inflate(R.layout.layout_share,null);
    }

    @Override
    public View onCreateView() {
        return view;
    }

    @Override
    public void setUiBeforShow() {
        GridView gv_share = view.findViewById(R.id.gv_share);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        // The order of this list is the contract with the listener: the first entry arrives as
        // position 0 and the fourth as 3.
        List<MenuEntity> HeadMenuList = new ArrayList<>();
        HeadMenuList.add(new MenuEntity("微信好友", R.mipmap.fx_weixin));
        HeadMenuList.add(new MenuEntity("QQ好友", R.mipmap.fx_qq));
        HeadMenuList.add(new MenuEntity("微信朋友圈", R.mipmap.fx_wxhy));
        HeadMenuList.add(new MenuEntity("新浪微博", R.mipmap.fx_weibo));

        // convert runs per grid cell and copies each entry's icon resource and label into the
        // cell's views.
        ListViewCommonAdapter<MenuEntity> adapter = new ListViewCommonAdapter<MenuEntity>(context, R.layout.item_img_text,HeadMenuList) {

            @Override
            protected void convert(ListViewHolder listViewHolder, MenuEntity item, int position) {
                ImageView iv_img = listViewHolder.getView(R.id.iv_img);
                TextView tv_text = listViewHolder.getView(R.id.tv_text);

                iv_img.setImageResource(item.getIcon());
                tv_text.setText(item.getText());
            }

        };
        gv_share.setAdapter(adapter);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; the listener is not told.
                dismiss();
            }
        });


        // Every case forwards the same position, so positions 0 to 3 all reach the listener, and
        // any other position is dropped. The listener is called without a null check, so it must
        // be set before the user can tap a tile.
        gv_share.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position){
                    case 0:
                        onItemClickListener.onItemClick(position);
                        break;
                    case 1:
                        onItemClickListener.onItemClick(position);
                        break;
                    case 2:
                        onItemClickListener.onItemClick(position);
                        break;
                    case 3:
                        onItemClickListener.onItemClick(position);
                        break;
                }
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Filling the window in both directions lets mLlTop's bottom gravity push the content to
        // the screen's lower edge. The window's own gravity is set to bottom as well.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        mLlTop.setLayoutParams(layoutParams);
        //提示框的对齐方式，
        mLlTop.setGravity(Gravity.BOTTOM);
        //设置dialog显示位置
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Set by the caller; it receives the tapped grid position.
     */
    private onItemClickListener onItemClickListener;
    public interface onItemClickListener{
        void onItemClick(int position);
    }

    public ShareDialog.onItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(ShareDialog.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
