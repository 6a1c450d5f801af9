/*
 * Shows a list of image paths in item_image rows, where the literal string "add" stands for an
 * add-image tile. Every other row gets a close button whose visibility the host controls. Taps on
 * close reach the host through the adapter's child click listener.
 */
package com.team.jufou.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.team.jufou.R;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.Utils;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    
    /**
     * Starts true, so close buttons show until the host turns them off.
     */
    private boolean canClose = true;
    
    public ImageAdapter() {
        super(R.layout.item_image);
    }

    /**
     * Rebinds every row so the new close visibility takes effect at once.
     */
    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The "add" tile shows a bundled image and hides close with setVisible, which leaves the
        // space reserved.
        if (item.equals("add")) {
            ImageLoaderUtil.loadImageRes(holder.itemView.getContext(), R.mipmap.add_img, holder.getView(R.id.image));
            holder.setVisible(R.id.close, false);
        } else {
            // A path that exists as a file goes to loadImage, and any other string goes to
            // loadLocalImage.
            if (Utils.fileIsExists(item)) {
                ImageLoaderUtil.loadImage(holder.itemView.getContext(), item, holder.getView(R.id.image));
            } else {
                ImageLoaderUtil.loadLocalImage(holder.itemView.getContext(), item, holder.getView(R.id.image));
            }
            holder.setVisible(R.id.close, canClose);
        }
        holder.addOnClickListener(R.id.close);
    }
}
