/*
 * Prepares catalog trees for display: prepareCatalog writes a depth into each node, and
 * buildCatalogList flattens the tree in preorder.
 */
package com.pelbelor.xxxx.aphone.common.util;

import com.pelbelor.xxxx.aphone.common.entity.teach.LearnMenuEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 教辅目录：标层级、展开成列表
 */
public class TeachCatalogUtil {

    /**
     * 给每个节点标上层级：parent 为 null 时是第 1 级
     */
    public static void prepareCatalog(List<LearnMenuEntity> list, LearnMenuEntity parent) {
        if (list == null) return;
        for (LearnMenuEntity entity : list) {
            // A parent's level is set before its children are visited, so parent.level is already
            // correct here; roots A, child B and grandchild C get levels 1, 2 and 3.
            entity.level = parent == null ? 1 : parent.level + 1;
            prepareCatalog(entity.child_list, entity);
        }
    }

    /**
     * 按先序展开目录树：每个节点后面紧跟它的子目录
     */
    public static List<LearnMenuEntity> buildCatalogList(List<LearnMenuEntity> list) {
        List<LearnMenuEntity> result = new ArrayList<>();
        if (list == null) return result;
        for (LearnMenuEntity entity : list) {
            result.add(entity);
            // Children follow their parent directly: A with children B and C, where B has B1,
            // flattens to A, B, B1, C; a null list gives an empty result.
            result.addAll(buildCatalogList(entity.child_list));
        }
        return result;
    }
}
