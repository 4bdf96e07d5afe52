/*
 * Sends picture-book shelf requests and word lookup requests through RequestFactory after logging
 * in, and checks the parsed entities that ok returns. The shelf request is sent twice with the
 * same request object, changing only type between the two sends, so the second result reflects
 * that change.
 */
package com.pelbelor.xxxx.aphone.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelbelor.xxxx.aphone.common.entity.WordInfoEnglishEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.BookSelfEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.GetWordEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ReqBookSelfEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class ZhlTimeRequestsTest extends BackendTestBase {

    @Test
    public void shelfRecommendationAndWords() {
        login("xiaoming", "123456");
        ReqBookSelfEntity req = new ReqBookSelfEntity();
        req.subject_id = 2;
        BookSelfEntity all = ok(RequestFactory.create(615, req));
        assertEquals(4, all.get_picture_book_info_list_resp_ens.size());
        assertEquals("The Little Bear", all.recommend_picture_book_info_list_resp_ens.books.get(0).book_name);
        // With type set to 1, the first recommended book becomes id 503.
        req.type = 1;
        BookSelfEntity exchange = ok(RequestFactory.create(615, req));
        assertEquals(503, exchange.recommend_picture_book_info_list_resp_ens.books.get(0).id);

        GetWordEntity honey = ok(RequestFactory.create(478, "honey"));
        assertEquals("宝贝", honey.meanings.get(0).meaning.get(1));
        // A word the backend does not have gives a null result, not a failure from ok.
        assertNull(ok(RequestFactory.create(478, "zebra")));
        WordInfoEnglishEntity apple = ok(RequestFactory.create(624, "apple"));
        assertEquals("apple", apple.word_info.word);
    }
}
