/*
 * Builds the emoji panel for the chat input. Every key of EmotionUtils.EMOTION_STATIC_MAP is split
 * into pages of 20, and each page becomes a seven-column GridView sized from the screen width. The
 * pages go into a ViewPager whose IndicatorView animates from the previous page to the newly
 * selected one. initWidget attaches the page listener before initEmotion builds the pages, and
 * item clicks on all grids go to the one listener supplied by GlobalOnItemClickManagerUtils.
 */
package com.team.jufou.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.team.jufou.R;
import com.team.jufou.base.BaseFragment;
import com.team.jufou.base.MApplication;
import com.team.jufou.ui.adapter.EmotionGridViewAdapter;
import com.team.jufou.ui.adapter.EmotionPagerAdapter;
import com.team.jufou.ui.widget.IndicatorView;
import com.team.jufou.utils.EmotionUtils;
import com.team.jufou.utils.GlobalOnItemClickManagerUtils;
import com.team.jufou.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 消息栏表情展示
 */
public class ChatEmotionFragment extends BaseFragment {
    private EmotionPagerAdapter emotionPagerAdapter;
    private View rootView;
    @BindView(R.id.fragment_chat_group)
    IndicatorView fragmentChatGroup;
    @BindView(R.id.fragment_chat_vp)
    ViewPager fragmentChatVp;

    @Override
    public void initWidget() {
        super.initWidget();
        // 给表情下面设置提示
        fragmentChatVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the last selected page so the indicator can animate from it; it starts at
            // 0 to match the pager's first page.
            int oldPagerPos = 0;

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                fragmentChatGroup.playByStartPointToNext(oldPagerPos, pos);
                oldPagerPos = pos;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        initEmotion();
    }

    /*
     * 加载表情
     */
    private void initEmotion() {
        int screenWidth = MApplication.screenWidth;
        // Requires the fragment to be attached, since requireNonNull throws if getActivity returns
        // null.
        int spacing = (int) Utils.dp2px(Objects.requireNonNull(getActivity()), 12);
        // Seven columns leave eight gaps of one spacing each (left and right padding plus six gaps
        // between columns); with a 1080-pixel screen and 36-pixel spacing this gives (1080 - 288)
        // / 7 = 113.
        int itemWidth = (screenWidth - spacing * 8) / 7;
        // Three rows of items plus six spacings (top and bottom padding and two vertical gaps of
        // double spacing); continuing the example, 113 * 3 + 36 * 6 = 555.
        int gvHeight = itemWidth * 3 + spacing * 6;
        List<GridView> emotionViews = new ArrayList<>();
        List<String> emotionNames = new ArrayList<>();
        // Pages follow the map's key iteration order; for 45 keys this yields pages of 20, 20 and
        // 5.
        for (String emotionName : EmotionUtils.EMOTION_STATIC_MAP.keySet()) {
            emotionNames.add(emotionName);
            // 每20个表情作为一组,同时添加到ViewPager对应的view集合中
            if (emotionNames.size() == 20) {
                GridView gv = createEmotionGridView(emotionNames, screenWidth, spacing, itemWidth, gvHeight);
                emotionViews.add(gv);
                emotionNames = new ArrayList<>();
            }
        }
        // 判断最后是否不足20个，不足的直接添加
        if (emotionNames.size() > 0) {
            GridView gv = createEmotionGridView(emotionNames, screenWidth, spacing, itemWidth, gvHeight);
            emotionViews.add(gv);
        }
        // The indicator gets one dot per page, so it is initialized only after grouping has fixed
        // the final page count.
        fragmentChatGroup.initIndicator(emotionViews.size());
        emotionPagerAdapter = new EmotionPagerAdapter(emotionViews);
        fragmentChatVp.setAdapter(emotionPagerAdapter);
        // The pager is fixed to the full screen width and the height of exactly one grid.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, gvHeight);
        fragmentChatVp.setLayoutParams(params);
    }

    /**
     * 创建显示表情的GridView
     */
    private GridView createEmotionGridView(List<String> emotionNames, int gvWidth, int padding, int itemWidth, int gvHeight) {
        GridView gv = new GridView(getActivity());
        gv.setSelector(android.R.color.transparent);
        // 设置7列
        gv.setNumColumns(7);
        gv.setPadding(padding, padding, padding, padding);
        gv.setHorizontalSpacing(padding);
        gv.setVerticalSpacing(padding * 2);
        // 设置GridView大小
        gv.setLayoutParams(new ViewGroup.LayoutParams(gvWidth, gvHeight));
        EmotionGridViewAdapter adapter = new EmotionGridViewAdapter(getActivity(), emotionNames, itemWidth);
        gv.setAdapter(adapter);
        // Every grid shares the same click listener from the singleton manager, so emoji selection
        // is handled in one place for all pages.
        gv.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return gv;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_chat_emotion;
    }
}
