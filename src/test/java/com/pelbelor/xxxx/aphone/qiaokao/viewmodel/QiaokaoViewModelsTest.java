/*
 * Loads data through each view model of this module against the backend from BackendTestBase and
 * checks what the LiveData ends up holding. await drains the looper until a LiveData has a value,
 * so each check runs after its request completes; this relies on the value staying null until the
 * load finishes. Season types, volumes and QR data are read without await because they already
 * hold a value when the getter or setter returns.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.pelbelor.xxxx.aphone.common.util.CoursewareCache;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperReq;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QREntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SMMultipleEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.req.ReqCoachingBookListReq;
import com.pelbelor.xxxx.aphone.qiaokao.req.SMReq;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

/** 巧考各 ViewModel 经后端替身加载数据 */
@RunWith(RobolectricTestRunner.class)
public class QiaokaoViewModelsTest extends BackendTestBase {

    /**
     * Returns the first non-null value. A load that posts null looks the same as one that has not
     * finished.
     */
    private <T> T await(LiveData<T> data) {
        idleUntil(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void bookListIsOrderedTrimmedAndCached() {
        QiaokaoViewModel vm = new QiaokaoViewModel();
        ReqCoachingBookListReq req = vm.buildDefaultRequest();
        // The request is changed before loading. loadBookList changes it as well, as the pageSize
        // of 500 checked afterwards shows.
        req.volume = -1;
        vm.loadBookList(req);
        List<QKBookInfo> books = await(vm.getBookListLiveData(1));
        // 默认请求（全部学科、全部年级）取上下册：一页取全部的书，不含黔教特色
        assertEquals(2, books.size());
        assertEquals(500, req.pageSize);
        // [1, 9, 5, 7] -> [5, 9, 1]；有AI书的加 1001
        assertEquals(Arrays.asList(5, 9, 1, 1001), books.get(1).moduleListOrder);
        // 7 is the id dropped from the order, and it is what module_id_list still holds.
        assertEquals(Arrays.asList(7), books.get(1).module_id_list);
        assertEquals(Arrays.asList(6), books.get(0).moduleListOrder);
        // Of the two books, only the first gets showDivider.
        assertTrue(books.get(0).showDivider);
        assertFalse(books.get(1).showDivider);
        // Loading the list also fills the shared CoursewareCache singleton, which outlives this
        // view model.
        assertTrue(CoursewareCache.INSTANCE.isLoaded());
        assertEquals(2, CoursewareCache.INSTANCE.getBooks().size());

        // loadBooksByType publishes to the bookListLiveData field, not to the LiveData read above.
        vm.loadBooksByType(3);
        assertEquals("语文单元测试卷", await(vm.bookListLiveData).get(0).name);
    }

    @Test
    public void famousPapersArePaged() {
        QiaokaoViewModel vm = new QiaokaoViewModel();
        FamousPaperReq req = new FamousPaperReq();
        req.grade_id = 4;
        req.page_no = 1;
        req.page_size = 1;
        // With page 1 and a page size of 1, a single paper comes back, with id 602.
        vm.loadFamousPapers(req);
        assertEquals(602, await(vm.famousPapersLiveData).get(0).id);
    }

    @Test
    public void subjectsTypesAndVolumesLoad() {
        SubjectViewModel subjects = new SubjectViewModel();
        List<SubjectEntity> paper = await(subjects.getSubjects(3));
        assertEquals(3, paper.size());
        assertEquals("英语", paper.get(0).subject_name);
        assertEquals(2, paper.get(0).subject);
        assertEquals(3, await(new SubjectViewModel().getSubjectsByVersion(2, 0)).size());
        assertEquals(2, await(new SubjectViewModel().getSubjects(19)).size());

        TypeViewModel types = new TypeViewModel();
        List<TypeEntity> areas = await(types.getAreaTypes());
        assertEquals(1, areas.get(1).type);
        assertEquals("530000", areas.get(1).province_code);
        assertEquals(3, await(types.getPaperTypes()).get(2).type);
        // Season types and volumes hold their lists as soon as they are returned, without a
        // request.
        assertEquals(5, types.getSeasonTypes().getValue().size());
        assertEquals(4, new VolumeViewModel().getVolumes().getValue().size());

        ExamVolumeViewModel exam = new ExamVolumeViewModel();
        assertEquals(3, await(exam.getGradeVolumes()).size());
        // One call fills two LiveData fields, gradePeriods and paperVolumes.
        exam.loadGradeAndPaperInfo();
        assertEquals(2, await(exam.gradePeriods).size());
        assertEquals(2, await(exam.paperVolumes).size());
    }

    @Test
    public void modulesAreFlattenedWithoutMemberSections() {
        ModuleListViewModel vm = new ModuleListViewModel();
        vm.loadModules(new SMReq(0, 501));
        List<SMMultipleEntity> rows = await(vm.modules);
        // Item types are copied into an int array so that Arrays.toString gives a single string to
        // compare.
        int[] kinds = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            kinds[i] = rows.get(i).getItemType();
        }
        // 课前预习：标题10、type1→9、type2/2→6、type6 不显示；会员专区跳过；名师课堂：标题12、type4/3/1→4
        assertEquals("[10, 9, 6, 12, 4]", Arrays.toString(kinds));
        // A row below a section header carries that section's moduleInfo, so the third row still
        // names the first section.
        assertEquals("课前预习", rows.get(2).moduleInfo.name);
    }

    @Test
    public void wordsDigitalBookAndModelLoad() {
        // Each call starts its load, and the await that follows waits for the result.
        assertEquals(2, await(new EnwordViewModel().getEnwords(71)).size());
        DigitalBookViewModel2 book = new DigitalBookViewModel2();
        book.loadDigitalBook(502, 4);
        assertEquals(5, await(book.digitalBook).model_list.get(1).question_mode);
        ModelInfoViewModel model = new ModelInfoViewModel();
        model.loadModelInfo(81);
        assertNotNull(await(model.modelInfo));
    }

    @Test
    public void digitalBookViewModelLoadsBookDetailAndQr() {
        DigitalBookViewModel vm = new DigitalBookViewModel();
        vm.loadDigitalBook(502, 2);
        assertEquals(2, await(vm.getBookData()).model_list.get(1).question_mode);
        vm.loadExerciseBookDetail(901);
        assertEquals("3", await(vm.getDetailData()).book_info.subject_id);
        // showQr sets the QR LiveData directly, so its value is read without await.
        vm.showQr(new QREntity("https://qr.example/?book_id=901", true));
        assertTrue(vm.getQrData().getValue().needFinishActivity);
    }

    @Test
    public void failedRequestReachesMessage() {
        // With the server stopped, the error goes to the message LiveData and the words LiveData
        // stays null.
        server.stop();
        EnwordViewModel vm = new EnwordViewModel();
        LiveData<?> words = vm.getEnwords(71);
        Resource<String> message = await(vm.getMessageLiveData());
        assertEquals(Resource.Status.ERROR, message.status);
        assertEquals(null, words.getValue());
    }
}
