/*
 * Builds the result dialog in code: three star characters, filled up to the star count, above at
 * most two buttons. The star count and button visibility are stored in the fragment arguments.
 * Button texts and click listeners are plain fields set through the setters, and only the
 * arguments survive when the system recreates the fragment. The setters must run before the view
 * is created, because onCreateView reads the fields once.
 */
package com.pelbelor.fep.aphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 得星结果框：显示星级（0~3），下面是“继续”和“重来”两个按钮
 */
public class ScoreStarFragment extends DialogFragment {

    private String continueText = "继续";
    private String retryText = "重来";
    private View.OnClickListener continueListener;
    private View.OnClickListener retryListener;

    /**
     * showContinue、showRetry：是否显示这两个按钮
     */
    public static ScoreStarFragment newInstance(int star, boolean showContinue, boolean showRetry) {
        ScoreStarFragment fragment = new ScoreStarFragment();
        Bundle args = new Bundle();
        args.putInt("star", star);
        args.putBoolean("showContinue", showContinue);
        args.putBoolean("showRetry", showRetry);
        fragment.setArguments(args);
        return fragment;
    }

    public void setContinueButtonText(String text) {
        continueText = text;
    }

    public void setRetryButtonText(String text) {
        retryText = text;
    }

    public void setContinueClickListener(View.OnClickListener listener) {
        continueListener = listener;
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showDialog(FragmentActivity activity) {
        // Shows the fragment under a fixed tag through the activity's support fragment manager.
        show(activity.getSupportFragmentManager(), "ScoreStarFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int star = getArguments().getInt("star");
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        TextView stars = new TextView(getContext());
        stars.setTextSize(32);
        StringBuilder text = new StringBuilder();
        // Star 2 gives ★★☆. Zero or a negative value gives three empty stars, and any value above
        // 3 still gives three filled stars.
        for (int i = 0; i < 3; i++) {
            text.append(i < star ? "★" : "☆");
        }
        stars.setText(text);
        layout.addView(stars);
        // The texts and listeners are read only here, so a later setter call does not change
        // buttons that are already built.
        addButton(layout, continueText, continueListener, getArguments().getBoolean("showContinue"));
        addButton(layout, retryText, retryListener, getArguments().getBoolean("showRetry"));
        return layout;
    }

    private void addButton(LinearLayout layout, String text, final View.OnClickListener listener, boolean shown) {
        Button button = new Button(getContext());
        button.setText(text);
        // GONE rather than INVISIBLE, so a hidden button takes no space.
        button.setVisibility(shown ? View.VISIBLE : View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and then the listener gets the clicked button.
                // With a null listener the click only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        layout.addView(button);
    }
}
