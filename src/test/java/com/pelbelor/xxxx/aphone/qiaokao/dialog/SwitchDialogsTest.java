/*
 * Shows each filter dialog on a bare AppCompatActivity, taps rows through tap, and confirms with
 * tv_commit through commit. Every listener appends to reported, so a test shows several dialogs in
 * turn and checks all the choices, in order, with one assertion at the end. Some lists fill
 * asynchronously, and tap waits for enough rows before tapping. The tests also check that a
 * selection is reported only on commit and that closing reports nothing.
 */
package com.pelbelor.xxxx.aphone.qiaokao.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;
import com.pelbelor.xxxx.aphone.common.entity.GradeInfoEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperVolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

/** 各筛选对话框：点选一项，确定后回报所选 */
@RunWith(RobolectricTestRunner.class)
public class SwitchDialogsTest extends BackendTestBase {

    /**
     * A new activity is built before each test, so dialogs from an earlier test are never still
     * attached.
     */
    private AppCompatActivity activity;
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUpActivity() {
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    /**
     * Idling runs the show transaction, so getDialog is non-null when tap is called.
     */
    private void show(com.pelbelor.xxxx.aphone.common.dialog.BaseBottomDialogFragment dialog) {
        dialog.showSafely(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 等列表有 count 行后点第 position 行 */
    private void tap(DialogFragment dialog, int listId, int count, int position) {
        RecyclerView rv = dialog.getDialog().findViewById(listId);
        // The extra idle lets the adapter's pending change notifications run before layout.
        idleUntil(() -> rv.getAdapter().getItemCount() >= count);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring at 1080 px wide with unbounded height and then laying out makes the list bind
        // all its rows. Without this, findViewHolderForAdapterPosition can return null and the
        // click fails with a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void commit(DialogFragment dialog) {
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissal may clear the dialog or only hide it; either one counts as closed.
        assertTrue(dialog.getDialog() == null || !dialog.getDialog().isShowing());
    }

    @Test
    public void typeAndVolumeDialogsReportOnCommitOnly() {
        // The dialog starts with the "all" category entity, with id 0, selected.
        TypeSwitchDialog type = TypeSwitchDialog.newInstance(new TypeEntity(0, "全部类别"), TypeSwitchDialog.SELECT_TYPE.TYPE_BOOK);
        type.setOnTypeSelectedListener(new TypeSwitchDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(TypeEntity entity) {
                reported.add(entity.typeName);
            }
        });
        show(type);
        tap(type, R.id.rv_type, 5, 2);
        // Tapping a row only changes the selection; nothing reaches the listener until tv_commit.
        assertTrue(reported.isEmpty());
        commit(type);

        // The area dialog starts with no selection and reports the province code rather than the
        // name.
        TypeSwitchDialog area = TypeSwitchDialog.newInstance(null, TypeSwitchDialog.SELECT_TYPE.TYPE_PAPER_AREA);
        area.setOnTypeSelectedListener(new TypeSwitchDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(TypeEntity entity) {
                reported.add(entity.province_code);
            }
        });
        show(area);
        tap(area, R.id.rv_type, 2, 1);
        commit(area);

        VolumeSwitchDialog volume = VolumeSwitchDialog.newInstance(new VolumeEntity(-1, "全部"));
        volume.setOnVolumeSelectedListener(new VolumeSwitchDialog.OnVolumeSelectedListener() {
            @Override
            public void onVolumeSelected(VolumeEntity entity) {
                reported.add(entity.volumeName);
            }
        });
        show(volume);
        tap(volume, R.id.rv_volume, 4, 2);
        commit(volume);
        // The three entries come from row 2 of the book types, the province code of area row 1,
        // and the name of volume row 2.
        assertEquals("[秋季, 530000, 下册]", reported.toString());
    }

    @Test
    public void closingReportsNothing() {
        VolumeSwitchDialog volume = VolumeSwitchDialog.newInstance(new VolumeEntity(-1, "全部"));
        volume.setOnVolumeSelectedListener(new VolumeSwitchDialog.OnVolumeSelectedListener() {
            @Override
            public void onVolumeSelected(VolumeEntity entity) {
                reported.add(entity.volumeName);
            }
        });
        show(volume);
        // iv_top closes the dialog without going through commit, so the listener is never called.
        volume.getDialog().findViewById(R.id.iv_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(reported.isEmpty());
    }

    @Test
    public void subjectAndMaterialDialogsLoadFromTheServer() {
        // The subject list is loaded, so tap waits for three rows before tapping row 1.
        SubjectSwitchDialog subject = SubjectSwitchDialog.newInstance(null, 3);
        subject.setListener(new SubjectSwitchDialog.SubjectSelectListener() {
            @Override
            public void onSubjectSelected(SubjectEntity entity) {
                reported.add(entity.subject_name);
            }
        });
        show(subject);
        tap(subject, R.id.rv_subject, 3, 1);
        commit(subject);

        // Built through newInstanceWithMode instead, and row 1 of this list reports a different
        // subject from the plain subject dialog.
        SubjectSwitchDialog byVersion = SubjectSwitchDialog.newInstanceWithMode(null, 2, 30004);
        byVersion.setListener(new SubjectSwitchDialog.SubjectSelectListener() {
            @Override
            public void onSubjectSelected(SubjectEntity entity) {
                reported.add(entity.subject_name);
            }
        });
        show(byVersion);
        tap(byVersion, R.id.rv_subject, 3, 1);
        commit(byVersion);

        // An empty ExamPaperVersionEntity serves as the starting selection; row 1 of the loaded
        // versions is reported by name.
        TeachingMaterialDialog material = TeachingMaterialDialog.newInstance(new ExamPaperVersionEntity());
        material.setListener(new TeachingMaterialDialog.VersionSelectListener() {
            @Override
            public void onVersionSelected(ExamPaperVersionEntity version) {
                reported.add(version.name);
            }
        });
        show(material);
        tap(material, R.id.rv_content, 2, 1);
        commit(material);
        assertEquals("[数学, 语文, 北师大版]", reported.toString());
    }

    @Test
    public void gradeDialogsGroupByPeriod() {
        GradeSwitchDialog grade = GradeSwitchDialog.newInstance(null, true);
        grade.setListener(new GradeSwitchDialog.GradeCallback() {
            @Override
            public void onGradeSelected(GradeVolumeEntity entity) {
                // Reports grade_id and period, which tells a single grade apart from a period-wide
                // choice.
                reported.add("grade " + entity.grade_id + "/" + entity.period);
            }

            @Override
            public void onGradeAndVolumeSelected(GradeVolumeEntity entity, VolumeEntity volume) {
                reported.add("grade " + entity.grade_id + " " + volume.volumeName);
            }
        });
        show(grade);
        // 小学：三、四年级加"全部"；初中：七年级加"全部"；没有高中
        tap(grade, R.id.rv_primary, 3, 2);
        assertEquals(View.GONE, grade.getDialog().findViewById(R.id.rv_senior).getVisibility());
        assertEquals(2, ((RecyclerView) grade.getDialog().findViewById(R.id.rv_junior)).getAdapter().getItemCount());
        // Row 2 of the primary list commits grade_id 0 with period 1, which is the first entry of
        // the final assertion.
        commit(grade);

        // Needs both a grade and a volume. onGradeSelected is left empty, so only the combined
        // callback reports, here grade 4 with volume row 1.
        GradeSwitchDialog withVolume = GradeSwitchDialog.newInstanceWithVolume(null, true, null);
        withVolume.setListener(new GradeSwitchDialog.GradeCallback() {
            @Override
            public void onGradeSelected(GradeVolumeEntity entity) {
            }

            @Override
            public void onGradeAndVolumeSelected(GradeVolumeEntity entity, VolumeEntity volume) {
                reported.add("grade " + entity.grade_id + " " + volume.volumeName);
            }
        });
        show(withVolume);
        tap(withVolume, R.id.rv_primary, 2, 1);
        tap(withVolume, R.id.rv_volume, 2, 1);
        commit(withVolume);

        // Reports a GradeInfoEntity and a PaperVolumeEntity. Junior row 0 plus volume row 1 give
        // the last entry of the grade assertion.
        GradeVolumeSwitchDialog paper = GradeVolumeSwitchDialog.newInstance(null, null);
        paper.setListener(new GradeVolumeSwitchDialog.GradeSelectListener() {
            @Override
            public void onSelected(GradeInfoEntity gradeInfo, PaperVolumeEntity volumeInfo) {
                reported.add(gradeInfo.grade_name + " " + volumeInfo.name);
            }
        });
        show(paper);
        tap(paper, R.id.rv_junior, 1, 0);
        tap(paper, R.id.rv_volume, 2, 1);
        commit(paper);
        assertEquals("[grade 0/1, grade 4 下学期, 七年级 下学期]", reported.toString());
    }

    @Test
    public void typeDialogsReportBothChoices() {
        // Two lists are tapped before one commit. The listener receives the type first and the
        // book type second, which sets the word order in each reported entry.
        BookTypeSwitchDialog bookType = BookTypeSwitchDialog.newInstance(new BookTypeEntity(0, "全部类型"), new TypeEntity(0, "全部类别"));
        bookType.setListener(new BookTypeSwitchDialog.BookTypeCallback() {
            @Override
            public void onSelected(TypeEntity type, BookTypeEntity book) {
                reported.add(type.typeName + " " + book.typeName);
            }
        });
        show(bookType);
        tap(bookType, R.id.rv_type_book, 3, 2);
        tap(bookType, R.id.rv_type, 5, 4);
        commit(bookType);

        // Here the first argument is the area, taken from rv_type row 0, and the second is the
        // book type, taken from rv_type_book row 1.
        BookTypeAndAreaDialog typeAndArea = BookTypeAndAreaDialog.newInstance(new TypeEntity(0, "全部"), new TypeEntity(0, "全部"));
        typeAndArea.setListener(new BookTypeAndAreaDialog.TypeAreaCallback() {
            @Override
            public void onSelected(TypeEntity area, TypeEntity book) {
                reported.add(area.typeName + " " + book.typeName);
            }
        });
        show(typeAndArea);
        tap(typeAndArea, R.id.rv_type, 2, 0);
        tap(typeAndArea, R.id.rv_type_book, 3, 1);
        commit(typeAndArea);
        assertEquals("[暑假 套卷, 贵州 期末]", reported.toString());
    }
}
