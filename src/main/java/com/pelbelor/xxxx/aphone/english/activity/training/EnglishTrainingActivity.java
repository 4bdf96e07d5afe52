/*
 * Shows one type of English training as a horizontal list of units, each with its modules, and
 * opens a module's resource when the learner taps a module they are allowed to study. onCreate
 * reads the training type and the grade and volume, builds the adapter over catalogList, and then
 * sends request 684. In onSuccess, that response first sets the unlock position with
 * locateCurrentModule and then fills catalogList. A tap sends request 520, and its result goes to
 * HomeworkResourceLauncher. A ModuleEvent from EventBus re-checks the tapped module and reloads
 * the list. Grade and volume chosen in the dialog are cached per training type.
 */
package com.pelbelor.xxxx.aphone.english.activity.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbelor.xxxx.aphone.OwnApplicationLike;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.data.MemberUtils;
import com.pelbelor.xxxx.aphone.dialog.AudioErrorDialog;
import com.pelbelor.xxxx.aphone.dialog.GradeVolumeDialog;
import com.pelbelor.xxxx.aphone.english.adapter.training.TrainingForThreeAadapter;
import com.pelbelor.xxxx.aphone.english.entity.course.CourseResourceEntity;
import com.pelbelor.xxxx.aphone.english.entity.training.TrainingEntitiy;
import com.pelbelor.xxxx.aphone.english.entity.training.TrainingListEntity;
import com.pelbelor.xxxx.aphone.english.entity.training.TrainingModuleEntity;
import com.pelbelor.xxxx.aphone.entity.NewUserBookInfoEntity;
import com.pelbelor.xxxx.aphone.entity.SubjectEnum;
import com.pelbelor.xxxx.aphone.util.PermissionRequester;
import com.pelbelor.xxxx.aphone.util.StatisticsUtil;
import com.pelbelor.xxxx.aphone.util.constant.Constants;
import com.pelbelor.xxxx.aphone.util.homework.HomeworkResourceLauncher;

import de.greenrobot.event.EventBus;

import event.ModuleEvent;

import java.util.ArrayList;
import java.util.List;

import zhl.common.base.BaseActivity;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.utils.CacheUtils;

/**
 * Acts as the callback for requests 684 and 520, which onSuccess tells apart by request type.
 */
public class EnglishTrainingActivity extends BaseActivity implements RequestCallback {

    /**
     * Written by show and read in initViewByType; a missing value leaves trainingType at 0, which
     * matches no case.
     */
    public static final String BUNDLE_TYPE = "TYPE";
    /**
     * The type value is sent in request 684 and picks the cache keys and header images for this
     * screen.
     */
    public static final int TYPE_LISTEN = 76;  //听力训练
    public static final int TYPE_READ = 77;    //阅读训练
    public static final int TYPE_SPOKEN = 78; //口语训练
    public static final int TYPE_GRAMMER = 79; //语法训练

    /**
     * Extras written by reStart; only onNewIntent reads them, not onCreate.
     */
    public static final String KEY_RESOURCE = "RESOURCE";
    public static final String KEY_FLAG = "FLAG";//是否需要刷新界面标记
    @BindView(R.id.img_training_back)
    ImageView img_back;
    @BindView(R.id.tv_training_title)
    TextView tv_title;
    @BindView(R.id.tv_training_grade)
    TextView tv_grade;
    @BindView(R.id.ll_training)
    LinearLayout ll_training;
    @BindView(R.id.recyclerview_training)
    RecyclerView recyclerView;
    /**
     * Created in initComponentValue; it opens resources from 520 responses and from onNewIntent.
     */
    HomeworkResourceLauncher resourceHelper;
    /**
     * onRequestPermissionsResult forwards results only when this is non-null.
     */
    public PermissionRequester permissionUtil;
    //年级
    private int gradeId;
    //册别
    private int volumeId;
    //教材版本id
    private int editionId;
    //学科id
    private int subjectId;
    //版本
    private int versionType;
    //课本类型
    private int bookType;
    //训练类型
    private int trainingType;
    //资源
    private CourseResourceEntity resource;
    //训练列表数据
    private List<TrainingEntitiy> trainingEntities;
    /**
     * Group and module position of the first module whose study status is not 2, as found by
     * locateCurrentModule. Click handling compares taps against it to decide what may be opened.
     */
    private int unlockedGroupIndex;  //当前可学习的单元位置
    private int unlockedModuleIndex; //当前可学习的子模块位置

