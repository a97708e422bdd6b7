/*
 * A GridView that draws grey lines around its visible cells after its children are drawn. The
 * column count comes from the first child's width. Each cell gets a left border if it starts a row
 * and a top border if it is in the first row, and every cell gets right and bottom borders.
 */
package com.Dornemex.Express.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.Dornemex.Express.R;

/**
 * 自定义GridView实现格子之间画线
 */
public class LineGridView extends GridView {
    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Only laid-out children are counted, so i indexes the visible cells; with no children no
        // lines are drawn.
        View lastChild = getChildAt(0);
        if (lastChild == null) {
            return;
        }
        int width = lastChild.getWidth();
        // Integer division, so leftover spacing rounds down: a 1080 px grid with 360 px or 350 px
        // cells gives 3 columns.
        int column = getWidth() / width;
        int childCount = getChildCount();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.grey));

        for (int i = 0; i < childCount; ++i) {
            View cellView = getChildAt(i);
            // Top border only for the children in the first row.
            if (i < column) {
                canvas.drawLine(cellView.getLeft(), cellView.getTop(),
                        cellView.getRight(), cellView.getTop(), paint);
            }
            // With 3 columns, cells 0, 3 and 6 start a row and get a left border; cells 2, 5 and 8
            // end a row.
            if (i % column == 0) {
                canvas.drawLine(cellView.getLeft(), cellView.getTop(),
                        cellView.getLeft(), cellView.getBottom(), paint);
            }
            if ((i + 1) % column == 0) {
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), paint);
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), paint);
            }else if(i+1>childCount-childCount%column){//最后一行未排满的格子
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), paint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), paint);
            } else {
                canvas.drawLine(cellView.getRight(), cellView.getTop(),
                        cellView.getRight(), cellView.getBottom(), paint);
                canvas.drawLine(cellView.getLeft(), cellView.getBottom(),
                        cellView.getRight(), cellView.getBottom(), paint);
            }
        }
    }
}
