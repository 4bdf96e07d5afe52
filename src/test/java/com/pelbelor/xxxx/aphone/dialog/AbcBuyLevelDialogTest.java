/*
 * Checks AbcBuyLevelDialog for a non-member. The prices shown are derived from the product's
 * fields. A click on ll_buy must notify the listener, record a CLICK_TO_BUY statistic for the
 * book, open CommonWebViewActivity with a payment URL, and close the dialog.
 */
package com.pelbelor.xxxx.aphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.activity.discover.CommonWebViewActivity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.AbcPayProductEntity;
import com.pelbelor.xxxx.aphone.english.entity.oss.OssEvent;
import com.pelbelor.xxxx.aphone.util.abctime.AbcStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbcBuyLevelDialogTest {

    @Test
    public void aNonMemberBuysTheLevelAtThePlainPrice() {
        AbcPayProductEntity product = new AbcPayProductEntity();
        product.id = 7;
        product.cat_id = 3;
        product.cat_name = "C";
        product.des = "畅读全部绘本";
        // Prices are divided by 100 for display: show_price 29900 gives 原价￥299.0 and price 19900
        // gives 199.0.
        product.price = 19900;
        product.member_price = 9900;
        product.show_price = 29900;
        product.month_count = 12;
        product.period = 5;
        ABCTimeBookEntity book = new ABCTimeBookEntity();
        book.id = 501;
        book.book_name = "The Little Bear";
        book.scene = "book_list";

        List<Integer> clicks = new ArrayList<>();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AbcBuyLevelDialog dialog = new AbcBuyLevelDialog.Builder().setProduct(product).setBook(book)
                .setListener(clicks::add).build();
        dialog.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();

        // The title is built from cat_name C.
        assertEquals("Level C包年阅读", ((TextView) dialog.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("原价￥299.0", ((TextView) dialog.getDialog().findViewById(R.id.tv_original_price)).getText().toString());
        assertEquals("非会员超值价:199.0元", ((TextView) dialog.getDialog().findViewById(R.id.tv_top)).getText().toString());
        // tv_vip_tip is visible in this non-member case.
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.tv_vip_tip).getVisibility());

        // AbcStatistics.events is a static list; clearing it right before the click makes the buy
        // event index 0.
        AbcStatistics.events.clear();
        dialog.getDialog().findViewById(R.id.ll_buy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The listener receives 0 for the buy click.
        assertEquals(List.of(0), clicks);
        assertEquals(OssEvent.CLICK_TO_BUY, AbcStatistics.events.get(0).event);
        assertEquals("501", AbcStatistics.events.get(0).book_id);
        // getNextStartedActivity returns the intent the dialog started from this activity.
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), pay.getComponent().getClassName());
        String url = pay.getStringExtra("url");
        // The URL must carry the product id 7, month_count 12, membertype 1 and the plain price as
        // a float, 19900.0, not member_price, and end with subject_id=2.
        assertTrue(url, url.contains("&pid=7&month=12&membertype=1&price=19900.0") && url.endsWith("subject_id=2"));
        assertFalse(dialog.isAdded());
    }
}
