/*
 * Loads the list of record types, then a page of records filtered by a type string, with the page
 * number supplied by the caller.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ChangeClassifyEntity;
import com.team.jufou.entity.ChangeDetailsEntity;

import java.util.List;

public interface ChangeDetailsContract {

    interface IChangeDetailsPresenter {

        void doGetTypeList();

        void doGetRecord(int page, String type);


    }

    interface IChangeDetailsView {

        void onGetTypeListSuccess(List<ChangeClassifyEntity> entities);

        void onGetRecordSuccess(ChangeDetailsEntity entities);


    }
}