    /**
     * Stay -1 until the first tap; handleModuleEvent ignores events while either one is still -1.
     */
    private int selectedGroupIndex = -1;  //当前点击的单元位置
    private int selectedModuleIndex = -1; //当前点击的子模块位置

    /**
     * This same list object is handed to the adapter in createAdapter, so it is changed in place
     * with clear and addAll rather than replaced.
     */
    ArrayList<TrainingListEntity> catalogList = new ArrayList<>();
    TrainingForThreeAadapter adapter;
    /**
     * Stays empty for an unknown type; it is copied onto each resource from a 520 response.
     */
    private String functionName = "";

    /**
     * 更新目录列表
     *
     * @param list
     */
    private void updateCatalogList(List<TrainingEntitiy> list) {
        // Flattens the units of every TrainingEntitiy in order and skips null catalogs; two
        // entities with 3 and 2 units give 5 rows. The unlock indices count positions in the first
        // entity's catalog, which are also the first rows here.
        catalogList.clear();
        for (int i = 0; i < list.size(); i++) {
            TrainingEntitiy entitiy = list.get(i);
            if (entitiy.getCourse_catalog_list() != null) {
                catalogList.addAll(entitiy.getCourse_catalog_list());
            }
        }
        // The unlock position is pushed before notifyDataSetChanged so that the rebound items use
        // the new value.
        adapter.setUnlockedPosition(unlockedGroupIndex, unlockedModuleIndex);
        adapter.notifyDataSetChanged();
    }


    /**
     * 处理模块事件，更新进度
     *
     * @param moduleEvent
     */
    private void handleModuleEvent(ModuleEvent moduleEvent) {
        if (selectedGroupIndex != -1 && selectedModuleIndex != -1) {
            // The indices are catalogList positions recorded at tap time; the list has not been
            // reloaded yet at this point.
            TrainingModuleEntity moduleEntity = catalogList.get(selectedGroupIndex).getCatalog_module_list().get(selectedModuleIndex);
            // reset is called before any branch, including the early return below.
            moduleEvent.reset();
            // For status 2 only the unlock position is recomputed from the last loaded
            // trainingEntities, and no request is sent.
            if (moduleEntity.getStudy_status() == 2) {  //已完成的模块只重新定位
                locateCurrentModule(trainingEntities);
                return;
            }
            //来源为13或18的模块先请求198接口，成功后刷新列表
            if (moduleEntity.getSource() == 13 || moduleEntity.getSource() == 18) {
                // Request 198 carries the module id, the standard_score of the last opened
                // resource, 0 and unlockedModuleIndex. On failure nothing happens, so the list is
                // not reloaded.
                execute(RequestFactory.create(198, moduleEntity.getModule_id(), resource.standard_score, 0, unlockedModuleIndex)
                        , new RequestCallback() {
                            @Override
                            public void onFailure(Request2 request, String msg) {
                            }

                            @Override
                            public void onSuccess(Request2 request, AbsResult result) {
                                // Guards the reload on the adapter existing before it refreshes
                                // the list.
                                if (adapter != null) {
                                    loadTrainingList(false);
                                }
                            }
                        });

            } else {
                // Other sources reload straight away, without the loading dialog.
                loadTrainingList(false);
            }
        }
    }


