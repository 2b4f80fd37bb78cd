/*
 * A RelativeLayout that clips all of its children to a shape whose bottom edge is a downward
 * quadratic curve, drawn in dispatchDraw. Each changed layout recomputes the size and arc depth,
 * and sets the alpha of the second child once that child has been captured.
 */
package com.kotlin.love.shopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Description: 自定义Material风格layout
 */
public class ArcRelativeLayout extends RelativeLayout {

    private float height = 0;
    private float width = 0;
    private float arcHeight = 0;
    private float shadowAlpha;
    private View shdowView;

    public ArcRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed){
            calculateLayout();
        }
    }

    private void calculateLayout() {
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Example: height 550 gives arcHeight 100. The curve runs from y 450 through control point
        // y 650, and its midpoint is 0.25*450+0.5*650+0.25*450 = 550, so the arc just touches the
        // bottom edge.
        arcHeight = (int) (height / 5.5);
        if (shadowAlpha == 0.0f){
            // With shadowAlpha equal to height, the formula below gives 3-2 = 1, a fully opaque
            // view.
            shadowAlpha = height;
        }
        if (shdowView != null){
            float alpha = shadowAlpha/height*3 -2 ;
            shdowView.setAlpha(alpha);
        }else {
            // The second child is only captured here, so its alpha is first applied on the next
            // changed layout.
            shdowView = getChildAt(1);
        }
    }

    private Path createClipPath() {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(0, height -arcHeight);
        path.quadTo(width/2,height+arcHeight, width, height-arcHeight);
        path.lineTo(width,0);
        path.close();
        return path;
    }

    protected void dispatchDraw(Canvas canvas) {
        // Clipping before super.dispatchDraw makes every child draw only inside the curved shape.
        canvas.clipPath(createClipPath());
        super.dispatchDraw(canvas);
    }

    private Path borderPath() {
        Path path = new Path();
        path.moveTo(0, height -arcHeight);
        path.quadTo(width/2,height+arcHeight-1, width, height-arcHeight);
        return path;
    }

}
