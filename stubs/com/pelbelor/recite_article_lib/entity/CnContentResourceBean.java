// Stands in for the recite-article library's article entity (not served by any registry): the
// fields the reading dialog and the homework handler fill before opening a recite screen.
package com.pelbelor.recite_article_lib.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 朗读/背诵的课文：段落、作者、标题与所属课本、课程
 */
public class CnContentResourceBean implements Serializable {
    public List<ParagraphEntity> paragraph_list;
    public String author;
    public String title;
    public int bookId;
    public int cnCourseId;
    public int module_id;
    public int oral_coefficient;
}
