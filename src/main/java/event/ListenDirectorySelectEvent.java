/*
 * Carries only the position of the selected chapter in the directory list, not its id.
 */
package event;

/**
 * 听力目录里选中了某个章节
 */
public class ListenDirectorySelectEvent {
    public int position;

    public ListenDirectorySelectEvent(int position) {
        this.position = position;
    }
}
