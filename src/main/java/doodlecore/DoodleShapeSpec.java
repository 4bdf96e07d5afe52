package doodlecore;

/**
 * 笔迹形状
 */
public interface DoodleShapeSpec {
}
