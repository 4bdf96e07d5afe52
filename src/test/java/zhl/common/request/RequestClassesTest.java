/*
 * Runs request classes built directly with createRequest, not through RequestFactory, against the
 * backend, and checks what each callback received. ok() fails unless the callback got a successful
 * AbsResult, so each line checks both that the backend's operation answered and that the answer
 * came back as the expected type. The catalogue, school and recommendation calls run before any
 * login. The submissions log in first.
 */
package zhl.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.entity.SubmitSyncModelStudyRecordEntity;
import com.pelbelor.xxxx.aphone.common.entity.teach.RspDigitalTeaching;
import com.pelbelor.xxxx.aphone.common.entity.words.RspEngWordInfo;
import com.pelbelor.xxxx.aphone.common.poc.CnHomeworkSubmitRequest;
import com.pelbelor.xxxx.aphone.common.poc.SubmitModelStudyStatusRequest;
import com.pelbelor.xxxx.aphone.common.poc.teach.DigitalTeachingInfoRequest;
import com.pelbelor.xxxx.aphone.common.poc.words.EngWordInfoRequest;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeReadResultEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.QuizRecommendationEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ReadSubmitResponseEntity;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.entity.BookVersionEntity;
import com.pelbelor.xxxx.aphone.entity.CNHomeworkSubmitEntity;
import com.pelbelor.xxxx.aphone.entity.HomeworkCommonResultEntity;
import com.pelbelor.xxxx.aphone.entity.JFPageModelInfoEntity;
import com.pelbelor.xxxx.aphone.entity.PageModelDataEntity;
import com.pelbelor.xxxx.aphone.entity.PhoneLoginEntity;
import com.pelbelor.xxxx.aphone.math.entity.HomeworkSubmitResultEntity;
import com.pelbelor.xxxx.aphone.personal.entity.ChooseClassEntity;
import com.pelbelor.xxxx.aphone.personal.request.BindUserBySmsCodeRequest;
import com.pelbelor.xxxx.aphone.personal.request.BindingUserTokenRequest;
import com.pelbelor.xxxx.aphone.personal.request.LoginTokenUserRequest;
import com.pelbelor.xxxx.aphone.personal.request.SchoolListRequest;
import com.pelbelor.xxxx.aphone.request.BookPageModelListRequest;
import com.pelbelor.xxxx.aphone.request.BookVersionRequest;
import com.pelbelor.xxxx.aphone.request.ModelInfoRequest;
import com.pelbelor.xxxx.aphone.request.RecommendBookRequest;
import com.pelbelor.xxxx.aphone.request.SchoolSearchRequest;
import com.pelbelor.xxxx.aphone.request.SubmitBindUserRequest;
import com.pelbelor.xxxx.aphone.request.SubmitBookScoreRequest;
import com.pelbelor.xxxx.aphone.request.SubmitHomeworkQuesResultRequest;
import com.pelbelor.xxxx.aphone.request.SubmitReadResultRequest;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The request classes that no caller names by id, each through RequestManager to its callback. */
@RunWith(RobolectricTestRunner.class)
public class RequestClassesTest extends BackendTestBase {

    @Test
    public void booksModelsAndPages() {
        BookVersionEntity version = ok(new BookVersionRequest().createRequest(4, 1, 7, 8, 2, 301));
        // book_type and exercise_type are expected to equal the third and fourth arguments, 7 and
        // 8.
        assertEquals(7, version.book_type);
        assertEquals(8, version.exercise_type);
        assertNotNull(this.<JFPageModelInfoEntity>ok(new ModelInfoRequest().createRequest(21, 2)));
        assertEquals(3, this.<List<PageModelDataEntity>>ok(new BookPageModelListRequest().createRequest(21, 2)).size());
        // The type witness is needed to compile here: without it T would be inferred as Object and
        // .size() would not exist. The counts 3 and 2 come from the backend's data file for these
        // arguments.
        assertEquals(2, this.<List<RspDigitalTeaching>>ok(new DigitalTeachingInfoRequest().createRequest(3)).size());
        ReqWordSearch search = new ReqWordSearch();
        search.query = "apple";
        // Only query is set; the other ReqWordSearch fields keep their defaults.
        assertNotNull(this.<RspEngWordInfo>ok(new EngWordInfoRequest().createRequest(search)));
    }

    @Test
    public void schools() {
        // Both lookups, one by the two code strings and one by the search text, expect two
        // ChooseClassEntity items from the backend data.
        assertEquals(2, this.<List<ChooseClassEntity>>ok(new SchoolListRequest().createRequest("340100", "340104", 1)).size());
        assertEquals(2, this.<List<ChooseClassEntity>>ok(new SchoolSearchRequest().createRequest("合肥", 0)).size());
    }

    @Test
    public void pictureBooksAndReadResult() {
        // Sent before login, right after startBackend cleared the tokens, so this call must
        // succeed without a logged-in user.
        assertEquals(2, this.<List<QuizRecommendationEntity>>ok(new RecommendBookRequest().createRequest(701, 1, 0, 90, 1)).size());
        login("xiaoming", "123456");
        ABCTimeReadResultEntity read = new ABCTimeReadResultEntity();
        read.book_id = 701;
        read.score = 90;
        assertNotNull(this.<ReadSubmitResponseEntity>ok(new SubmitReadResultRequest().createRequest(read, 1)));
    }

    @Test
    public void homeworkSubmissions() {
        login("xiaoming", "123456");
        HomeworkCommonResultEntity result = new HomeworkCommonResultEntity();
        result.entity = new CourseResourceEntity();
        result.entity.homework_id = 9;
        result.homeworkItemType = 4;
        // The answer must be the Integer 4, the homeworkItemType that was sent. If it came back as
        // a Double, the unboxing cast would throw ClassCastException.
        assertEquals(4, (int) this.<Integer>ok(new SubmitHomeworkQuesResultRequest().createRequest(result)));
        CNHomeworkSubmitEntity cn = new CNHomeworkSubmitEntity();
        cn.homework_id = 9;
        cn.total_score = 80;
        assertNotNull(this.<HomeworkSubmitResultEntity>ok(new CnHomeworkSubmitRequest().createRequest(cn)));
        SubmitSyncModelStudyRecordEntity status = new SubmitSyncModelStudyRecordEntity();
        status.model_id = 21;
        status.learn_state = SubmitModelStudyStatusRequest.STATE_FINISHED;
        Map<String, Object> stored = ok(new SubmitModelStudyStatusRequest().createRequest(status));
        // assertEquals compares objects here, so the value must be the Double 21.0; an Integer 21
        // would not match. The entity's model_id is expected back under the key module_id.
        assertEquals(21.0, stored.get("module_id"));
        // Likewise the score is the first argument, 5, read back as a Double.
        Map<String, Object> score = ok(new SubmitBookScoreRequest().createRequest(5, 301, "2"));
        assertEquals(5.0, score.get("score"));
    }

    @Test
    public void bindingAndTokenLogins() {
        login("xiaoming", "123456");
        // open_id is expected to echo the third argument.
        Map<String, Object> bind = ok(new SubmitBindUserRequest().createRequest(1, "c1", "o1", 2, "1001"));
        assertEquals("o1", bind.get("open_id"));
        // Only success is checked here; the returned value is not used.
        ok(new BindUserBySmsCodeRequest().createRequest("246810", 1001));
        assertNotNull(this.<PhoneLoginEntity>ok(new BindingUserTokenRequest().createRequest("1001")));
        assertNotNull(this.<PhoneLoginEntity>ok(new LoginTokenUserRequest().createRequest("lt-xiaoming")));
    }
}
