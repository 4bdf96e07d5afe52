/*
 * Holds the filter state and loaded data for the book and paper screens as LiveData fields.
 * loadBookList, loadFamousPapers and loadBooksByType send requests through the base class's
 * request(); successful results are posted to their LiveData, and errors go to messageLiveData.
 * Both book loaders put each book's module ids into a fixed display order and append id 1001 for
 * books with the AI flag. loadBookList also sets the page size, records the request, and for list
 * type 1 fills CoursewareCache. initFilters and initPaperFilters set default filter entries using
 * the saved grade and volume.
 */
package com.pelbelor.xxxx.aphone.qiaokao.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.pelbelor.xxxx.aphone.common.entity.ExamPaperVersionEntity;
import com.pelbelor.xxxx.aphone.common.entity.GradeInfoEntity;
import com.pelbelor.xxxx.aphone.common.util.CoursewareCache;
import com.pelbelor.xxxx.aphone.common.viewmodel.BaseRequestViewModel;
import com.pelbelor.xxxx.aphone.common.viewmodel.Resource;
import com.pelbelor.xxxx.aphone.qiaokao.entity.BookTypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.FamousPaperReq;
import com.pelbelor.xxxx.aphone.qiaokao.entity.PaperVolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.QKBookInfo;
import com.pelbelor.xxxx.aphone.qiaokao.entity.SubjectEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.TypeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.entity.VolumeEntity;
import com.pelbelor.xxxx.aphone.qiaokao.poc.BookListRequest;
import com.pelbelor.xxxx.aphone.qiaokao.poc.BookTypeRequest;
import com.pelbelor.xxxx.aphone.qiaokao.poc.FamousPaperRequest;
import com.pelbelor.xxxx.aphone.qiaokao.req.ReqCoachingBookListReq;
import com.pelbelor.xxxx.aphone.summer.entity.GradeVolumeEntity;
import com.pelbelor.xxxx.aphone.util.CoachingPrefs;
import com.pelbelor.xxxx.aphone.util.constant.Constants;

import java.util.ArrayList;
import java.util.List;

import zhl.common.request.AbsResult;
import zhl.common.request.Request2;
import zhl.common.request.RequestCallback;

/**
 * <p>
 * 描述：巧靠AP一体化子模块ViewModel
 */
public class QiaokaoViewModel extends BaseRequestViewModel {

    public static final int TYPE_POINT_READ = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    public static final int TYPE_NINETEEN = 19;

    /**
     * List type 1 results land in privateBookListLiveData and other list types in
     * privateBookTypeLiveData, selected through getBookListLiveData; loadBooksByType posts to the
     * public bookListLiveData.
     */
    private MutableLiveData<List<QKBookInfo>> privateBookListLiveData = new MutableLiveData<>();
    public MutableLiveData<List<QKBookInfo>> bookListLiveData = new MutableLiveData<>();
    private MutableLiveData<List<QKBookInfo>> privateBookTypeLiveData = new MutableLiveData<>();
    public MutableLiveData<List<FamousPaperEntity>> famousPapersLiveData = new MutableLiveData<>();

    public MutableLiveData<SubjectEntity> subjectLiveData = new MutableLiveData<>();

    public MutableLiveData<GradeVolumeEntity> gradeVolumeLiveData = new MutableLiveData<>();

    public MutableLiveData<VolumeEntity> volumeLiveData = new MutableLiveData<>();

    public MutableLiveData<TypeEntity> typeLiveData = new MutableLiveData<>();

    public MutableLiveData<BookTypeEntity> bookTypeLiveData = new MutableLiveData<>();

    public MutableLiveData<TypeEntity> typeFilterLiveData = new MutableLiveData<>();

    public MutableLiveData<TypeEntity> typeFilterTwoLiveData = new MutableLiveData<>();

    public MutableLiveData<ExamPaperVersionEntity> examVersionLiveData = new MutableLiveData<>();

    public MutableLiveData<GradeInfoEntity> gradeInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<PaperVolumeEntity> paperVolumeLiveData = new MutableLiveData<>();

    /**
     * Holds the last request passed to loadBookList, recorded before it is sent.
     */
    public MutableLiveData<ReqCoachingBookListReq> requestLiveData = new MutableLiveData<>();

    /**
     * Maps a module id to its display label; 11 and 1001, the id appended for AI books, share one
     * label, and any unlisted id falls to the default label.
     */
    public static String getTypeName(int type) {
        String name;
        switch (type) {
            case 1:
                name = "点读";
                break;
            case 11:
                name = "数字教辅";
                break;
            case 1001:
                name = "数字教辅";
                break;
            case 13:
                name = "配套音频";
                break;
            case 5:
                name = "电子书";
                break;
            case 6:
                name = "听力";
                break;
            case 9:
                name = "重难点视频";
                break;
            case 12:
                name = "听说训练";
                break;
            case 8:
                name = "答案";
                break;
            default:
                name = "其他";
                break;
        }

        return name;
    }