    private TrainingForThreeAadapter createAdapter() {
        // catalogList is passed as the adapter's backing data, which is why it must only be
        // changed in place.
        TrainingForThreeAadapter adapter = new TrainingForThreeAadapter(R.layout.item_training_three_layout, catalogList);
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * Sends request 684 with the current book fields, and onSuccess handles the result. The dialog
     * is shown on first load and after a grade change, but not for background refreshes.
     */
    private void loadTrainingList(boolean isShowDialog) {
        if (isShowDialog) {
            showLoadingDialog();
        }
        Request2 request = RequestFactory.create(684, subjectId, editionId, gradeId, trainingType, versionType, volumeId, bookType);
        execute(request, this);
    }

    /**
     * Returns 0 when nothing is cached or the type is unknown, and initBookInfo treats 0 as "no
     * saved choice". For example, a listening screen with 5 cached returns 5.
     */
    private int getSavedGrade() {
        int grade = 0;  //默认年级
        switch (trainingType) {
            case TYPE_LISTEN:  //获取听力训练年级
                grade = CacheUtils.getInt(this, "TRAINING_LISTEN_GRADE", grade);
                break;
            case TYPE_READ:    //获取阅读训练
                grade = CacheUtils.getInt(this, "TRAINING_READ_GRADE", grade);
                break;
            case TYPE_SPOKEN: //获取口语训练年级
                grade = CacheUtils.getInt(this, "TRAINING_SPEAK_GRADE", grade);
                break;
            case TYPE_GRAMMER: //获取语法训练
                grade = CacheUtils.getInt(this, "TRAINING_GRAMMER_GRADE", grade);
                break;
            default:
                break;
        }
        return grade;
    }

    /**
     * Same scheme as getSavedGrade, using the volume keys; 0 again means nothing is saved.
     */
    private int getSavedVolume() {
        int volume = 0;
        switch (trainingType) {
            case TYPE_LISTEN:  //获取听力训练册别
                volume = CacheUtils.getInt(this, "TRAINING_LISTEN_VOLUME", volume);
                break;
            case TYPE_READ:    //获取阅读训练
                volume = CacheUtils.getInt(this, "TRAINING_READ_VOLUME", volume);
                break;
            case TYPE_SPOKEN: //获取口语训练册别
                volume = CacheUtils.getInt(this, "TRAINING_SPEAK_VOLUME", volume);
                break;
            case TYPE_GRAMMER: //获取语法训练
                volume = CacheUtils.getInt(this, "TRAINING_GRAMMER_VOLUME", volume);
                break;
            default:
                break;
        }

        return volume;
    }

    /**
     * Request 520 takes the module id, the English subject id and 0. The dialog shown here is
     * hidden by onSuccess or onFailure.
     */
    private void loadModuleResource(int moduleid) {
        showLoadingDialog();
        Request2 request = RequestFactory.create(520, moduleid, SubjectEnum.ENGLISH.getSubjectId(), 0);
        execute(request, this);
    }

    /**
     * Precedence is saved per-type choice, then intent extras, then the user's English book. For
     * example, an intent grade of 0 falls back to the book grade, and a cached grade of 4 then
     * replaces it.
     */
    private void initBookInfo() {
        versionType = 3;
        subjectId = SubjectEnum.ENGLISH.getSubjectId();
        NewUserBookInfoEntity englishBook = OwnApplicationLike.getBook(subjectId);
        editionId = englishBook.edition_id;
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                gradeId = extras.getInt("grade_id");
                volumeId = extras.getInt("volume_id");
            }
        }
        // show passes 0 when no grade or volume is given, so non-positive values fall back to the
        // book.
        if (gradeId <= 0) {
            gradeId = englishBook.grade_id;
        }
        if (volumeId <= 0) {
            volumeId = englishBook.volume;
        }
        bookType = englishBook.book_type;
        //获取之前保存选中的年级
        int grade = getSavedGrade();
        int volume = getSavedVolume();
        // A saved choice wins even over a grade or volume passed in the intent.
        if (grade != 0) {
            gradeId = grade;
        }
        if (volume != 0) {
            volumeId = volume;
        }
        // Appends "(grade/volume)" to the header that initViewByType set, so that method has to
        // run first.
        tv_title.setText(tv_title.getText() + "(" + Constants.getGradeName(gradeId) + "/" + Constants.getVolumeName(volumeId) + ")");
    }

    private void initRecyclerView() {
        // Units are laid out side by side and scroll horizontally.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = createAdapter();
        // The empty layout appears whenever catalogList is empty, for example after an empty 684
        // response.
        adapter.setEmptyView(R.layout.layout_empty);
        recyclerView.setAdapter(adapter);
        adapter.setOnModuleClickListener(new TrainingForThreeAadapter.OnModuleClickListener() {
            @Override
            public void onModuleClick(int groupIndex, int moduleIndex) {
                // groupIndex indexes the adapter data, which is catalogList.
                TrainingListEntity listEntity = adapter.getData().get(groupIndex);
                TrainingModuleEntity moduleEntity = listEntity.getCatalog_module_list().get(moduleIndex);
                //未解锁且不是对应会员时弹出提示框
                if (listEntity.getLock() != 1 && !MemberUtils.isMemberOfType(listEntity.period)) {
                    AudioErrorDialog.show(mContext, false, Constants.getTypeName(trainingType), listEntity.period);
                    return;
                }
                // Units before the unlocked one open without changing the unlock position.
                if (groupIndex < unlockedGroupIndex) {    //点击已完成的单元  直接获取并跳转模块数据
                    //记录点击的位置
                    selectedGroupIndex = groupIndex;
                    selectedModuleIndex = moduleIndex;
                    loadModuleResource(moduleEntity.getModule_id());
                } else if (groupIndex == unlockedGroupIndex) { //点击当前单元  首先判断是否在可学习的模块范围内
                    // In the current unit, modules up to the unlocked one may open. With an unlock
                    // position of (2,1), tapping (2,0) or (2,1) opens the module, while (2,2) or
                    // (3,0) shows the toast.
                    if (moduleIndex <= unlockedModuleIndex) {
                        //记录点击的位置
                        if (moduleEntity.getStudy_status() != 2) {
                            unlockedGroupIndex = groupIndex;
                            unlockedModuleIndex = moduleIndex;
                        }

                        selectedGroupIndex = groupIndex;
                        selectedModuleIndex = moduleIndex;
                        loadModuleResource(moduleEntity.getModule_id());
                        // Tracking errors are swallowed; the 520 request has already been sent at
                        // this point.
                        try {
                            StatisticsUtil.trackTrainingModuleClick(tv_title.getText().toString(),
                                    moduleEntity.getTitle());
                        } catch (Exception e) {
                        }

                    } else {
                        toast(getResources().getString(R.string.training_nocomplete_content));
                    }
                } else {
                    // Units after the unlocked one never open.
                    toast(getResources().getString(R.string.training_nocomplete_content));
                }

            }
        });
    }


    /**
     * Reads the type from the extras. An unknown type leaves the layout's default header, an empty
     * functionName, and 0 from the saved-grade lookups.
     */
    private void initViewByType() {
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                trainingType = extras.getInt(BUNDLE_TYPE);
            }
        }
        switch (trainingType) {
            case TYPE_LISTEN:
                img_back.setImageResource(R.drawable.icon_back_listen);
                ll_training.setBackground(getResources().getDrawable(R.drawable.icon_training_listenbg));
                functionName = "听力训练";
                tv_title.setText("听力训练");
                break;
            case TYPE_READ:
                img_back.setImageResource(R.drawable.icon_back_read);
                ll_training.setBackground(getResources().getDrawable(R.drawable.icon_training_readbg));
                functionName = "阅读训练";
                tv_title.setText("阅读训练");
                break;
            case TYPE_SPOKEN:
                img_back.setImageResource(R.drawable.icon_back_spoken);
                ll_training.setBackground(getResources().getDrawable(R.drawable.icon_training_spokenbg));
                functionName = "口语训练";
                tv_title.setText("口语训练");
                break;
            case TYPE_GRAMMER:
                img_back.setImageResource(R.drawable.icon_back_grammer);
                ll_training.setBackground(getResources().getDrawable(R.drawable.icon_training_grammerbg));
                functionName = "语法训练";
                tv_title.setText("语法训练");
                break;
        }
    }


    //定位到当前模块  设置最大解锁的单元和模块位置
    private void locateCurrentModule(List<TrainingEntitiy> list) {
        if (list != null && list.get(0).getCourse_catalog_list() != null) {
            boolean isFindComplete = false;
            List<TrainingListEntity> catalogList = list.get(0).getCourse_catalog_list();
            for (int i = 0; i < catalogList.size(); i++) {
                // Set when a match is found so the outer loop stops as well.
                boolean isBreak = false;
                List<TrainingModuleEntity> catalog_module_list = catalogList.get(i).getCatalog_module_list();
                if (catalog_module_list != null) {
                    for (int j = 0; j < catalog_module_list.size(); j++) {
                        if (catalog_module_list.get(j).getStudy_status() != 2) {
                            unlockedModuleIndex = j;
                            unlockedGroupIndex = i;
                            isFindComplete = true;
                            isBreak = true;
                            break;
                        }

                    }
                }
                if (isBreak) {
                    break;
                }

            }
            //表示完成全部，索引设置为最大值
            if (!isFindComplete && catalogList.size() > 0) {
                unlockedGroupIndex = catalogList.size() - 1;
                List<TrainingModuleEntity> lastModuleList = catalogList.get(unlockedGroupIndex).getCatalog_module_list();
                unlockedModuleIndex = lastModuleList != null ? lastModuleList.size() - 1 : -1;
            }
        }
    }

    /**
     * The keys mirror getSavedGrade and getSavedVolume; an unknown type saves nothing.
     */
    private void saveGradeVolume(int grade, int volume) {
        switch (trainingType) {
            case TYPE_LISTEN:  //保存听力训练年级册别
                CacheUtils.putInt(this, "TRAINING_LISTEN_GRADE", grade);
                CacheUtils.putInt(this, "TRAINING_LISTEN_VOLUME", volume);
                break;
            case TYPE_READ:    //保存阅读训练
                CacheUtils.putInt(this, "TRAINING_READ_GRADE", grade);
                CacheUtils.putInt(this, "TRAINING_READ_VOLUME", volume);
                break;
            case TYPE_SPOKEN: //保存口语训练
                CacheUtils.putInt(this, "TRAINING_SPEAK_GRADE", grade);
                CacheUtils.putInt(this, "TRAINING_SPEAK_VOLUME", volume);
                break;
            case TYPE_GRAMMER: //保存语法训练
                CacheUtils.putInt(this, "TRAINING_GRAMMER_GRADE", grade);
                CacheUtils.putInt(this, "TRAINING_GRAMMER_VOLUME", volume);
                break;
            default:
                break;
        }
    }

    private void showGradeDialog() {
        //显示年级册别选择框
        GradeVolumeDialog dialog = GradeVolumeDialog.newInstance(this, gradeId, volumeId);
        dialog.setGradeVolumeListener(new GradeVolumeDialog.GradeVolumeListener() {
            @Override
            public void onSelected(int gradePosition, int volumePosition) {
                gradeId = gradePosition;
                volumeId = volumePosition;
                // Persisted so that initBookInfo prefers this choice on the next start of this
                // training type.
                saveGradeVolume(gradePosition, volumePosition);
                //显示年级
                tv_grade.setText(Constants.getGradeName(gradeId));
                // Reloads with the loading dialog shown; the header text is left as it was.
                loadTrainingList(true);
            }
        });
        dialog.show();
    }

    private void initListener() {
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_grade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGradeDialog();
            }
        });
    }

    /**
     * 已解锁或是对应会员时重新打开界面，否则弹出提示框
     *
     * @param context
     * @param courseResourceEntity
     * @param isReNew
     */
    public static void reStart(Context context, CourseResourceEntity courseResourceEntity, boolean isReNew) {
        // Starts the screen with the resource and refresh flag only if the resource's lock is 1 or
        // the user is a member for its period. Otherwise it shows the same dialog that module taps
        // use.
        if ((courseResourceEntity.lock == 1) || (MemberUtils.isMemberOfType(courseResourceEntity.period))) {
            Intent intent = new Intent(context, EnglishTrainingActivity.class);
            intent.putExtra(KEY_RESOURCE, courseResourceEntity);
            intent.putExtra(KEY_FLAG, isReNew);
            context.startActivity(intent);
        } else {
            AudioErrorDialog.show(context, false, Constants.getTypeName(courseResourceEntity.course_type), courseResourceEntity.period);
        }
    }

    /**
     * Zero grade and volume make initBookInfo fall back to the book or the cached choice.
     */
    public static void show(Context context, int type) {
        show(context, type, 0, 0);
    }

    public static void show(Context context, int type, int gradeid, int volumid) {
        Intent intent = new Intent(context, EnglishTrainingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TYPE, type);
        bundle.putInt("grade_id", gradeid);
        bundle.putInt("volume_id", volumid);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void initComponentEvent() {
        super.initComponentEvent();

    }

    @Override
    public void initComponentValue() {
        super.initComponentValue();
        // Must exist before any 520 response arrives, because onSuccess calls it without a null
        // check.
        resourceHelper = new HomeworkResourceLauncher(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are bound before initViewByType; the adapter is built before
        // request 684, because onSuccess uses it; and initViewByType runs before initBookInfo,
        // which needs trainingType and the header text.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initComponentValue();
        initComponentEvent();
        initViewByType();
        //初始化数据
        initRecyclerView();
        initListener();
        //初始化课本信息
        initBookInfo();
        //拉取训练列表数据
        loadTrainingList(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers this on the main thread; only events that report needRefresh are handled.
     */
    public void onEventMainThread(ModuleEvent moduleEvent) {
        if (moduleEvent.needRefresh()) {
            handleModuleEvent(moduleEvent);
        }
    }

    @Override
    public void onFailure(Request2 request, String msg) {
        hideLoadingDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the flag is true, the passed resource is opened and becomes the resource used by a
        // later 198 request. The list is reloaded in either case.
        CourseResourceEntity courseResource = (CourseResourceEntity) intent.getSerializableExtra(KEY_RESOURCE);
        boolean b = intent.getBooleanExtra(KEY_FLAG, false);
        if (b) {  //需要刷新时打开传入的资源
            if (resourceHelper != null) {
                resource = courseResource;
                resourceHelper.open(courseResource);
            }
        }
        // Refreshes without the dialog, because the opened resource may be covering this screen.
        loadTrainingList(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class handles the result first, then permissionUtil, if one is set.
        if (permissionUtil != null) {
            permissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSuccess(Request2 request, AbsResult result) {
        // The dialog is hidden for both request types; a result whose getR is false changes
        // nothing else.
        hideLoadingDialog();
        if (result.getR()) {
            if (request.getType() == 684) { //获取训练列表数据
                trainingEntities = (List<TrainingEntitiy>) result.getT();
                // An empty response clears the rows but leaves the unlock indices as they were.
                if (trainingEntities == null || trainingEntities.size() == 0) {
                    catalogList.clear();
                    adapter.notifyDataSetChanged();
                    return;
                }
                // The unlock position is computed before the list update so that updateCatalogList
                // passes the new value to the adapter.
                locateCurrentModule(trainingEntities); //首先定位当前已经解锁的单元模块，更新最大解锁值
                updateCatalogList(trainingEntities);   //更新列表
            } else if (request.getType() == 520) {//获取对应资源数据并且跳转
                CourseResourceEntity courseResourceEntity = (CourseResourceEntity) result.getT();
                // Marks the resource as launched from this screen and keeps it for a later 198
                // request.
                courseResourceEntity.from_training_guide = true;
                courseResourceEntity.function_name = functionName;
                resource = courseResourceEntity;
                resourceHelper.open(courseResourceEntity);
            }
        }
    }
}
