/*
 * Pairs a DrivingReportDto with a view tag: the constructor stores the report and puts the tag
 * into the inherited mViewTag, and createTag adds nothing.
 */
package com.eltara.data.contract.model.drivingreport;

import com.mhd.basekit.config.TagDto;

public class DrivingReportItem extends TagDto {
    private DrivingReportDto carData;

    public DrivingReportItem(String tag, DrivingReportDto carData){
        this.carData = carData;
        this.mViewTag = tag;
    }

    public DrivingReportDto getCarData() {
        return carData;
    }

    public void setCarData(DrivingReportDto carData) {
        this.carData = carData;
    }

    @Override
    public void createTag() {

    }
}
