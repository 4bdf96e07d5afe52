/*
 * Event carrying the AI answer whose result has changed.
 */
package event;

import com.pelbelor.xxxx.aphone.english.entity.ai.AiAnswerEntity;

/**
 * 一道题的 AI 结果有变化（如已报错）
 */
public class AiAnswerUpdateEvent {
    public AiAnswerEntity answer;

    public AiAnswerUpdateEvent(AiAnswerEntity answer) {
        this.answer = answer;
    }
}
