/*
 * Removes several collection items at once by their ids and signals success to the view.
 */
package com.team.jufou.contract;

import java.util.List;

public interface CollectionDetailsContract {

    interface ICollectionDetailsPresenter {

        void doRemoveCollection(List<String> ids);
    }

    interface ICollectionDetailsView {
        void onRemoveCollectionSuccess();
    }
}
