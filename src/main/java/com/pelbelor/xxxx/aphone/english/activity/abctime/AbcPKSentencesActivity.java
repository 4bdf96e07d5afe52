/*
 * Shows the two sides of a sentence PK. The opponent's avatar comes from the PK result and the
 * current user's avatar from the app's user info. The book goes into the title bar, and the text
 * of its first page is shown as the sentence to read. All input arrives through the extras that
 * start puts; the book type extra is carried but not read here.
 */
package com.pelbelor.xxxx.aphone.english.activity.abctime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.databinding.ActivityAbcPkSentencesBinding;
import com.pelbelor.xxxx.aphone.english.entity.abctime.ABCTimeBookEntity;
import com.pelbelor.xxxx.aphone.english.entity.abctime.SubmitPKResultEntity;

import zhl.common.base.BaseActivity;

/**
 * 句子 PK：双方头像、绘本标题与第一句（朗读评测的对局只写到调用方需要的入口为止）
 */
public class AbcPKSentencesActivity extends BaseActivity {

    /**
     * Extra keys shared by start and onCreate; a change to one string must be made in both places.
     */
    private static final String KEY_PK_RESULT = "sentencepkresultentity";
    private static final String KEY_BOOK_ENTITY = "ABCTimeBookEntity";
    private static final String KEY_BOOK_TYPE = "BOOK_TYPE";

    public static void start(Context context, SubmitPKResultEntity pkResult, ABCTimeBookEntity bookEntity, int bookType) {
        Intent intent = new Intent(context, AbcPKSentencesActivity.class);
        intent.putExtra(KEY_PK_RESULT, pkResult);
        intent.putExtra(KEY_BOOK_ENTITY, bookEntity);
        intent.putExtra(KEY_BOOK_TYPE, bookType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAbcPkSentencesBinding binding = ActivityAbcPkSentencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Both extras are required, because pkResult and book are dereferenced below without null
        // checks.
        SubmitPKResultEntity pkResult = (SubmitPKResultEntity) getIntent().getSerializableExtra(KEY_PK_RESULT);
        ABCTimeBookEntity book = (ABCTimeBookEntity) getIntent().getSerializableExtra(KEY_BOOK_ENTITY);
        binding.titleBar.setBook(book);
        binding.titleBar.setOnBackClickListener(view -> finish());
        binding.ivHeadAbcOtherEx.setImageURI(FrescoUtils.toUri(pkResult.be_pk_user_avatar));
        binding.ivHeadAbcMeEx.setImageURI(FrescoUtils.toUri(OwnApplicationLike.getUserInfo().avatar_url));
        // If the page list is null or empty, the read-content view keeps its layout text.
        if (book.book_pages != null && !book.book_pages.isEmpty()) {
            binding.tvPkReadContent.setText(book.book_pages.get(0).page_content);
        }
    }
}
