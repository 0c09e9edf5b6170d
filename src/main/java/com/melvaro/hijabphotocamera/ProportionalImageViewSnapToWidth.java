package com.melvaro.hijabphotocamera;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that takes the width it is given and a height that keeps its picture's ratio.
 */
public class ProportionalImageViewSnapToWidth extends ImageView {

	public ProportionalImageViewSnapToWidth(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		// With no drawable, or a width of zero, there is no ratio, so plain ImageView measuring is
		// used.
		if (d == null || d.getIntrinsicWidth() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// A 40x20 picture given 300 pixels measures 300x150; the division rounds down.
		setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
	}
}
