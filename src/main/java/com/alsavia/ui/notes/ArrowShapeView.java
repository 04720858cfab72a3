package com.alsavia.ui.notes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small triangle that points a note bubble at its author's side, in the colour given as its
 * background colour.
 */
public class ArrowShapeView extends View {

    public enum ArrowDirection {
        LEFT,
        RIGHT
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private ArrowDirection mArrowDirection = ArrowDirection.LEFT;

    public ArrowShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setArrowDirection(ArrowDirection arrowDirection) {
        mArrowDirection = arrowDirection;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mPath.reset();
        // The point is at the top, on the author's side.
        boolean pointsLeft = mArrowDirection == ArrowDirection.LEFT;
        mPath.moveTo(pointsLeft ? 0 : width, 0);
        mPath.lineTo(pointsLeft ? width : 0, 0);
        mPath.lineTo(pointsLeft ? width : 0, height);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
