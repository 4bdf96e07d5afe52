/*
 * Sends photo recognition request 464 with an English-book AiParaEntity and checks that the
 * backend answers by the picture's content. A known page maps to AiInfoEntity 8801, and an unknown
 * one fails with the not-recognized message. image writes the given text as the bytes of a
 * temporary .jpg in the app cache, so the file only has to carry distinguishable content, not a
 * real picture.
 */
package com.pelbelor.xxxx.aphone.english.activity.ai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;
import com.pelbelor.xxxx.aphone.entity.AiFuncEnum;
import com.pelbelor.xxxx.aphone.entity.AiParaEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import zhl.common.request.AbsResult;
import zhl.common.request.BackendTestBase;
import zhl.common.request.RequestFactory;

@RunWith(RobolectricTestRunner.class)
public class AiRecognizeRequestTest extends BackendTestBase {

    @Test
    public void aPictureIsRecognizedByItsContentAndAnUnknownOneIsRefused() throws Exception {
        login("xiaoming", "123456");
        AiParaEntity para = new AiParaEntity(AiFuncEnum.ENGLISH_BOOK.getAiFunId());
        para.subjectId = SubjectEnum.ENGLISH.getSubjectId();

        AbsResult known = (AbsResult) send(RequestFactory.create(464, image("english homework page 1"), para));
        assertEquals(8801, ((AiInfoEntity) known.getT()).id);

        AbsResult unknown = (AbsResult) send(RequestFactory.create(464, image("a blank page"), para));
        assertFalse(unknown.getR());
        assertEquals("未识别到作业内容", unknown.getMsg());
    }

    private File image(String content) throws Exception {
        // createTempFile adds a unique middle part to the name, so repeated calls never overwrite
        // each other's files.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
