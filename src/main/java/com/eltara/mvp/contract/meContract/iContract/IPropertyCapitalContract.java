/*
 * Pairs a view typed on PropertyCapiralDto, which also receives a PropertyDrawlDto through
 * drawchange, with a presenter interface named PropertyCapital. That presenter loads capital data
 * by user id and token and sends a draw request with an amount and a pay password.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.PropertyCapiralDto;
import com.eltara.mvp.contract.meContract.model.PropertyDrawlDto;

public interface IPropertyCapitalContract {

    interface View extends IBaseView<PropertyCapiralDto> {
        void drawchange(PropertyDrawlDto propertyDrawlDto);
    }

    interface PropertyCapital extends IBasePresenter {
        void getPropertyCapitalData(String user_id, String token);

        void getPropertyDrawData(String user_id, String amount, String payPassword);
    }
}
