/*
 * Carries only the reminder type code; no timing or content data comes with it.
 */
package events;

/**
 * 做操提醒：1 眼保健操，2 广播体操
 */
public class EyeExerciseEvent {
    public int type;

    public EyeExerciseEvent(int type) {
        this.type = type;
    }
}
