package com.fendara.sdk.bean;

/**
 * What the game hands to doInit: its app id, channel id and whether the test servers are used.
 */
public class FendaRaInitInfo {
	/**
	 * Unset fields stay null, and debug stays false until set.
	 */
	private String appId;
	private String channelId;
	private boolean debug;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
