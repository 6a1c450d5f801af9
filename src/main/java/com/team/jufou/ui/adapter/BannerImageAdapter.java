/*
 * Supplies the home-page ad images to a banner carousel. onCreateHolder builds a bare ImageView in
 * code, with no layout to inflate, and onBindView loads the ad's imgUrl into it. The holder keeps
 * the view typed as ImageView, so binding needs no lookup or cast.
 */
package com.team.jufou.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.team.jufou.entity.HomeEntity;
import com.team.jufou.utils.ImageLoaderUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<HomeEntity.HomeAdBean, BannerImageAdapter.BannerViewHolder> {
    public BannerImageAdapter(List<HomeEntity.HomeAdBean> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT in both directions makes each image fill the banner page, and CENTER_CROP
        // keeps the image's aspect ratio while trimming what overflows.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, HomeEntity.HomeAdBean data, int position, int size) {
        ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), data.imgUrl, holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
