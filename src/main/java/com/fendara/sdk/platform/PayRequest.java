/*
 * Holds one order that the game fills with setters. pay copies every field into the
 * order-registration request. Nothing here checks or derives a value.
 */
package com.fendara.sdk.platform;

/**
 * One order that the game asks doPay for.
 */
public class PayRequest {
	private String serverId;
	/**
	 * cpOrderId is sent both in the order registration and to the purchase call, alongside the
	 * server's orderId.
	 */
	private String cpOrderId;
	private String gameGoodsId;
	private String goodsName;
	private String goodsDesc;
	/**
	 * goodsNum is an int, and price and amount are floats; all three go into the JSON as numbers.
	 */
	private int goodsNum;
	private float goodsPrice;
	/**
	 * goodsAmount is not computed from goodsNum and goodsPrice. For example, 3 × 0.99 is not
	 * enforced to equal the amount set.
	 */
	private float goodsAmount;
	/**
	 * extParams is passed through unchanged as the order's extParams field.
	 */
	private String extParams;

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getGameGoodsId() {
		return gameGoodsId;
	}

	public void setGameGoodsId(String gameGoodsId) {
		this.gameGoodsId = gameGoodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsDesc() {
		return goodsDesc;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public float getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(float goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public float getGoodsAmount() {
		return goodsAmount;
	}

	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}

	public String getExtParams() {
		return extParams;
	}

	public void setExtParams(String extParams) {
		this.extParams = extParams;
	}
}
