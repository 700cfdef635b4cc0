/*
 * Checks the typed email and password on the device, then posts them to the bind URL in the name
 * of the last saved account. On success it clears the saved guest flag and stores the email. It
 * then closes the screen, or, when the "sendEmail" extra is true, asks for the verification mail
 * first.
 */
package com.fendara.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.fendara.sdk.R;
import com.fendara.sdk.platform.FendaRaApi;
import com.fendara.sdk.util.Constants;
import com.fendara.sdk.util.FendaRaGeneraryUsing;

import org.json.JSONObject;

/**
 * Binds a guest account to an email and password. With the "sendEmail" extra the verification
 * mail is asked for next.
 */
public class BindAccountActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fendara_bind_account);
		final EditText email = (EditText) findViewById(R.id.fendara_email);
		final EditText password = (EditText) findViewById(R.id.fendara_password);
		findViewById(R.id.fendara_bind).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the email is trimmed, so leading or trailing spaces in a password are kept
				// and sent.
				bind(email.getText().toString().trim(), password.getText().toString());
			}
		});
	}

	private void bind(final String email, String password) {
		// The only format check is that the text contains "@". For example, "a@b" passes, while
		// "ab" or an empty field shows the error toast and sends nothing.
		if (email.isEmpty() || password.isEmpty() || !email.contains("@")) {
			FendaRaGeneraryUsing.showToast(this, getString(R.string.fendara_bind_error));
			return;
		}
		// account() supplies the game, device, last uid and token fields, and put adds email and
		// password to that same object.
		String request = FendaRaApi.put(FendaRaApi.account(this), "email", email, "password", password).toString();
		FendaRaApi.post(Constants.URL_BIND, request, new FendaRaApi.Answer(this) {
			@Override
			protected void done(JSONObject json) {
				FendaRaGeneraryUsing.setGuestFlag(context, false);
				FendaRaGeneraryUsing.setEmail(context, email);
				// With the extra set, the screen stays open; sendVerifyEmail finishes it only when
				// the server accepts the mail request.
				if (getIntent().getBooleanExtra("sendEmail", false)) {
					FendaRaApi.sendVerifyEmail(BindAccountActivity.this);
				} else {
					finish();
				}
			}
		});
	}
}
