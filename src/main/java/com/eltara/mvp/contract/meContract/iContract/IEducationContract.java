/*
 * Pairs a view typed on a list of EducationSchoolDto, which also has commitSchoolData and
 * isNetWorkConnect callbacks, with a presenter that loads school data for a user and submits
 * school, grade, class, type, user and an int invitation status.
 */
package com.eltara.mvp.contract.meContract.iContract;

import com.eltara.mvp.base.IBasePresenter;
import com.eltara.mvp.base.IBaseView;
import com.eltara.mvp.contract.meContract.model.EducationSchoolDto;

import java.util.List;

public interface IEducationContract {

    interface View extends IBaseView<List<EducationSchoolDto>> {
        void commitSchoolData();

        void isNetWorkConnect();
    }

    interface Presenter extends IBasePresenter {

        void getSchoolDate(String user_id);

        void commitSchoolData(String schoolId, String grade, String classes, String type, String userId, int invitationStatus);
    }

}
