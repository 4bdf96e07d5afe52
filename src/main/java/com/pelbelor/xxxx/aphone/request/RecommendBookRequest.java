/*
 * Builds a request, sent through postEdu, for recommended books after a read. It carries the book,
 * category, scene and score, plus a picture book type mapped through PictureBookTypeUtil. The
 * reply is parsed as a list of QuizRecommendationEntity.
 */
package com.pelbelor.xxxx.aphone.request;

import com.google.gson.reflect.TypeToken;
import com.pelbelor.xxxx.aphone.english.entity.abctime.QuizRecommendationEntity;
import com.pelbelor.xxxx.aphone.util.abctime.PictureBookTypeUtil;

import java.util.HashMap;
import java.util.List;

import zhl.common.request.Request2;
import zhl.common.request.ZhlBaseRequest;

public class RecommendBookRequest extends ZhlBaseRequest {
    @Override
    public Request2 createRequest(Object... params) {
        // Expects five Integers in the order bookId, catId, scene id, score, pictureBookType. Each
        // one is unboxed, so a null element throws.
        return getRecommendBooks((Integer)params[0], (Integer)params[1], (Integer)params[2], (Integer)params[3], (Integer)params[4]);
    }

    public Request2 getRecommendBooks(int bookId, int catId, int scenceId, int score, int pictureBookType) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("book_id", bookId);
        param.put("cat_id", catId);
        // The scenceId argument is sent under the scene_id key.
        param.put("scene_id", scenceId);
        param.put("score", score);
        // The raw pictureBookType is not sent. Only the value returned by
        // PictureBookTypeUtil.getPictureBookType is placed in the map.
        param.put("picture_book_type", PictureBookTypeUtil.getPictureBookType(pictureBookType));
        param.put("op_path", "abctime.book.getrecommendbook");
        TypeToken<List<QuizRecommendationEntity>> typeToken = new TypeToken<List<QuizRecommendationEntity>>() {};
        return new ReaderResult<>(typeToken).postEdu(param);
    }
}
