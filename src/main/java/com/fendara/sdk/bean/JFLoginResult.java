/*
 * Holds the account data that login reads from the server's answer and hands to the game's
 * onLoginSuccess. Each field is set once, in the constructor.
 */
package com.fendara.sdk.bean;

/**
 * The account that a login answers with.
 */
public class JFLoginResult {
	private final String userId;
	private final String email;
	private final String nickname;
	private final String sign;
	private final String token;

	public JFLoginResult(String userId, String email, String nickname, String sign, String token) {
		this.userId = userId;
		this.email = email;
		this.nickname = nickname;
		this.sign = sign;
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public String getEmail() {
		return email;
	}

	public String getNickname() {
		return nickname;
	}

	public String getSign() {
		return sign;
	}

	public String getToken() {
		return token;
	}
}
