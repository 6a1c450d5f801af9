/*
 * Supplies the image-loading engine that the picture selector library calls for its grid, folder
 * covers, GIFs and preview pages, and sends every request through Glide. createGlideEngine builds
 * one shared instance the first time it is called. Both preview overloads ask Glide for a decoded
 * Bitmap and pass it to showBitmap, which uses the bitmap's proportions to choose between the
 * plain ImageView and the long-image view. The overload that takes a callback also reports when
 * loading starts and ends, so the caller can show or hide its progress indicator.
 */
package com.team.jufou.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector 的图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each build an instance;
     * every later call returns the same object.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // A plain load with no placeholder. Glide sizes the image for the target view and caches
        // it.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 预览：长图用 SubsamplingScaleImageView 显示，其他用 ImageView
     */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap is needed because showBitmap reads the decoded width and height and hands the
        // Bitmap itself to SubsamplingScaleImageView.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The super call keeps ImageViewTarget's own placeholder handling in place before
                // the callback is notified.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The loading indicator is hidden on failure as well, so a failed request does not
                // leave it showing; nothing is passed to showBitmap in this case.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(@Nullable Bitmap resource) {
                // Loading is reported as finished before the null check, and only a non-null
                // bitmap reaches showBitmap.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource != null) {
                    showBitmap(resource, imageView, longImageView);
                }
            }
        });
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView) {
        // Follows the same path as the callback overload above, but sends no loading
        // notifications.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (resource != null) {
                    showBitmap(resource, imageView, longImageView);
                }
            }
        });
    }

    private static void showBitmap(Bitmap resource, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // Long-image mode needs both a long-image view and a positive MediaUtils check on the
        // bitmap's size. When longImageView is null, every bitmap goes to imageView.
        boolean isLongImg = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
        // Of the two views, one is left visible: imageView is hidden in long mode and shown
        // otherwise.
        imageView.setVisibility(isLongImg ? View.GONE : View.VISIBLE);
        if (isLongImg) {
            longImageView.setVisibility(View.VISIBLE);
            longImageView.setQuickScaleEnabled(true);
            longImageView.setZoomEnabled(true);
            // CENTER_CROP as the minimum scale type makes the view fill its width with the image,
            // so a tall image is read by panning.
            longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // Each image is given a fresh ImageViewState with scale 0, centre (0,0) and
            // orientation 0 as its starting state.
            longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
        } else {
            // Hiding the long view, when there is one, keeps a long image shown earlier in the
            // same view from staying on screen next to the ordinary image.
            if (longImageView != null) {
                longImageView.setVisibility(View.GONE);
            }
            imageView.setImageBitmap(resource);
        }
    }

    /**
     * 相册目录封面
     */
    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are requested at 180x180, and sizeMultiplier 0.5 halves that to about
        // 90x90. The result is centre-cropped, with the library's own placeholder shown while
        // loading.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView));
    }

    @Override
    public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // asGif asks Glide for an animated GIF resource, so its frames play in the view.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 图片列表
     */
    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells are loaded at 200x200 and centre-cropped, with the same library placeholder
        // as the folder covers.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
