/*
 * Holds the settings that JFConfigUtil fills from the saved config. These are a test and a live
 * URL for each of the account, pay, log and ad services, site and forum links with their switches,
 * names and contact, the float icon's start position and keys for outside services. The class has
 * no logic: a field never set reads as null, false or 0.
 */
package com.fendara.sdk.platform;

/**
 * The settings that JFConfigUtil reads from the saved config.
 */
public class JFConfig {
	/**
	 * Each service below comes as a pair: a test URL and a live URL.
	 */
	private String testAccUrl;
	private String fendaraAccUrl;
	private String testPayUrl;
	private String fendaraPayUrl;
	private String testLogUrl;
	private String fendaraLogUrl;
	private String testAdvUrl;
	private String fendaraAdvUrl;
	private String joyfunseed;
	private String webSiteUrl;
	private String forumUrl;
	private boolean showwebsite;
	private boolean showforum;
	private boolean showLogo;
	private boolean forceBindAcc;
	private String gameName;
	private String companyName;
	private String supportEmail;
	/**
	 * Start position of the float icon; unset, both are 0.
	 */
	private int floatInitX;
	private int floatInitY;
	/**
	 * Keys for outside services; an unset key stays null.
	 */
	private String googleKey;
	private String facebookAppID;
	private String twitterKey;
	private String twitterSecret;
	private String appsFlyerKey;
	private int hideIconSec;

	public String getTestAccUrl() {
		return testAccUrl;
	}

	public void setTestAccUrl(String testAccUrl) {
		this.testAccUrl = testAccUrl;
	}

	public String getFendaraAccUrl() {
		return fendaraAccUrl;
	}

	public void setFendaraAccUrl(String fendaraAccUrl) {
		this.fendaraAccUrl = fendaraAccUrl;
	}

	public String getTestPayUrl() {
		return testPayUrl;
	}

	public void setTestPayUrl(String testPayUrl) {
		this.testPayUrl = testPayUrl;
	}

	public String getFendaraPayUrl() {
		return fendaraPayUrl;
	}

	public void setFendaraPayUrl(String fendaraPayUrl) {
		this.fendaraPayUrl = fendaraPayUrl;
	}

	public String getTestLogUrl() {
		return testLogUrl;
	}

	public void setTestLogUrl(String testLogUrl) {
		this.testLogUrl = testLogUrl;
	}

	public String getFendaraLogUrl() {
		return fendaraLogUrl;
	}

	public void setFendaraLogUrl(String fendaraLogUrl) {
		this.fendaraLogUrl = fendaraLogUrl;
	}

	public String getTestAdvUrl() {
		return testAdvUrl;
	}

	public void setTestAdvUrl(String testAdvUrl) {
		this.testAdvUrl = testAdvUrl;
	}

	public String getFendaraAdvUrl() {
		return fendaraAdvUrl;
	}

	public void setFendaraAdvUrl(String fendaraAdvUrl) {
		this.fendaraAdvUrl = fendaraAdvUrl;
	}

	public String getJoyfunseed() {
		return joyfunseed;
	}

	public void setJoyfunseed(String joyfunseed) {
		this.joyfunseed = joyfunseed;
	}

	public String getWebSiteUrl() {
		return webSiteUrl;
	}

	public void setWebSiteUrl(String webSiteUrl) {
		this.webSiteUrl = webSiteUrl;
	}

	public String getForumUrl() {
		return forumUrl;
	}

	public void setForumUrl(String forumUrl) {
		this.forumUrl = forumUrl;
	}

	public boolean isShowwebsite() {
		return showwebsite;
	}

	public void setShowwebsite(boolean showwebsite) {
		this.showwebsite = showwebsite;
	}

	public boolean isShowforum() {
		return showforum;
	}

	public void setShowforum(boolean showforum) {
		this.showforum = showforum;
	}

	public boolean isShowLogo() {
		return showLogo;
	}

	public void setShowLogo(boolean showLogo) {
		this.showLogo = showLogo;
	}

	public boolean isForceBindAcc() {
		return forceBindAcc;
	}

	public void setForceBindAcc(boolean forceBindAcc) {
		this.forceBindAcc = forceBindAcc;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setSupportEmail(String supportEmail) {
		this.supportEmail = supportEmail;
	}

	public int getFloatInitX() {
		return floatInitX;
	}

	public void setFloatInitX(int floatInitX) {
		this.floatInitX = floatInitX;
	}

	public int getFloatInitY() {
		return floatInitY;
	}

	public void setFloatInitY(int floatInitY) {
		this.floatInitY = floatInitY;
	}

	public String getGoogleKey() {
		return googleKey;
	}

	public void setGoogleKey(String googleKey) {
		this.googleKey = googleKey;
	}

	public String getFacebookAppID() {
		return facebookAppID;
	}

	public void setFacebookAppID(String facebookAppID) {
		this.facebookAppID = facebookAppID;
	}

	public void setTwitterKey(String twitterKey) {
		this.twitterKey = twitterKey;
	}

	public void setTwitterSecret(String twitterSecret) {
		this.twitterSecret = twitterSecret;
	}

	public String getAppsFlyerKey() {
		return appsFlyerKey;
	}

	public void setAppsFlyerKey(String appsFlyerKey) {
		this.appsFlyerKey = appsFlyerKey;
	}

	public void setHideIconSec(int hideIconSec) {
		this.hideIconSec = hideIconSec;
	}
}
