package com.pelbelor.fep.aphone.entity.question;

import com.pelbelor.fep.aphone.config.HomeworkType2;

public class PaperEntity {
    public HomeworkType2 paper_type;
}
