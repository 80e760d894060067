/*
 * Holds one advertisement's picture URL, target URL and name as strings, with a getter and a
 * setter for each and no parsing or checks; all three are null until set.
 */
package com.eltara.mvp.contract.meContract.model;

public class AdsListEntity {

	private String	advertisement_pic;   //图片url
	private String		advertisement_url;   //跳转url
	private String		advertisement_name;  //名称

	public String getAdvertisement_pic() {
		return advertisement_pic;
	}

	public void setAdvertisement_pic(String advertisement_pic) {
		this.advertisement_pic = advertisement_pic;
	}

	public String getAdvertisement_url() {
		return advertisement_url;
	}

	public void setAdvertisement_url(String advertisement_url) {
		this.advertisement_url = advertisement_url;
	}

	public String getAdvertisement_name() {
		return advertisement_name;
	}

	public void setAdvertisement_name(String advertisement_name) {
		this.advertisement_name = advertisement_name;
	}

}
