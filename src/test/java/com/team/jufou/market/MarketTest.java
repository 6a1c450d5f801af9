/*
 * Robolectric tests that drive the marketplace screens end to end against stub servers, with one
 * seller and one buyer. Each test seeds accounts and goods by posting straight to the API
 * (release, call, post), logs an account in, then builds the screens, taps their views and polls
 * with waitFor until the asynchronous loads land. Checks read adapters, view texts, toasts and the
 * stub wallet's balances. Accounts must exist and be logged in before a screen is built. A test
 * switches role with loginAs and then builds a new screen, or pauses and resumes an existing one
 * so that it fetches again as the new account.
 */
package com.team.jufou.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.team.jufou.AppTestCase;
import com.team.jufou.R;
import com.team.jufou.entity.GoodsEntity;
import com.team.jufou.entity.MessageInfo;
import com.team.jufou.entity.SessionInfo;
import com.team.jufou.ui.activity.LoginActivity;
import com.team.jufou.ui.activity.MainActivity;
import com.team.jufou.ui.activity.center.AddressActivity;
import com.team.jufou.ui.activity.center.ApplySaleActivity;
import com.team.jufou.ui.activity.center.CollectionDetailsActivity;
import com.team.jufou.ui.activity.center.DeliverActivity;
import com.team.jufou.ui.activity.center.MyAddressActivity;
import com.team.jufou.ui.activity.center.MyBuyActivity;
import com.team.jufou.ui.activity.center.MyCollectionActivity;
import com.team.jufou.ui.activity.center.MyReleaseActivity;
import com.team.jufou.ui.activity.center.MySaleActivity;
import com.team.jufou.ui.activity.center.OrderDetailsActivity;
import com.team.jufou.ui.activity.center.SaleDetailsActivity;
import com.team.jufou.ui.activity.chat.ChatActivity;
import com.team.jufou.ui.activity.chat.DetailedInfoActivity;
import com.team.jufou.ui.activity.market.ClassifyActivity;
import com.team.jufou.ui.activity.market.ConfirmationOrderActivity;
import com.team.jufou.ui.activity.market.GoodsClassifyActivity;
import com.team.jufou.ui.activity.market.GoodsDetailsActivity;
import com.team.jufou.ui.activity.market.GoodsReleaseActivity;
import com.team.jufou.ui.activity.market.GoodsSearchActivity;
import com.team.jufou.ui.activity.market.PaySuccessActivity;
import com.team.jufou.ui.activity.market.ReleaseSuccessActivity;
import com.team.jufou.ui.activity.market.ShareGoodsActivity;
import com.team.jufou.ui.activity.market.ShopCarActivity;
import com.team.jufou.ui.activity.market.ShopDetailsActivity;
import com.team.jufou.utils.LiteOrmDBUtil;
import com.team.jufou.utils.config.LocalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.Wallet;

/** F1-F8: the marketplace between a seller and a buyer, and its rules (address needed, refunds). */
public class MarketTest extends AppTestCase {
    /**
     * Upper bound handed to every waitFor call in this class, so a screen whose data never arrives
     * fails the test instead of hanging it.
     */
    static final long WAIT = 10000;

