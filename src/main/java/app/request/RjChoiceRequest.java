/*
 * Builds the request that fetches choice info for one subject: parameters go into a map, and
 * ReaderResult posts them and parses the response into RjChoiceEntity.
 */
package app.request;

import com.pelbelor.xxxx.aphone.personal.entity.RjChoiceEntity;
import com.pelbelor.xxxx.aphone.request.ReaderResult;

import java.util.HashMap;

import zhl.common.request.BaseRequest;
import zhl.common.request.Request2;

public class RjChoiceRequest extends BaseRequest {
    @Override
    public Request2 createRequest(Object... objs) {
        HashMap<String, Object> parm = new HashMap<>();
        // Only the first argument is read; calling with no arguments throws
        // ArrayIndexOutOfBoundsException, and any extra arguments are ignored.
        parm.put("subject_id", objs[0]);
        parm.put("op_path", "pay.rjbook.getrjbookchoiceinfo");
        Request2 request2 = new ReaderResult<>(RjChoiceEntity.class).postEdu(parm);
        return request2;
    }
}
