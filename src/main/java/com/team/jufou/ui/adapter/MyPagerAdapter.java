/*
 * Feeds a ViewPager with zoomable photo pages built from a list of image addresses loaded through
 * Glide. Each page is a new PhotoView that serves as its own page key. Taps and long presses are
 * passed to an optional callback.
 */
package com.team.jufou.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.team.jufou.utils.ImageLoaderUtil;

import java.util.List;

/**
 * ViewPager展示的数据适配
 *
 */
public class MyPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Held by reference and read on each call, so changes to the caller's list show up after
     * notifyDataSetChanged.
     */
    private List<String> data;

    private onCallBack callBack;

    public MyPagerAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallBack(onCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Replaces the list. With POSITION_NONE below, every existing page is rebuilt from the new
     * data.
     */
    public void setData(List<String> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //初始化要显示的View
        final PhotoView photoView = new PhotoView(context);
        //加载图片
        Glide.with(context).
                load(data.get(position)).
                placeholder(ImageLoaderUtil.placeholderImg).
                error(ImageLoaderUtil.errorImg).
                centerInside().
                into(photoView);
        // The view must be added to the container before it is returned, because the pager only
        // tracks the returned key.
        container.addView(photoView);
        //设置单击
        photoView.setOnClickListener(view -> {
            if (null != callBack) {
                callBack.onItemClick();
            }
        });
        //设置长按
        photoView.setOnLongClickListener(v -> {
            // Reports the index this page was built for. After setData that index is refreshed,
            // because all pages are recreated.
            if (callBack != null) {
                callBack.onItemLongClick(position);
            }
            // Returning true consumes the long press, so no single tap fires after it.
            return true;
        });
        return photoView;
    }

    /**
     * onItemClick carries no position, so the host only learns that some page was tapped.
     */
    public interface onCallBack {
        void onItemClick();
        void onItemLongClick(int position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the PhotoView itself, so it can be cast and removed directly.
        container.removeView((View) object);//销毁一个页面View
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and recreates all of them
        // and none show stale images.
        return POSITION_NONE;//刷新数据时重建所有页面
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;//判断Object和view是不是同一个
    }
}
