/*
 * Listen-then-retell activity. It is launched with an article, type, homework id and homework item
 * type, and it shows only the article's paragraph count.
 */
package com.pelbelor.xxxx.aphone.chinese.activity.recite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelbelor.recite_article_lib.entity.CnContentResourceBean;

import zhl.common.base.BaseActivity;

/**
 * 课文复述：先听课文再复述
 */
public class ListenToClassActivity extends BaseActivity {

    public static void start(Context context, CnContentResourceBean article, int type, int homeworkId, int homeworkItemType) {
        // The article is read back with getSerializableExtra, so CnContentResourceBean must be
        // passed as a Serializable extra.
        context.startActivity(new Intent(context, ListenToClassActivity.class).putExtra("article", article)
                .putExtra("type", type).putExtra("homework_id", homeworkId).putExtra("homework_item_type", homeworkItemType));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // Requires the article extra and a non-null paragraph_list. The title is the paragraph
        // count, so an article with 3 paragraphs shows 3段.
        title.setText(((CnContentResourceBean) getIntent().getSerializableExtra("article")).paragraph_list.size() + "段");
        setContentView(title);
    }
}
