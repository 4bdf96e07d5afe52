/*
 * Builds a request, sent through postResource, for a book version by grade, volume, book, subject,
 * book type and exercise type. A result listener is attached to the returned request. On a
 * successful result, the listener writes the caller's bookType and exerciseType into the parsed
 * BookVersionEntity, so those two fields reflect what was asked for.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.entity.BookVersionEntity;

import java.util.HashMap;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class BookVersionRequest extends ZhlBaseRequest {
    public static Request2 getBookVersion(int gradeId, int volume, final int bookType,
                                          final int exerciseType, final int subjectId, final int bookId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("grade_id", gradeId);
        param.put("volume", volume);
        param.put("op_path", "resource.book.getbookversion");
        param.put("exercise_type", exerciseType);
        param.put("book_type", bookType);
        param.put("book_id", bookId);
        param.put("subject_id", subjectId);
        TypeToken<BookVersionEntity> typeToken = new TypeToken<BookVersionEntity>() {};
        Request2 request = new ReaderResult<>(typeToken).postResource(param);
        // The listener is attached here, before the request is returned, so it is already in place
        // whenever a result is delivered.
        request.setResultListener(new Request2.ResultListener() {
            @Override
            public void onResult(AbsResult absResult) {
                // Only a successful result is touched. A failed result, or a null entity, is left
                // as it is.
                if (absResult.getR()){
                    BookVersionEntity bookVersionEntity = (BookVersionEntity)absResult.getT();
                    if (null != bookVersionEntity){
                        // Overwrites whatever book_type and exercise_type the parsed entity holds
                        // with the values this request was built with.
                        bookVersionEntity.book_type = bookType;
                        bookVersionEntity.exercise_type = exerciseType;
                    }
                }
            }
        });
        return request;
    }

    @Override
    public Request2 createRequest(Object... params) {
        // Six Integers are expected, in the order gradeId, volume, bookType, exerciseType,
        // subjectId, bookId. This differs from the order in which the fields are put into the map.
        return getBookVersion((Integer)params[0], (Integer)params[1], (Integer)params[2],
                (Integer)params[3], (Integer)params[4], (Integer)params[5]);
    }
}
