/*
 * Event carrying one AI recognition result: its record, counts of correct, wrong, unsupported,
 * missing and extra answers, the answer list and a refresh flag.
 */
package aievent;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;
import com.pelbelor.xxxx.aphone.english.entity.ai.AiInfoEntity;

import java.util.List;

/**
 * AI 识别结果：记录、各类题数与题目列表
 */
public class AiResultEvent {
    public AiInfoEntity aiInfo;
    public int correctCount;
    public int wrongCount;
    public int unsupportedCount;
    public int missingCount;
    public int extraCount;
    public List<AiAnswerEntity> answerList;
    public boolean refresh;
}
