/*
 * Recursive catalog node. child_list holds the next level down, and model_list holds the study
 * modules attached to this node.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

import java.util.List;

/**
 * 目录节点：子目录在 child_list，level 从 1 开始
 */
public class LearnMenuEntity {
    public int type;
    public String resource_name;
    public long resource_id;
    public int level;
    public List<LearnMenuEntity> child_list;
    public List<Model> model_list;

    public static class Model {
        public int model_id;
        public int if_study;
        public int question_mode;
    }
}
