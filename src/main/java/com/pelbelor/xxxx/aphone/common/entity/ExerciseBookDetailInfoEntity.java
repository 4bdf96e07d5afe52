/*
 * Full workbook detail reply. It combines basic info, shelf, parent-only and purchase flags,
 * enabled modules, AI courseware, the catalog and ratings.
 */
package com.pelbelor.xxxx.aphone.common.entity;

import com.pelbelor.xxxx.aphone.common.entity.teach.TeachCatalogEntity;
import com.pelbelor.xxxx.aphone.common.entity.teach.TeachScoreEntity;

import java.util.List;
import java.util.Map;

/**
 * 教辅书详情
 */
public class ExerciseBookDetailInfoEntity {
    public BookBasicInfoEntity book_info;
    // 0 未加入书架，1 已加入
    public int if_collect;
    // 1 仅家长可看答案
    public int only_parent;
    // 1 已购买课件
    public int if_buy;
    /**
     * Module ids. Look each one up in module_name_list by its string form: id 3 uses key "3".
     */
    public List<Integer> module_id_list;
    // 模块 id -> 模块名
    public Map<String, String> module_name_list;
    public AIBookResourceEntity ai_book_resource;
    public List<TeachCatalogEntity> catalog_list;
    public TeachScoreEntity eval_score_info;
}
