/*
 * Builds one row per catalog from the fragment arguments and highlights the row whose catalog_id
 * equals the given selected id. Tapping a row posts MaterialSelectEvent(0, catalog_id) on the
 * default EventBus and closes the dialog. Input arrives only through the Bundle set in
 * newInstance, so the list is still there when the fragment is recreated. The choice leaves only
 * as an event; there is no direct listener.
 */
package com.pelbelor.xxxx.aphone.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseCatalogEntity;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import event.MaterialSelectEvent;

/**
 * 单元目录：当前单元高亮，选中后发 MaterialSelectEvent(0, 目录id)
 */
public class WordUnitListDialog extends DialogFragment {

    /**
     * The list is stored as a Serializable under "catalogs" and the current id under "selected".
     * onCreateView reads back these same keys, so both places must change together.
     */
    public static WordUnitListDialog newInstance(ArrayList<CourseCatalogEntity> catalogs, int selectedId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("catalogs", catalogs);
        bundle.putInt("selected", selectedId);
        WordUnitListDialog dialog = new WordUnitListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "WordUnitListDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_word_unit_list, container, false);
        LinearLayout units = view.findViewById(R.id.ll_units);
        // The list is iterated directly, so the arguments must come from newInstance. An empty
        // list leaves the container with no rows.
        ArrayList<CourseCatalogEntity> catalogs = (ArrayList<CourseCatalogEntity>) getArguments().getSerializable("catalogs");
        int selected = getArguments().getInt("selected");
        for (CourseCatalogEntity catalog : catalogs) {
            TextView unit = (TextView) inflater.inflate(R.layout.item_word_unit, units, false);
            unit.setText(catalog.catalog_name);
            // The selected state drives the highlight. If no catalog_id equals selected, no row is
            // highlighted.
            unit.setSelected(catalog.catalog_id == selected);
            unit.setOnClickListener(v -> {
                EventBus.getDefault().post(new MaterialSelectEvent(0, catalog.catalog_id));
                dismiss();
            });
            units.addView(unit);
        }
        return view;
    }
}
