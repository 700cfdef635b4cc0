package com.fendara.sdk.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain dialog with a spinner, shown while a purchase is confirmed.
 */
public class FendaRaProgressDialog extends Dialog {

	/**
	 * The constructor is private so that every instance comes from create, with its spinner and
	 * not cancelable.
	 */
	private FendaRaProgressDialog(Context context) {
		super(context);
	}

	public static FendaRaProgressDialog create(Context context) {
		FendaRaProgressDialog dialog = new FendaRaProgressDialog(context);
		dialog.setContentView(new ProgressBar(context));
		// The back key and outside taps don't close it, so the caller must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}
}
