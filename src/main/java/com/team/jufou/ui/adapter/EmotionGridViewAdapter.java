/*
 * Fills one grid page of the emotion panel from a list of emotion names and adds one extra cell
 * after the last name that shows a delete label. isDelete identifies that cell by its position,
 * and getItem, getItemViewType and getView all branch on it. Callers can therefore tell a delete
 * tap from an emotion tap either by position or by a null item. Every cell is a square of
 * itemWidth pixels.
 */
package com.team.jufou.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.team.jufou.R;
import com.team.jufou.utils.EmotionUtils;

import java.util.List;

/**
 * 表情面板一页的表情，最后一格为删除键
 */
public class EmotionGridViewAdapter extends BaseAdapter {

    private static final int TYPE_EMOTION = 0;
    private static final int TYPE_DELETE = 1;

    private final Context context;
    private final List<String> emotionNames;
    /**
     * Side length in pixels, used as both the width and the height of every cell.
     */
    private final int itemWidth;

    public EmotionGridViewAdapter(Context context, List<String> emotionNames, int itemWidth) {
        this.context = context;
        this.emotionNames = emotionNames;
        this.itemWidth = itemWidth;
    }

    /**
     * 该位置是否为删除键
     */
    public boolean isDelete(int position) {
        // The delete cell sits just past the last name; with 20 names, position 20 is delete and
        // positions 0 to 19 are emotions.
        return position == emotionNames.size();
    }

    @Override
    public int getCount() {
        // Always one more than the name count, so an empty list still shows the delete cell.
        return emotionNames.size() + 1;
    }

    /**
     * @return 表情名称，删除键返回 null
     */
    @Override
    public String getItem(int position) {
        return isDelete(position) ? null : emotionNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the grid recycle delete cells and emotion cells separately.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isDelete(position) ? TYPE_DELETE : TYPE_EMOTION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isDelete(position)) {
            // Reuses the recycled view only when it has the expected class; otherwise a new one is
            // built.
            TextView delete = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            delete.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            delete.setTextSize(12);
            delete.setText("删除");
            delete.setBackgroundResource(R.mipmap.emoji_delete);
            return delete;
        }
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The image is looked up in EmotionUtils by name, and the same name serves as the
        // accessibility description.
        imageView.setImageResource(EmotionUtils.getImgByName(emotionNames.get(position)));
        imageView.setContentDescription(emotionNames.get(position));
        return imageView;
    }
}
