/*
 * Subject id and name, matched by subject id in SubjectSwitchAdapter; the no-argument constructor
 * leaves both unset.
 */
package com.pelbelor.xxxx.aphone.qiaokao.entity;

/**
 * 学科
 */
public class SubjectEntity {
    public int subject;
    public String subject_name;

    public SubjectEntity() {
    }

    public SubjectEntity(int subject, String subject_name) {
        this.subject = subject;
        this.subject_name = subject_name;
    }
}
