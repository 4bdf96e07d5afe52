/*
 * Runs the common view models end to end against the backend test server. Each test logs in, calls
 * a load or submit method, waits with idleUntil until a LiveData field fills, and then checks the
 * parsed values. The view models share no state, so each test builds its own. The last test stops
 * the server to check that a failed call lands in the message LiveData with ERROR status and
 * leaves the data field empty.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelbelor.xxxx.aphone.common.entity.ReqPaperList;
import com.pelbelor.xxxx.aphone.common.entity.ReqUploadFile;
import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity;
import com.pelbelor.xxxx.aphone.common.entity.teach.ReqStudyRecord;
import com.pelbelor.xxxx.aphone.common.entity.teach.RspDigitalTeaching;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCancelCollection;
import com.pelbelor.xxxx.aphone.common.entity.words.ReqCollection;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;

@RunWith(RobolectricTestRunner.class)
public class CommonViewModelsTest extends BackendTestBase {

    @Test
    public void wordSearchByQueryIdAndRecord() {
        login("xiaoming", "123456");
        WordSearchViewModel vm = new WordSearchViewModel();
        vm.searchWordBasic(new ReqWordSearch("apple"));
        // The basic search for apple is served as word id 9002; the extended search below asks for
        // id 9001 instead.
        idleUntil(() -> vm.wordInfo.getValue() != null);
        assertEquals(9002, vm.wordInfo.getValue().word_info.word_id);
        vm.searchWordExtended(new ReqWordSearch().setWordId(9001));
        // Either an error message or the new id ends the wait, so a failed call surfaces as a
        // non-null message in the assert below instead of a wait for an id that never comes.
        idleUntil(() -> vm.getMessageLiveData().getValue() != null || vm.wordInfo.getValue().word_info.word_id == 9001);
        assertNull(vm.getMessageLiveData().getValue() == null ? null : vm.getMessageLiveData().getValue().message);
        ReqWordSearch byRecord = new ReqWordSearch();
        byRecord.record_id = 501;
        java.util.List<Object> seen = new java.util.ArrayList<>();
        // wordInfo is already non-null from the earlier searches, so counting emissions is the
        // only way to tell when the detailed result arrives.
        vm.wordInfo.observeForever(seen::add);
        int before = seen.size();
        vm.searchWordDetailed(byRecord);
        idleUntil(() -> seen.size() > before);
        // The lookup by record_id 501 resolves to the word answer.
        assertEquals("answer", vm.wordInfo.getValue().word_info.word);
        // Searching apple again must replace the detailed result, so a later response always
        // overwrites wordInfo.
        vm.searchWordBasic(new ReqWordSearch("apple"));
        idleUntil(() -> "apple".equals(vm.wordInfo.getValue().word_info.word));
    }

    @Test
    public void collectThenCancel() {
        login("xiaoming", "123456");
        CollectionViewModel vm = new CollectionViewModel();
        ReqCollection add = new ReqCollection();
        add.type = 1;
        add.resource_id = 9001;
        add.resource_content = "answer";
        vm.addCollection(add);
        idleUntil(() -> vm.collectionResult.getValue() != null);
        assertEquals(Resource.Status.SUCCESS, vm.collectionResult.getValue().status);
        // The server assigns collection_id 1, which the cancel request then names.
        assertEquals(1, vm.collectionResult.getValue().data.collection_id);
        ReqCancelCollection cancel = new ReqCancelCollection();
        cancel.addCollectionId(1);
        vm.cancelCollection(cancel);
        idleUntil(() -> vm.cancelResult.getValue() != null);
        assertEquals(Resource.Status.SUCCESS, vm.cancelResult.getValue().status);
    }

    @Test
    public void wrongBookReviewPapersAndDeletion() {
        login("xiaoming", "123456");
        WrongBookViewModel book = new WrongBookViewModel();
        book.loadWrongBook();
        idleUntil(() -> book.wrongBook.getValue() != null);
        // The wrong book holds two error notes, and its first review paper is for 数学.
        assertEquals(2, book.wrongBook.getValue().my_error_note.size());
        assertEquals("数学", book.wrongBook.getValue().review_paper.get(0).subject_name);

        ReviewPaperViewModel papers = new ReviewPaperViewModel();
        ReqPaperList req = new ReqPaperList();
        req.subject_id = 3;
        req.page_size = 10;
        papers.loadReviewPapers(req);
        idleUntil(() -> papers.reviewPapers.getValue() != null);
        assertEquals(2, papers.reviewPapers.getValue().size());
        // Marking paper 601 and then reloading subject 3 must drop the list from two papers to
        // one, leaving only 602, so the server keeps the mark between calls.
        papers.markPapers(Collections.singletonList(601));
        idleUntil(() -> papers.updateResult.getValue() != null);
        assertEquals(Resource.Status.SUCCESS, papers.updateResult.getValue().status);
        // reviewPapers is cleared first so that the wait below ends only on the reloaded list, not
        // on the old one.
        papers.reviewPapers.setValue(null);
        papers.loadReviewPapers(req);
        idleUntil(() -> papers.reviewPapers.getValue() != null);
        assertEquals(602, papers.reviewPapers.getValue().get(0).paper_id);
        assertEquals(1, papers.reviewPapers.getValue().size());
    }

    @Test
    public void removeWordsAndUpload() {
        login("xiaoming", "123456");
        WordRemoveViewModel remove = new WordRemoveViewModel();
        remove.removeWords(Arrays.asList("apple"));
        idleUntil(() -> remove.getSuccessResult().getValue() != null);
        // The remove result's data carries the server's message text 移除成功.
        assertEquals("移除成功", remove.getSuccessResult().getValue().data);

        UploadViewModel upload = new UploadViewModel();
        ReqUploadFile file = new ReqUploadFile();
        file.file_name = "a.png";
        upload.uploadFile(file);
        idleUntil(() -> upload.uploadResult.getValue() != null);
    }

    @Test
    public void teachingCatalogIsFlattenedWithLevelsAndStudyRecordSaved() {
        login("xiaoming", "123456");
        DigitalTeachingViewModel vm = new DigitalTeachingViewModel();
        // Loading type 12 for id 801 returns one top-level entry in catalog_list_back, while
        // catalog_list holds the flattened tree of three nodes: level 1 at the top and level 2 for
        // the nested 1.2 section.
        vm.loadTeachingByType(12, 801);
        idleUntil(() -> vm.digitalTeaching.getValue() != null);
        RspDigitalTeaching teaching = vm.digitalTeaching.getValue();
        assertEquals(1, teaching.catalog_list_back.size());
        assertEquals(3, teaching.catalog_list.size());
        assertEquals(1, teaching.catalog_list.get(0).level);
        assertEquals("1.2 勾股定理的应用", teaching.catalog_list.get(2).resource_name);
        assertEquals(2, teaching.catalog_list.get(2).level);
        assertNull(teaching.study_record);

        LearnMenuEntity.Model model = teaching.catalog_list.get(1).model_list.get(0);
        ReqStudyRecord record = new ReqStudyRecord();
        record.resourceId = 8012;
        // Saving a record for resource 8012 must mark the passed model as studied (if_study
        // becomes 1) and also set study_record on the current digitalTeaching value.
        vm.saveStudyRecord(record, model);
        idleUntil(() -> model.if_study == 1);
        assertEquals(8012, vm.digitalTeaching.getValue().study_record.resource_id);

        vm.loadCatalogList(3);
        idleUntil(() -> vm.catalogList.getValue() != null);
        assertEquals(2, vm.catalogList.getValue().size());
    }

    /**
     * Counts CollectChangedEvent posts on the default EventBus; onEvent is the handler name that
     * this EventBus looks up by convention.
     */
    public static class CollectListener {
        public int heard;

        public void onEvent(event.CollectChangedEvent e) {
            heard++;
        }
    }

    @Test
    public void exerciseBookDetailCollectAndScore() {
        login("xiaoming", "123456");
        ExerciseBookViewModel vm = new ExerciseBookViewModel();
        vm.loadBookDetail(901);
        idleUntil(() -> vm.getDetailLiveData().getValue() != null);
        assertEquals("3", vm.getDetailLiveData().getValue().book_info.subject_id);

        CollectListener listener = new CollectListener();
        de.greenrobot.event.EventBus.getDefault().register(listener);
        try {
            // Submitting book 901 must report status 1 and post exactly one CollectChangedEvent.
            // The listener is unregistered in finally so that a failed assert does not leave it on
            // the shared default bus.
            vm.submitExercise(901, 0);
            idleUntil(() -> vm.getStateLiveData().getValue() != null);
            assertEquals(1, vm.getStateLiveData().getValue().getStatus());
            assertEquals(1, listener.heard);
        } finally {
            de.greenrobot.event.EventBus.getDefault().unregister(listener);
        }

        // 评分后按已载入的书重新取详情
        Object before = vm.getDetailLiveData().getValue();
        // Although it is called with 5, the reload must still return book 901; the wait compares
        // identity with the old value because the content is the same.
        vm.loadSubjectBook(5);
        idleUntil(() -> vm.getDetailLiveData().getValue() != before);
        assertEquals(Integer.valueOf(901), vm.getDetailLiveData().getValue().book_info.id);
    }

    @Test
    public void presentationTemplateListsLoad() {
        login("xiaoming", "123456");
        PresentationTemplateViewModel vm = new PresentationTemplateViewModel();
        // Each load returns its own LiveData, so all three are started together and one wait
        // covers them.
        androidx.lifecycle.MutableLiveData<?> notes = vm.loadNotes(7, "e1");
        androidx.lifecycle.MutableLiveData<?> imports = vm.loadTemplateImports(Arrays.asList(21L, 22L), 70, "e1");
        androidx.lifecycle.MutableLiveData<?> cloud = vm.loadCloudResources(Arrays.asList(11L), 70, "e1");
        idleUntil(() -> notes.getValue() != null && imports.getValue() != null && cloud.getValue() != null);
        assertEquals(2, ((java.util.List<?>) notes.getValue()).size());
        assertEquals(2, ((java.util.List<?>) imports.getValue()).size());
        assertEquals(1, ((java.util.List<?>) cloud.getValue()).size());
    }

    @Test
    public void unreachableServerGoesToTheMessage() {
        // With the server stopped, the call fails before any login matters, which is why this test
        // skips login.
        server.stop();
        WrongBookViewModel book = new WrongBookViewModel();
        book.loadWrongBook();
        idleUntil(() -> book.getMessageLiveData().getValue() != null);
        assertEquals(Resource.Status.ERROR, book.getMessageLiveData().getValue().status);
        assertNull(book.wrongBook.getValue());
        assertNotNull(book.getMessageLiveData().getValue().message);
    }
}