    @Test
    public void homeCategoriesAndSearch() throws Exception {
        // The third argument is the starting wallet balance; only the payment tests give the buyer
        // money.
        String seller = token(walletAccount("13900000002", "Sam", "0"));
        // Arguments after the name are first category, second category, price and delivery type;
        // the jacket below goes under 2/201 so the category path can pick it alone.
        release(seller, "iPhone 12", "1", "101", "1999.00", "free");
        release(seller, "牛仔夹克", "2", "201", "159.00", "noFree");
        walletAccount("13900000001", "Bob", "0");
        loginAs("13900000001");

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView goods = main.findViewById(R.id.goods_list);
        // The jacket was released second and is expected first, so the list is checked in
        // newest-first order.
        waitFor(() -> names(goods).equals(Arrays.asList("牛仔夹克", "iPhone 12")), WAIT);
        RecyclerView menus = main.findViewById(R.id.menu_list);
        // The home menu is expected to hold four entries before row 0 is tapped to open the
        // categories.
        waitFor(() -> adapter(menus).getItemCount() == 4, WAIT);
        // the banner shows the newest goods
        assertEquals(2, ((ViewPager2) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getItemCount());

        // the categories menu: first level on the left, second level opens the goods listed under it
        tap(row(menus, 0));
        ClassifyActivity classify = started(ClassifyActivity.class);
        // The first-level list is polled until all four categories are in, so tapping row 1 hits a
        // loaded row.
        waitFor(() -> adapter(classify.findViewById(R.id.first_list)).getData().size() == 4, WAIT);
        // Row 1 of the first level and row 0 of its second level must lead to the jacket's
        // category, since only the jacket is listed afterwards.
        tap(row(classify.findViewById(R.id.first_list), 1));
        tap(row(classify.findViewById(R.id.classify_list), 0));
        GoodsSearchActivity listed = started(GoodsSearchActivity.class);
        waitFor(() -> names(listed.findViewById(R.id.goods_list)).equals(Collections.singletonList("牛仔夹克")), WAIT);

        // search from the home tab's bar
        click(main, R.id.lay_search);
        GoodsSearchActivity search = started(GoodsSearchActivity.class);
        // "iPhone" matches only the phone, so the result has exactly one name.
        type(search, R.id.search, "iPhone");
        click(search, R.id.img_search);
        waitFor(() -> names(search.findViewById(R.id.goods_list)).equals(Collections.singletonList("iPhone 12")), WAIT);
    }

    @Test
    public void goodsDetailsAndShop() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        int id = release(token(sam), "iPhone 12", "1", "101", "1999.00", "free");
        walletAccount("13900000001", "Bob", "0");
        loginAs("13900000001");

        // a buyer sees the buy bar; the shop's data leads to its owner (no friend yet: the profile)
        GoodsDetailsActivity details = details(id);
        // The private details field stays null until the server's reply is applied; the visibility
        // checks only mean something after that.
        waitFor(() -> field(details, "detailsEntity") != null, WAIT);
        assertEquals(View.VISIBLE, details.findViewById(R.id.lay_buy).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.lay_myself).getVisibility());
        click(details, R.id.shop);
        ShopDetailsActivity shop = started(ShopDetailsActivity.class);
        waitFor(() -> field(shop, "shopDetailsEntity") != null, WAIT);
        click(shop, R.id.contacts);
        // The contacts button starts a screen instead of returning a result, so the next started
        // activity is read off the application's shadow.
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailedInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The extra key is the one the profile screen reads, and it must carry the seller's
        // account id.
        assertEquals(sam.id, profile.getLongExtra("firendId", 0));

