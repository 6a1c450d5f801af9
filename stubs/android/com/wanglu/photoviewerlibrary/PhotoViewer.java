/*
 * Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary): the builder-like calls the app makes.
 * start() shows the images in a full-screen dialog, one page each, loaded through the app's
 * ShowImageViewInterface; a tap closes it.
 */
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoViewer {
    public static final PhotoViewer INSTANCE = new PhotoViewer();

    private final List<String> data = new ArrayList<>();
    private int currentPage;
    private ShowImageViewInterface showImageViewInterface;

    public PhotoViewer setData(List<String> data) {
        this.data.clear();
        this.data.addAll(data);
        return this;
    }

    public PhotoViewer setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    /** The view that holds the thumbnails: the library animates from it, this stand-in does not. */
    public PhotoViewer setImgContainer(View imgContainer) {
        return this;
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface showImageViewInterface) {
        this.showImageViewInterface = showImageViewInterface;
        return this;
    }

    public void start(Activity activity) {
        final List<String> urls = new ArrayList<>(data);
        final ShowImageViewInterface loader = showImageViewInterface;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(activity);
        final TextView pageText = new TextView(activity);
        pageText.setTextColor(Color.WHITE);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A plain ImageView, so a page here cannot be pinch-zoomed as it can in the
                // library's viewer.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                if (loader != null) loader.show(imageView, urls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageText.setText((position + 1) + "/" + urls.size());
            }
        });
        int page = Math.max(0, Math.min(currentPage, urls.size() - 1));
        pager.setCurrentItem(page, false);
        pageText.setText((page + 1) + "/" + urls.size());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(pageText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        dialog.setContentView(root);
        dialog.show();
    }

    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }
}
