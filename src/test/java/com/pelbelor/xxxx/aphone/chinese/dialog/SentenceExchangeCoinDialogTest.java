/*
 * Robolectric tests for the dialog that trades pinecones for coins at a given rate, shown over a
 * freshly built sentences home activity. Each test builds the dialog with a pinecone count and a
 * rate, then reads its counters and exchange button. It then clicks and waits for the host
 * activity or a toast to reflect the backend's answer.
 */
package com.pelbelor.xxxx.aphone.chinese.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.chinese.activity.sentences.SentencesHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class SentenceExchangeCoinDialogTest extends BackendTestBase {

    /** ButterKnife's click debouncing is one static flag that an earlier test can leave off */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // The flag is a private static field, so reflection sets it with a null receiver.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private SentencesHomeActivity host;

    /**
     * The looper is idled after show so the dialog's view exists. The view with the given id is
     * then looked up in the dialog's window.
     */
    private TextView show(int pinecones, int rate, int id) {
        host = Robolectric.buildActivity(SentencesHomeActivity.class).setup().get();
        SentenceExchangeCoinDialog dialog = SentenceExchangeCoinDialog.newInstance(pinecones, rate);
        dialog.show(host.getSupportFragmentManager(), "exchange");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void exchangesPineconesForCoinsAndShowsWhatIsLeft() {
        login("xiaoming", "123456");
        TextView exchange = show(25, 10, R.id.tv_exchange);
        TextView pinecones = (TextView) ((android.view.View) exchange.getParent()).findViewById(R.id.tv_prine_num);
        TextView coins = (TextView) ((android.view.View) exchange.getParent()).findViewById(R.id.tv_coin_num);
        assertEquals("25个", pinecones.getText().toString());
        // Coins are the whole number of rates that fit in the pinecones: 25 / 10 = 2 with 5 left
        // over, which is what the counters show after the exchange.
        assertEquals("2个", coins.getText().toString());
        assertTrue(exchange.isEnabled());
        exchange.performClick();
        // The host's pinecone field stays null until the exchange result reaches it, so it signals
        // that the request finished. The 500 checked below is the host's total, not the 5 left in
        // the dialog.
        idleUntil(() -> host.pinecone != null);
        assertEquals("5个", pinecones.getText().toString());
        assertEquals("0个", coins.getText().toString());
        assertFalse(exchange.isEnabled());
        assertEquals(500, host.pinecone.pine_cone);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooFewPineconesDisableTheButtonAndTheBackendRefusesAnEmptyExchange() {
        // 4 pinecones at a rate of 5 buy no coin, so the button starts disabled. This check needs
        // no login because nothing is clicked.
        assertFalse(show(4, 5, R.id.tv_exchange).isEnabled());
        login("tester", "test123");
        // 10 at a rate of 5 enables the button locally, but the backend refuses this account's
        // exchange, and the button stays enabled after the refusal toast.
        TextView exchange = show(10, 5, R.id.tv_exchange);
        exchange.performClick();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("松果不够兑换", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_title)).getText().toString());
        assertTrue(exchange.isEnabled());
    }
}
