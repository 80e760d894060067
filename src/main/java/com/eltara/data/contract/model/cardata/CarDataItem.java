/*
 * Wraps a CarData with a view tag: the constructor stores the data and sets the inherited
 * mViewTag, and createTag adds nothing.
 */
package com.eltara.data.contract.model.cardata;

import com.mhd.basekit.config.TagDto;

public class CarDataItem extends TagDto{
    private CarData carData;

    public CarDataItem(String tag, CarData carData){
        this.carData = carData;
        this.mViewTag = tag;
    }

    public CarData getCarData() {
        return carData;
    }

    public void setCarData(CarData carData) {
        this.carData = carData;
    }

    @Override
    public void createTag() {

    }
}
