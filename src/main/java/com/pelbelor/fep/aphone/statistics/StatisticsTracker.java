/*
 * Records app usage as three linked kinds of rows in the local statistics database: sessions,
 * pages (screens) and events. startSession/endSession and startPage/endPage bracket app and screen
 * lifetimes, with the current session and page held as singleton state. Events are buffered in
 * memory and written in bulk once 200 collect or when the session ends. upload(), gated by a cache
 * flag, queries up to ten ended, logged-in sessions other than the current one, nests their pages
 * and events under them and posts the tree. On success it deletes those rows and pulls the next
 * batch; all timestamps are whole seconds since the epoch.
 */
package com.pelbelor.fep.aphone.statistics;

import android.app.Activity;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.activity.feedback.QuestionCollectionActivity;
import com.pelbelor.fep.aphone.activity.feedback.QuestionWrongActivity;
import com.pelbelor.fep.aphone.activity.feedback.StudyWrongQuestionActivity;
import com.pelbelor.fep.aphone.activity.outward.OutwardPracticeActivity;
import com.pelbelor.fep.aphone.activity.outward.OutwardWordsActivity;
import com.pelbelor.fep.aphone.activity.outward.QuestionTipActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionExamActivity;
import com.pelbelor.fep.aphone.activity.question.QuestionPractiseActivity;
import com.pelbelor.fep.aphone.activity.study.HomeworkReadBookActivity;
import com.pelbelor.fep.aphone.activity.study.HomeworkReciteBookActivity;
import com.pelbelor.fep.aphone.activity.study.HomeworkReciteWordsActivity;
import com.pelbelor.fep.aphone.activity.study.ReadBookActivity;
import com.pelbelor.fep.aphone.activity.study.SpokenEmigratedActivity;
import com.pelbelor.fep.aphone.activity.study.SpokenPkActivity;
import com.pelbelor.fep.aphone.activity.study.SpokenPracticeActivity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;
import com.pelbelor.fep.aphone.util.CacheFlagUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestManager;
import zhl.common.utils.LogUtils;

public class StatisticsTracker {
    private static StatisticsTracker instance;

    private StatisticsTracker() {
    }

    /**
     * Lazily creates the one instance on first use; every static entry point reaches the shared
     * session, page and event buffer through it.
     */
    private static StatisticsTracker getInstance() {
        if (instance == null) {
            instance = new StatisticsTracker();
        }
        return instance;
    }

