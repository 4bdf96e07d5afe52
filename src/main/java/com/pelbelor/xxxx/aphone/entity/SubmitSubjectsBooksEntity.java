/*
 * Request body pairing the chosen book records with the student's per-subject info records.
 */
package com.pelbelor.xxxx.aphone.entity;

import java.util.List;

/**
 * 保存各学科所选课本
 */
public class SubmitSubjectsBooksEntity {
    public List<SubmitSubjectsBooksItemEntity> record;
    public List<SubmitSubjectsInfoItemEntity> student_info_req_ens;
}
