package com.fendara.sdk.log;

import com.fendara.sdk.http.AsyncHttpResponseHandler;
import com.fendara.sdk.platform.FendaRaApi;
import com.fendara.sdk.util.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import org.json.JSONObject;

/**
 * The SDK's log: d, i and e write to the device log; u and ue send a record to the server's
 * action log and crash log. A record is kept as a file in dir until the server has taken it, so
 * one that is not taken goes again with the next.
 */
public class Log {
	private static final String TAG = "FendaRaLog";
	/**
	 * Files with a post in flight; a later call skips them so one record is never sent twice at
	 * once.
	 */
	private static final Set<File> sending = Collections.synchronizedSet(new HashSet<File>());

	public static void d(String tag, String message) {
		android.util.Log.d(tag, message);
	}

	public static void i(String tag, String message) {
		android.util.Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		android.util.Log.e(tag, message);
	}

	public static void u(String json, String dir) {
		send(Constants.URL_ACTIONLOG, json, new File(dir, "fendara_actionlog"));
	}

	public static void ue(String text, String dir) {
		send(Constants.URL_CRASHLOG, text, new File(dir, "fendara_crashlog"));
	}

	private static void send(String url, String record, File folder) {
		folder.mkdirs();
		try {
			// Named by nanoTime so records written close together get separate files.
			FileOutputStream out = new FileOutputStream(new File(folder, String.valueOf(System.nanoTime())));
			out.write(record.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			e(TAG, "Keep log error");
		}
		// The new record is written before the listing, so it goes out together with any left by
		// earlier failed sends.
		File[] kept = folder.listFiles();
		for (final File file : kept == null ? new File[0] : kept) {
			if (!sending.add(file)) {
				continue;
			}
			try {
				Scanner scanner = new Scanner(file, "UTF-8").useDelimiter("\\A");
				String text = scanner.hasNext() ? scanner.next() : "";
				scanner.close();
				FendaRaApi.post(url, text, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String content) {
						try {
							// Only errorCode "0" deletes the file; any other answer keeps it for
							// the next send.
							if ("0".equals(new JSONObject(content).optString("errorCode"))) {
								file.delete();
							}
						} catch (Exception e) {
							e(TAG, "Log answer error");
						}
						// Released in every outcome so the next call can pick the file up again.
						sending.remove(file);
					}

					@Override
					public void onFailure(Throwable error) {
						sending.remove(file);
					}
				});
			} catch (IOException e) {
				sending.remove(file);
			}
		}
	}
}
