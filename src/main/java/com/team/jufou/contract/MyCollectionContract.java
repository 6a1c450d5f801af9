/*
 * The collection list loads by an int type and keywords.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.MyCollectionEntity;

import java.util.List;

public interface MyCollectionContract {
    interface IMyCollectionView {
        void onGetMyBuyListSuccess(MyCollectionEntity collectionList);

        void onRemoveCollectionSuccess(int position);
    }

    interface IMyCollectionPresenter {
        void doGetMyCollectionList(int type, String keywords);

        /**
         * Removes by a list of String ids but also takes a single int position, the type that
         * onRemoveCollectionSuccess receives.
         */
        void doRemoveCollection(List<String> collects,int position);
    }

}
