package com.fendara.sdk.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fendara.sdk.R;
import com.fendara.sdk.util.Constants;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The game's ads from the server: the index and popup ads in a dialog, the text ad as a toast.
 * No ad of a kind, or a failed request, shows nothing.
 */
public class AdvManager {

	public static void showPopupAdv(Context context) {
		request(context, "popup");
	}

	public static void showTextAdv(Context context) {
		request(context, "text");
	}

	/**
	 * Runs in doInit before initByData has set the URLs, so the request is posted to run after
	 * doInit returns. A login asked for meanwhile waits until the ad closes.
	 */
	public static void showIndexAdv(final Context context) {
		FendaRaPlatform.showIndexAd = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				request(context, "index");
			}
		});
	}

	private static void request(final Context context, final String kind) {
		// The language is the device locale's, such as "en".
		String query = FendaRaApi.put(new JSONObject(), "gameId", FendaRaPlatform.App_ID, "channelId",
				FendaRaApi.channelId, "language", context.getResources().getConfiguration().locale.getLanguage()).toString();
		FendaRaApi.post(Constants.URL_ADVCONFIG, query, new FendaRaApi.Answer(context) {
			@Override
			protected void done(JSONObject json) {
				JSONArray ads = json.optJSONArray("advList");
				// The first ad of the asked kind is shown; any others are ignored.
				for (int i = 0; ads != null && i < ads.length(); i++) {
					if (kind.equals(ads.optJSONObject(i).optString("kind"))) {
						show(context, kind, ads.optJSONObject(i));
						return;
					}
				}
				// No matching ad takes the refusal path, so a missing index ad still lets init
				// finish.
				refused("");
			}

			@Override
			protected void refused(String message) {
				// Only the index ad holds up init, so only its failure releases it; other kinds
				// fail without a word.
				if ("index".equals(kind)) {
					indexAdClosed();
				}
			}
		});
	}

	private static void show(final Context context, String kind, final JSONObject ad) {
		if ("text".equals(kind)) {
			FendaRaGeneraryUsing.showToast(context, ad.optString("text"));
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(ad.optString("title"))
				.setMessage(ad.optString("text"))
				.setPositiveButton(R.string.fendara_open, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("link"))));
					}
				})
				.setNegativeButton(R.string.fendara_close, null).create();
		// Either button or back dismisses the dialog, so every way of closing the index ad lets
		// init go on.
		if ("index".equals(kind)) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					indexAdClosed();
				}
			});
		}
		dialog.show();
	}

	/** The index ad is gone, or there is none: init reports, and a login asked for meanwhile goes on. */
	private static void indexAdClosed() {
		// Cleared before the callbacks so a login asked for from within them does not wait again.
		FendaRaPlatform.showIndexAd = false;
		FendaRaPlatform.initCallback.onSuccess("init success");
		FendaRaPlatform.adHandler.sendEmptyMessage(0);
	}
}
