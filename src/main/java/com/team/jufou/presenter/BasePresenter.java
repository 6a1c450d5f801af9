/*
 * Holds the view references and lifecycle flag that the presenters here build on. The constructor
 * stores the screen-specific view returned by getView. A separate IBaseView, set through either
 * setter, supplies the context, the toasts and the loading calls that subclasses use. isDestroy
 * starts true, becomes false once any onCreate overload runs and returns to true in onDestroy.
 */
package com.team.jufou.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.team.jufou.base.IBaseView;
import com.team.jufou.presenter.base.IBasePresenter;

import java.lang.ref.SoftReference;

public class BasePresenter<T> implements IBasePresenter{

    /**
     * Soft references let the activity and fragment be reclaimed. Their getters return null if a
     * reference was never set or has been cleared.
     */
    private SoftReference<Activity> activity;
    private SoftReference<Fragment> fragmentSoftReference;
    /**
     * Starting at true means a presenter whose onCreate has not run reports itself as destroyed.
     */
    private boolean isDestroy = true;

    private T subView;
    private IBaseView iBaseView;

    public BasePresenter(T t){
        subView = t;
    }

    /**
     * This and setBaseView write the same field, so whichever runs last wins.
     */
    public void setiBaseView(IBaseView iBaseView) {
        this.iBaseView = iBaseView;
    }

    public T  getView() {
        return subView;
    }

    public IBaseView getBaseView(){
        return iBaseView;
    }

    @Override
    public void setBaseView(IBaseView baseView) {
        iBaseView = baseView;
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }

    @Override
    public void onCreate() {
        isDestroy = false;
    }

    @Override
    public void onCreate(Activity activity) {
        this.isDestroy = false;
        this.activity = new SoftReference<>(activity);
    }

    @Override
    public void onCreate(Fragment fragment) {
        this.isDestroy = false;
        this.fragmentSoftReference = new SoftReference<>(fragment);
    }

    public Activity getActivity() {
        if(activity != null){
            return activity.get();
        }
        return null;
    }

    public Fragment getFragmentSoftReference(){
        if(fragmentSoftReference != null){
            return fragmentSoftReference.get();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // Only the activity reference is dropped here; the fragment reference keeps its value.
        activity = null;
    }

    @Override
    public Context getContext() {
        // Returns null instead of throwing when no base view has been set.
        if(iBaseView == null){
           return  null;
        }else {
            return iBaseView.getContext();
        }
    }

    /**
     * There is no null check here, unlike getContext, so a base view must be set before any toast
     * is shown.
     */
    public void showToast(String msg){
        iBaseView.showToast(msg);
    }
}
