/*
 * Shows each common dialog fragment in a plain FragmentActivity, taps its buttons and records
 * which callback fired in the shared heard list. show adds the dialog under tag d and idles the
 * main looper so its view exists. click idles the looper again after the tap so callbacks and
 * dismissals have run. The final assertions compare the whole list in order, so each tap must fire
 * exactly one callback and no dismissal may add an entry.
 */
package com.pelbelor.xxxx.aphone.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.ui.DialogActionListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {

    private FragmentActivity activity;
    /**
     * Collects callback names in firing order; JUnit makes a new test instance per test method, so
     * the list starts empty in each test.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void show(DialogFragment dialog) {
        // Every dialog uses the same tag d, which lets findFragmentByTag("d") check whether the
        // dialog is gone.
        dialog.show(activity.getSupportFragmentManager(), "d");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(DialogFragment dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogActionListener action() {
        // Records the clicked view's resource entry name, such as tv_right, so one listener serves
        // every toast dialog and the test can tell which button was pressed.
        return (view, fragment) -> heard.add(view.getResources().getResourceEntryName(view.getId()));
    }

    @Test
    public void tipAndBuyDialogsReachTheirListeners() {
        CommomTipDialog tip = CommomTipDialog.newInstance("", "", "", "");
        tip.setListener(new CommomTipDialog.CommonTipListener() {
            public void onConfirm() { heard.add("confirm"); }
            public void onCancel() { heard.add("cancel"); }
        });
        show(tip);
        // 空文字用默认文字，空标题不显示
        assertEquals("是否继续编辑上次草稿？", ((TextView) tip.getView().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, tip.getView().findViewById(R.id.tv_title).getVisibility());
        click(tip, R.id.tv_ok);
        // Confirming also dismisses the tip dialog, so no fragment remains under tag d.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("d"));

        CommonBuyDialog buy = CommonBuyDialog.newInstance("领取会员", 3);
        buy.setListener(new CommonBuyDialog.BuyListener() {
            public void onConfirm() { heard.add("join"); }
            public void onCancel() { heard.add("exit"); }
        });
        show(buy);
        // The second argument 3 gives this title, the 立即领取 button and a hidden ll_vip_study_tools;
        // the assertions fix that mapping.
        assertEquals("该功能为高中金牌会员专享", ((TextView) buy.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即领取", ((TextView) buy.getView().findViewById(R.id.tv_join)).getText().toString());
        assertEquals(View.GONE, buy.getView().findViewById(R.id.ll_vip_study_tools).getVisibility());
        click(buy, R.id.tv_join);

        CommonBuyTipDialog buyTip = CommonBuyTipDialog.newInstance("开通会员", 1);
        buyTip.setListener(new CommonBuyTipDialog.BuyTipListener() {
            public void onConfirm() { heard.add("tipJoin"); }
            public void onCancel() { heard.add("tipExit"); }
        });
        show(buyTip);
        assertEquals("立即加入", ((TextView) buyTip.getView().findViewById(R.id.tv_join)).getText().toString());
        // iv_exit goes to onCancel, recorded as tipExit.
        click(buyTip, R.id.iv_exit);

        CardBuyDialog card = CardBuyDialog.newInstance();
        card.setActionListener(new CardBuyDialog.CardBuyListener() {
            public void exit() { heard.add("cardExit"); }
            public void active() { heard.add("active"); }
        });
        show(card);
        click(card, R.id.tv_active);

        NetCheckDialog net = NetCheckDialog.newInstance();
        net.setListener(new NetCheckDialog.NetCheckListener() {
            public void onExit() { heard.add("netExit"); }
            public void onDownload() { heard.add("download"); }
        });
        show(net);
        click(net, R.id.tv_download);
        // One entry per tap, in order; none of the dismissals that follow the taps add a cancel or
        // exit entry.
        assertEquals(List.of("confirm", "join", "tipExit", "active", "download"), heard);
    }

    @Test
    public void toastDialogsReportTheClickedButton() {
        CloseEditToastDialog close = CloseEditToastDialog.newInstance();
        close.setCallback(action());
        show(close);
        click(close, R.id.tv_right);
        // 关闭编辑框不自己消失，由回调决定
        assertTrue(close.isAdded());

        ConnectBluetoothToastDialog bluetooth = ConnectBluetoothToastDialog.newInstance();
        bluetooth.setClickListener(action());
        show(bluetooth);
        click(bluetooth, R.id.tv_left);

        ConnectFailToastDialog fail = ConnectFailToastDialog.newInstance();
        fail.setClickListener(action());
        show(fail);
        click(fail, R.id.tv_check);

        DeleteToastDialog delete = DeleteToastDialog.newInstance();
        delete.setClickListener(action());
        show(delete);
        click(delete, R.id.tv_right);
        // DeleteToastDialog, unlike CloseEditToastDialog, removes itself after reporting the
        // click.
        assertFalse(delete.isAdded());
        assertEquals(List.of("tv_right", "tv_left", "tv_check", "tv_right"), heard);
    }

    @Test
    public void bottomDialogShowsTheLayoutSetFromOutsideAtTheBottom() {
        // newInstance takes the fragment manager and the layout is set before showDialog;
        // dialog_delete_toast is used here only because it contains a tv_right to find.
        ButtomDialog dialog = ButtomDialog.newInstance(activity.getSupportFragmentManager())
                .setLayoutId(R.layout.dialog_delete_toast).showDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getView().findViewById(R.id.tv_right) != null);
        // Gravity is read from the dialog window's attributes, which is where the bottom placement
        // is applied.
        assertEquals(android.view.Gravity.BOTTOM, dialog.getDialog().getWindow().getAttributes().gravity);
    }

    @Test
    public void deviceNameIsRequired() {
        List<Object> tags = new ArrayList<>();
        ModifyDeviceNameDialog dialog = ModifyDeviceNameDialog.newInstance("笔 1");
        // The listener gets the new name from the clicked view's tag.
        dialog.setClickListener((view, fragment) -> tags.add(view.getTag()));
        show(dialog);
        EditText name = dialog.getView().findViewById(R.id.et_new_name);
        assertEquals("笔 1", name.getText().toString());
        name.setText("  ");
        click(dialog, R.id.tv_right);
        // A name of only spaces counts as empty, so nothing is reported and the dialog stays open.
        assertTrue(tags.isEmpty());
        assertTrue(dialog.isAdded());
        name.setText(" 我的笔 ");
        click(dialog, R.id.tv_right);
        // The padded name is trimmed before it is reported, and a valid name closes the dialog.
        assertEquals(List.of("我的笔"), tags);
        assertFalse(dialog.isAdded());
    }
}
