/*
 * The type is fixed at construction and read through getType, while id stays a public field that a
 * receiver can overwrite.
 */
package event;

/**
 * 选中了一个素材：type 0 为单元目录（id 为目录id），3 为单词卡片（id 为素材id）
 */
public class MaterialSelectEvent {
    private final int type;
    public int id;

    public MaterialSelectEvent(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }
}
