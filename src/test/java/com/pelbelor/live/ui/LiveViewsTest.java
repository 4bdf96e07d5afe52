/*
 * Exercises the live-lesson overlay views: the ranking panels, the lettered option picker, the
 * fading message list and the animated AI frames. setUp gives each test a fresh activity whose
 * content is an empty FrameLayout. place() adds a view at 720 by 1280 and runs measure and layout
 * by hand, since no frame is ever drawn, so sizes and layout params are settled before anything is
 * checked. settle() moves the main looper on one second so that started animations reach their end
 * values. Avatars go through RENDERER, whose recorded string avatar() reads back from the first
 * child of a container.
 */
package com.pelbelor.live.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.live.ui.adapter.MessageAdapter;
import com.pelbelor.xxxx.aphone.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.RankingData;
import render.RankingItemRenderer;
import utils.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
public class LiveViewsTest {

    private Activity activity;
    private FrameLayout host;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FrameLayout(activity);
        activity.setContentView(host);
    }

    /**
     * Exact specs for both axes give each placed view the full 720 by 1280; views placed earlier
     * in the same test stay in host and are laid out again with each call.
     */
    private <T extends View> T place(T view) {
        host.addView(view, new FrameLayout.LayoutParams(720, 1280));
        host.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 720, 1280);
        return view;
    }

    /**
     * The equality checks on alpha, scale and visibility expect every animation started here to be
     * over within this one second.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static RankingData.RankingItem item(String name, String avatar, String score) {
        RankingData.RankingItem item = new RankingData.RankingItem();
        item.name = name;
        item.avatar = avatar;
        item.score = score;
        return item;
    }

    /** 头像用 ImageView，地址记在 contentDescription 上 */
    private static final RankingItemRenderer RENDERER = new RankingItemRenderer() {
        @Override
        public View createView(Context context) {
            return new ImageView(context);
        }

        @Override
        public void bindView(Context context, String avatar, View view) {
            view.setContentDescription(avatar);
        }
    };

    /**
     * The cast assumes the id names a TextView inside root; another view type throws
     * ClassCastException and a missing id throws NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * This assumes the renderer's view is the container's only or first child.
     */
    private static CharSequence avatar(View root, int containerId) {
        return ((ViewGroup) root.findViewById(containerId)).getChildAt(0).getContentDescription();
    }

    @Test
    public void rankingShowsTheTopRowsAndOwnRankAfterTheContentEnters() {
        RealCenterRankingView view = place(new RealCenterRankingView(activity));
        RankingData data = new RankingData();
        data.items = Arrays.asList(item("小明", "a.png", "98"), item("小红", "b.png", "95"));
        data.singleItem = item("小刚", "c.png", "90");
        data.selfRank = new RankingData.SelfRank();
        data.selfRank.rank = 7;
        data.selfRank.score = 88;
        // Binding sets the content's top margin to one sixth of the screen height, so a 1920-pixel
        // screen gives 320.
        view.bindRanking(data, RENDERER);
        final boolean[] closed = new boolean[1];
        view.setCloseClickListener(() -> closed[0] = true);

        View ranking = view.findViewById(R.id.ranking_view);
        View content = view.findViewById(R.id.content_view);
        assertEquals(DisplayUtils.getScreenHeight(activity) / 6, ((RelativeLayout.LayoutParams) content.getLayoutParams()).topMargin);
        assertEquals("小明", text(view, R.id.first_name));
        assertEquals("a.png", avatar(view, R.id.first_container));
        assertEquals("小红", text(view, R.id.second_name));
        // Only two items are bound, so the third slot is hidden with INVISIBLE and keeps its
        // space, unlike the GONE single row below.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.third_wrapper).getVisibility());
        // 有自己的名次时不显示单人一行
        assertEquals(View.VISIBLE, view.findViewById(R.id.self_wrapper).getVisibility());
        assertEquals("7", text(view, R.id.self_rank));
        assertEquals("88", text(view, R.id.self_score));
        // The single item is set, yet its row is GONE because a self rank is present.
        assertEquals(View.GONE, view.findViewById(R.id.single_wrapper).getVisibility());

        // showRanking first hides the panel and then fades it in, so it reads INVISIBLE at once
        // and VISIBLE with alpha 1 after settle.
        view.showRanking();
        assertEquals(View.INVISIBLE, ranking.getVisibility());
        settle();
        assertEquals(View.VISIBLE, ranking.getVisibility());
        assertEquals(1f, ranking.getAlpha(), 0f);

        view.findViewById(R.id.close_button).performClick();
        assertTrue(closed[0]);
    }

    @Test
    public void rankingWithoutDataOrRendererKeepsWhatWasShown() {
        // The plain RankingView keeps its last display when a bind is missing data, and with a
        // null renderer it still updates the texts.
        RankingView view = place(new RankingView(activity));
        RankingData data = new RankingData();
        data.items = new ArrayList<>(Arrays.asList(item("小明", "a.png", "98")));
        data.singleItem = item("小刚", "c.png", "90");
        view.bindData(data, RENDERER);
        assertEquals("90", text(view, R.id.single_score));

        // A null data bind changes nothing: the single row and the first name from the earlier
        // bind stay.
        view.bindData(null, RENDERER);
        assertEquals(View.VISIBLE, view.findViewById(R.id.single_wrapper).getVisibility());
        assertEquals("小明", text(view, R.id.first_name));

        data.items.set(0, item("小丽", "d.png", "99"));
        // Without a renderer the new name is shown, but the first avatar still holds the earlier
        // "a.png".
        view.bindData(data, null);
        assertEquals("小丽", text(view, R.id.first_name));
        assertEquals("a.png", avatar(view, R.id.first_container));
    }

    @Test
    public void optionRadioChoosesALetterAndSubmitsIt() {
        RealCenterLimitAnswerView answerView = place(new RealCenterLimitAnswerView(activity));
        OptionRadioView options = answerView.getOptionRadioView();
        final List<String> submitted = new ArrayList<>();
        options.setMySubmitClickListener(submitted::add);
        // A request for 9 options is clamped to the six-button maximum, and a later request for 4
        // removes the extra buttons.
        options.setOptionNumbers(9);
        RadioGroup group = options.findViewById(R.id.option_group);
        // 最多 A 到 F 六个选项
        assertEquals(6, group.getChildCount());
        options.setOptionNumbers(4);
        assertEquals(4, group.getChildCount());
        View submit = options.findViewById(R.id.submit_button);
        // Submit stays disabled until a letter is picked.
        assertFalse(submit.isEnabled());

        // The show-options button swaps the first page for the second page that holds the letters.
        options.findViewById(R.id.show_options_button).performClick();
        assertEquals(View.VISIBLE, options.findViewById(R.id.second_page).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.first_page).getVisibility());
        // Picking the third button enables submit, and submitting hands its letter "C" to the
        // listener; reset clears the pick and returns to the first page.
        group.findViewById(R.id.option_c).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(Arrays.asList("C"), submitted);

        options.reset();
        assertFalse(submit.isEnabled());
        assertEquals(View.VISIBLE, options.findViewById(R.id.first_page).getVisibility());

        // The answer view's entry animation scales the option picker up to its full size of 1.
        answerView.startAnimation();
        settle();
        assertEquals(1f, options.getScaleX(), 0.001f);
    }

    @Test
    public void messageListFadesItsRowsAtBothEdges() {
        // Thirty messages are added before the first layout, so the list is laid out once with all
        // rows, inside a 720 by 400 area.
        MessageListView list = new MessageListView(activity);
        MessageAdapter adapter = new MessageAdapter();
        list.setAdapter(adapter);
        host.addView(list, new FrameLayout.LayoutParams(720, 400));
        for (int i = 1; i <= 30; i++) {
            adapter.addMessage("消息" + i);
        }
        host.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        host.layout(0, 0, 720, 1280);

        // 最新一条在最下面
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        // Message 30, the last one added, sits at adapter position 0, and its bottom of 400 equals
        // the list's height, so the newest row is drawn against the lower edge.
        assertEquals("消息30", ((TextView) newest.itemView).getText().toString());
        assertEquals(400, newest.itemView.getBottom());

        // A Canvas with no bitmap is enough here, because Robolectric's shadow records draw calls
        // instead of painting.
        Canvas canvas = new Canvas();
        list.draw(canvas);
        // The last rect drawn spans the whole list, 0 to 400 by 0 to 720, with a linear gradient
        // and a transfer mode: the fade mask is drawn over the rows after they are painted.
        ShadowCanvas.RectPaintHistoryEvent mask = shadowOf(canvas).getLastDrawnRect();
        assertEquals(0f, mask.top, 0f);
        assertEquals(400f, mask.bottom, 0f);
        assertEquals(720f, mask.right, 0f);
        assertTrue(mask.paint.getShader() instanceof LinearGradient);
        assertTrue(mask.paint.getXfermode() != null);
    }

    @Test
    public void realAiViewsShowThemselvesWithTheirAnimations() {
        // All five views are placed and started first and then settled together, so every
        // animation runs within the same second.
        RealAnswerErrorView error = place(new RealAnswerErrorView(activity));
        error.setErrorTips("答错了，再想想");
        error.show();
        RealAnswerRightView right = place(new RealAnswerRightView(activity));
        right.show();
        RealBottomShareView share = place(new RealBottomShareView(activity));
        share.setAnimatorLeftMargin(1080);
        share.startAnimation();
        RealTopFollowView follow = place(new RealTopFollowView(activity));
        follow.setAnimatorLeftMargin(1080);
        follow.startAnimation();
        RealCenterDefaultAiView defaultAi = place(new RealCenterDefaultAiView(activity));
        defaultAi.startAnimation();
        settle();

        assertEquals("答错了，再想想", text(error, R.id.error_tips));
        assertEquals(1f, error.getAlpha(), 0f);
        assertEquals(1f, right.getAlpha(), 0f);
        // The final margin is the given 1080 minus the view's offset dimension minus 4.5 dp; with
        // a 60-pixel offset and 9 pixels for 4.5 dp at density 2, 1080 becomes 1011.
        int dp = DisplayUtils.dp2px(activity, 4.5f);
        assertEquals(1080 - activity.getResources().getDimensionPixelSize(R.dimen.bottom_share_offset) - dp, share.animatorLeftMargin);
        assertEquals(1080 - activity.getResources().getDimensionPixelSize(R.dimen.top_follow_offset) - dp, follow.animatorLeftMargin);
        for (BaseAiFrameLayout view : new BaseAiFrameLayout[]{share, follow, defaultAi}) {
            assertEquals(View.VISIBLE, view.contentView.getVisibility());
            assertEquals(1f, view.contentView.getScaleX(), 0.001f);
        }
        // The content scales from a pivot at the final margin, measured from the content's own
        // left edge.
        assertEquals(share.animatorLeftMargin - share.contentView.getLeft(), share.contentView.getPivotX(), 0f);
    }
}
