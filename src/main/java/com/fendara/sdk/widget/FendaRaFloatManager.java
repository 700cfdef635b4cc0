/*
 * Keeps a float icon in the app's window over the game and swaps it for a link panel when tapped.
 * All views are placed through one shared WindowManager at the stored initx/inity. The panel's own
 * icon removes the panel and rebuilds the icon, so a tap switches between the icon and a panel.
 * The icon's half of the screen decides which panel is built and where its close icon sits.
 */
package com.fendara.sdk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendara.sdk.R;
import com.fendara.sdk.platform.FendaRaApi;

/**
 * The float button over the game and the panel that a tap on it opens beside it, on the left
 * (floatViewL) or right (floatViewR) of the button, with the website and forum.
 */
public class FendaRaFloatManager {
	/**
	 * Set by each add and reused by remove; remove only reaches it for a view that add already
	 * placed.
	 */
	public static WindowManager wm;
	public static View btn_floatView;
	public static View floatViewL;
	public static View floatViewR;
	/**
	 * Pixel offsets from the top-left corner for every view added; this class only reads them, so
	 * set them before creating views.
	 */
	public static int initx;
	public static int inity;
	/**
	 * Read each time a panel is built, so a change shows at the next tap.
	 */
	public static boolean showWebSite;
	public static boolean showFornm;

	public static void creatFloatView(final Context context) {
		// Removing any current icon first keeps repeated calls from stacking icons.
		hideFloat();
		btn_floatView = add(context, icon(context, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideFloat();
				// For example, initx 100 on a 1080-pixel-wide screen is below 540, so the left
				// panel is built.
				if (initx < context.getResources().getDisplayMetrics().widthPixels / 2) {
					floatViewL = add(context, panel(context, true));
				} else {
					floatViewR = add(context, panel(context, false));
				}
			}
		}));
	}

	/**
	 * Removes only the icon; open panels stay until their own remove call.
	 */
	public static void hideFloat() {
		remove(btn_floatView);
		btn_floatView = null;
	}

	public static void removeWindowL(Context context) {
		remove(floatViewL);
		floatViewL = null;
		creatFloatView(context);
	}

	public static void removeWindowR(Context context) {
		remove(floatViewR);
		floatViewR = null;
		creatFloatView(context);
	}

	/** The panel's own icon, on the button's side, closes it. */
	private static View panel(final Context context, final boolean left) {
		LinearLayout panel = new LinearLayout(context);
		if (showWebSite) {
			panel.addView(link(context, R.string.fendara_website, FendaRaApi.WebSiteUrl));
		}
		if (showFornm) {
			panel.addView(link(context, R.string.fendara_forum, FendaRaApi.ForumUrl));
		}
		// Index 0 puts the close icon first on a left panel. getChildCount, read after the links
		// are added, puts it last on a right one; with both links it is index 2.
		panel.addView(icon(context, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (left) {
					removeWindowL(context);
				} else {
					removeWindowR(context);
				}
			}
		}), left ? 0 : panel.getChildCount());
		return panel;
	}

	private static View icon(Context context, View.OnClickListener listener) {
		ImageView icon = new ImageView(context);
		icon.setImageResource(R.drawable.fendara_float);
		icon.setOnClickListener(listener);
		return icon;
	}

	private static Button link(final Context context, int text, final String url) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
		return button;
	}

	private static View add(Context context, View view) {
		// TYPE_APPLICATION windows need an activity context's window token to be added.
		wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		// LEFT|TOP makes x and y count from the screen's top-left corner.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		params.x = initx;
		params.y = inity;
		wm.addView(view, params);
		return view;
	}

	private static void remove(View view) {
		// Skips null views and views already detached, so a second remove of the same view does
		// nothing.
		if (view != null && view.getParent() != null) {
			wm.removeView(view);
		}
	}
}
