/*
 * Minimal contract: one argument-free presenter request and one view callback that receives a list
 * of GoodsClassifyEntity.
 */
package com.team.jufou.contract;

import com.team.jufou.entity.GoodsClassifyEntity;

import java.util.List;

public interface GoodsClassifyContract {
    interface IGoodsClassifyView {
        void onGetClassifySuccess(List<GoodsClassifyEntity> classify);
    }

    interface IGoodsClassifyPresenter {
        void getClassify();
    }
}
