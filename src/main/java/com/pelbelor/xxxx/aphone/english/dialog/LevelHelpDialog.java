/*
 * A help dialog for book levels that picks its text from a book type stored in the fragment
 * arguments. Type 3 shows the Chinese-book text and any other value shows the English-book text.
 * The OK button only dismisses.
 */
package com.pelbelor.xxxx.aphone.english.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelbelor.xxxx.aphone.R;

/**
 * 绘本级别说明：语文绘本（3）和英语绘本各有说明
 */
public class LevelHelpDialog extends DialogFragment {
    private static final String KEY_BOOK_TYPE = "BOOK_TYPE";

    /**
     * Fragment arguments are restored when the fragment is recreated, so the type survives a
     * configuration change, unlike a plain field.
     */
    public static LevelHelpDialog newInstance(int bookType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_BOOK_TYPE, bookType);
        LevelHelpDialog dialog = new LevelHelpDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_level_help, container, false);
        // Missing arguments or a missing key fall back to 2, which shows the English text.
        int bookType = getArguments() == null ? 2 : getArguments().getInt(KEY_BOOK_TYPE, 2);
        ((TextView) view.findViewById(R.id.tv_content)).setText(bookType == 3 ? R.string.level_help_chinese : R.string.level_help_english);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
