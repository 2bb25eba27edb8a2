package com.brasaza.mirrorcameraeffects.touch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Overlay view (sticker or text) that draws its own bitmap scaled to its size. Its only child is
 * the shared selection border, so "has a child" means "selected".
 */
public class PhotoView extends RelativeLayout {

	public interface OnPhotoListener {
		void onModifyPhoto(PhotoView view);
	}

	private static final float MIN_SCALE = 0.1f;

	private Bitmap bitmap;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Rect dst = new Rect();

	private OnPhotoListener listener;
	private RelativeLayout rlcontrol, rltext, rladjust, rlstickercontrol;
	private ImageView border;

	// touch state
	private boolean dragging;
	private float lastRawX, lastRawY;
	private float startDist, startScale;

	public PhotoView(Context context) {
		super(context);
		// ViewGroups skip onDraw by default
		setWillNotDraw(false);
	}

	public void setImage(Bitmap bm) {
		bitmap = bm;
		invalidate();
	}

	public void setListener(OnPhotoListener listener, RelativeLayout rlcontrol, RelativeLayout rltext,
			RelativeLayout rladjust, RelativeLayout rlstickercontrol, ImageView border) {
		this.listener = listener;
		this.rlcontrol = rlcontrol;
		this.rltext = rltext;
		this.rladjust = rladjust;
		this.rlstickercontrol = rlstickercontrol;
		this.border = border;
	}

	// Top-left corner in the parent; the view has no layout rules, so its left/top are 0.
	public void setXY(int x, int y) {
		setTranslationX(x);
		setTranslationY(y);
	}

	public void RotateView(float degrees) {
		setRotation(getRotation() + degrees);
	}

	public void ZoomView(float step) {
		setScale(getScaleX() + step);
	}

	public void MoveViewHorizontal(int dx) {
		setTranslationX(getTranslationX() + dx);
	}

	public void MoveViewVertical(int dy) {
		setTranslationY(getTranslationY() + dy);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		dst.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(bitmap, null, dst, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			select();
			lastRawX = event.getRawX();
			lastRawY = event.getRawY();
			dragging = true;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				startDist = fingerDistance(event);
				startScale = getScaleX();
			} else {
				startDist = 0;
			}
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				if (startDist <= 0) {
					// fingers changed: take a new starting distance
					startDist = fingerDistance(event);
					startScale = getScaleX();
				} else {
					setScale(startScale * fingerDistance(event) / startDist);
					modified();
				}
			} else if (!dragging) {
				// back to one finger: take a new starting point
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				dragging = true;
			} else {
				float x = event.getRawX();
				float y = event.getRawY();
				if (x != lastRawX || y != lastRawY) {
					setTranslationX(getTranslationX() + x - lastRawX);
					setTranslationY(getTranslationY() + y - lastRawY);
					lastRawX = x;
					lastRawY = y;
					modified();
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// pointer 0 may be the one leaving, so the drag restarts on the next move
			dragging = false;
			startDist = 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			startDist = 0;
			break;
		}
		return true;
	}

	// Moves the border here and shows the sticker controls.
	private void select() {
		if (border != null && border.getParent() != this) {
			if (border.getParent() instanceof ViewGroup) {
				((ViewGroup) border.getParent()).removeView(border);
			}
			addView(border);
		}
		if (rlstickercontrol != null) rlstickercontrol.setVisibility(View.VISIBLE);
		if (rlcontrol != null) rlcontrol.setVisibility(View.GONE);
		if (rltext != null) rltext.setVisibility(View.GONE);
		if (rladjust != null) rladjust.setVisibility(View.GONE);
		modified();
	}

	private void modified() {
		if (listener != null) {
			listener.onModifyPhoto(this);
		}
	}

	private void setScale(float s) {
		if (s < MIN_SCALE) s = MIN_SCALE;
		setScaleX(s);
		setScaleY(s);
	}

	// Screen distance of the first two fingers. Event points are in the view's own (scaled)
	// space, so the local distance is multiplied back by the scale.
	private float fingerDistance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy) * getScaleX();
	}
}
