/*
 * Shows a list of EmotionEntity items in a seven-column grid and reports the tapped item to an
 * EmotionSelectListener. newInstance packs the list into the arguments under the key "emotion".
 * onCreateView inflates the layout and keeps the RecyclerView, and onActivityCreated then builds
 * the adapter from those arguments. The listener is set separately through setListener and is read
 * only when an item is tapped, so it may be attached before or after the view is built.
 */
package com.pelbelor.xxxx.aphone.common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.common.adapter.EmotionAdater;
import com.pelbelor.xxxx.aphone.entity.EmotionEntity;
import com.pelbelor.xxxx.aphone.ui.EmotionSelectListener;

import java.util.ArrayList;

public class EmotionFragment extends Fragment {

    private   RecyclerView recyclerView;

    private  EmotionSelectListener listener;


    /**
     * Needs recyclerView from onCreateView and the "emotion" list from newInstance; a fragment
     * created without newInstance has no arguments to read here.
     */
    private void initRecycleView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),7);
        recyclerView.setLayoutManager(gridLayoutManager);
        ArrayList<EmotionEntity> emotions = getArguments().getParcelableArrayList("emotion");
        EmotionAdater adater = new EmotionAdater(R.layout.emotion_fragment_item,emotions);
        // Taps that happen before setListener is called are ignored by the null check below.
        adater.setOnItemClickListener((adapter, view, position) -> {
            if(this.listener !=null){
                this.listener.onEmotionSelected(((EmotionAdater) adapter).getItem(position));
            }
        });
        recyclerView.setAdapter(adater);

    }

    public static EmotionFragment newInstance(ArrayList<EmotionEntity> emotions){
          EmotionFragment fragment = new EmotionFragment();
          Bundle bundle = new Bundle();
          bundle.putParcelableArrayList("emotion",emotions);
          fragment.setArguments(bundle);

          return  fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycleView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emotion_fragment,container,false);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycleView);
        return  view;
    }


    /**
     * Returns this so the call can be chained onto newInstance; the listener lives only in this
     * field, not in the arguments bundle.
     */
    public  EmotionFragment setListener(EmotionSelectListener listener){
        this.listener = listener;
        return  this;
    }
}
