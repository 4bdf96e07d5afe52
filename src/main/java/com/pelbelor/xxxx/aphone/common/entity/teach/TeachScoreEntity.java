/*
 * Workbook rating summary. Divide scores by 10 to get stars, so an avg_score of 37 shows as 3.7.
 */
package com.pelbelor.xxxx.aphone.common.entity.teach;

import java.util.List;

/**
 * 教辅评分：分数都是十倍，45 即 4.5 星
 */
public class TeachScoreEntity {
    public int avg_score;
    public int total_count;
    public int curr_user_score;
    public List<ScoreStat> score_stat_list;

    // 某星级的评分人数
    public static class ScoreStat {
        public int level;
        public int count;
    }
}
