package com.pelbelor.xxxx.aphone.request;

import static org.junit.Assert.assertEquals;

import com.pelbelor.xxxx.aphone.summer.entity.QuickMultipleEntity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class StudyDynamicListRequestTest extends BackendTestBase {

    @Test
    public void feedLoadsAPageThenTheShorterLastPage() {
        login("xiaoming", "123456");
        List<QuickMultipleEntity.StudyDynamicEntity> first = ok(RequestFactory.create(710, 0, 10));
        List<QuickMultipleEntity.StudyDynamicEntity> more = ok(RequestFactory.create(710, 1, 10));
        assertEquals(10, first.size());
        assertEquals(1, first.get(0).id);
        assertEquals(3, more.size());
        assertEquals(11, more.get(0).id);
    }
}
