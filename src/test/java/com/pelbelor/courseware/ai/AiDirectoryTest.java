/*
 * Covers the courseware AI widgets under Robolectric: the catalog list of PPTAIDirDialog, the
 * audio rows of AiAudioAdapter and the dashed line of DividerView. catalog builds AICatalog
 * entries, and helper builds an AIAssistantHelper whose PPTHomeControl has one slide per id and a
 * lock rule. show displays the dialog, runs pending main-looper work and lays the list out at
 * 720×1280 so that its rows exist. The tests then read row views by adapter position and click
 * them.
 */
package com.pelbelor.courseware.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.courseware.PPTHomeControl;
import com.pelbelor.courseware.R;
import com.pelbelor.courseware.entity.Presentation;
import com.pelbelor.courseware.util.IClickItemListener;
import com.pelbelor.courseware.util.PPTConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AiDirectoryTest {

    /**
     * In the tests below, an entry with unitNode 0 is shown with tv_title and entries with 1 with
     * tv_text_name; slideId is matched against the slide ids to find the page to jump to.
     */
    private static Presentation.AICatalog catalog(String content, int unitNode, int naturalCode, String manualCode, String slideId) {
        Presentation.AICatalog item = new Presentation.AICatalog();
        item.content = content;
        item.if_unit_node = unitNode;
        item.natural_code = naturalCode;
        item.manual_code = manualCode;
        item.slide_id = slideId;
        return item;
    }

    private static AIAssistantHelper helper(long... slideIds) {
        PPTHomeControl control = new PPTHomeControl();
        control.infoEntity = new Presentation();
        control.infoEntity.slides = new ArrayList<>();
        for (long id : slideIds) {
            Presentation.Slide slide = new Presentation.Slide();
            slide.id = id;
            control.infoEntity.slides.add(slide);
        }
        // 第3页以后加锁
        control.listener = pageNumber -> pageNumber > 3;
        AIAssistantHelper helper = new AIAssistantHelper();
        helper.pptHomeControl = control;
        return helper;
    }

    private static RecyclerView show(FragmentActivity activity, PPTAIDirDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dir");
        // Idling the main looper lets the dialog fragment commit and create its views before
        // findViewById runs.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        // RecyclerView creates rows only during layout; without this measure and layout pass,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    @Test
    public void choosingAnEntryJumpsToItsSlideAndCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Presentation.AICatalog> entries = Arrays.asList(
                catalog("第一单元", 0, 1, "U1", "11"),
                catalog("春晓", 1, 2, "ABCDEFGHIJ", "12"),
                catalog("静夜思", 1, 5, "P3", "13"));
        AIAssistantHelper helper = helper(11, 12, 13);
        // Position 1 is passed here, and the row at position 1 is the one expected in the chosen
        // color.
        PPTAIDirDialog dialog = PPTAIDirDialog.getInstance(entries, 1, helper);
        RecyclerView list = show(activity, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(3, list.getChildCount());

        View big = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第一单元", ((TextView) big.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, big.findViewById(R.id.view_bottom).getVisibility());
        View chosen = list.findViewHolderForAdapterPosition(1).itemView;
        TextView chosenName = chosen.findViewById(R.id.tv_text_name);
        // A ten-letter manual code is cut to its first 8 characters followed by "...".
        assertEquals("ABCDEFGH...", ((TextView) chosen.findViewById(R.id.tv_manual_code)).getText().toString());
        assertEquals(activity.getColor(R.color.ppt_chinese_learning_color), chosenName.getCurrentTextColor());
        View locked = list.findViewHolderForAdapterPosition(2).itemView;
        // The locked row shows the lock icon, hides its manual code entirely, and hides its bottom
        // divider while keeping its space; the heading row keeps its divider visible.
        assertEquals(View.VISIBLE, locked.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.tv_manual_code).getVisibility());
        assertEquals(View.INVISIBLE, locked.findViewById(R.id.view_bottom).getVisibility());

        // A locked row still navigates: its slide id 13 belongs to the third slide, so currentPage
        // becomes index 2, and the dialog dismisses itself.
        locked.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, helper.pptHomeControl.currentPage);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anEmptyCatalogShowsNoRowsAndTheEmptySpaceCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PPTAIDirDialog dialog = PPTAIDirDialog.getInstance(new ArrayList<>(), 0, helper(11));
        RecyclerView list = show(activity, dialog);
        assertEquals(0, list.getChildCount());

        // Clicking the space outside the list dismisses the dialog even when there are no entries.
        dialog.getDialog().findViewById(R.id.empty_space).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Only name and Hyperlinks.audio_state are set; the adapter takes both the row number and the
     * title from name.
     */
    private static Presentation.Slide.Shape audio(String name, String state) {
        Presentation.Slide.Shape shape = new Presentation.Slide.Shape();
        shape.name = name;
        shape.Hyperlinks = new Presentation.Slide.Shape.Hyperlinks();
        shape.Hyperlinks.audio_state = state;
        return shape;
    }

    @Test
    public void audioRowsSplitTheirNamesAndReportTheChosenOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Presentation.Slide.Shape> shapes = Arrays.asList(
                audio("音频-春晓-3", PPTConstants.AI_AUDIO_STATE_NORMAL),
                audio("课文音频：静夜思-7", "SELECTED"),
                audio("朗读", PPTConstants.AI_AUDIO_STATE_NORMAL));
        final Presentation.Slide.Shape[] chosen = new Presentation.Slide.Shape[1];
        AiAudioAdapter adapter = new AiAudioAdapter(shapes, new IClickItemListener<Presentation.Slide.Shape>() {
            @Override
            public void onClickItem(Presentation.Slide.Shape data, int pos) {
                chosen[0] = data;
            }

            @Override
            public void onLongClickItem(Presentation.Slide.Shape data, int pos) {
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);

        // "音频-春晓-3" shows number 3 and name 春晓, "课文音频：静夜思-7" shows 7 and 静夜思, and 朗读, which has no
        // dash, keeps its name and shows 3.
        String[][] expected = {{"3", "春晓"}, {"7", "静夜思"}, {"3", "朗读"}};
        for (int i = 0; i < expected.length; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_number)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        TextView selectedName = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        // The row whose audio_state is "SELECTED" is drawn in ppt_5EA900.
        assertEquals(activity.getColor(R.color.ppt_5EA900), selectedName.getCurrentTextColor());

        // Nothing is reported before a click; clicking row 1 passes that row's own shape to
        // onClickItem.
        assertNull(chosen[0]);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(shapes.get(1), chosen[0]);
    }

    @Test
    public void anAudioNameWithItsDashBeforeTheKeywordKeepsItsFullName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener can be null here because no row is clicked.
        AiAudioAdapter adapter = new AiAudioAdapter(Arrays.asList(audio("第1-2课音频", PPTConstants.AI_AUDIO_STATE_NORMAL)), null);
        // The holder is created and bound directly, without a RecyclerView, since only its text is
        // checked.
        AiAudioAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        // Here the dash comes before 音频 and not after it, and the name is shown whole.
        assertEquals("第1-2课音频", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void dividerDrawsADashedLineThroughItsMiddle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DividerView plain = new DividerView(activity);
        plain.setBgColor(Color.RED);
        // A 40×10 divider draws a horizontal line at y 5, half the height, across the full width,
        // with the set color, a 3 px stroke and a dash effect.
        plain.layout(0, 0, 40, 10);
        Canvas canvas = new Canvas();
        plain.draw(canvas);
        ShadowCanvas.LinePaintHistoryEvent line = shadowOf(canvas).getDrawnLine(0);
        assertEquals(0f, line.startX, 0f);
        assertEquals(5f, line.startY, 0f);
        assertEquals(40f, line.stopX, 0f);
        assertEquals(5f, line.stopY, 0f);
        assertEquals(Color.RED, line.paint.getColor());
        assertEquals(3f, line.paint.getStrokeWidth(), 0f);
        assertTrue(line.paint.getPathEffect() instanceof DashPathEffect);

        // 布局里的竖直虚线：取 xml 中的颜色和粗细
        View row = LayoutInflater.from(activity).inflate(R.layout.ai_grade_course_level1, new FrameLayout(activity), false);
        DividerView vertical = row.findViewById(R.id.view_bottom);
        // At 4 wide and 30 tall, the line runs at x 2, half the width, from top to bottom.
        vertical.layout(0, 0, 4, 30);
        Canvas canvas2 = new Canvas();
        vertical.draw(canvas2);
        line = shadowOf(canvas2).getDrawnLine(0);
        assertEquals(2f, line.startX, 0f);
        assertEquals(0f, line.startY, 0f);
        assertEquals(2f, line.stopX, 0f);
        assertEquals(30f, line.stopY, 0f);
        assertEquals(activity.getColor(R.color.ppt_text_content99), line.paint.getColor());
    }
}
