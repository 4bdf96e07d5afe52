/*
 * Checks that cancelAll on one BaseRequestViewModel drops only the requests that view model
 * issued. It sends one request from each of two view models to the backend test server and records
 * which callbacks arrive.
 */
package com.pelbelor.xxxx.aphone.common.viewmodel;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestViewModelTest extends BackendTestBase {

    @Test
    public void cancelAllDropsOnlyThisViewModelsRequests() {
        List<Request2> answered = new ArrayList<>();
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                answered.add(request);
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                answered.add(request);
            }
        };
        BaseRequestViewModel cancelled = new BaseRequestViewModel();
        BaseRequestViewModel kept = new BaseRequestViewModel();
        // Only delivered may ever reach the callback; an answer for dropped lands in the same list
        // and breaks the final check.
        Request2 dropped = RequestFactory.create(469, 2);
        Request2 delivered = RequestFactory.create(718);

        cancelled.request(dropped, callback);
        kept.request(delivered, callback);
        cancelled.cancelAll();
        // Waiting for delivered first and then idling another 500 ms gives a late answer to
        // dropped time to arrive and be caught.
        idleUntil(() -> answered.contains(delivered));
        long end = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > end);

        // The tag check shows that request stamps the issuing view model's hashCode onto each
        // request it sends.
        assertEquals(cancelled.hashCode(), dropped.getTag());
        assertEquals(List.of(delivered), answered);
    }
}
