/*
 * Data model for a courseware deck: a list of slides, each with a numeric id, plus nested shape,
 * hyperlink, template and AI catalog types. PPTHomeControl.toWhichPage matches slide ids as text,
 * and AICatalog keeps its slide reference as the string slide_id.
 */
package com.pelbelor.courseware.entity;

import java.util.List;

/**
 * 课件
 */
public class Presentation {

    public List<Slide> slides;

    /**
     * 课件的一页
     */
    public static class Slide {
        public long id;

        /**
         * 可导入到页面的模板元素
         */
        public static class TemplateImportBean {
        }

        public static class Shape {
            public String name;
            public Hyperlinks Hyperlinks;

            public static class Hyperlinks {
                //音频状态，见 PPTConstants.AI_AUDIO_STATE_*
                public String audio_state;
            }
        }
    }

    /**
     * 模板用到的云资源
     */
    public static class TemplateCloudResources {
    }

    /**
     * AI目录的一项
     */
    public static class AICatalog {
        public String content;
        //0 为大标题
        public int if_unit_node;
        //页码
        public int natural_code;
        public String manual_code;
        public String slide_id;
    }
}
