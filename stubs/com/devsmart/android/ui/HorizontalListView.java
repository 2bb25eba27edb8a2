// A small stand-in for the devsmart HorizontalListView widget (not served by any
// package registry), written for this app from how the app uses it: a horizontal
// strip of adapter rows that scrolls by dragging and reports taps as item clicks.
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    private int mScrollOffset;      // how far the rows are scrolled to the left
    private int mContentWidth;      // total width of all rows, from the last layout
    private final int mTouchSlop;
    private float mDownX, mLastX;
    private boolean mDragging;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override public void onChanged() { requestLayout(); invalidate(); }
        @Override public void onInvalidated() { requestLayout(); invalidate(); }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /** Keeps the adapter; its rows are read at the next layout pass, not now. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        removeAllViewsInLayout();
        mContentWidth = 0;
        if (mAdapter == null) return;
        int height = bottom - top;
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        // Every row stays a child, so child index == adapter position.
        for (int position = 0; position < mAdapter.getCount(); position++) {
            View row = mAdapter.getView(position, null, this);
            LayoutParams params = row.getLayoutParams();
            if (params == null) params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addViewInLayout(row, -1, params, true);
            row.measure(widthSpec, heightSpec);
            mContentWidth += row.getMeasuredWidth();
        }
        mScrollOffset = clamp(mScrollOffset);
        int x = -mScrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            row.layout(x, 0, x + row.getMeasuredWidth(), height);
            x += row.getMeasuredWidth();
        }
    }

    private int clamp(int offset) {
        int max = Math.max(0, mContentWidth - getWidth());
        return Math.max(0, Math.min(offset, max));
    }

    /** Take every touch ourselves: a drag scrolls, a tap clicks the row under it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(x - mDownX) > mTouchSlop) {
                    mDragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int offset = clamp(mScrollOffset + (int) (mLastX - x));
                    if (offset != mScrollOffset) {
                        mScrollOffset = offset;
                        requestLayout();
                        invalidate();
                    }
                    mLastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) clickRowAt((int) x, (int) event.getY());
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                return true;
        }
        return true;
    }

    private void clickRowAt(int x, int y) {
        if (mAdapter == null) return;
        for (int i = 0; i < getChildCount() && i < mAdapter.getCount(); i++) {
            View row = getChildAt(i);
            if (x >= row.getLeft() && x < row.getRight() && y >= row.getTop() && y < row.getBottom()) {
                performItemClick(row, i, mAdapter.getItemId(i));
                return;
            }
        }
    }
}
