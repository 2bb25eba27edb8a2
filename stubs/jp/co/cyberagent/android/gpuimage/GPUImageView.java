// Stand-in for gpuimage's GPUImageView, the GPU view: a renderer, and there is no GPU here (the
// library's own view fails at inflation and its read-back never returns). It shows the image as
// set and keeps the filter; no shader runs, so the image it shows is the image as set. The
// library's filter classes themselves are the real ones.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GPUImageView extends FrameLayout {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    // Set from the app's background tasks and read on the main thread.
    private volatile Bitmap image;
    private volatile GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Safe off the main thread: stores the image and asks for a redraw. */
    public void setImage(Bitmap bitmap) {
        image = bitmap;
        postInvalidate();
    }

    /** Safe off the main thread: the filter is kept for the next render. */
    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        postInvalidate();
    }

    public void requestRender() {
        postInvalidate();
    }

    /** Drops the current image. */
    public void EmptyBitmap() {
        image = null;
        postInvalidate();
    }

    /** The bitmap shown now. */
    public Bitmap getCurrent() {
        return image;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bm = image;
        if (bm != null && !bm.isRecycled()) {
            canvas.drawBitmap(bm, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
