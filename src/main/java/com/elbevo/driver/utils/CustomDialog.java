/*
 * A Dialog that inflates the given layout under the given theme, then widens its window to
 * MATCH_PARENT and places it by the gravity argument. The short constructor passes index on as
 * that gravity, along with the default width and height.
 */
package com.elbevo.driver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

	
	private static int default_width = ViewGroup.LayoutParams.MATCH_PARENT; // 默认宽度
	private static int default_height = ViewGroup.LayoutParams.WRAP_CONTENT; // 默认高度
	private Context context;
	
	public CustomDialog(Context context, int layout_resid, int theme_resid,int index) {
		this(context, default_width, default_height, layout_resid, theme_resid,index);
	}
	
	public CustomDialog(Context context, int width, int height,int layout_resid, int theme_resid,int gravity) {
		super(context, theme_resid);
		// set content
		setContentView(layout_resid);
		// The attributes are changed after setContentView and then written back with setAttributes
		// so the window uses them.
		Window window = this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		float density = getDensity(context);
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.gravity = gravity;
		window.setAttributes(layoutParams);
	}
	
	private float getDensity(Context context) {
		Resources resources = context.getResources();
		DisplayMetrics dm = resources.getDisplayMetrics();
		return dm.density;
	}

}
