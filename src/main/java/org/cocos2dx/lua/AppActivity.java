/*
 * Runs the game SDK's setup in onCreate after the engine's own setup. It then forwards resume,
 * pause, destroy and activity results to the FendaRaPlatform singleton.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.aries.icefire.AppMgr;
import com.aries.icefire.GameSdk;
import com.fendara.sdk.platform.FendaRaPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it sets the SDK going and hands it the activity's life cycle.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The engine's own onCreate runs first, so the SDK starts with a ready activity.
		super.onCreate(savedInstanceState);
		GameSdk gameSdk = new GameSdk();
		gameSdk.setGameActivity(this);
		gameSdk.initSdk();
		AppMgr.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FendaRaPlatform.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		FendaRaPlatform.getInstance().onPause(this);
	}

	@Override
	protected void onDestroy() {
		// The platform tears down before super.onDestroy, while the activity is still whole.
		FendaRaPlatform.getInstance().onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes on every result this activity receives, so the platform sees the results of
		// screens it starts.
		FendaRaPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
