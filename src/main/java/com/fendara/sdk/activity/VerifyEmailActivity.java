/*
 * Shows the saved email and, on each tap of send, asks the server for the verification mail. That
 * request closes the screen when it succeeds.
 */
package com.fendara.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendara.sdk.R;
import com.fendara.sdk.platform.FendaRaApi;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

/**
 * Shows the account's email and sends it the verification mail.
 */
public class VerifyEmailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fendara_verify_email);
		((TextView) findViewById(R.id.fendara_email)).setText(FendaRaGeneraryUsing.getEmail(this));
		findViewById(R.id.fendara_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A refused or failed request only shows a toast, so the screen stays open and the
				// button can be tapped again.
				FendaRaApi.sendVerifyEmail(VerifyEmailActivity.this);
			}
		});
	}
}
