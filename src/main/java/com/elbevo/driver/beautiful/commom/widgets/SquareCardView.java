/*
 * Makes a CardView lay out as a square: it takes the measured width and passes it back to CardView
 * as an exact size for both dimensions, so the height always follows the width.
 */
package com.elbevo.driver.beautiful.commom.widgets;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

public class SquareCardView extends CardView {

    public SquareCardView(Context context) {
        super(context);
    }

    public SquareCardView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public SquareCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //高度和宽度一样
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));

        int childHeightSize = getMeasuredWidth();  //获取宽度
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize,MeasureSpec.EXACTLY);

        // Both arguments are the width-based EXACTLY spec, so a card 300px wide measures its
        // children at 300x300. If the width spec is UNSPECIFIED, getDefaultSize returns 0 and the
        // card measures 0x0.
        super.onMeasure(heightMeasureSpec,heightMeasureSpec);
    }

}
