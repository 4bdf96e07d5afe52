/*
 * Response describing an explanation resource, with display info, counts and a two-level list:
 * modules, each holding its questions by order and guid.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 作业讲解资源（644）：封面、年级学期、视频数、播放数，按模块分组的题目
 */
public class RspExamContent {
    public String name;
    public int subject;
    public String cover_img_url;
    public String grade_name;
    public String term_name;
    public int video_count;
    public int play_count;
    public List<ResModuleBean> res_module;

    /**
     * One named group of questions.
     */
    public static class ResModuleBean {
        public String module_name;
        public List<ResModuleQuesBean> res_module_ques;

        public static class ResModuleQuesBean {
            public int ques_order;
            public String ques_guid;
        }
    }
}
