/*
 * Lets the user pick up to MAX_TAG_COUNT interest tags from two flow layouts, one holding server
 * tags and one holding custom tags, and then saves the choice. On create it requests the tag list
 * (type 247), splits the reply by source and restores earlier selections. A tap on the custom
 * layout's first item opens AddUserTagActivity; its result either selects an existing tag with the
 * same name or asks the server to create one (type 246). The custom layout's indexes are offset by
 * one because position 0 holds the add item. Confirm sends the chosen tag ids (type 248) and, when
 * the screen was started with the jump flag, opens FrameHomeActivity before finishing.
 */
package com.pelbelor.fep.aphone.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fep.aphone.adapter.tag.CustomTagAdapter;
import com.pelbelor.fep.aphone.adapter.tag.SystemTagAdapter;
import com.pelbelor.xxxx.aphone.common.activity.FrameHomeActivity;
import com.pelbelor.fep.aphone.entity.me.HobbyTagEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.fep.aphone.ui.flowlayout.FlowTagItem;
import com.pelbelor.fep.aphone.ui.flowlayout.TagAdapter;
import com.pelbelor.fep.aphone.ui.flowlayout.TagFlowLayout;
import com.pelbelor.xxxx.aphone.ui.normal.Button;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.yryy.aphone.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import zhl.common.base.BaseActivity;
import zhl.common.request.RequestCallback;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;

/**
 * 选择兴趣标签界面
 */

public class ChooseTagActivity extends BaseActivity implements RequestCallback{

    /**
     * Upper bound on selected tags across both layouts together; it is checked on each tap and
     * shown in the hint.
     */
    private static final int MAX_TAG_COUNT = 10;
    private static final String EXTRA_JUMP = "key_jump";

    @ViewInject(R.id.tv_back)
    TextView backView;
    @ViewInject(R.id.tag_hint)
    TextView hintView;
    @ViewInject(R.id.tfl_system_tag)
    TagFlowLayout systemTagLayout;
    @ViewInject(R.id.tfl_custom_tag)
    TagFlowLayout customTagLayout;
    @ViewInject(R.id.btn_confirm)
    Button confirmButton;
    @ViewInject(R.id.rl_loading)
    RequestLoadingView loadingView;

    private List<HobbyTagEntity> customTagList;
    private List<HobbyTagEntity> systemTagList;
    private SystemTagAdapter systemTagAdapter;
    private CustomTagAdapter customTagAdapter;
    /**
     * Read from EXTRA_JUMP; it chooses the confirm button text and whether a successful save opens
     * FrameHomeActivity.
     */
    private boolean shouldJump = false;

    public static void start(Context context, boolean isJump) {
        Intent intent = new Intent(context, ChooseTagActivity.class);
        intent.putExtra(EXTRA_JUMP, isJump);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);
        ViewUtils.inject(this);
        // initComponentEvent reads shouldJump, and initComponentValue then uses it for the button
        // text, so this order matters.
        initComponentEvent();
        initComponentValue();

