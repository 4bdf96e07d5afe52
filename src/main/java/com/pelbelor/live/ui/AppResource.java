/*
 * Package-private aliases of the app's R constants, grouped by resource kind. The live AI views in
 * this package reach their layouts, view ids, colours, drawables and dimensions through these
 * names instead of through R directly. Each field only holds the matching R value. Renaming or
 * removing a resource therefore means changing both the resource and its alias here, or this class
 * stops compiling.
 */
package com.pelbelor.live.ui;

import com.pelbelor.xxxx.aphone.R;

/**
 * 直播AI视图用到的资源
 */
final class AppResource {

    /**
     * Layouts for the AI overlay views: the option radio, the ranking, the right and wrong answer
     * views, the bottom share bar, the top follow bar and the three centre views.
     */
    static final class LayoutRes2 {
        static final int view_option_radio = R.layout.view_option_radio;
        static final int view_ranking = R.layout.view_ranking;
        static final int view_real_answer_error = R.layout.view_real_answer_error;
        static final int view_real_answer_right = R.layout.view_real_answer_right;
        static final int view_real_bottom_share = R.layout.view_real_bottom_share;
        static final int view_real_center_default_ai = R.layout.view_real_center_default_ai;
        static final int view_real_center_limit_answer = R.layout.view_real_center_limit_answer;
        static final int view_real_center_ranking = R.layout.view_real_center_ranking;
        static final int view_real_top_follow = R.layout.view_real_top_follow;
    }

    /**
     * View ids used inside those layouts. content_view is the id that
     * BaseAiFrameLayout.initContentView looks up as each view's content. option_a to option_f give
     * six answer-choice ids. The first, second, third, single and self groups each bundle a
     * wrapper or container with name, rank or score ids.
     */
    static final class IdRes {
        static final int content_view = R.id.content_view;
        static final int first_page = R.id.first_page;
        static final int second_page = R.id.second_page;
        static final int submit_button = R.id.submit_button;
        static final int option_group = R.id.option_group;
        static final int show_options_button = R.id.show_options_button;
        static final int close_options_button = R.id.close_options_button;
        static final int option_a = R.id.option_a;
        static final int option_b = R.id.option_b;
        static final int option_c = R.id.option_c;
        static final int option_d = R.id.option_d;
        static final int option_e = R.id.option_e;
        static final int option_f = R.id.option_f;
        static final int first_wrapper = R.id.first_wrapper;
        static final int first_container = R.id.first_container;
        static final int first_name = R.id.first_name;
        static final int second_wrapper = R.id.second_wrapper;
        static final int second_container = R.id.second_container;
        static final int second_name = R.id.second_name;
        static final int third_wrapper = R.id.third_wrapper;
        static final int third_container = R.id.third_container;
        static final int third_name = R.id.third_name;
        static final int single_wrapper = R.id.single_wrapper;
        static final int single_container = R.id.single_container;
        static final int single_name = R.id.single_name;
        static final int single_score = R.id.single_score;
        static final int self_wrapper = R.id.self_wrapper;
        static final int self_rank = R.id.self_rank;
        static final int self_score = R.id.self_score;
        static final int error_tips = R.id.error_tips;
        static final int option_radio_view = R.id.option_radio_view;
        static final int ranking_view = R.id.ranking_view;
        static final int close_button = R.id.close_button;
    }

    /**
     * Colour resource for option text. It holds a resource id, not a colour value, so it must be
     * resolved through Resources before use.
     */
    static final class ColorRes {
        static final int option_text_color = R.color.option_text_color;
    }

    /**
     * Drawable resource id for an option's background.
     */
    static final class DrawableRes {
        static final int option_background = R.drawable.option_background;
    }

    /**
     * Dimension resource ids for the bottom share and top follow views. They must be resolved
     * through Resources to get a size.
     */
    static final class DimenRes {
        static final int bottom_share_offset = R.dimen.bottom_share_offset;
        static final int top_follow_offset = R.dimen.top_follow_offset;
    }
}
