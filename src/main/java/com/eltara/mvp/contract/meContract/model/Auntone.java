/*
 * Holds a user's profile and subsidy summary: nickname, picture, names, mobile number, counts and
 * amounts, all as strings with matching getters and setters. Nothing parses or checks the values,
 * and no constructor or factory fills them, so every field is null until its setter runs.
 */
package com.eltara.mvp.contract.meContract.model;

public class Auntone {
	private String agreementOrderNum;//平台累计脱保次数
	private String consumptionScoreCount;//消费加分
	private String nickName;//用户昵称
	private String userPic;//用户头像
	private String trueName;//用户名称
	private String totalSubsidyNum;//累计补贴奖励金
	private String subsidyPrompt;//累计补贴介绍
	/**
	 * The mobile number is stored as a string, so leading zeros and formatting are kept unchanged.
	 */
	private String mobile;//手机号
	/**
	 * Shares its description with totalSubsidyNum but is a separate field; setting one does not
	 * change the other.
	 */
	private String priceTotal;//累计补贴奖励金



	public String getPriceTotal() {
		return priceTotal;
	}

	public void setPriceTotal(String priceTotal) {
		this.priceTotal = priceTotal;
	}

	public String getConsumptionScoreCount() {
        return consumptionScoreCount;
    }

	public void setConsumptionScoreCount(String consumptionScoreCount)
	{
		this.consumptionScoreCount = consumptionScoreCount;
	}

	public String getNickName()
	{
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getAgreementOrderNum() {
        return agreementOrderNum;
    }

	public void setAgreementOrderNum(String agreementOrderNum) {
        this.agreementOrderNum = agreementOrderNum;
    }

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getTotalSubsidyNum() {
		return totalSubsidyNum;
	}

	public void setTotalSubsidyNum(String totalSubsidyNum) {
		this.totalSubsidyNum = totalSubsidyNum;
	}

	public String getSubsidyPrompt() {
		return subsidyPrompt;
	}

	public void setSubsidyPrompt(String subsidyPrompt) {
		this.subsidyPrompt = subsidyPrompt;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}




	
}
