// Stand-in for MagicIndicator's WrapPagerIndicator (no registry serves it): a rounded fill behind the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mInset;
    private List<Rect> mPositions = new ArrayList<>();
    private int mPosition;
    private float mOffset;

    public WrapPagerIndicator(Context context) {
        super(context);
        mInset = 4 * context.getResources().getDisplayMetrics().density;
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
        invalidate();
    }

    @Override
    public void onPositionsChanged(List<Rect> titleBounds) {
        mPositions = titleBounds;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int last = mPositions.size() - 1;
        if (last < 0) {
            return;
        }
        // Slides from the current title towards the next one as the page is dragged.
        Rect from = mPositions.get(Math.min(mPosition, last));
        Rect to = mPositions.get(Math.min(mPosition + 1, last));
        // The fill sits 4dp inside each title's bounds. MagicIndicator's version pads outward
        // around the title content and has setters for the padding and the radius.
        mRect.set(from.left + (to.left - from.left) * mOffset + mInset, from.top + mInset,
                from.right + (to.right - from.right) * mOffset - mInset, from.bottom - mInset);
        float radius = mRect.height() / 2;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
