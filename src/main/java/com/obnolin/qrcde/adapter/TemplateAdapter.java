/*
 * Binds a list of drawable resource ids to item_home rows, setting each id as the background of
 * the row's R.id.iv view.
 */
package com.obnolin.qrcde.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obnolin.qrcde.R;

import java.util.List;

public class TemplateAdapter extends BaseQuickAdapter<Integer,BaseViewHolder> {
    public TemplateAdapter(List<Integer> data) {
        super(R.layout.item_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundResource(R.id.iv, item);
    }
}
