/*
 * A single cancellation request with no arguments, whose result reaches the view as a
 * CancellationEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.CancellationEntity;

public interface CancellationContract {

    interface ICancellationPresenter {

        void doCancellation();
    }

    interface ICancellationView {
        void onCancellationSuccess(CancellationEntity entity);
    }
}
