/*
 * Holds up to three forms of ranking: a list of rows, one single row, and the viewer's own rank.
 * RankingItem keeps score as a String, while SelfRank keeps rank and score as ints.
 */
package model;

import java.util.List;

/**
 * 排行榜数据：前几名、单人一行或自己的名次
 */
public class RankingData {
	public List<RankingItem> items;
	public RankingItem singleItem;
	public SelfRank selfRank;

	public static class RankingItem {
		public String avatar;
		public String name;
		public String score;
	}

	public static class SelfRank {
		public int rank;
		public int score;
	}
}
