/*
 * A serializable holder for a paper to open. The constructor sets the paper type, homework id and
 * score; is_new_homework and type must be set afterwards and otherwise stay 0 and null.
 */
package com.pelbelor.fep.aphone.entity.question;

import com.pelbelor.fep.aphone.config.HomeworkType2;

public class PaperEntity implements java.io.Serializable {
    public HomeworkType2 paper_type;
    public int homework_id;
    public int score;
    /** 1：新版作业 */
    public int is_new_homework;
    public com.pelbelor.fep.aphone.entity.HomeworkType type;

    public PaperEntity(HomeworkType2 paper_type, int homework_id, int score) {
        this.paper_type = paper_type;
        this.homework_id = homework_id;
        this.score = score;
    }
}
