/*
 * Loads red-packet statistics for the user: a summary count and a paged list of records, each
 * filtered by a type supplied by the caller. Each call builds a Retrofit proxy of the statistics
 * service interface and runs the request on the RxJava IO scheduler. The resulting entity goes to
 * the view on the Android main thread. The presenter keeps no paging state, so the caller tracks
 * which page to ask for next.
 */
package com.team.jufou.presenter;

import com.team.jufou.contract.RedStatisticsContract;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.UserRedCountEntity;
import com.team.jufou.entity.UserRedRecordEntity;
import com.team.jufou.http.HttpSubscriber;
import com.team.jufou.model.RedStatisticsModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedStatisticsPresenter extends HttpPresenter<RedStatisticsContract.IRedStatisticsView> implements RedStatisticsContract.IRedStatisticsPresenter {

    public RedStatisticsPresenter(RedStatisticsContract.IRedStatisticsView iRedStatisticsView) {
        super(iRedStatisticsView);
    }

    /**
     * Forwards type unchanged and passes the count entity straight to the view.
     */
    @Override
    public void getUserRedCount(String type) {
        getRetrofit().create(RedStatisticsModel.class).getUserRedCount(type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserRedCountEntity, HttpDataEntity<UserRedCountEntity>>(this) {
                    @Override
                    public void onSuccess(UserRedCountEntity userRedCountEntity) {
                        super.onSuccess(userRedCountEntity);
                        getView().onGetUserRedCountSuccess(userRedCountEntity);
                    }

                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

    /**
     * Sends a fixed 10 as the first argument, ahead of the caller's page and type, so every
     * request carries the same value in that position.
     */
    @Override
    public void getUserReds(int page, String type) {
        getRetrofit().create(RedStatisticsModel.class).getUserReds(10, page, type)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<UserRedRecordEntity, HttpDataEntity<UserRedRecordEntity>>(this) {
                    // The whole record entity for this one page goes to the view. The presenter
                    // does not combine successive pages.
                    @Override
                    public void onSuccess(UserRedRecordEntity userRedRecordEntity) {
                        super.onSuccess(userRedRecordEntity);
                        getView().onGetUserRedsSuccess(userRedRecordEntity);
                    }

                    // Failures are left to the base handler, so the view gets no callback when a
                    // page fails to load.
                    @Override
                    public boolean onFailure(String msg, int errCode) {
                        return super.onFailure(msg, errCode);
                    }
                });
    }

}
