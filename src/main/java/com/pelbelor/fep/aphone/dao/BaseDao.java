/*
 * Binds an entity type to one shared SQLite database through the xUtils DAOImpl and holds the
 * schema migrations for that database. getVersion reports the schema version, and onUpdate applies
 * every step from the old version onward. The subclasses here, AdConfigDao and LessonPkResultDao,
 * share the same file and the same migrations.
 */
package com.pelbelor.fep.aphone.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.DAOImpl;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.fep.aphone.config.AppConfig;

import zhl.common.utils.DateFormatUtils;

public class BaseDao<T> extends DAOImpl<T> {
	public BaseDao(Class<T> classT) {
		// When AppConfig.dirsCreated is true, the database is a fixed file under the storage path;
		// otherwise only the bare name xxfz.db is passed. The two cases name different files, so
		// the flag decides which database is opened.
		super(OwnApplicationLike.getOauthApplicationContext(), classT, AppConfig.dirsCreated ?
				(DateFormatUtils.getStoragePath() + "/zhlyryy/db/xxfz_debug.db") : "xxfz.db");
	}


	@Override
	public void onUpdate(DbUtils db, int oldVersion, int newVersion) {
		if (oldVersion != newVersion) {
			// Cases have no break until case 12, so an upgrade starts at the old version's case
			// and falls through every later step in order. A database at version 3 runs steps 3
			// through 12.
			switch (oldVersion) {
				case 1:
					execSql(db, "DELETE FROM com_pelbelor_fep_aphone_entity_BookVersionEntity");
				case 2:
					// Each step goes through execSql, which prints and swallows errors, so a
					// failing statement such as adding a column that already exists does not stop
					// the remaining steps.
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_SpokenResultEntity ADD COLUMN share_id INTEGER");
				case 3:
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity ADD COLUMN parent_guid TEXT");
				case 4:
					//给校外成绩表添加一个字段
					execSql(db,"ALTER TABLE com_pelbelor_fep_aphone_entity_outward_OutwardLessonEntity ADD COLUMN source_type INTEGER");
					//成绩表删掉以前的成绩
					execSql(db,"DELETE FROM com_pelbelor_fep_aphone_entity_outward_OutwardLessonEntity");
				case 5:
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_GiftEntity ADD COLUMN dynamic_image_url TEXT");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_GiftEntity ADD COLUMN dynamic_audio_url TEXT");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_GiftEntity ADD COLUMN dynamic_image_id INTEGER");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_GiftEntity ADD COLUMN dynamic_audio_id INTEGER");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_MyGiftEntity ADD COLUMN dynamic_image_url TEXT");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_MyGiftEntity ADD COLUMN dynamic_audio_url TEXT");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_MyGiftEntity ADD COLUMN dynamic_image_id INTEGER");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_mclass_MyGiftEntity ADD COLUMN dynamic_audio_id INTEGER");

					try {
						//paper_type 值重新映射：1→2，2→3，3→1
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_PaperEntity set paper_type = 100 where paper_type = 1 ");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_PaperEntity set paper_type = 200 where paper_type = 2 ");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_PaperEntity set paper_type = 1 where paper_type = 3 ");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_PaperEntity set paper_type = 2 where paper_type = 100 ");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_PaperEntity set paper_type = 3 where paper_type = 200 ");

						//group_name 前缀按同样规则重新映射
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity set group_name = replace(group_name,'1_','100_') where group_name like '1_%'");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity set group_name = replace(group_name,'2_','200_') where group_name like '2_%'");

						// The group_name prefixes follow the same order. 1_ and 2_ move out to
						// 100_ and 200_ first, so rows turned from 3_ into 1_ cannot mix with the
						// original 1_ rows.
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity set group_name = replace(group_name,'3_','1_')   where group_name like '3_%'");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity set group_name = replace(group_name,'100_','2_') where group_name like '100_%'");
						db.execNonQuery("UPDATE com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity set group_name = replace(group_name,'200_','3_') where group_name like '200_%'");

					}catch (Exception e){
						// If any remap statement throws, both tables are emptied instead of being
						// left partly remapped.
						execSql(db, "DELETE FROM com_pelbelor_fep_aphone_entity_question_PaperEntity");
						execSql(db, "DELETE FROM com_pelbelor_fep_aphone_entity_question_QUserAnswerEntity");

					}

				case 6:
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_spoken_LessonPKResultEntity ADD COLUMN type INTEGER");
				case 7:
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_question_PaperEntity ADD COLUMN sub_question_index_string TEXT");
				case 8:
					execSql(db, "ALTER TABLE message_version_one ADD COLUMN remark TEXT");
				case 9:
					execSql(db, "ALTER TABLE message_version_one ADD COLUMN jump_op TEXT");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookDownloadInfoEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookPageEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookVersionEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_ContentEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_ResourceFileEn");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_spoken_LessonEntity");
					// Dropping the AppAdConfigEntity table clears the cached ad configs together
					// with their last show times.
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_AppAdConfigEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookUnitEntity");
				case 10:
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookDownloadInfoEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookPageEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookVersionEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_ContentEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_ResourceFileEn");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_spoken_LessonEntity");
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_BookUnitEntity");
				// Version 11 has no step of its own and falls into version 12's columns; the break
				// after them ends the chain.
				case 11:
				case 12:
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_dubbing_DubEntity ADD COLUMN fluency INTEGER");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_dubbing_DubEntity ADD COLUMN integrity INTEGER");
					execSql(db, "ALTER TABLE com_pelbelor_fep_aphone_entity_dubbing_DubEntity ADD COLUMN pronunciation  INTEGER");
					break;
				case 13:
					execSql(db, "DROP TABLE com_pelbelor_fep_aphone_entity_question_PaperEntity");

				default:
					break;
			}
		}
	}

	/**
	 * Runs one statement and prints and swallows DbException, so the caller continues with the
	 * next step.
	 */
	private void execSql(DbUtils db, String sql) {
		try {
			db.execNonQuery(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getVersion() {
		// Current schema version; onUpdate receives the stored value as oldVersion, and each raise
		// needs a matching case there to carry older databases forward.
		return 13;
	}
}
