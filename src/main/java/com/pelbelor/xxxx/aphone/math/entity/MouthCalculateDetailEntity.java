/*
 * Serializable practice paper: catalog and record ids, rule type, practice count and its
 * questions. Each question nests its named parameters and, for the vertical form, lines of grid
 * cells, alongside display fields such as split contents and image paths.
 */
package com.pelbelor.xxxx.aphone.math.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 口算练习卷：规则类型 rule_type（0 口算 1 竖式 2 听算）和题目
 */
public class MouthCalculateDetailEntity implements Serializable {
    public int catalog_id;
    public String catalog_name;
    public int record_id;
    public int rule_type;
    /** 已练习次数 */
    public int practice_cnt;
    public List<QuestionsBean> questions;

    public static class QuestionsBean implements Serializable {
        public int id;
        /** 4 比大小 */
        public int type;
        public String content;
        public ParamsBean params;
        /** 1 答对 0 答错 */
        public int status;
        public int error_state;
        public String[] splitContentsArray;
        public List<String> contents;
        public String imgPath;
        public String imgFenziPath;
        public String imgFenmuPath;
        /** 竖式：每行格子数、除数位数、各行 */
        public int length;
        public int divisor_length;
        public List<LinesBean> lines;

        /**
         * Named string parameters of a question; BaseMathPracticeActivity compares typed input
         * against x, splitting at the first slash for fractions.
         */
        public static class ParamsBean implements Serializable {
            public String z1;
            public String z2;
            public String z3;
            public String z4;
            public String z5;
            public String u1;
            public String u2;
            public String u3;
            public String u4;
            public String x;
            public String x1;
            public String x2;
        }

        public static class LinesBean implements Serializable {
            /** 1 题目数字 2 填写格 3 横线 */
            public int type;
            public List<GridsBean> grids;

            /**
             * A cell is addressed by row and column and holds both its given content and the
             * user's entry.
             */
            public static class GridsBean implements Serializable {
                public String content;
                public int row;
                public int column;
                public String user_answer;
            }
        }
    }
}