    /**
     * 构造默认的分类请求类
     */
    public ReqCoachingBookListReq buildDefaultRequest() {
        // Defaults: every numeric filter is 0, bookType is -1, listType is 1, and the grade volume
        // comes from the saved preferences.
        ReqCoachingBookListReq req = new ReqCoachingBookListReq();
        req.semester = 0;
        req.bookForm = 0;
        req.bookType = -1;
        req.finishState = 0;
        req.listType = 1;
        req.subjectId = 0;
        req.gradeVolume = CoachingPrefs.getGradeVolume();
        return req;
    }

    /**
     * Any type other than 1 selects the second LiveData, so callers must use the same listType
     * they loaded with.
     */
    public MutableLiveData<List<QKBookInfo>> getBookListLiveData(int type) {
        if (type != 1) {
            return privateBookTypeLiveData;
        } else {
            return privateBookListLiveData;
        }
    }

    public void loadBookList(ReqCoachingBookListReq req) {
        // List type 1 asks for up to 500 items, any other type for 30.
        if (req.listType != 1) {
            req.pageSize = 30;
        } else {
            req.pageSize = 500;
        }
        // setValue must run on the main thread, so loadBookList has to be called there; the
        // callbacks below use postValue and work from any thread.
        requestLiveData.setValue(req);
        request(new BookListRequest().build(req), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<QKBookInfo> books = (List<QKBookInfo>) result.getT();
                    if (books != null) {
                        for (int i = 0; i < books.size(); i++) {
                            QKBookInfo info = books.get(i);
                            // Only in list type 1 does the last book lose its divider.
                            if (req.listType == 1 && i == books.size() - 1) {
                                info.showDivider = false;
                            }
                            // A new list is built for each book, so moduleListOrder is never
                            // shared between books.
                            List<Integer> moduleIdList = new ArrayList<>();
                            if (info.module_id_list != null && info.module_id_list.size() > 0) {
                                List<Integer> list = info.module_id_list;
                                int size = list.size();
                                // 按固定的模块顺序重新排列
                                for (int j = 0; j < size; j++) {
                                    if (list.contains(5)) {
                                        moduleIdList.add(5);
                                        list.remove((Integer) 5);
                                    } else if (list.contains(8)) {
                                        moduleIdList.add(8);
                                        list.remove((Integer) 8);
                                    } else if (list.contains(6)) {
                                        moduleIdList.add(6);
                                        list.remove((Integer) 6);
                                    } else if (list.contains(12)) {
                                        moduleIdList.add(12);
                                        list.remove((Integer) 12);
                                    } else if (list.contains(9)) {
                                        moduleIdList.add(9);
                                        list.remove((Integer) 9);
                                    } else if (list.contains(11)) {
                                        moduleIdList.add(11);
                                        list.remove((Integer) 11);
                                    } else if (list.contains(1)) {
                                        moduleIdList.add(1);
                                        list.remove((Integer) 1);
                                    } else if (list.contains(13)) {
                                        moduleIdList.add(13);
                                        list.remove((Integer) 13);
                                    }
                                }
                                info.moduleListOrder = moduleIdList;
                            }
                            // Books with the AI flag get 1001 last; with no module ids the order
                            // is just [1001], and without the flag or ids moduleListOrder is left
                            // as it came.
                            if (info.if_has_ai_book == 1) {
                                moduleIdList.add(1001);
                                info.moduleListOrder = moduleIdList;
                            }
                        }
                    }

                    // Only list type 1 touches the cache: it is marked loaded even when the result
                    // is null or empty, but it saves only a non-empty list.
                    if (req.listType == 1) {
                        CoursewareCache cache = CoursewareCache.INSTANCE;
                        cache.setLoaded(true);
                        if (books != null && !books.isEmpty()) {
                            cache.save(books);
                        }
                    }
                    // A null list is posted too, so observers must handle null.
                    getBookListLiveData(req.listType).postValue(books);
                } else {
                    // A response that reports failure sends its message to messageLiveData, as
                    // network failure does in onFailure.
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                messageLiveData.postValue(Resource.error(msg, null));
            }
        });
    }

    /**
     * 加载名校试卷
     */
    public void loadFamousPapers(FamousPaperReq req) {
        request(new FamousPaperRequest().build(req), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<FamousPaperEntity> entities = (List<FamousPaperEntity>) result.getT();
                    famousPapersLiveData.postValue(entities);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                messageLiveData.postValue(Resource.error(msg, null));
            }
        });
    }

    /**
     * 加载分类书本
     */
    public void loadBooksByType(int type) {
        // Same module ordering as loadBookList, but with no divider change and no caching; the
        // result goes to bookListLiveData.
        request(new BookTypeRequest().build(type), new RequestCallback() {
            @Override
            public void onSuccess(Request2 request, AbsResult result) {
                if (result.getR()) {
                    List<QKBookInfo> books = (List<QKBookInfo>) result.getT();
                    if (books != null) {
                        for (int i = 0; i < books.size(); i++) {
                            QKBookInfo info = books.get(i);

                            List<Integer> moduleIdList = new ArrayList<>();
                            if (info.module_id_list != null && info.module_id_list.size() > 0) {
                                List<Integer> list = info.module_id_list;
                                int size = list.size();
                                // 按固定的模块顺序重新排列
                                for (int j = 0; j < size; j++) {
                                    if (list.contains(5)) {
                                        moduleIdList.add(5);
                                        list.remove((Integer) 5);
                                    } else if (list.contains(8)) {
                                        moduleIdList.add(8);
                                        list.remove((Integer) 8);
                                    } else if (list.contains(6)) {
                                        moduleIdList.add(6);
                                        list.remove((Integer) 6);
                                    } else if (list.contains(12)) {
                                        moduleIdList.add(12);
                                        list.remove((Integer) 12);
                                    } else if (list.contains(9)) {
                                        moduleIdList.add(9);
                                        list.remove((Integer) 9);
                                    } else if (list.contains(11)) {
                                        moduleIdList.add(11);
                                        list.remove((Integer) 11);
                                    } else if (list.contains(1)) {
                                        moduleIdList.add(1);
                                        list.remove((Integer) 1);
                                    } else if (list.contains(13)) {
                                        moduleIdList.add(13);
                                        list.remove((Integer) 13);
                                    }
                                }
                                info.moduleListOrder = moduleIdList;

                            }

                            if (info.if_has_ai_book == 1) {
                                moduleIdList.add(1001);
                                info.moduleListOrder = moduleIdList;
                            }
                        }
                    }
                    bookListLiveData.postValue(books);
                } else {
                    messageLiveData.postValue(Resource.error(result.getMsg(), null));
                }
            }

            @Override
            public void onFailure(Request2 request, String msg) {
                messageLiveData.postValue(Resource.error(msg, null));
            }
        });
    }

    /**
     * 初始化书本过滤项目数据
     */
    public void initFilters(int componentId) {
        String name = "";
        // Component ids 30002, 30004 and 30005 get the first subject label; every other id gets
        // the second.
        switch (componentId) {
            case 30002:
            case 30004:
            case 30005:
                name = "全部学科";
                break;
            default:
                name = "黔教特色";
                break;
        }
        subjectLiveData.setValue(new SubjectEntity(0, name));
        // Grade and volume start from the saved preferences, while the volume filter starts at -1.
        GradeVolumeEntity gradeVolumeEntity = new GradeVolumeEntity(CoachingPrefs.getGradeId(), CoachingPrefs.getGradeVolume());
        VolumeEntity volumeEntity = new VolumeEntity(-1, "上下册");
        gradeVolumeLiveData.setValue(gradeVolumeEntity);
        volumeLiveData.setValue(volumeEntity);
        typeLiveData.setValue(new TypeEntity(0, "全部类别"));
        bookTypeLiveData.setValue(new BookTypeEntity(0, "全部类型"));
        typeFilterLiveData.setValue(new TypeEntity(0, "全部"));
        typeFilterTwoLiveData.setValue(new TypeEntity(0, "全部"));
    }

    /**
     * 初始化试卷过滤项目数据
     */
    public void initPaperFilters() {
        // Paper filters take the grade and paper volume from preferences and look up their names
        // through Constants.
        subjectLiveData.setValue(new SubjectEntity(0, "学科"));
        GradeInfoEntity gradeInfo = new GradeInfoEntity();
        gradeInfo.grade_id = CoachingPrefs.getGradeId();
        gradeInfo.grade_name = Constants.getGradeName(gradeInfo.grade_id);
        gradeInfoLiveData.setValue(gradeInfo);
        int volumeId = CoachingPrefs.getPaperVolume();
        PaperVolumeEntity paperVolumeEntity = new PaperVolumeEntity();
        paperVolumeEntity.id = volumeId;
        paperVolumeEntity.name = Constants.getVolumeName(volumeId);
        paperVolumeLiveData.setValue(paperVolumeEntity);

        typeLiveData.setValue(new TypeEntity(0, "全部类别"));
        bookTypeLiveData.setValue(new BookTypeEntity(0, "全部类型"));
        typeFilterLiveData.setValue(new TypeEntity(0, "全部"));
        typeFilterTwoLiveData.setValue(new TypeEntity(0, "全部"));
        //添加教材版本
        ExamPaperVersionEntity versionEntity = new ExamPaperVersionEntity();
        versionEntity.id = 0;
        versionEntity.name = "教材版本";
        examVersionLiveData.setValue(versionEntity);
    }

}
