/*
 * Collects every finger stroke in one Path and redraws the whole path on each change. A down
 * starts a new subpath, and each move or up extends it with a straight segment. Other actions are
 * consumed without a redraw.
 */
package com.brasaza.mirrorcameraeffects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Finger-drawing layer: the finger's path is drawn with a round stroke.
 */
public class DrawingView extends View {

	private final Path path = new Path();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String brushName = "";

	public DrawingView(Context context) {
		super(context);
		onCanvasInitialization("");
	}

	// Sets up the round white stroke for the brush of that name.
	public void onCanvasInitialization(String name) {
		// Only the paint is reset here; the path keeps its earlier strokes.
		brushName = name;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// 12 dp in pixels, so 36 px on a screen with density 3.
		paint.setStrokeWidth(12 * getResources().getDisplayMetrics().density);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			break;
		default:
			return true;
		}
		invalidate();
		return true;
	}
}
