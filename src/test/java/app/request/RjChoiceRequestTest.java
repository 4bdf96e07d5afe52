/*
 * Logs in through BackendTestBase, then sends request 469 from RequestFactory for the English and
 * then the math subject id. English comes back with one book choice and math with none, so the
 * choices are filtered by the subject sent in the request.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.personal.entity.RjChoiceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 请求 469 人教版教材选择，按侧边栏发送的方式（英语学科） */
@RunWith(RobolectricTestRunner.class)
public class RjChoiceRequestTest extends BackendTestBase {

    @Test
    public void choicesComeForTheAskedSubjectOnly() {
        login("xiaoming", "123456");
        AbsResult english = (AbsResult) send(RequestFactory.create(469, SubjectEnum.ENGLISH.getSubjectId()));
        assertTrue(english.getR());
        assertEquals(1, ((RjChoiceEntity) english.getT()).rj_book_choice.size());

        AbsResult math = (AbsResult) send(RequestFactory.create(469, SubjectEnum.MATH.getSubjectId()));
        assertTrue(((RjChoiceEntity) math.getT()).rj_book_choice.isEmpty());
    }
}
