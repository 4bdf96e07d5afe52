/*
 * Dialog that lists chapter names from the catalog handed to newInstance, checks the current
 * chapter and, on a tap, posts the tapped index and closes. The grade, volume and other ids go
 * into the arguments bundle, but the list itself is kept only in a field.
 */
package com.pelbelor.xxxx.aphone.english.fragment.study;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.dialog.DialogViewHolder;
import com.pelbelor.xxxx.aphone.dialog.BaseFragmentDialog;
import com.pelbelor.xxxx.aphone.entity.ListenCourseDirectoryEntity;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import event.ListenDirectorySelectEvent;

/**
 * 教辅听力的目录：列出全部章节，当前章节选中，点某章节发出 ListenDirectorySelectEvent
 */
public class ListenCourseDirectoryFragment extends BaseFragmentDialog {

    private List<ListenCourseDirectoryEntity> catalogList = new ArrayList<>();

    public static ListenCourseDirectoryFragment newInstance(int gradeId, int volume, int bookType, int exerciseType, int editionId, int subjectId, List<ListenCourseDirectoryEntity> catalogList) {
        ListenCourseDirectoryFragment fragment = new ListenCourseDirectoryFragment();
        Bundle args = new Bundle();
        args.putInt("grade_id", gradeId);
        args.putInt("volume", volume);
        args.putInt("book_type", bookType);
        args.putInt("exercise_type", exerciseType);
        args.putInt("edition_id", editionId);
        args.putInt("subject_id", subjectId);
        fragment.setArguments(args);
        // Kept by reference in a field rather than in the arguments, so the dialog shows whatever
        // the caller's list holds when convertView runs.
        fragment.catalogList = catalogList;
        return fragment;
    }

    /**
     * position 为当前章节，-1 表示没有选中的章节
     */
    public void showAt(FragmentManager manager, int position) {
        // Writes into the bundle created by newInstance before showing, so convertView can read
        // the position; an instance without arguments would fail here.
        getArguments().putInt("position", position);
        show(manager);
    }

    @Override
    public int intLayoutId() {
        return R.layout.fragment_listen_course_directory;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseFragmentDialog dialog) {
        List<String> names = new ArrayList<>();
        // Names are built in catalog order, so a list position equals the catalog index sent in
        // the event.
        for (ListenCourseDirectoryEntity entity : catalogList) {
            names.add(entity.content);
        }
        ListView listView = holder.getView(R.id.lv_directory);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        // Defaults to -1 when showAt was not used, leaving nothing checked.
        int position = getArguments().getInt("position", -1);
        if (position >= 0) {
            listView.setItemChecked(position, true);
        }
        listView.setOnItemClickListener((parent, view, which, id) -> {
            EventBus.getDefault().post(new ListenDirectorySelectEvent(which));
            // dismissAllowingStateLoss lets the tap close the dialog even after the host's state
            // has been saved.
            dismissAllowingStateLoss();
        });
    }
}
