/*
 * Robolectric tests for the round trip through ZHLTimeBookDao: a book saved and read back must
 * bring back its nested page, quiz and word lists. setUp wraps the Robolectric application in
 * OwnApplicationLike before any DAO call. It then empties the table, so each test starts with no
 * rows even though all tests reuse ids 1, 2 and 7. The book(id) fixture puts the id into the page
 * image path, so a read can prove it got the row it asked for.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.db.sqlite.Selector;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookPageEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLWordListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZHLTimeBookDaoTest {

    @Before
    public void setUp() {
        new OwnApplicationLike(RuntimeEnvironment.getApplication());
        ZHLTimeBookDao.getInstance().deleteAll();
    }

    /**
     * Builds a book with one page numbered 1 whose image path holds the id, one quiz and two empty
     * word entries, and leaves topic_quiz unset; for example, book(7) gives "/books/7/1.png".
     */
    private static ZHLTimeBookEntity book(int id) {
        ZHLTimeBookEntity book = new ZHLTimeBookEntity();
        book.id = id;
        ZHLTimeBookPageEntity page = new ZHLTimeBookPageEntity();
        page.page_number = 1;
        page.img_left = "/books/" + id + "/1.png";
        book.book_pages = Arrays.asList(page);
        ABCTimeQuizEntity quiz = new ABCTimeQuizEntity();
        quiz.title = "What color is the cat?";
        quiz.result_arrow_id = 3;
        book.quiz = Arrays.asList(quiz);
        book.words = Arrays.asList(new ZHLWordListEntity(), new ZHLWordListEntity());
        return book;
    }

    @Test
    public void savedBookComesBackWithItsLists() {
        assertTrue(ZHLTimeBookDao.getInstance().saveBook(book(7)));

        ZHLTimeBookEntity read = ZHLTimeBookDao.getInstance().findBookById(7);
        assertEquals(1, read.book_pages.size());
        assertEquals(1, read.book_pages.get(0).page_number);
        assertEquals("/books/7/1.png", read.book_pages.get(0).img_left);
        assertEquals("What color is the cat?", read.quiz.get(0).title);
        assertEquals(3, read.quiz.get(0).result_arrow_id);
        assertEquals(2, read.words.size());
        // 没有题目的列表不存，读回为null
        assertNull(read.topic_quiz);
        // An id that was never saved reads back as null, not as an empty entity.
        assertNull(ZHLTimeBookDao.getInstance().findBookById(8));
        assertFalse(ZHLTimeBookDao.getInstance().saveBook(null));
    }

    @Test
    public void nullListKeepsTheJsonAlreadyOnTheBook() {
        ZHLTimeBookDao.getInstance().saveBook(book(7));
        ZHLTimeBookEntity read = ZHLTimeBookDao.getInstance().findBookById(7);
        // Setting quiz to null and book_pages to an empty list treats the two differently: the
        // stored quiz must survive the save, while the pages are replaced with zero entries.
        read.quiz = null;
        read.book_pages = new ArrayList<>();
        ZHLTimeBookDao.getInstance().saveBook(read);

        ZHLTimeBookEntity again = ZHLTimeBookDao.getInstance().findBookById(7);
        assertEquals("What color is the cat?", again.quiz.get(0).title);
        assertEquals(0, again.book_pages.size());
    }

    @Test
    public void saveAllSkipsNullBooksAndFindsParseEveryBook() {
        // The null in the middle is skipped, so only two rows exist afterwards.
        ZHLTimeBookDao.getInstance().saveOrUpdateAll(Arrays.asList(book(1), null, book(2)));

        List<ZHLTimeBookEntity> all = ZHLTimeBookDao.getInstance().findAll();
        assertEquals(2, all.size());
        for (ZHLTimeBookEntity book : all) {
            // Each book's path must contain its own id, which proves the lists were parsed per
            // row.
            assertEquals("/books/" + book.id + "/1.png", book.book_pages.get(0).img_left);
        }
        // The Selector overload must parse filtered rows the same way; where id = 2 returns only
        // book(2), with its two words.
        List<ZHLTimeBookEntity> second = ZHLTimeBookDao.getInstance()
                .findAll(Selector.from(ZHLTimeBookEntity.class).where("id", "=", 2));
        assertEquals(1, second.size());
        assertEquals(2, second.get(0).words.size());
    }
}
