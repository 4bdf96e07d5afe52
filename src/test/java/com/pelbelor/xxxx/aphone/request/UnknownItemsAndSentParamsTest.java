/*
 * Checks two things against the backend: lookups for items that do not exist end in the app's own
 * empty or not-found handling, and values the app sends show up in later results. The first test
 * opens EngWordDetailActivity for a word the backend lacks and asks DigitalTeachingViewModel for a
 * missing resource. The second starts a word-writing homework for two word ids, then changes a
 * textbook and re-reads the user.
 */
package com.pelbelor.xxxx.aphone.request;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbelor.fep.aphone.entity.HomeworkCardEntity;
import com.pelbelor.fep.aphone.entity.HomeworkType;
import com.pelbelor.fep.aphone.util.homework.HomeworkStarter;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.activity.words.EngWordDetailActivity;
import com.pelbelor.xxxx.aphone.common.entity.ReqWordSearch;
import com.pelbelor.xxxx.aphone.common.viewmodel.DigitalTeachingViewModel;
import com.pelbelor.xxxx.aphone.entity.ReciteWordEntity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhl.common.base.BaseActivity;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

/** 查不到的条目走应用自己的"没有"路径；发出的参数有它的结果 */
@RunWith(RobolectricTestRunner.class)
public class UnknownItemsAndSentParamsTest extends BackendTestBase {

    @Test
    public void unknownItemsTakeTheAppsNotFoundPath() {
        login("xiaoming", "123456");
        ReqWordSearch search = new ReqWordSearch("zzzz");
        search.type = 1;
        // The search reaches the activity through the KEY_FIRST extra, which means ReqWordSearch
        // must be Serializable or Parcelable for putExtra to accept it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EngWordDetailActivity.class).putExtra("KEY_FIRST", search);
        EngWordDetailActivity word = Robolectric.buildActivity(EngWordDetailActivity.class, intent).setup().get();
        // shownTexts collects the texts shown under qk_state_view, and the wait ends once the
        // empty-data message appears.
        idleUntil(() -> shownTexts(word.findViewById(R.id.qk_state_view)).contains("暂无数据"));

        DigitalTeachingViewModel teaching = new DigitalTeachingViewModel();
        teaching.loadTeachingByType(11, 999999);
        idleUntil(() -> teaching.getMessageLiveData().getValue() != null);
        // The not-found case arrives as a message on getMessageLiveData, not as data.
        assertEquals("教学资源不存在", teaching.getMessageLiveData().getValue().message);
    }

    @Test
    public void askedWordsAndSavedBooksComeBack() {
        login("xiaoming", "123456");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeworkCardEntity card = new HomeworkCardEntity();
        card.type = HomeworkType.WRITE_WORD;
        card.score = -1;
        card.wordIds = Arrays.asList(1, 3);
        // HomeworkStarter fetches the words for the given ids and hands them to the activity it
        // starts, under the words extra.
        new HomeworkStarter().startHomework(host, card);
        // peekNextStartedActivity leaves the intent in place, and getNextStartedActivity then
        // takes it.
        idleUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        ArrayList<ReciteWordEntity> words = (ArrayList<ReciteWordEntity>) shadowOf(host).getNextStartedActivity().getSerializableExtra("words");
        // The words come back in the order of the ids 1 and 3.
        assertEquals("cat bird", words.get(0).english_text + " " + words.get(1).english_text);
        assertEquals(2, words.size());

        // 选英语外研版：用户信息里的英语课本换成它
        ok(RequestFactory.create(190, 1, 4, 2, 2, 0, 1));
        // Re-reading the user after the change shows the saved textbook: getBook(2) now has
        // edition_id 2.
        OwnApplicationLike.loginUser(ok(RequestFactory.create(2)));
        assertEquals(2, OwnApplicationLike.getBook(2).edition_id);
    }
}
