/*
 * Splits a fixed horizontal gap between the columns of a grid RecyclerView and adds a top gap to
 * every row after the first.
 */
package com.obnolin.qrcde.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;  //RecyclerView列数
    private int spacing;   //item間距
    private int topSpacing; //非首行顶部间距

    public GridSpacingItemDecoration(int mSpanCount, int mTopSpacing, int mSpacing) {
        this.spanCount = mSpanCount;
        this.topSpacing = mTopSpacing;
        this.spacing = mSpacing;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);    //item位置
        int column = position % spanCount;  //item所在列

        // Each item gives up spacing*(spanCount-1)/spanCount in total; with 3 columns and 48 px,
        // left/right come out as 0/32, 16/16 and 32/0, so each gap between neighbours is 48.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        if (position >= spanCount) {
            outRect.top = topSpacing;   //顶部间距
        }

    }
}
