package com.brasaza.mirrorcameraeffects.touch;

import android.content.Context;
import android.view.View;

/**
 * Creates overlay views by type. Type 0 is a PhotoView; other types are not supported.
 */
public class ComponentFactory {

	public static View create(int type, Context context) {
		if (type == 0) {
			return new PhotoView(context);
		}
		return null;
	}
}
