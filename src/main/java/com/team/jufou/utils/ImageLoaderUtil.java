/*
 * Wraps Glide calls for the app's image views, with each variant choosing its own placeholder,
 * error image, cropping and caching. Every load method first checks canLoad, so no request is
 * started for a finishing or destroyed Activity. The four constants are the resources used as
 * placeholder and error images.
 */
package com.team.jufou.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.team.jufou.R;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderUtil {

    /**
     * 加载中的占位图
     */
    public static final int placeholderImg = R.mipmap.img_placeholder;
    /**
     * 加载失败的图片
     */
    public static final int errorImg = R.mipmap.img_error;
    /**
     * 默认用户头像
     */
    public static final int userHeaderImg = R.mipmap.header_user_default;
    /**
     * 默认群头像
     */
    public static final int groupHeaderImg = R.mipmap.header_group_default;

    /**
     * Glide 不能为已销毁的页面加载图片
     */
    private static boolean canLoad(Context context) {
        // An Activity context passes only while it is neither finishing nor destroyed. Any other
        // non-null context passes, and null fails.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * 本地文件或网络图片
     */
    public static void loadImage(Context context, String path, ImageView imageView) {
        if (!canLoad(context)) return;
        // The placeholder shows while loading and errorImg on failure; centerCrop fills the view
        // and trims the overflow.
        Glide.with(context).load(path).placeholder(placeholderImg).error(errorImg).centerCrop().into(imageView);
    }

    /**
     * 服务器上的图片，缓存原图与缩放图到本地
     */
    public static void loadLocalImage(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // DiskCacheStrategy.ALL keeps both the original data and the resized result on disk.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderImg).error(errorImg).centerCrop().into(imageView);
    }

    public static void loadImageRes(Context context, int res, ImageView imageView) {
        if (!canLoad(context)) return;
        // Loads a resource id as is, with no placeholder and no crop.
        Glide.with(context).load(res).into(imageView);
    }

    /**
     * 圆角图片
     */
    public static void loadImageRound(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // Converts 6dp to pixels; at a density of 3.0 the radius is 18px.
        int radius = (int) (6 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderImg).error(errorImg)
                .transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 用户头像
     */
    public static void loadImageUser(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        // The default avatar serves as both placeholder and error image, so a missing or broken
        // url still shows it.
        Glide.with(context).load(url).placeholder(userHeaderImg).error(userHeaderImg).centerCrop().into(imageView);
    }

    /**
     * 群头像
     */
    public static void loadImageGroup(Context context, String url, ImageView imageView) {
        if (!canLoad(context)) return;
        Glide.with(context).load(url).placeholder(groupHeaderImg).error(groupHeaderImg).centerCrop().into(imageView);
    }

    /**
     * 清除磁盘缓存，需在子线程调用
     */
    public static void clearDiskCache(Context context) {
        // Glide.get returns the process-wide Glide instance, so this clears the cache shared by
        // every loader in the app.
        Glide.get(context).clearDiskCache();
    }

    /**
     * 清除内存缓存，需在主线程调用
     */
    public static void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }
}
