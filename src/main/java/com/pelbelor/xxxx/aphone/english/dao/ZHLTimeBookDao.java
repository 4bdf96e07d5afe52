/*
 * Stores ZHLTimeBookEntity rows through BaseDao and keeps four list fields in matching *_json
 * string fields: book pages, quiz, topic quiz and words. saveBook turns each non-null list into
 * JSON with Gson before saveOrUpdate writes the row. findBookById and both findAll overloads call
 * parseJsonFields after loading, which rebuilds the lists from that JSON. Every DbException is
 * caught and printed, so callers get null, false or nothing instead of an exception. getInstance
 * makes a new object on every call, so instances share no state.
 */
package com.pelbelor.xxxx.aphone.english.dao;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.pelbelor.fep.aphone.dao.BaseDao;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeQuizEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLTimeBookPageEntity;
import com.pelbelor.xxxx.aphone.english.entity.zhltime.ZHLWordListEntity;

import java.util.List;

import zhl.common.utils.JsonHp;

public class ZHLTimeBookDao extends BaseDao<ZHLTimeBookEntity>
{

	private static final String TAG = "ZHLTimeBookDao";

	/**
	 * Private, so instances come only from getInstance; BaseDao receives the entity class for its
	 * inherited queries.
	 */
	private ZHLTimeBookDao()
	{
		super(ZHLTimeBookEntity.class);
	}

	/**
	 *
	 * @return a new {@link ZHLTimeBookDao}
	 */
	public static ZHLTimeBookDao getInstance()
	{
		return new ZHLTimeBookDao();
	}

	/**
	 * Returns the matching row with its lists rebuilt. It returns null both when no row has the id
	 * and when the query throws.
	 */
	public ZHLTimeBookEntity findBookById(int id)
	{
		try
		{
			ZHLTimeBookEntity book = super.findById(id);
			if (book != null)
				parseJsonFields(book);
			return book;
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Catches DbException, so a failed delete shows up only as a printed stack trace and the
	 * caller cannot tell it failed.
	 */
	@Override
	public void deleteAll()
	{
		try
		{
			super.deleteAll();
		} catch (DbException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns false for null input or a failed write, true otherwise. A null list does not clear
	 * its *_json field, so whatever that field already holds is saved unchanged.
	 */
	public boolean saveBook(ZHLTimeBookEntity book)
	{
		if (book == null)
		{
			Log.e(TAG, "saveOrUpdate: the object should not be null!");
			return false;
		}
		if (book.book_pages != null)
		{
			// The anonymous TypeToken subclass keeps the full generic List type at runtime, which
			// Gson needs because the element type is otherwise erased.
			TypeToken<List<ZHLTimeBookPageEntity>> typeToken = new TypeToken<List<ZHLTimeBookPageEntity>>()
			{
			};
			book.book_pages_json = JsonHp.getGson().toJson(book.book_pages, typeToken.getType());
		}
		if (book.quiz != null)
		{
			// quiz and topic_quiz both hold ABCTimeQuizEntity lists and are serialized the same
			// way.
			TypeToken<List<ABCTimeQuizEntity>> typeToken = new TypeToken<List<ABCTimeQuizEntity>>()
			{
			};
			book.quiz_json = JsonHp.getGson().toJson(book.quiz, typeToken.getType());
		}
		if (book.topic_quiz != null)
		{
			TypeToken<List<ABCTimeQuizEntity>> typeToken = new TypeToken<List<ABCTimeQuizEntity>>()
			{
			};
			book.topic_quiz_json = JsonHp.getGson().toJson(book.topic_quiz, typeToken.getType());
		}
		if (book.words != null)
		{
			TypeToken<List<ZHLWordListEntity>> typeToken = new TypeToken<List<ZHLWordListEntity>>()
			{
			};
			book.words_json = JsonHp.getGson().toJson(book.words, typeToken.getType());
		}
		try
		{
			super.saveOrUpdate(book);
			return true;
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Reverses saveBook's serialization. A null or empty JSON string leaves the matching list as
	 * it was.
	 */
	private void parseJsonFields(ZHLTimeBookEntity book)
	{
		if (!TextUtils.isEmpty(book.book_pages_json))
		{
			TypeToken<List<ZHLTimeBookPageEntity>> typeToken = new TypeToken<List<ZHLTimeBookPageEntity>>()
			{
			};
			book.book_pages = JsonHp.getGson().fromJson(book.book_pages_json, typeToken.getType());
		}
		if (!TextUtils.isEmpty(book.quiz_json))
		{
			TypeToken<List<ABCTimeQuizEntity>> typeToken = new TypeToken<List<ABCTimeQuizEntity>>()
			{
			};
			book.quiz = JsonHp.getGson().fromJson(book.quiz_json, typeToken.getType());
		}
		if (!TextUtils.isEmpty(book.topic_quiz_json))
		{
			TypeToken<List<ABCTimeQuizEntity>> typeToken = new TypeToken<List<ABCTimeQuizEntity>>()
			{
			};
			book.topic_quiz = JsonHp.getGson().fromJson(book.topic_quiz_json, typeToken.getType());
		}
		if (!TextUtils.isEmpty(book.words_json))
		{
			TypeToken<List<ZHLWordListEntity>> typeToken = new TypeToken<List<ZHLWordListEntity>>()
			{
			};
			book.words = JsonHp.getGson().fromJson(book.words_json, typeToken.getType());
		}
	}

	@Override
	public List<ZHLTimeBookEntity> findAll()
	{
		try
		{
			List<ZHLTimeBookEntity> list = super.findAll();
			if (list != null)
			{
				for (ZHLTimeBookEntity book : list)
				{
					// Null rows in the result are skipped.
					if (book != null)
						parseJsonFields(book);
				}
			}
			return list;
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Goes through saveBook for each element so that every book's lists are serialized. Each
	 * boolean result is dropped, so one failed book does not stop the rest. A null list does
	 * nothing.
	 */
	@Override
	public void saveOrUpdateAll(List<ZHLTimeBookEntity> books)
	{
		if (books != null)
		{
			for (ZHLTimeBookEntity book : books)
			{
				saveBook(book);
			}
		}
	}

	/**
	 * Same as findAll() but filtered by the given Selector.
	 */
	@Override
	public List<ZHLTimeBookEntity> findAll(Selector selector)
	{
		try
		{
			List<ZHLTimeBookEntity> list = super.findAll(selector);
			if (list != null)
			{
				for (ZHLTimeBookEntity book : list)
				{
					parseJsonFields(book);
				}
			}
			return list;
		} catch (DbException e)
		{
			e.printStackTrace();
		}
		return null;
	}

}