        loadingView.showLoading("正在加载标签资源，请稍候...");
        // The loading view stays up until onSuccess or onFailure handles this request; the retry
        // listener repeats the same call.
        executeRequest(RequestFactory.create(247), this);
    }

    @Override
    public void initComponentEvent() {
        super.initComponentEvent();
        shouldJump = getIntent().getBooleanExtra(EXTRA_JUMP, false);
        backView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        loadingView.setRetryListener(new RequestLoadingView.RetryListener() {
            @Override
            public void retry() {
                loadingView.showLoading("正在加载标签资源，请稍候...");
                executeRequest(RequestFactory.create(247), ChooseTagActivity.this);
            }
        });
    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        initFlowLayouts();
        if (shouldJump) {
            confirmButton.setText(R.string.immediately_to);
        } else {
            confirmButton.setText(R.string.confirm_modify);
        }
    }

    private void initFlowLayouts() {
        systemTagList = new ArrayList<>();
        systemTagAdapter = new SystemTagAdapter(systemTagList, this);
        systemTagLayout.setAdapter(systemTagAdapter);
        systemTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowTagItem parent) {
                boolean flag = true;
                // selectCount is taken from both layouts before the tap is applied, so the hint
                // shows the count after the toggle: with 4 selected, tapping an unselected tag
                // shows 5 and tapping a selected one shows 3.
                int selectCount = systemTagLayout.getSelectedList().size() + customTagLayout.getSelectedList().size();
                if (selectCount < MAX_TAG_COUNT) {
                    if (!systemTagLayout.getSelectedList().contains(position)) {
                        selectCount ++;
                        updateHint(selectCount);
                    } else {
                        selectCount --;
                        updateHint(selectCount);
                    }
                } else {
                    // At the limit only a deselect proceeds; tapping a new tag shows the limit
                    // toast and returns false.
                    if (systemTagLayout.getSelectedList().contains(position)) {
                        selectCount --;
                        updateHint(selectCount);
                    } else {
                        showToast(getString(R.string.more_add_ren_tag, MAX_TAG_COUNT));
                        flag = false;
                    }
                }
                return flag;
            }
        });

        customTagList = new ArrayList<>();
        // Placeholder at index 0 that acts as the add button; every real custom tag sits at index
        // 1 or later.
        customTagList.add(new HobbyTagEntity("+ 自定义标签"));
        customTagAdapter = new CustomTagAdapter(customTagList, this);
        customTagLayout.setAdapter(customTagAdapter);
        customTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowTagItem parent) {
                // Unlike the system listener, flag starts false, so a tap on the add item never
                // returns true.
                boolean flag = false;
                int selectCount = systemTagLayout.getSelectedList().size() + customTagLayout.getSelectedList().size();
                if (position == 0) {
                    // the first item opens the custom tag input instead of being selected
                    if (selectCount < MAX_TAG_COUNT) {
                        // The result comes back through onActivityResult; the add screen is not
                        // opened once the limit is reached.
                        AddUserTagActivity.start(ChooseTagActivity.this);
                    } else {
                        showToast(getString(R.string.more_add_ren_tag, MAX_TAG_COUNT));
                    }
                } else {
                    // Same toggle and limit rules as the system layout, with flag set to true only
                    // where the tap is allowed.
                    if (selectCount < MAX_TAG_COUNT) {
                        if (!customTagLayout.getSelectedList().contains(position)) {
                            selectCount ++;
                            updateHint(selectCount);
                        } else {
                            selectCount --;
                            updateHint(selectCount);
                        }
                        flag = true;
                    } else {
                        if (customTagLayout.getSelectedList().contains(position)) {
                            selectCount --;
                            updateHint(selectCount);
                            flag = true;
                        } else {
                            showToast(getString(R.string.more_add_ren_tag, MAX_TAG_COUNT));
                        }
                    }
                }
                return flag;
            }
        });
    }

    private void updateHint(int selectCount) {
        // Three cases: at or above the limit, nothing selected, or a running count; e.g. 3
        // selected formats add_tag_hint with 3 and 7 remaining.
        if (selectCount >= MAX_TAG_COUNT) {
            hintView.setText(getString(R.string.add_max_limit, MAX_TAG_COUNT));
        } else if (selectCount == 0) {
            hintView.setText(getString(R.string.add_max_tag_hint, MAX_TAG_COUNT));
        } else {
            hintView.setText(getString(R.string.add_tag_hint, selectCount, MAX_TAG_COUNT - selectCount));
        }
    }

    private boolean selectTag(String tag) {
        // Checks the system list first and then the custom list for an entry whose tag_name equals
        // tag. A match that is not yet selected gets its index added, the set is pushed back to
        // the adapter, and the hint goes up by one. It returns true for any match, selected or
        // not, so the caller sends a create request only for a name found in neither list.
        boolean isSelected= false;
        int selectCount = systemTagLayout.getSelectedList().size() + customTagLayout.getSelectedList().size();
        for (int i = 0; i < systemTagList.size(); i ++) {
            if (tag.equals(systemTagList.get(i).tag_name)) {
                Set<Integer> set = systemTagLayout.getSelectedList();
                if (!set.contains(i)) {
                    set.add(i);
                    systemTagLayout.getAdapter().setSelectedList(set);
                    updateHint(selectCount + 1);
                }
                isSelected = true;
                break;
            }
        }
        if (!isSelected) {
            for (int i = 0; i < customTagList.size(); i ++) {
                if (tag.equals(customTagList.get(i).tag_name)) {
                    Set<Integer> set = customTagLayout.getSelectedList();
                    if (!set.contains(i)) {
                        set.add(i);
                        customTagLayout.getAdapter().setSelectedList(set);
                        updateHint(selectCount + 1);
                    }
                    isSelected = true;
                    break;
                }
            }
        }
        return isSelected;
    }

    private void addCustomTag(HobbyTagEntity entity) {
        // Inserts the new tag right after the add item and marks it selected. Every selected index
        // moves up by one to follow the shift; e.g. {1, 3} becomes {2, 4} and then {1, 2, 4}. The
        // hint is set to the previous total plus one.
        int selectCount = systemTagLayout.getSelectedList().size() + customTagLayout.getSelectedList().size() + 1;
        updateHint(selectCount);
        customTagList.add(1, entity);
        TagAdapter adapter = customTagLayout.getAdapter();
        Set<Integer> set = customTagLayout.getSelectedList();
        Set<Integer> set1 = new HashSet<>();
        for (Integer integer : set) {
            set1.add(integer + 1);
        }
        set1.add(1);
        adapter.setSelectedList(set1);
    }

    /**
     * 展示标签
     * @param tagList
     */
    public void showTags(List<HobbyTagEntity> tagList) {
        // Splits the reply by source: 0 goes to the system list, 1 goes to the custom list, and
        // any other value is dropped. For each entry with if_select 1, its position in the local
        // list is recorded so the selection can be restored.
        List<HobbyTagEntity> systemTagList = new ArrayList<>();
        List<HobbyTagEntity> customTagList = new ArrayList<>();
        Set<Integer> oldSystemSelectList = new HashSet<>();
        Set<Integer> oldCustomSelectList = new HashSet<>();
        for (HobbyTagEntity entity : tagList) {
            if (entity.source == 0) {
                systemTagList.add(entity);
                if (entity.if_select == 1) {
                    oldSystemSelectList.add(systemTagList.indexOf(entity));
                }
            } else if (entity.source == 1){
                customTagList.add(entity);
                if (entity.if_select == 1) {
                    oldCustomSelectList.add(customTagList.indexOf(entity));
                }
            }
        }
        // The local lists are appended to the fields the adapters were built on. setSelectedList
        // is used when there is something to restore; otherwise notifyDataChanged refreshes the
        // view.
        this.systemTagList.addAll(systemTagList);
        if (oldSystemSelectList.size() > 0) {
            systemTagAdapter.setSelectedList(oldSystemSelectList);
        } else {
            systemTagAdapter.notifyDataChanged();
        }
        this.customTagList.addAll(customTagList);
        // Custom positions are raised by one for the add item at index 0; e.g. a selected custom
        // tag at local index 0 is shown at position 1.
        if (customTagList.size() > 0) {
            Set<Integer> set = new HashSet<>();
            for (Integer i : oldCustomSelectList) {
                set.add(i + 1);
            }
            oldCustomSelectList.clear();
            oldCustomSelectList.addAll(set);
            customTagAdapter.setSelectedList(oldCustomSelectList);
        } else {
            customTagAdapter.notifyDataChanged();
        }
        // The hint starts from the number of restored selections.
        updateHint(oldSystemSelectList.size() + oldCustomSelectList.size());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_confirm:
                saveTags();
                break;
            default:
                break;
        }
    }

    private void saveTags() {
        // Builds a comma-joined string of tag_id values from both selected sets and marks those
        // entities with if_select = 1; e.g. ids 3 and 7 give "3,7,", which is trimmed to "3,7".
        String tags = "";
        Set<Integer> systemSelectList = systemTagLayout.getSelectedList();
        for (Integer selectIndex : systemSelectList) {
            systemTagList.get(selectIndex).if_select = 1;
            tags += (systemTagList.get(selectIndex).tag_id + ",");
        }
        Set<Integer> customSelectList = customTagLayout.getSelectedList();
        for (Integer selectIndex : customSelectList) {
            customTagList.get(selectIndex).if_select = 1;
            tags += (customTagList.get(selectIndex).tag_id + ",");
        }
        // With no selection, tags stays empty, so nothing is sent and a toast asks for at least
        // one tag.
        if (!TextUtils.isEmpty(tags)) {
            tags = tags.substring(0, tags.length() - 1);
            showLoading();
            executeRequest(RequestFactory.create(248, tags), this);
        } else {
            showToast("请您至少选择一个标签才能修改哦");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's OK result is handled; that screen has already trimmed and
        // length-checked the tag.
        if (requestCode == AddUserTagActivity.REQUEST_CODE_ADD_TAG && resultCode == RESULT_OK) {
            String inputTag = data.getStringExtra(AddUserTagActivity.EXTRA_TAG);
            if (!TextUtils.isEmpty(inputTag)) {
                // A name that already exists is only selected locally; only a new name is sent to
                // the server as request 246.
                boolean isResultTag = selectTag(inputTag);
                if (!isResultTag) {
                    showLoading();
                    executeRequest(RequestFactory.create(246, inputTag), this);
                }
            }
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult config) {
        if (config.isSuccess()) {
            switch (request.getType()) {
                case 247:
                    // The list is merged first, and then showEmpty receives the filled system list
                    // together with the empty text.
                    showTags((List<HobbyTagEntity>) config.getData());
                    loadingView.showEmpty(systemTagList, "暂无标签");
                    break;
                case 246:
                    hideLoading();
                    HobbyTagEntity tagEntity = (HobbyTagEntity) config.getData();
                    // source is set to 1 so the new entity counts as a custom tag, the same value
                    // showTags uses to fill the custom list.
                    tagEntity.source = 1;
                    addCustomTag(tagEntity);
                    break;
                case 248:
                    // A successful save opens the home screen only when the screen was started
                    // with the jump flag; it finishes either way.
                    if (shouldJump) {
                        FrameHomeActivity.start(this);
                    }
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            // On a failed reply, the initial load shows the error state on the loading view, while
            // create and save hide the blocking loader and toast the message.
            switch (request.getType()) {
                case 247:
                    showToast(config.getMessage());
                    loadingView.showError(config.getMessage());
                    break;
                case 246:
                case 248:
                    hideLoading();
                    showToast(config.getMessage());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onFailure(Request2 request, String errMsg) {
        // Mirrors the failure branch of onSuccess, except that the load request shows only the
        // error view, without a toast.
        switch (request.getType()) {
            case 247:
                loadingView.showError(errMsg);
                break;
            case 246:
            case 248:
                hideLoading();
                showToast(errMsg);
                break;
            default:
                break;
        }
    }
}
