package doodlecore;

/**
 * 画笔种类
 */
public interface DoodlePenSpec {
}