        // the seller sees the owner's bar, which leads to the releases
        loginAs("13900000002");
        GoodsDetailsActivity own = details(id);
        waitFor(() -> field(own, "detailsEntity") != null, WAIT);
        assertEquals(View.VISIBLE, own.findViewById(R.id.lay_myself).getVisibility());
        assertEquals(View.GONE, own.findViewById(R.id.lay_buy).getVisibility());
        click(own, R.id.manager);
        MyReleaseActivity releases = started(MyReleaseActivity.class);
        waitFor(() -> names(releases.findViewById(R.id.good_list)).equals(Collections.singletonList("iPhone 12")), WAIT);
    }

    @Test
    public void releaseGoodsWithPicturesAndMyReleases() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        // The release form's address dialog needs the area list, which only the login screen
        // loads.
        loginWithAreas("13900000002");
        // The controller is kept so the same list can be paused and resumed later to fetch again.
        ActivityController<MyReleaseActivity> releasesScreen = Robolectric.buildActivity(MyReleaseActivity.class).setup();
        MyReleaseActivity releases = releasesScreen.get();
        click(releases, R.id.release);
        GoodsReleaseActivity form = started(GoodsReleaseActivity.class);

        // a picture from the album
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(row(form.findViewById(R.id.image_list), 0));
        Intent album = shadowOf(form).getNextStartedActivityForResult().intent;
        // A few bytes opening with the PNG signature give the picked path a real file to upload;
        // the release result later checks for a server URL.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        // PictureSelector packs the chosen media into an intent, which is handed back to the form
        // as the album's result.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        type(form, R.id.goods_name, "二手相机");
        click(form, R.id.lay_address);
        // Confirming the area dialog untouched keeps its first entries, which the next assertion
        // expects.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        assertEquals("北京市 北京市 东城区", text(form, R.id.address));

        // the category, picked on its own screen
        click(form, R.id.lay_classify);
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // The category screen is built from the exact intent the form started for a result, so its
        // extras match the form's request.
        GoodsClassifyActivity categories = Robolectric.buildActivity(GoodsClassifyActivity.class, pick).setup().get();
        waitFor(() -> adapter(categories.findViewById(R.id.classify_list)).getData().size() == 4, WAIT);
        // Both levels share one list: row 0 picks a first-level entry, then row 2 a second-level
        // one from the refreshed rows.
        tap(row(categories.findViewById(R.id.classify_list), 0));
        tap(row(categories.findViewById(R.id.classify_list), 2));
        // Robolectric does not pass a result between these screens on its own, so the category
        // screen's result code and intent are fed to the form by hand.
        shadowOf(form).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("相机", text(form, R.id.classify));

        // the price on the screen's keypad
        click(form, R.id.lay_price);
        type(form, R.id.price, "88");
        // The keypad's confirm key has no id checked here, so it is found by its label in the
        // form's window.
        tap(viewWithText(form.getWindow().getDecorView(), "确定"));
        // The summary joins the typed price with the delivery choice that the form shows.
        assertEquals("88元 自提", text(form, R.id.chose_price));
        ((CheckBox) form.findViewById(R.id.agreement)).setChecked(true);
        click(form, R.id.release);
        // The form finishes only once the release succeeds, so waiting for that separates success
        // from a refused release.
        waitFor(form::isFinishing, WAIT);
        ReleaseSuccessActivity done = started(ReleaseSuccessActivity.class);
        assertEquals("二手相机", text(done, R.id.goods_name));
        assertEquals("¥88.00元", text(done, R.id.price));
        GoodsEntity released = (GoodsEntity) done.getIntent().getSerializableExtra(ReleaseSuccessActivity.GOODINFO);
        // The message argument is the image URL itself, so a failure shows what the server
        // returned instead of the uploaded file's address.
        assertTrue(released.firstImg, released.firstImg.startsWith(servers.apiUrl + "/files/"));

        // my releases: on sale, then taken off the shelf
        releasesScreen.pause().resume();
        waitFor(() -> names(releases.findViewById(R.id.good_list)).equals(Collections.singletonList("二手相机")), WAIT);
        // Each row's own shelf button takes that goods off sale, which empties the on-sale list.
        tap(row(releases.findViewById(R.id.good_list), 0).findViewById(R.id.shelf));
        waitFor(() -> adapter(releases.findViewById(R.id.good_list)).getData().isEmpty(), WAIT);
        // The screen-level shelf switch lists the goods off sale, where the same item shows up
        // again.
        click(releases, R.id.shelf);
        waitFor(() -> names(releases.findViewById(R.id.good_list)).equals(Collections.singletonList("二手相机")), WAIT);
        assertEquals(sam.id, released.userId);
    }

    @Test
    public void buyPayAndOrders() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        // The goods cost 100.00 with free delivery, so the buyer's 150.00 covers it and leaves
        // 50.00.
        int id = release(token(sam), "iPhone 12", "1", "101", "100.00", "free");
        Db.Account bob = walletAccount("13900000001", "Bob", "150.00");
        // An address is saved first so the confirmation screen can fill in the receiver.
        addAddress(token(bob));
        loginAs("13900000001");

        GoodsDetailsActivity details = details(id);
        waitFor(() -> field(details, "detailsEntity") != null, WAIT);
        click(details, R.id.buy);
        ConfirmationOrderActivity confirm = started(ConfirmationOrderActivity.class);
        // Both the default address and the wallet line load asynchronously, so the wait covers
        // both before paying.
        waitFor(() -> text(confirm, R.id.receive_name).equals("Bob") && text(confirm, R.id.title).equals("零钱(余额¥150.00)"), WAIT);
        // Free delivery adds nothing to the price; the same goods with paid delivery cost 110.00
        // in the refused-order test.
        assertEquals("¥100.00元", text(confirm, R.id.pay_price));
        click(confirm, R.id.sure);
        typePwd(PWD);
        waitFor(confirm::isFinishing, WAIT);
        PaySuccessActivity paid = started(PaySuccessActivity.class);
        assertEquals("¥100.00", text(paid, R.id.goods_price));
        assertEquals("零钱", text(paid, R.id.type));
        // 150.00 minus 100.00 is 50.00, read from the stub wallet and not from the screen.
        assertEquals("50.00", Wallet.balance(bob).toPlainString());

        click(paid, R.id.details);
        OrderDetailsActivity order = started(OrderDetailsActivity.class);
        waitFor(() -> text(order, R.id.order_status).equals("待发货"), WAIT);
        assertEquals("Bob", text(order, R.id.receive_name));
        assertEquals("Sam", text(order, R.id.nickname));
        // As the buyer the order offers a refund but no delivery; the seller's view of the same
        // order is the reverse.
        assertEquals(View.VISIBLE, order.findViewById(R.id.apply_refund).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.deliver).getVisibility());

        // A fresh list screen shows the order with the same waiting-to-ship status as the details.
        MyBuyActivity bought = Robolectric.buildActivity(MyBuyActivity.class).setup().get();
        waitFor(() -> adapter(bought.findViewById(R.id.good_list)).getData().size() == 1, WAIT);
        assertEquals("待发货", ((TextView) row(bought.findViewById(R.id.good_list), 0).findViewById(R.id.status)).getText().toString());
    }

    @Test
    public void deliverAndAfterSale() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        Db.Account bob = walletAccount("13900000001", "Bob", "150.00");
        // The purchase is set up through the API, so this test only drives delivery and after-sale
        // on screen.
        String orderNo = paidOrder(sam, bob);

        // the seller delivers with a logistics number
        loginAs("13900000002");
        // The controller is kept so the order can be resumed after delivery and show its new
        // status.
        ActivityController<OrderDetailsActivity> sold = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDERNO, orderNo)).setup();
        // Waiting on the deliver button shows the order loaded in the seller's view.
        waitFor(() -> sold.get().findViewById(R.id.deliver).getVisibility() == View.VISIBLE, WAIT);
        MySaleActivity sales = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        waitFor(() -> adapter(sales.findViewById(R.id.good_list)).getData().size() == 1, WAIT);
        tap(row(sales.findViewById(R.id.good_list), 0).findViewById(R.id.deliver));
        DeliverActivity deliver = started(DeliverActivity.class);
        waitFor(() -> text(deliver, R.id.receive_name).equals("Bob"), WAIT);
        // a number with no company picked is refused on the screen
        type(deliver, R.id.logistics_code, "SF1234567");
        click(deliver, R.id.deliver);
        waitToast("请选择物流");
        assertFalse(deliver.isFinishing());
        click(deliver, R.id.logistics);
        pickInDialog("顺丰速运");
        click(deliver, R.id.deliver);
        waitToast("发货成功");
        // back on the order, delivered: nothing to deliver any more
        sold.pause().resume();
        waitFor(() -> text(sold.get(), R.id.order_status).equals("已发货"), WAIT);
        assertEquals(View.GONE, sold.get().findViewById(R.id.deliver).getVisibility());

        // the buyer sees it on the way and asks for part of the money back
        loginAs("13900000001");
        OrderDetailsActivity order = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra(OrderDetailsActivity.ORDERNO, orderNo)).setup().get();
        waitFor(() -> text(order, R.id.order_status).equals("待收货"), WAIT);
        // The logistics line joins the picked company and the typed number in full-width
        // parentheses.
        assertEquals("顺丰速运（SF1234567）", text(order, R.id.logistics));
        click(order, R.id.apply_sale);
        ApplySaleActivity apply = started(ApplySaleActivity.class);
        // no type, then no reason: each is refused on the screen and nothing is filed
        type(apply, R.id.amount, "30");
        click(apply, R.id.apply_sale);
        // The type is checked before the reason, so the first toast names the missing type.
        waitToast("请选择退款类型");
        click(apply, R.id.type);
        pickInDialog("仅退款");
        click(apply, R.id.apply_sale);
        // With a type picked, the missing reason gives its own toast and the screen stays open.
        waitToast("请选择退款类型原因");
        assertFalse(apply.isFinishing());
        click(apply, R.id.reason);
        pickInDialog("质量问题");
        click(apply, R.id.apply_sale);
        waitToast("申请售后成功");

        // the seller refuses it with a reason
        loginAs("13900000002");
        MySaleActivity handling = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        waitFor(() -> adapter(handling.findViewById(R.id.good_list)).getData().size() == 1, WAIT);
        tap(row(handling.findViewById(R.id.good_list), 0).findViewById(R.id.handle_sale));
        SaleDetailsActivity sale = started(SaleDetailsActivity.class);
        waitFor(() -> sale.findViewById(R.id.lay_seller).getVisibility() == View.VISIBLE, WAIT);
        click(sale, R.id.refuse);
        // The refusal dialog has a text field for the reason, filled directly before confirming.
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.edit_content)).setText("请先寄回商品");
        tap(refuse.findViewById(R.id.sure));
        waitToast("已拒绝退款");
        // A refused refund moves no money: the seller still holds 0.00 and the buyer keeps the
        // 50.00 left after paying.
        assertEquals("0.00", Wallet.balance(sam).toPlainString());
        assertEquals("50.00", Wallet.balance(bob).toPlainString());
    }

    @Test
    public void addressesWithAreaPicker() throws Exception {
        walletAccount("13900000001", "Bob", "0");
        // The area picker dialog needs the area list, which loginWithAreas loads first.
        loginWithAreas("13900000001");
        ActivityController<MyAddressActivity> listScreen = Robolectric.buildActivity(MyAddressActivity.class).setup();
        MyAddressActivity list = listScreen.get();
        click(list, R.id.add);
        AddressActivity add = started(AddressActivity.class);
        type(add, R.id.name, "Bob");
        type(add, R.id.phone, "13900000001");
        click(add, R.id.lay_address);
        Dialog areas = ShadowDialog.getLatestDialog();
        // Entries are picked by their text in the province and district columns; no city is
        // tapped, yet the address is expected to include 上海市 as its city.
        viewWithText(areas.findViewById(R.id.province), "上海市").performClick();
        viewWithText(areas.findViewById(R.id.area), "徐汇区").performClick();
        tap(areas.findViewById(R.id.sure));
        // This screen joins province, city and district with no spaces, unlike the release form.
        assertEquals("上海市上海市徐汇区", text(add, R.id.address));
        type(add, R.id.details, "漕溪北路1号");
        click(add, R.id.save);
        waitFor(add::isFinishing, WAIT);

        listScreen.pause().resume();
        waitFor(() -> adapter(list.findViewById(R.id.address_list)).getData().size() == 1, WAIT);
        // The row's address view shows the area followed by the street details.
        assertEquals("上海市上海市徐汇区漕溪北路1号", rowText(list, R.id.address_list, R.id.address));

        // edit: the screen is filled from the server, the change is saved
        tap(row(list.findViewById(R.id.address_list), 0).findViewById(R.id.edit));
        AddressActivity edit = started(AddressActivity.class);
        // Waiting for the details text shows that the edit screen has loaded the stored address
        // from the server.
        waitFor(() -> text(edit, R.id.details).equals("漕溪北路1号"), WAIT);
        type(edit, R.id.name, "Bob Li");
        click(edit, R.id.save);
        waitFor(edit::isFinishing, WAIT);
        listScreen.pause().resume();
        // The list is resumed to refetch, then polled until the renamed receiver shows.
        waitFor(() -> "Bob Li".equals(rowText(list, R.id.address_list, R.id.name)), WAIT);

        // delete
        tap(row(list.findViewById(R.id.address_list), 0).findViewById(R.id.edit));
        AddressActivity delete = started(AddressActivity.class);
        waitFor(() -> text(delete, R.id.name).equals("Bob Li"), WAIT);
        click(delete, R.id.delete);
        // Deletion goes through a confirmation dialog, and the screen finishes only after the
        // server deletes it.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitFor(delete::isFinishing, WAIT);
        listScreen.pause().resume();
        waitFor(() -> adapter(list.findViewById(R.id.address_list)).getData().isEmpty(), WAIT);
    }

    @Test
    public void collectionsListAndDetails() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        int id = release(token(sam), "iPhone 12", "1", "101", "1999.00", "free");
        Db.Account bob = walletAccount("13900000001", "Bob", "0");
        loginAs("13900000001");

        // the goods page's collect button (on the page, which calls the screen's presenter)
        GoodsDetailsActivity details = details(id);
        waitFor(() -> field(details, "detailsEntity") != null, WAIT);
        // The presenter is called with the goods id, and the toast confirms the server accepted
        // it.
        details.getPresenter().doSaveCollection(id);
        waitToast("收藏成功");
        // a chat message collected by a long press
        call(token(bob), "/app/user/collection/save", "targerId=m-1&type=1&context=明天见&sourceType=2&sourceId=" + sam.id,
                "application/x-www-form-urlencoded");

        MyCollectionActivity list = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The goods and the message make two collections under the default tab.
        waitFor(() -> adapter(list.findViewById(R.id.collection_list)).getData().size() == 2, WAIT);
        // The goods tab filters the list down to the one goods.
        click(list, R.id.goods);
        waitFor(() -> adapter(list.findViewById(R.id.collection_list)).getData().size() == 1, WAIT);
        assertEquals("iPhone 12", rowText(list, R.id.collection_list, R.id.name));
        // The text tab leaves only the message, checked by its text.
        click(list, R.id.text);
        waitFor(() -> "明天见".equals(rowText(list, R.id.collection_list, R.id.text)), WAIT);
        tap(row(list.findViewById(R.id.collection_list), 0));
        // Tapping the message row opens its details, which carry the text and the source's name.
        CollectionDetailsActivity text = started(CollectionDetailsActivity.class);
        assertEquals("明天见", text(text, R.id.text));
        assertEquals("Sam", text(text, R.id.source_name));

        // collections belong to their account
        loginAs("13900000002");
        MyCollectionActivity others = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // An empty list cannot be awaited with a positive condition, so a fixed settle gives Sam's
        // list time to load before it is checked as empty.
        settle(300);
        assertTrue(adapter(others.findViewById(R.id.collection_list)).getData().isEmpty());

        // several removed at once
        loginAs("13900000001");
        // The earlier list screen is reused; tapping the all tab fetches again as Bob.
        click(list, R.id.all);
        waitFor(() -> adapter(list.findViewById(R.id.collection_list)).getData().size() == 2, WAIT);
        // Choice mode, select all, then one delete removes both collections in a single action.
        click(list, R.id.choice);
        click(list, R.id.all_choice);
        click(list, R.id.delete);
        waitFor(() -> adapter(list.findViewById(R.id.collection_list)).getData().isEmpty(), WAIT);
    }

    @Test
    public void shareGoodsIntoChatAndShoppingCart() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        int id = release(token(sam), "iPhone 12", "1", "101", "1999.00", "free");
        Db.Account bob = walletAccount("13900000001", "Bob", "0");
        loginAs("13900000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chat stub must see Bob online before anything is sent through it.
        waitFor(() -> servers.im.isOnline(bob.id), WAIT);

        // the shopping cart from the home tab's title bar and from its first goods (the tab starts
        // one screen per half second)
        click(main, R.id.shopping_cart);
        started(ShopCarActivity.class);
        // The settle lets the half second pass, so the next tap can start a second cart screen.
        settle(600);
        waitFor(() -> names(main.findViewById(R.id.goods_list)).size() == 1, WAIT);
        // Each goods row has its own cart button, tapped here from the first row.
        tap(row(main.findViewById(R.id.goods_list), 0).findViewById(R.id.shopping_cart));
        ShopCarActivity cart = started(ShopCarActivity.class);
        // Edit mode swaps the checkout for delete and relabels the button.
        click(cart, R.id.edit);
        assertEquals("完成", text(cart, R.id.edit));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.delete).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.settlement).getVisibility());

        // an earlier chat with Sam
        SessionInfo chat = new SessionInfo();
        // The session points at Sam and belongs to Bob's account, so the share screen lists it as
        // its first row.
        chat.toId = sam.id;
        chat.name = "Sam";
        chat.sessionType = SessionInfo.SINGLE;
        chat.latelyTime = System.currentTimeMillis();
        chat.userId = String.valueOf(bob.id);
        LiteOrmDBUtil.insert(chat);

        GoodsDetailsActivity details = details(id);
        waitFor(() -> field(details, "detailsEntity") != null, WAIT);
        click(details, R.id.share);
        ShareGoodsActivity share = started(ShareGoodsActivity.class);
        tap(row(share.findViewById(R.id.chat_list), 0));
        // the chat opens, then the goods are sent into it
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        ActivityController<ChatActivity> firstChat = startedController(ChatActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the goods message reaches Sam (offline: kept for him)
        waitFor(() -> String.join("", servers.im.queued(sam.id)).contains("iPhone 12"), WAIT);

        // shared again while the new chat screen takes longer than half a second to open: the
        // goods still reach it, once
        click(details, R.id.share);
        ShareGoodsActivity again = started(ShareGoodsActivity.class);
        tap(row(again.findViewById(R.id.chat_list), 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The second share finishes the first chat screen; it is destroyed before the delay runs
        // out so the goods must reach the new screen.
        assertTrue(firstChat.get().isFinishing());
        firstChat.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After the delay the share screen has finished and the new chat screen has been started.
        assertTrue(again.isFinishing());
        ChatActivity late = started(ChatActivity.class);
        // (the chat sends it once Sam's details are in: it tries again each second)
        waitFor(() -> field(late, "contactsEntity") != null, WAIT);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // Exactly two goods messages are expected, one per share, so the late screen sent once and
        // not twice.
        waitFor(() -> servers.im.queued(sam.id).stream().filter(m -> m.contains("iPhone 12")).count() == 2, WAIT);
        // The sticky event carrying the goods is gone after sending, so a later chat screen will
        // not send it again.
        assertNull(EventBus.getDefault().getStickyEvent(MessageInfo.class));
    }

    @Test
    public void orderWithoutAddressIsRefused() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        // Paid delivery adds the goods' logistics price of 10, so the confirmation shows 110.00.
        int id = release(token(sam), "iPhone 12", "1", "101", "100.00", "noFree");
        Db.Account bob = walletAccount("13900000001", "Bob", "150.00");
        loginAs("13900000001");
        GoodsDetailsActivity details = details(id);
        waitFor(() -> field(details, "detailsEntity") != null, WAIT);
        click(details, R.id.buy);
        ConfirmationOrderActivity confirm = started(ConfirmationOrderActivity.class);
        waitFor(() -> text(confirm, R.id.title).equals("零钱(余额¥150.00)"), WAIT);
        assertEquals("¥110.00元", text(confirm, R.id.pay_price));
        click(confirm, R.id.sure);
        // With no saved address the screen refuses with a toast and no payment starts.
        waitToast("请选择收货地址");
        // the server refuses it too
        JsonObject reply = post(token(bob), "/app/goods/createOrder", "goodsId=" + id + "&userAddressId=",
                "application/x-www-form-urlencoded");
        assertEquals("请选择收货地址", reply.get("message").getAsString());
        // The refused order leaves the buyer's 150.00 untouched.
        assertEquals("150.00", Wallet.balance(bob).toPlainString());
    }

    @Test
    public void refundRestoresBuyersBalance() throws Exception {
        Db.Account sam = walletAccount("13900000002", "Sam", "0");
        Db.Account bob = walletAccount("13900000001", "Bob", "150.00");
        paidOrder(sam, bob);
        // The setup order took 100.00 from the buyer, leaving 50.00.
        assertEquals("50.00", Wallet.balance(bob).toPlainString());

        // the buyer asks for the money back before delivery
        loginAs("13900000001");
        MyBuyActivity bought = Robolectric.buildActivity(MyBuyActivity.class).setup().get();
        waitFor(() -> adapter(bought.findViewById(R.id.good_list)).getData().size() == 1, WAIT);
        // The refund button in the buyer's row asks before delivery, through a confirmation
        // dialog.
        tap(row(bought.findViewById(R.id.good_list), 0).findViewById(R.id.refund));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitToast("申请退款成功");

        // the seller agrees
        loginAs("13900000002");
        ActivityController<MySaleActivity> salesScreen = Robolectric.buildActivity(MySaleActivity.class).setup();
        MySaleActivity sales = salesScreen.get();
        waitFor(() -> adapter(sales.findViewById(R.id.good_list)).getData().size() == 1, WAIT);
        // The seller's row offers a refund-handling button that opens the sale details.
        tap(row(sales.findViewById(R.id.good_list), 0).findViewById(R.id.handle_refund));
        SaleDetailsActivity sale = started(SaleDetailsActivity.class);
        waitFor(() -> sale.findViewById(R.id.lay_seller).getVisibility() == View.VISIBLE, WAIT);
        click(sale, R.id.agree);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        waitToast("退款成功");
        // Agreeing returns the full 100.00 to the buyer, back to 150.00, and the seller's balance
        // stays 0.00.
        assertEquals("150.00", Wallet.balance(bob).toPlainString());
        assertEquals("0.00", Wallet.balance(sam).toPlainString());
        salesScreen.pause().resume();
        // Resuming refetches, and the order row then reads as closed.
        waitFor(() -> "订单关闭".equals(rowText(sales, R.id.good_list, R.id.status)), WAIT);
    }

    // ---------------------------------------------------------------- helpers

    /** The goods details screen as the lists start it. */
    static GoodsDetailsActivity details(int goodsId) {
        // The goods id goes in the extra the details screen reads, as the lists pass it.
        return Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent().putExtra(GoodsDetailsActivity.GOODSID, goodsId))
                .setup().get();
    }

    /** Opens the login screen (which loads the area list), then logs in. */
    void loginWithAreas(String mobile) throws Exception {
        // Setting up the login screen starts the area request; the shared config holds the list
        // once it arrives.
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor(() -> LocalConfig.getInstance().getAreasEntity() != null, WAIT);
        loginAs(mobile);
    }

    static void addAddress(String token) throws Exception {
        // The street is percent-encoded because the body is form-encoded; isDefault makes it the
        // address that orders pick.
        call(token, "/app/user/userAddress/save", "name=Bob&mobile=13900000001&provinceId=110000&cityId=110100&areaId=110105"
                + "&address=%E5%BB%BA%E5%9B%BD%E8%B7%AF1%E5%8F%B7&isDefault=true", "application/x-www-form-urlencoded");
    }

    /** The seller's goods bought and paid by the buyer (100.00, free delivery) as the buyer's app does it; its order number. */
    static String paidOrder(Db.Account seller, Db.Account buyer) throws Exception {
        int id = release(token(seller), "iPhone 12", "1", "101", "100.00", "free");
        String bob = token(buyer);
        addAddress(bob);
        // The first saved address's id is read back, since createOrder needs it.
        String address = call(bob, "/app/user/userAddress/list", "", "application/x-www-form-urlencoded")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The reply's data is the order number, which also serves as the trade number for payment.
        String orderNo = call(bob, "/app/goods/createOrder", "goodsId=" + id + "&userAddressId=" + address,
                "application/x-www-form-urlencoded").get("data").getAsString();
        // Payment uses the same password that the buyer types on screen in the payment test.
        call(bob, "/app/trade/pay/dealPay", "tradeNo=" + orderNo + "&payPwd=" + PWD, "application/x-www-form-urlencoded");
        return orderNo;
    }

    /** Waits for the pay password dialog and types digits on its keypad. */
    protected static void typePwd(String digits) {
        // The dialog may exist before its keypad is inflated, so both are awaited.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.keyView) != null, WAIT);
        View keys = ShadowDialog.getLatestDialog().findViewById(R.id.keyView);
        for (char c : digits.toCharArray()) {
            // Each digit's key is found by its label on the keypad.
            viewWithText(keys, String.valueOf(c)).performClick();
        }
        settle(50);
    }

    /** Picks an entry of the single picker dialog on top (once it shows) and confirms it. */
    static void pickInDialog(String value) {
        // The wheel fills asynchronously, so the wait lasts until the wanted entry shows in it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheel) != null
                && viewWithText(ShadowDialog.getLatestDialog().findViewById(R.id.wheel), value) != null, WAIT);
        Dialog picker = ShadowDialog.getLatestDialog();
        viewWithText(picker.findViewById(R.id.wheel), value).performClick();
        tap(picker.findViewById(R.id.sure));
    }

    static String rowText(Activity a, int listId, int viewId) {
        // Only row 0 is read; callers use it on lists with one item or after filtering.
        return ((TextView) row(a.findViewById(listId), 0).findViewById(viewId)).getText().toString();
    }

    static Object field(Object target, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones.
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            // A missing or unreadable field fails the test at once instead of reading as null and
            // looping in waitFor.
            throw new IllegalStateException(e);
        }
    }

    static String token(Db.Account a) {
        // The stub database issues a token for the account, used as the authKey header in post.
        return servers.db.issueToken(a);
    }

    /** Releases goods as the seller's app does (POST /app/goods/save); returns its id. */
    static int release(String token, String name, String first, String second, String price, String delivery) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("goodsName", name);
        // Each release stores a one-byte file and sends its full URL as the only picture; the JSON
        // array is built by string concatenation.
        body.add("goodsImgList", JsonParser.parseString("[\"" + servers.apiUrl + servers.db.storeFile("a.png", "image/png", new byte[]{1}) + "\"]"));
        body.addProperty("firstCategoryId", first);
        body.addProperty("secondCategoryId", second);
        body.addProperty("provinceId", "110000");
        body.addProperty("cityId", "110100");
        body.addProperty("areaId", "110105");
        body.addProperty("goodsPrice", price);
        // Five in stock; the logistics price of 10 below only counts for goods with paid delivery.
        body.addProperty("goodsNum", "5");
        body.addProperty("deliveryType", delivery);
        body.addProperty("logisticsPrice", "10");
        // The new goods id is taken from the reply's data object.
        return call(token, "/app/goods/save", body.toString(), "application/json").getAsJsonObject("data").get("id").getAsInt();
    }

    /** One request to the API server as an app with this token sends it; the reply must be a success. */
    static JsonObject call(String token, String path, String body, String type) throws Exception {
        JsonObject reply = post(token, path, body, type);
        // Status 0 means success; the whole reply is the failure message so the server's reason
        // shows.
        assertEquals(reply.toString(), 0, reply.get("status").getAsInt());
        return reply;
    }

    static JsonObject post(String token, String path, String body, String type) throws Exception {
        // Every request is a POST to the stub API, authorised by the token in the authKey header.
        HttpURLConnection c = (HttpURLConnection) new URL(servers.apiUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.setRequestProperty("authKey", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so even refusals must arrive as a normal
        // reply with a message.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    static BaseQuickAdapter<?, ?> adapter(View list) {
        // Every list checked here uses a BaseQuickAdapter, so the cast reaches its data and header
        // count.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter();
    }

    static List<String> names(View list) {
        List<String> names = new ArrayList<>();
        for (Object g : adapter(list).getData()) {
            // Only lists whose items are GoodsEntity can be passed; other items fail the cast.
            names.add(((GoodsEntity) g).goodsName);
        }
        return names;
    }

    /** The row view of a list's item (headers left out), once it is laid out. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // Header rows come before the data in the adapter, so their count is added: with one
        // header, data item 0 is adapter position 1.
        int at = position + adapter(list).getHeaderLayoutCount();
        // Scrolling makes the row's holder get laid out; until then
        // findViewHolderForAdapterPosition returns null.
        rv.scrollToPosition(at);
        waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null, WAIT);
        return rv.findViewHolderForAdapterPosition(at).itemView;
    }

    protected static void click(Activity a, int id) {
        // The view is looked up on the activity and then tapped with the same settling.
        tap(a.findViewById(id));
    }

    /** A tap, then the screen settles and half a second passes (the app ignores a second tap within it). */
    static void tap(View v) {
        v.performClick();
        settle(50);
        // Idling 600 ms on the main looper runs past the half-second window and any delayed tasks
        // posted within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static void waitToast(String text) {
        // Only the latest toast is compared, so a later toast replaces an earlier one before it is
        // seen.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), WAIT);
    }

}
