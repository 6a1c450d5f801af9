/*
 * Contract for a forbidden list keyed by a long id. The view receives the list as ForbiddenEntity
 * items, or else success signals.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.ForbiddenEntity;

import java.util.List;

public interface ForbiddenContract {
    interface IForbiddenView {
        void onGetForbiddenListSuccess(List<ForbiddenEntity> forbiddenInfo);

        /**
         * Receives a boolean, the same type setGroupForbidden takes as on.
         */
        void onSetGroupForbiddenSuccess(boolean on);

        void onRemoveForbiddenSuccess();
    }

    interface IForbiddenPresenter {
        void getForbiddenList(long id);

        void setGroupForbidden(long id, boolean on);

        void removeForbidden(long id, String userId);
    }
}
