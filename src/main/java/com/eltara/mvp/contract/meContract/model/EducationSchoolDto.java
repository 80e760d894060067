/*
 * Pairs an area name with a list of college DTOs and implements Serializable, so it can be passed
 * in serialized form.
 */
package com.eltara.mvp.contract.meContract.model;

import java.io.Serializable;
import java.util.List;

/**
 * 教育学校信息
 */

public class EducationSchoolDto implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 教育院校列表Model
	 */
	private List<EducationCollegesDto> mListEducationColleges;
	/**
	 * 院校名称
	 */
	private String area_name;

	public List<EducationCollegesDto> getmListEducationColleges() {
		return mListEducationColleges;
	}

	public void setmListEducationColleges(
			List<EducationCollegesDto> mListEducationColleges) {
		this.mListEducationColleges = mListEducationColleges;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}


	/**
	 * Returns area_name, the same value as getArea_name, so this text always matches the stored
	 * name.
	 */
	public String getPickerViewText() {
		return area_name;
	}
}