    /**
     * On the main thread a new Thread is started, so database writes and upload queries stay off
     * the UI looper; on any other thread the work runs inline on the caller.
     */
    private static void runInBackground(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            LogUtils.e("k_u","主线程，创建异步线程");
            new Thread(runnable).start();
        } else {
            runnable.run();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Session相关
    ///////////////////////////////////////////////////////////////////////////
    private StatisticsSessionEn session;

    public static void startSession() {
        StatisticsTracker tracker = getInstance();
        if (tracker.session == null) {
            tracker.session = tracker.createSession();
        } else {
            StatisticsSessionEn session = tracker.session;
            // The old session is resumed only when the app returns within 10 seconds of its last
            // end time. For example, with e_t=1000, now=1008 keeps it while now=1011 replaces it.
            if ((currentTimeSeconds() - session.e_t) > 10) {
                tracker.session = tracker.createSession();
            }
            // The replaced session row is deleted when it lasted under 10 seconds.
            if (tracker.session != session && session.e_t - session.s_t < 10) {
                // A resumed session is the same object as the current one and is never deleted
                // here; a replaced one with e_t - s_t of, for example, 7 is removed, and a failed
                // delete is only logged.
                try {
                    StatisticsSessionDao.getInstance().delete(session);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    /**
     * Stamps the end time and the current user, then persists the session and any open page so
     * their end times survive a process kill. The page reference stays set, so a later endPage
     * still closes it.
     */
    public static void endSession() {
        StatisticsTracker tracker = getInstance();
        if (tracker.session != null) {
            tracker.session.e_t = currentTimeSeconds();
            if(OwnApplicationLike.getUserInfo() != null) {
                tracker.session.u_id = OwnApplicationLike.getUserId();
            }
            StatisticsSessionDao.getInstance().saveOrUpdate(tracker.session);
            if (tracker.page != null) {
                tracker.page.e_t = currentTimeSeconds();
                StatisticsPageDao.getInstance().saveOrUpdate(tracker.page);
            }
        }
        // With a batch of 0 the size check always passes, so the buffer is written even when no
        // session exists or it is empty.
        tracker.flushEvents(0);
    }

    /**
     * Used wherever a session id is needed; creates and saves a session if startSession has not
     * run yet.
     */
    private StatisticsSessionEn getSession() {
        if (session == null) {
            session = createSession();
        }
        return session;
    }

    /**
     * The row is saved at creation with only s_t and possibly u_id; e_t is stamped only by
     * endSession, and uploadOldSessions filters on e_t > 0.
     */
    private StatisticsSessionEn createSession() {
        StatisticsSessionEn session = new StatisticsSessionEn();
        session.s_t = currentTimeSeconds();
        if(OwnApplicationLike.getUserInfo() != null) {
            session.u_id = OwnApplicationLike.getUserId();
        }
        // Sets the field as well, so startSession's assignment and getSession both see the new
        // session.
        this.session = session;
        StatisticsSessionDao.getInstance().saveOrUpdate(this.session);
        return session;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Page相关
    ///////////////////////////////////////////////////////////////////////////
    private StatisticsPageEn page;

    /**
     * Maps the activity class to a page type code, and only a non-zero code opens a page row, so
     * other screens leave the current page as it was. For example, a QuestionPractiseActivity with
     * a Unit_Words paper gets type 5, while one with an unlisted paper type records nothing. The
     * instanceof checks run in order, so a class matching several gets the earliest code.
     */
    public static void startPage(Activity activity) {
        int type;
        if (activity instanceof ReadBookActivity) {
            type = 1;
        } else if (activity instanceof HomeworkReciteWordsActivity) {
            type = 2;
        } else if (activity instanceof SpokenPracticeActivity) {
            type = 3;
        } else if (activity instanceof SpokenEmigratedActivity) {
            type = 4;
        } else if (activity instanceof QuestionExamActivity) {
            // Homework exercises give 9, homework or unit word papers give 5, unit papers give 6,
            // and any other paper type gives 0.
            switch (((QuestionExamActivity) activity).paperInfo.paper_type) {
                case Homework_Exercise:
                    type = 9;
                    break;
                case Homework_Words:
                case Unit_Words:
                    type = 5;
                    break;
                case Unit_Paper:
                    type = 6;
                    break;
                default:
                    type = 0;
                    break;
            }
        } else if (activity instanceof QuestionPractiseActivity) {
            // Same paper_type mapping as for QuestionExamActivity.
            switch (((QuestionPractiseActivity) activity).paperInfo.paper_type) {
                case Homework_Exercise:
                    type = 9;
                    break;
                case Homework_Words:
                case Unit_Words:
                    type = 5;
                    break;
                case Unit_Paper:
                    type = 6;
                    break;
                default:
                    type = 0;
                    break;
            }
        } else if (activity instanceof HomeworkReciteBookActivity) {
            type = 8;
        } else if (activity instanceof HomeworkReadBookActivity) {
            type = 7;
        } else if (activity instanceof SpokenPkActivity) {
            type = 10;
        } else if (activity instanceof OutwardWordsActivity) {
            type = 11;
        } else if (activity instanceof QuestionTipActivity) {
            type = 12;
        } else if (activity instanceof OutwardPracticeActivity) {
            type = 13;
        } else if (activity instanceof QuestionWrongActivity || activity instanceof QuestionCollectionActivity
                || activity instanceof StudyWrongQuestionActivity) {
            // These three activities share type 14.
            type = 14;
        } else {
            type = 0;
        }
        if (type != 0) {
            StatisticsTracker tracker = getInstance();
            // A new page replaces any open one without closing it. It is saved right away with its
            // session, start time and type, before any event reads its page_id.
            tracker.page = new StatisticsPageEn();
            tracker.page.session_id = tracker.getSession().session_id;
            tracker.page.s_t = currentTimeSeconds();
            tracker.page.p_t = type;
            StatisticsPageDao.getInstance().saveOrUpdate(tracker.page);
        }
    }


    /**
     * Closes whatever page is open, whichever activity is passed. Pages of 5 seconds or less are
     * deleted rather than saved: s_t=100 with e_t=105 is dropped, while e_t=106 is kept.
     */
    public static void endPage(Activity activity) {
        StatisticsTracker tracker = getInstance();
        if (tracker.page != null) {
            tracker.page.e_t = currentTimeSeconds();
            //少于5秒的page，不统计
            if(tracker.page.e_t - tracker.page.s_t > 5) {
                StatisticsPageDao.getInstance().saveOrUpdate(tracker.page);
            } else {
                StatisticsPageDao.getInstance().delete(tracker.page);
            }
            // Clearing the page makes addEvent ignore events until the next startPage.
            tracker.page = null;

        }
    }

    /**
     * Returns the open page, or a new unsaved blank one if none is set; addEvent calls it only
     * after checking that page is non-null.
     */
    private StatisticsPageEn getPage() {
        if (page == null) {
            page = new StatisticsPageEn();
        }
        return page;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event相关
    ///////////////////////////////////////////////////////////////////////////


    private ArrayList<StatisticsEventEn> events;

    private ArrayList<StatisticsEventEn> getEvents() {
        if (events == null) {
            events = new ArrayList<>();
        }
        return events;
    }

    private static int batchSize = 10;//每次上传的用户的个数（session的个数）

    /**
     * Writes the buffer only when it holds at least batch events. The buffer is copied and cleared
     * on the calling thread before the background save, so events added meanwhile go into the
     * emptied buffer and are not saved twice.
     */
    private void flushEvents(int batch) {
        if (getEvents().size() >= batch) {
            final ArrayList<StatisticsEventEn> copy = new ArrayList<>(getEvents());
            getEvents().clear();
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    StatisticsEventDao.getInstance().saveOrUpdateAll(copy);
                }
            });
        }
    }

    /**
     * An event is dropped when no page is open, or when the last buffered event has the same
     * second as now. For example, two calls at second 5000 keep only the first. With an empty
     * buffer a_t is 0, so this check passes.
     */
    public static void addEvent(int e_t, int e_id) {
        StatisticsTracker tracker = getInstance();
        int a_t;
        if (tracker.getEvents().size() > 0) {
            a_t = tracker.getEvents().get(tracker.getEvents().size() - 1).a_t;
        } else {
            a_t = 0;
        }
        if (tracker.page != null && currentTimeSeconds() - a_t != 0) {
            LogUtils.e("k_u","事件收集成功");
            StatisticsEventEn event = new StatisticsEventEn();
            event.session_id = tracker.getSession().session_id;
            event.page_id = tracker.getPage().page_id;
            event.e_t = e_t;
            event.e_id = e_id;
            event.a_t = currentTimeSeconds();
            tracker.getEvents().add(event);
            // The 200th buffered event triggers a bulk write.
            tracker.flushEvents(200);
        }
    }
    //如果没有page在录音，就设置page为-1来标注的event
    public static void addEventWithoutPage(int e_t, int e_id){
        // Each call creates and saves its own type -1 page spanning six seconds, longer than the
        // 5-second minimum endPage keeps. The event links to that page, and any open page is left
        // untouched.
        StatisticsTracker tracker = getInstance();
        StatisticsPageEn page = new StatisticsPageEn();
        page.session_id = tracker.getSession().session_id;
        page.s_t = currentTimeSeconds()-6;
        page.e_t = currentTimeSeconds();
        page.p_t = -1;
        StatisticsPageDao.getInstance().saveOrUpdate(page);
        LogUtils.e("k_u","无页面事件收集成功");
        StatisticsEventEn event = new StatisticsEventEn();
        event.session_id = tracker.getSession().session_id;
        event.page_id = page.page_id;
        event.e_t = e_t;
        event.e_id = e_id;
        event.a_t = currentTimeSeconds();
        tracker.getEvents().add(event);
        tracker.flushEvents(200);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Upload相关
    ///////////////////////////////////////////////////////////////////////////
    private static int currentTimeSeconds() {
        // Truncates epoch milliseconds to whole seconds as an int; every s_t, e_t and a_t field
        // uses this unit.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Each session gets a fresh page_data list holding its pages, and each page its events.
     * Matched pages and events are removed from the passed lists, so later sessions scan fewer
     * items and whatever remains matched no session.
     */
    public static List<StatisticsSessionEn> attachPageAndEventData(List<StatisticsSessionEn> sessionEns,
        List<StatisticsPageEn> pages, List<StatisticsEventEn> events) {

        for (StatisticsSessionEn session : sessionEns) {
            session.page_data = new ArrayList<>();
            attachPages(session, pages, events);
        }
        return sessionEns;
    }

    private static void attachPages(StatisticsSessionEn session,
                                    List<StatisticsPageEn> pages, List<StatisticsEventEn> events) {
        Iterator<StatisticsPageEn> iterator = pages.iterator();
        while (iterator.hasNext()) {
            StatisticsPageEn page = iterator.next();
            page.study_data = new ArrayList<>();
            if (page.session_id == session.session_id) {
                session.page_data.add(page);
                attachEvents(page, events);
                iterator.remove();
            }
        }
    }

    /**
     * An event must match both the session and the page id; removing through the iterator lets the
     * shared list shrink during iteration without a ConcurrentModificationException.
     */
    private static void attachEvents(StatisticsPageEn page, List<StatisticsEventEn> events) {
        Iterator<StatisticsEventEn> iterator = events.iterator();
        while (iterator.hasNext()) {
            StatisticsEventEn event = iterator.next();
            if (event.session_id == page.session_id && event.page_id == page.page_id) {
                page.study_data.add(event);
                iterator.remove();
            }
        }
    }

    /**
     * Runs only when CacheFlagUtils reports this key as due, and marks it before the upload
     * starts, so a failed upload waits for the next due check.
     */
    public static void upload() {
        if(CacheFlagUtils.needUpdate(-11522747)) {
            CacheFlagUtils.markUpdated(-11522747);
            final StatisticsTracker tracker = getInstance();
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    tracker.uploadOldSessions();
                }
            });
        }

    }

    private void uploadOldSessions() {
        // 用sesstion表驱动上传操作，总是拉一批未上传的sessions，然后拉出与之对应的page和event，把session和page和event组装起来提交数据。
        Selector selector = Selector.from(StatisticsSessionEn.class)
            .where("s_t", ">", 0)// 通过查询保证数据的完整性
            .and("session_id", "!=", getSession().session_id)// 不上传当前会话
            .and("e_t", ">", 0)// 检查session是否结束了
            .and("u_id", ">", 0)// 没用户登录不统计
            .limit(batchSize);
        // The session ids collected below feed the in clauses for pages, events and the later
        // deletes.
        List<StatisticsSessionEn> sessionEns =
            StatisticsSessionDao.getInstance().findAll(selector);
        if (null != sessionEns && sessionEns.size() > 0) {
            int[] ids = new int[sessionEns.size()];
            for (int idx = 0; idx < sessionEns.size(); ++idx) {
                ids[idx] = sessionEns.get(idx).session_id;
            }
            selector = Selector.from(StatisticsPageEn.class)
                .where("s_t", ">", 0)// 通过查询保证数据的完整性
                .and("e_t", ">", 0)// 检查page是否结束了
                .and("session_id", "in", ids);
            List<StatisticsPageEn> pageEns = StatisticsPageDao.getInstance().findAll(selector);
            List<StatisticsEventEn> eventEns = null;
            // Events are queried only when at least one ended page exists; otherwise eventEns
            // stays null and submitData treats it as empty. Events are selected by session here
            // and paired with pages in attachEvents.
            if (null != pageEns && pageEns.size() > 0) {
                selector = Selector.from(StatisticsEventEn.class)// 通过查询保证数据的完整性
                    .where("e_id", ">", 0).and("e_t", ">", 0).and("session_id", "in", ids);
                eventEns = StatisticsEventDao.getInstance().findAll(selector);
            }
            submitData(sessionEns, pageEns, eventEns);
        } else {
            // When no session qualifies, every row outside the current session is deleted from all
            // three tables. This also drops ended sessions that fail the filters, such as ones
            // without a logged-in user.
            try {
                StatisticsSessionDao.getInstance().delete(
                    WhereBuilder.b("session_id", "!=", getSession().session_id));
                StatisticsPageDao.getInstance().delete(
                    WhereBuilder.b("session_id", "!=", getSession().session_id));
                StatisticsEventDao.getInstance().delete(
                    WhereBuilder.b("session_id", "!=", getSession().session_id));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void submitData(List<StatisticsSessionEn> sessionEns, List<StatisticsPageEn> pageEns,
        List<StatisticsEventEn> eventEns) {
        // Null lists become empty so the attach step and the request body always get lists.
        if (sessionEns == null) {
            sessionEns = new ArrayList<>();
        }
        if (pageEns == null) {
            pageEns = new ArrayList<>();
        }
        if (eventEns == null) {
            eventEns = new ArrayList<>();
        }
        // The ids are copied before the attach step, so the success handler deletes exactly the
        // sessions that were sent.
        final int[] ids = new int[sessionEns.size()];
        for (int idx = 0; idx < sessionEns.size(); ++idx) {
            ids[idx] = sessionEns.get(idx).session_id;
        }

        // The body carries the nested session tree under session_data and the server operation
        // under op_path. Only the success flag of the reply is read, so the result type is a plain
        // Object token.
        HashMap<String, Object> params = new HashMap<>();
        params.put("session_data", attachPageAndEventData(sessionEns, pageEns, eventEns));
        params.put("op_path", "config.behaviorlog.submitbehaviordata");
        TypeToken<Object> type = new TypeToken<Object>() {

        };

        RequestManager.execute(new ReaderResult<>(type).postEdu(params),
            new RequestCallback() {
                @Override
                public void onSuccess(Request2 request, AbsResult config) {
                    if (config.getR()) {
                        // 上传了很多sessions，用异步线程执行删除逻辑即可
                        // 上传完成后，删除已经上传过的sessions、pages、events，遵循删除的顺序依序执行。
                        // 删除完成后，通过递归再拉一批，注意递归的退出条件。
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    StatisticsSessionDao.getInstance().delete(
                                        WhereBuilder.b("session_id", "in", ids));
                                    StatisticsPageDao.getInstance().delete(
                                        WhereBuilder.b("session_id", "in", ids));
                                    StatisticsEventDao.getInstance().delete(
                                        WhereBuilder.b("session_id", "in", ids));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Another batch is pulled only when this one was full: 10 sessions
                                // sent means more may be waiting, while 7 means the filtered table
                                // is drained.
                                if(ids.length == batchSize){
                                    uploadOldSessions();
                                }

                            }
                        });

                    }
                }

                // The rows stay in place for a later upload, but the cache flag is already marked,
                // so the retry waits until it is due again.
                @Override
                public void onFailure(Request2 request, String msg) {
                    // 上传不成功，不用处理，下次再drain
                }
            });
    }

}
