package event;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;

/**
 * AI 题目报错提交后，刷新结果
 */
public class AiAnswerUpdateEvent {
    public AiAnswerEntity answerEntity;

    public AiAnswerUpdateEvent(AiAnswerEntity answerEntity) {
        this.answerEntity = answerEntity;
    }
}
