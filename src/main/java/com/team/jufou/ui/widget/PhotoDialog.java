/*
 * Full-screen dialog fragment that pages through every image message of one chat session, starting
 * at the one that opened it. The arguments give a message id, a session id and a first image,
 * which is shown in an overlay while a background RxJava job reads the session's image messages
 * from the local database. That job strips the image-processing query from each URL and finds the
 * index of the opening message. On the main thread setData then builds the pager over the URL
 * list, jumps to that index and hides the overlay. Tapping a page closes the dialog; long-pressing
 * opens a menu to save the bitmap or post the image to the server as a collection item.
 */
package com.team.jufou.ui.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.team.jufou.R;
import com.team.jufou.base.MApplication;
import com.team.jufou.entity.HttpDataEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.http.HttpProxy;
import com.team.jufou.model.ChatModel;
import com.team.jufou.ui.adapter.MyPagerAdapter;
import com.team.jufou.utils.ImageLoaderUtil;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.ZxingCodeUtils;
import com.team.jufou.utils.config.LocalConfig;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 图片预览
 */
public class PhotoDialog extends DialogFragment {

    private OnOffViewPager viewPager;
    private TextView textView;
    /**
     * Index of the opened message inside messageInfos. It stays -1 until loadAllData finds a
     * message whose uuid equals messageId, and setData uses it for both the counter and the
     * starting page.
     */
    private int currentPosition = -1;
    private String messageId;
    private long sessionId;
    private String firstImage;
    /**
     * Kept parallel to imageData: loadAllData fills both in one loop, so pager page i is message i
     * here, which the long-press menu relies on.
     */
    private List<MessageInfo> messageInfos = new ArrayList<>();
    /**
     * URLs handed to the pager adapter; its size is the denominator in the "n/size" counter.
     */
    private List<String> imageData = new ArrayList<>();
    /**
     * Argument keys read in onCreateView; callers put the values into the fragment's arguments
     * bundle under these names.
     */
    public final static String MESSAGEID = "messageId";
    public final static String SESSIONID = "sessionId";
    public final static String FIRSTIMAGE = "firstImage";
    private ImageView container;
    private ProgressBar progress;
    /**
     * Held so onDestroyView can unsubscribe and stop the load from calling back into views that no
     * longer exist.
     */
    private Subscription loadSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, messageId and firstImage stay null and sessionId stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            messageId = bundle.getString(MESSAGEID);
            sessionId = bundle.getLong(SESSIONID, 0);
            firstImage = bundle.getString(FIRSTIMAGE);
            // This entry is temporary, because loadAllData clears imageData before refilling it
            // from the database.
            imageData.add(firstImage);
        }
        View view = inflater.inflate(R.layout.dialog_photo, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        textView = view.findViewById(R.id.text);
        container = view.findViewById(R.id.container);
        progress = view.findViewById(R.id.progress);
        // container is a full-size placeholder showing the tapped image until the pager is ready,
        // with progress spinning over it meanwhile.
        ImageLoaderUtil.loadLocalImage(getActivity(), firstImage, container);
        // Returning true consumes every touch, so while the placeholder is visible no gesture
        // reaches the pager beneath it.
        container.setOnTouchListener((view1, motionEvent) -> true);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: selecting page 0 of 5 images shows "1/5".
                textView.setText((position + 1) + "/" + imageData.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Loading starts only after the views are found, because setData writes to viewPager,
        // textView, progress and container.
        loadAllData();
    }

    /**
     * Runs on the main thread from onNext, after both lists have been filled.
     */
    private void setData() {
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getActivity(), imageData);
        viewPager.setAdapter(myPagerAdapter);
        myPagerAdapter.setCallBack(new MyPagerAdapter.onCallBack() {
            @Override
            public void onItemClick() {
                close();
            }

            @Override
            public void onItemLongClick(int position) {
                // position is a pager index and maps to messageInfos by the parallel-list rule.
                SaveImgDialog saveImgDialog = new SaveImgDialog(getActivity(), messageInfos.get(position));
                saveImgDialog.setOnMenuClickListener(new SaveImgDialog.OnMenuClickListener() {
                    @Override
                    public void saveClick() {
                        // Glide downloads the full bitmap from the message URL, and only once it
                        // is ready is it written to a file.
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(messageInfos.get(position).image.imageUrl)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        ZxingCodeUtils.saveBitmap2file(resource, getActivity());
                                    }
                                });
                    }

                    @Override
                    public void collectionClick() {
                        String targetId;
                        int targetType;
                        // Chooses the collection target. Type 0 uses the sender with targetType 2;
                        // otherwise it uses the sender with 2 when the signed-in user sent it,
                        // else the recipient with 1. E.g. type 1, fromId 7, user id "7" gives "7"
                        // and 2; user id "9" gives toId and 1.
                        if (messageInfos.get(position).type == 0) {
                            targetId = messageInfos.get(position).fromId + "";
                            targetType = 2;
                        } else {
                            // fromId becomes a string with + "" so it can be compared with the
                            // stored user id string.
                            if (LocalConfig.getInstance().getUserInfo().id.equals(messageInfos.get(position).fromId + "")) {
                                targetId = messageInfos.get(position).fromId + "";
                                targetType = 2;
                            } else {
                                targetId = messageInfos.get(position).toId + "";
                                targetType = 1;
                            }
                        }
                        // The split keeps the text before the first "?x-oss-process=image", e.g.
                        // "a.jpg?x-oss-process=image/resize,w_200" becomes "a.jpg". The arguments
                        // are the message uuid, the fixed type 2, the path and the target pair
                        // chosen above.
                        saveCollection(messageInfos.get(position).uuid, 2, messageInfos.get(position).image.imageUrl.split("\\?x-oss-process=image")[0], targetType, targetId);
                    }

                });
                saveImgDialog.show();

            }
        });
        // The counter is set directly for the starting page rather than being left to the page
        // listener.
        textView.setText((currentPosition + 1) + "/" + imageData.size());
        // Passing false jumps without animation, so the user lands straight on the tapped image.
        viewPager.setCurrentItem(currentPosition, false);
        myPagerAdapter.notifyDataSetChanged();
        // Hiding the spinner and placeholder reveals the pager only after it already points at the
        // right page.
        progress.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    private void loadAllData() {
        // The body runs on an io thread and the observer methods run on the main thread, so the
        // lists are written off the main thread and read on it only after onNext.
        loadSubscription = Observable.create((Observable.OnSubscribe<Integer>) subscriber -> {
            subscriber.onStart();
            try {
                // Clears the entry added in onCreateView so the list matches messageInfos one to
                // one.
                imageData.clear();
                messageInfos = LiteOrmDBUtil.getImageMessageInfo(sessionId);
                for (int i = 0; i < messageInfos.size(); i++) {
                    if (messageInfos.get(i).image == null) {
                        // Rows without a parsed image object get one by parsing their JSON content
                        // field with Gson.
                        messageInfos.get(i).image = new Gson().fromJson(messageInfos.get(i).content, MessageInfo.ImageBean.class);
                    }
                    // Removes the image-processing query so the pager loads the full image; a URL
                    // without that text is kept whole.
                    messageInfos.get(i).image.imageUrl = messageInfos.get(i).image.imageUrl.split("\\?x-oss-process=image")[0];
                    imageData.add(messageInfos.get(i).image.imageUrl);
                    // The loop does not stop at a match, so if several messages share messageId
                    // the last one wins.
                    if (TextUtils.equals(messageInfos.get(i).uuid, messageId)) {
                        currentPosition = i;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
            // The emitted value is only a signal: onNext ignores it, and setData reads
            // currentPosition from the field.
            subscriber.onNext(currentPosition);
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast uses the application context rather than the fragment's
                        // activity.
                        progress.setVisibility(View.GONE);
                        Toast.makeText(MApplication.context, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        setData();
                    }
                });
    }

    /**
     * Posts one collection item through the ChatModel Retrofit service on io and reports the
     * result as toasts on the main thread. Status 0 counts as success, any other status shows the
     * server's message, and a null body or an error shows a failure toast.
     */
    private void saveCollection(String Id, int type, String path, int targetType, String targetId) {
        HttpProxy.getInstance().getRetrofit()
                .create(ChatModel.class)
                .saveCollection(Id, type, path, targetType, targetId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpDataEntity<Object>>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MApplication.context, "收藏失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(HttpDataEntity<Object> entity) {
                        if (entity == null) {
                            Toast.makeText(MApplication.context, "收藏失败", Toast.LENGTH_SHORT).show();
                        } else {
                            if (entity.status != 0) {
                                Toast.makeText(MApplication.context, entity.message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(MApplication.context, "收藏成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }


    /**
     * Swallows anything dismiss throws, such as an IllegalStateException after the state is saved,
     * so a tap on a page cannot crash the app.
     */
    private void close() {
        try {
            dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        // loadSubscription is null until loadAllData has run; unsubscribing drops any pending
        // onNext or onError so they never touch views of a destroyed dialog.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with the PhotoDialog theme in place of the default one.
        return new Dialog(getActivity(), R.style.PhotoDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animations on the dialog window, which exists by this point in
        // the lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, and stretches the window to fill the
        // screen in both directions.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null)
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

}
