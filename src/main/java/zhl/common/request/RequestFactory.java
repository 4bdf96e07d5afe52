/*
 * Maps numeric request type ids to the classes that build each Request2. The static block
 * registers every id at class load. create looks up the id, builds a fresh request object, lets it
 * turn the caller's params into a Request2, and stamps the id on it, so getType on the result
 * always equals the id asked for. Several ids share one class, and build and getRequest are plain
 * aliases of create.
 */
package zhl.common.request;

import app.request.RjChoiceRequest;
import com.pelbelor.xxxx.aphone.request.AddSexMappingRequest;
import com.pelbelor.xxxx.aphone.request.ApkVersionInfoRequest;
import com.pelbelor.xxxx.aphone.request.ForgetPasswordUpdateRequest;
import com.pelbelor.xxxx.aphone.request.NewbieTaskEntranceRequest;
import com.pelbelor.xxxx.aphone.request.UpdatePasswordRequest;
import com.pelbelor.xxxx.aphone.request.StudyDynamicListRequest;
import com.pelbelor.xxxx.aphone.request.SubmitLessonPkResultRequest;
import com.pelbelor.xxxx.aphone.request.UpdatePhoneRequest;
import com.pelbelor.xxxx.aphone.request.SendMessageRequest;
import com.pelbelor.xxxx.aphone.request.ValidateMessageRequest;
import com.pelbelor.xxxx.aphone.request.ThreeBindPhoneRequest;
import com.pelbelor.xxxx.aphone.request.PkMatchSentenceRequest;
import com.pelbelor.xxxx.aphone.request.PkMatchWordRequest;
import com.pelbelor.xxxx.aphone.request.AiRecognizeRequest;
import com.pelbelor.xxxx.aphone.request.SubmitWordPkResultRequest;
import com.pelbelor.xxxx.aphone.request.PkSaveRecordRequest;
import com.pelbelor.xxxx.aphone.request.PkWordResultRequest;
import com.pelbelor.xxxx.aphone.request.PkSentenceResultRequest;
import com.pelbelor.xxxx.aphone.request.SubmitAbcHomeworkRequest;
import com.pelbelor.xxxx.aphone.personal.request.UserInfoRequest;
import com.pelbelor.xxxx.aphone.personal.request.UpdateUserInfoRequest;
import com.pelbelor.xxxx.aphone.personal.request.EnglishNameRequest;
import com.pelbelor.xxxx.aphone.request.AppConfigByKeyRequest;
import com.pelbelor.xxxx.aphone.request.EventReportRequest;
import com.pelbelor.xxxx.aphone.request.GradeConfigRequest;
import com.pelbelor.xxxx.aphone.request.HomeNewsConfigRequest;
import com.pelbelor.xxxx.aphone.request.NewMedalRequest;
import com.pelbelor.xxxx.aphone.request.NewbieTaskRewardRequest;
import com.pelbelor.xxxx.aphone.request.NotificationStateRequest;
import com.pelbelor.xxxx.aphone.request.PasswordStatusRequest;
import com.pelbelor.xxxx.aphone.request.SaveGradeRequest;
import com.pelbelor.xxxx.aphone.request.MathHomeworkSubmitRequest;
import com.pelbelor.xxxx.aphone.request.MathPineconeRequest;
import com.pelbelor.xxxx.aphone.request.MathPracticeDetailRequest;
import com.pelbelor.xxxx.aphone.request.MathSyncPracticeDetailRequest;
import com.pelbelor.xxxx.aphone.request.MouthCalculateSubmitRequest;
import com.pelbelor.xxxx.aphone.request.ShareContentListRequest;
import com.pelbelor.xxxx.aphone.request.StudentGoldCountRequest;

import com.pelbelor.xxxx.aphone.request.SpokenConfigRequest;
import com.pelbelor.xxxx.aphone.request.UnreadMessageCountRequest;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * 请求类型id到请求类的登记表
 */
public class RequestFactory {

    /**
     * Only the static initializer writes this map; afterwards it is only read. A Supplier is
     * stored instead of an instance so that each create gets a new BaseRequest, and instance
     * fields of one request object are never reused by the next call. HashMap.put silently
     * replaces an earlier entry with the same id, so registering an id twice means the later line
     * takes it over. The grouping and order of the lines below have no effect on lookup.
     */
    private static final HashMap<Integer, Supplier<BaseRequest>> REQUESTS = new HashMap<>();

    static {
        // Callers pass this id to create. For example, create(2) calls new UserInfoRequest(), then
        // its createRequest(params), then sets type to 2.
        REQUESTS.put(2, UserInfoRequest::new);              // 当前用户信息
        REQUESTS.put(5, ForgetPasswordUpdateRequest::new);   // 忘记密码后重设密码
        REQUESTS.put(22, UpdatePasswordRequest::new);        // 修改密码
        REQUESTS.put(137, SubmitLessonPkResultRequest::new); // 提交课文PK评测结果
        REQUESTS.put(220, UpdatePhoneRequest::new);          // 修改手机号
        REQUESTS.put(469, RjChoiceRequest::new);             // 人教版教材选择
        REQUESTS.put(710, StudyDynamicListRequest::new);     // 同学圈动态列表（分页）
        REQUESTS.put(718, NewbieTaskEntranceRequest::new);   // 新人任务活动入口
        REQUESTS.put(763, AddSexMappingRequest::new);        // 设置形象性别
        // common
        REQUESTS.put(760, com.pelbelor.xxxx.aphone.common.poc.ExamPaperRegionRequest::new); // 试卷地区列表
        REQUESTS.put(771, com.pelbelor.xxxx.aphone.common.poc.BookDetailRequest::new);      // 教辅书详情
        REQUESTS.put(772, com.pelbelor.xxxx.aphone.qiaokao.poc.ExerciseSubmitRequest::new); // 教辅书加入/移出书架
        // personal
        REQUESTS.put(24, ApkVersionInfoRequest::new);        // 最新版本信息
        REQUESTS.put(120, com.pelbelor.xxxx.aphone.request.GetRewardRequest::new); // 领取奖励
        // Ids 10 and 11 receive the same constructor and the same params from create, and
        // createRequest gets nothing but those params. The factory adds no difference except the
        // type stamped afterwards, so callers must pass params that tell the two apart. Callbacks
        // can read which one returned with getType.
        REQUESTS.put(10, com.pelbelor.xxxx.aphone.personal.request.MessageListRequest::new); // 最新消息
        REQUESTS.put(11, com.pelbelor.xxxx.aphone.personal.request.MessageListRequest::new); // 更早的消息
        // fep
        REQUESTS.put(60, com.pelbelor.xxxx.aphone.common.poc.UploadFileRequest::new); // 上传文件
        REQUESTS.put(15, UpdateUserInfoRequest::new);        // 修改用户信息的一项
        REQUESTS.put(251, EnglishNameRequest::new);          // 中文名推荐英文名
        REQUESTS.put(239, com.pelbelor.xxxx.aphone.request.SubmitResourceResultRequest::new); // 提交课程资源成绩
        REQUESTS.put(246, com.pelbelor.xxxx.aphone.personal.request.AddHobbyTagRequest::new);  // 新建自定义标签
        REQUESTS.put(247, com.pelbelor.xxxx.aphone.personal.request.HobbyTagListRequest::new); // 兴趣标签列表
        REQUESTS.put(248, com.pelbelor.xxxx.aphone.personal.request.SaveHobbyTagRequest::new); // 保存选中的标签
        REQUESTS.put(186, com.pelbelor.xxxx.aphone.personal.request.JoinClassRequest::new);    // 加入班级
        REQUESTS.put(107, com.pelbelor.xxxx.aphone.request.SubmitSentenceResultRequest::new); // 提交口语练习一句的成绩
        REQUESTS.put(228, com.pelbelor.xxxx.aphone.personal.request.SearchClassRequest::new);  // 精确搜索班级
        REQUESTS.put(728, com.pelbelor.xxxx.aphone.personal.request.QuitClassRequest::new);    // 退出班级
        // start: 首页
        REQUESTS.put(203, NotificationStateRequest::new);   // 上报通知开关
        REQUESTS.put(256, AppConfigByKeyRequest::new);      // 按配置名取后台配置
        REQUESTS.put(485, HomeNewsConfigRequest::new);      // 首页大眼睛提示
        REQUESTS.put(648, EventReportRequest::new);         // 行为上报
        REQUESTS.put(723, NewMedalRequest::new);            // 新勋章
        REQUESTS.put(733, NewbieTaskRewardRequest::new);    // 新手任务奖励
        REQUESTS.put(807, GradeConfigRequest::new);         // 推荐年级学期
        REQUESTS.put(808, SaveGradeRequest::new);           // 保存年级学期
        REQUESTS.put(811, PasswordStatusRequest::new);      // 是否设置过密码
        // qiaokao
        REQUESTS.put(778, com.pelbelor.xxxx.aphone.qiaokao.poc.PostStudyLogRequest::new);        // 上报正在学习的课本
        REQUESTS.put(782, com.pelbelor.xxxx.aphone.qiaokao.poc.SubmitSubjectsBooksRequest::new); // 保存各学科所选课本
        REQUESTS.put(783, com.pelbelor.xxxx.aphone.qiaokao.poc.BookRecordRequest::new);          // 各学科正在使用的课本
        // english-b
        REQUESTS.put(311, com.pelbelor.xxxx.aphone.request.SpokenLessonRequest::new);     // 一节口语课程
        REQUESTS.put(465, com.pelbelor.xxxx.aphone.request.AiReportErrorRequest::new);    // AI 批改报错
        REQUESTS.put(478, com.pelbelor.xxxx.aphone.request.GetWordRequest::new);           // 绘本取词
        REQUESTS.put(615, com.pelbelor.xxxx.aphone.request.BookSelfRequest::new);          // 绘本书架
        REQUESTS.put(624, com.pelbelor.xxxx.aphone.request.WordInfoEnglishRequest::new);   // 英语单词详情
        REQUESTS.put(105, com.pelbelor.xxxx.aphone.request.SpokenLessonListRequest::new); // 口语课程列表
        REQUESTS.put(140, com.pelbelor.xxxx.aphone.request.SpokenLessonStarRequest::new); // 口语课程得星
        REQUESTS.put(191, com.pelbelor.xxxx.aphone.request.UnitListRequest::new);         // 教材单元目录
        REQUESTS.put(198, com.pelbelor.xxxx.aphone.request.SubmitModuleResultRequest::new); // 提交模块学习结果
        REQUESTS.put(217, com.pelbelor.xxxx.aphone.request.UnitWordsRequest::new);        // 单元的单词
        REQUESTS.put(520, com.pelbelor.xxxx.aphone.request.ModuleResourceRequest::new);   // 模块的课程资源
        REQUESTS.put(684, com.pelbelor.xxxx.aphone.request.TrainingListRequest::new);     // 英语专项训练列表
        // qiaokao
        REQUESTS.put(693, com.pelbelor.xxxx.aphone.request.ListenCategoryRequest::new);   // 听说助手年级学期版本类型
        REQUESTS.put(791, com.pelbelor.xxxx.aphone.request.ReciteWordListRequest::new);   // 背单词目录的单词
        REQUESTS.put(794, com.pelbelor.xxxx.aphone.request.SubmitWordLearningRequest::new); // 提交单词学习状态
        // common
        // english-a
        REQUESTS.put(3, SendMessageRequest::new);            // 发送短信验证码
        REQUESTS.put(4, ValidateMessageRequest::new);        // 校验短信验证码
        REQUESTS.put(219, ThreeBindPhoneRequest::new);       // 第三方登录绑定手机号
        REQUESTS.put(402, PkMatchSentenceRequest::new);      // 句子 PK 匹配对手
        REQUESTS.put(403, PkMatchWordRequest::new);          // 单词 PK 匹配对手
        REQUESTS.put(406, SubmitWordPkResultRequest::new);   // 提交单词 PK 结果
        REQUESTS.put(407, PkSaveRecordRequest::new);         // PK 记录存入对战记录
        REQUESTS.put(411, PkWordResultRequest::new);         // 单词 PK 结果
        REQUESTS.put(412, PkSentenceResultRequest::new);     // 句子 PK 结果
        REQUESTS.put(413, SubmitAbcHomeworkRequest::new);    // 提交绘本随堂作业
        REQUESTS.put(464, AiRecognizeRequest::new);          // AI 拍照识别（AiUploadActivity 发送）
        // math: 口算练习
        REQUESTS.put(27, ShareContentListRequest::new);       // 分享内容列表
        // MouthCalculateSubmitRequest is also registered under 657 and 785. All three build their
        // Request2 the same way from params, so a shared callback can branch on getType to know
        // which submission returned.
        REQUESTS.put(524, MathSyncPracticeDetailRequest::new); // 同步练习卷
        REQUESTS.put(525, MouthCalculateSubmitRequest::new);   // 同步练习记录提交
        REQUESTS.put(656, MathPracticeDetailRequest::new);     // 练习卷
        // Shares its class with ids 525 and 785.
        REQUESTS.put(657, MouthCalculateSubmitRequest::new);   // 比拼练习记录提交
        REQUESTS.put(659, MathPineconeRequest::new);           // 松果数
        REQUESTS.put(672, MathHomeworkSubmitRequest::new);     // 口算作业提交
        REQUESTS.put(784, StudentGoldCountRequest::new);       // 智慧币数
        // Third id for MouthCalculateSubmitRequest, after 525 and 657.
        REQUESTS.put(785, MouthCalculateSubmitRequest::new);   // 练习记录提交
        // summer
        REQUESTS.put(190, com.pelbelor.xxxx.aphone.request.SaveUserBookRequest::new);   // 保存学科课本
        REQUESTS.put(222, com.pelbelor.xxxx.aphone.request.EditionListRequest::new);    // 学科的教材版本列表
        REQUESTS.put(660, com.pelbelor.xxxx.aphone.request.ExchangePineconeRequest::new); // 松果兑换金币
        // start: 同学圈
        REQUESTS.put(703, com.pelbelor.xxxx.aphone.request.PkStudentNumberRequest::new);  // PK参与人数
        REQUESTS.put(704, com.pelbelor.xxxx.aphone.request.PkEntranceRequest::new);       // 进入PK
        REQUESTS.put(720, com.pelbelor.xxxx.aphone.request.PkSignUpInfoRequest::new);     // PK报名信息
        REQUESTS.put(762, com.pelbelor.xxxx.aphone.request.VisualizeSexRequest::new);     // 查询形象性别
        REQUESTS.put(764, com.pelbelor.xxxx.aphone.request.VisualizeListRequest::new);    // 用户形象道具
        REQUESTS.put(769, com.pelbelor.xxxx.aphone.request.SchoolmateSignInfoRequest::new); // 同学圈签到信息
        // start: 侧边栏
        REQUESTS.put(144, SpokenConfigRequest::new);         // 按配置名取配置
        REQUESTS.put(171, UnreadMessageCountRequest::new);   // 未读消息数
        // w2-course
        REQUESTS.put(160, com.pelbelor.xxxx.aphone.request.OutwardPeriodListRequest::new);     // 校外课程的小课列表
        REQUESTS.put(161, com.pelbelor.xxxx.aphone.request.OutwardPeriodQuestionRequest::new); // 小课的题目
        REQUESTS.put(194, com.pelbelor.xxxx.aphone.request.LessonBookRequest::new);         // 课文所在的书和起始页
        REQUESTS.put(197, com.pelbelor.xxxx.aphone.request.SubmitReciteLessonRequest::new); // 课程关卡提交课文背诵成绩
        REQUESTS.put(108, com.pelbelor.xxxx.aphone.request.SaveLessonResultRequest::new);   // 保存一课在某场景的成绩
        // w2-lesson
        REQUESTS.put(199, com.pelbelor.xxxx.aphone.request.SubmitCourseSentenceRequest::new); // 课程关卡口语跟读一句的成绩
        REQUESTS.put(237, com.pelbelor.xxxx.aphone.request.SubmitLessonHomeworkResultRequest::new); // 提交课文跟读作业
        // common: 教辅
        REQUESTS.put(801, com.pelbelor.xxxx.aphone.request.TeachResourceListRequest::new); // 教学资源列表
        // w2-campaign
        REQUESTS.put(652, com.pelbelor.xxxx.aphone.request.ListenBookInfoRequest::new);         // 教辅听力的书
        REQUESTS.put(653, com.pelbelor.xxxx.aphone.request.ListenCatalogRequest::new);          // 教辅听力书的目录
        REQUESTS.put(654, com.pelbelor.xxxx.aphone.request.ListenCatalogQuestionRequest::new);  // 目录章节下的题目
        REQUESTS.put(665, com.pelbelor.xxxx.aphone.request.SubmitListenSayRecordRequest::new);  // 提交听说练习录音
        REQUESTS.put(750, com.pelbelor.xxxx.aphone.common.poc.ParentBindStateRequest::new);     // 是否已绑定家长
        REQUESTS.put(775, com.pelbelor.xxxx.aphone.common.poc.BookAnswerRequest::new);          // 教辅书答案
        // w2-video
        REQUESTS.put(612, com.pelbelor.xxxx.aphone.request.ExplainSkinListRequest::new);         // 讲解视频皮肤
        REQUESTS.put(613, com.pelbelor.xxxx.aphone.request.ExplainVideoListRequest::new);        // 讲解视频列表
        REQUESTS.put(618, com.pelbelor.xxxx.aphone.request.ExplainVideoCollectRequest::new);     // 收藏/取消收藏讲解视频
        REQUESTS.put(620, com.pelbelor.xxxx.aphone.request.CollectExplainVideoListRequest::new); // 收藏的讲解视频
        REQUESTS.put(633, com.pelbelor.xxxx.aphone.request.SubmitVideoRecordRequest::new);       // 讲解视频学习记录
        REQUESTS.put(644, com.pelbelor.xxxx.aphone.request.ExamContentRequest::new);             // 作业讲解资源内容
        REQUESTS.put(70, com.pelbelor.xxxx.aphone.request.QuestionsByGuidRequest::new);  // 按guid取题目
        // MaterialQuestionsRequest is registered again under 745. The two ids differ only in the
        // params the caller passes and in the stamped type.
        REQUESTS.put(202, com.pelbelor.xxxx.aphone.request.MaterialQuestionsRequest::new); // 材料的题目（课程关卡）
        // w2-recite
        REQUESTS.put(240, com.pelbelor.xxxx.aphone.request.LessonTextResultListRequest::new); // 课文已保存的熟读/背诵结果
        REQUESTS.put(241, com.pelbelor.xxxx.aphone.request.BookPageListRequest::new);         // 书本页面数据
        REQUESTS.put(250, com.pelbelor.xxxx.aphone.request.SubmitLessonHomeworkRequest::new); // 提交课文作业
        // A lambda is used instead of a constructor reference because this class takes a
        // constructor argument. Id 249 passes 1 and id 252 passes 2, so one class builds both
        // requests, and the argument is fixed per id rather than supplied by the caller.
        REQUESTS.put(249, () -> new com.pelbelor.xxxx.aphone.request.SaveLessonTextResultRequest(1)); // 保存一遍熟读结果
        // Differs from 249 only in the constructor argument 2 and the stamped type.
        REQUESTS.put(252, () -> new com.pelbelor.xxxx.aphone.request.SaveLessonTextResultRequest(2)); // 保存一遍背诵结果
        // w2-ai
        REQUESTS.put(466, com.pelbelor.xxxx.aphone.request.AiRecordRequest::new);  // 一次AI识别的记录
        REQUESTS.put(467, com.pelbelor.xxxx.aphone.request.AiHistoryRequest::new); // AI拍摄历史
        // w2-chinese
        REQUESTS.put(522, com.pelbelor.xxxx.aphone.request.ReciteArticleResultRequest::new); // 背诵/朗读课文报告
        REQUESTS.put(715, com.pelbelor.xxxx.aphone.request.ReadingBookCourseListRequest::new);   // 阅读书目的文章列表
        REQUESTS.put(716, com.pelbelor.xxxx.aphone.request.ReadingBookCourseDetailRequest::new); // 阅读文章详情
        REQUESTS.put(492, com.pelbelor.xxxx.aphone.request.SentenceDetailRequest::new);     // 句子模块详情
        REQUESTS.put(493, com.pelbelor.xxxx.aphone.request.SubmitSentenceWorkRequest::new); // 提交句子创作
        REQUESTS.put(494, com.pelbelor.xxxx.aphone.request.SentenceRankRequest::new);       // 句子作品排行
        REQUESTS.put(756, com.pelbelor.xxxx.aphone.request.SubmitDianduPkRequest::new);     // 提交点读PK结果
        // w2-catalog
        REQUESTS.put(243, com.pelbelor.xxxx.aphone.request.CatalogHomeworkResourcesRequest::new); // 单元作业的关卡进度
        REQUESTS.put(752, com.pelbelor.xxxx.aphone.request.ModuleDetailRequest::new);     // 模块的最新资源
        REQUESTS.put(195, com.pelbelor.xxxx.aphone.request.MaterialWordsRequest::new);    // 关卡材料的单词
        REQUESTS.put(106, com.pelbelor.xxxx.aphone.request.LessonSentencesRequest::new);  // 课文的句子
        // Same class as id 202.
        REQUESTS.put(745, com.pelbelor.xxxx.aphone.request.MaterialQuestionsRequest::new); // 材料的题目
        REQUESTS.put(799, com.pelbelor.xxxx.aphone.request.SubmitAiCourseRequest::new);   // 上报ai课程学习
        REQUESTS.put(242, com.pelbelor.xxxx.aphone.request.HandwritingAnswerListRequest::new); // 单词手写作业的作答
        REQUESTS.put(244, com.pelbelor.xxxx.aphone.request.WordListByIdsRequest::new);    // 按id取单词
        REQUESTS.put(722, com.pelbelor.xxxx.aphone.request.HomeworkModuleDetailRequest::new); // 作业模块详情
    }

    /**
     * Throws IllegalArgumentException for an id not in REQUESTS; for example, create(1) throws
     * because 1 is never registered. Nothing is returned as null from this path.
     */
    public static Request2 create(int type, Object... params) {
        Supplier<BaseRequest> request = REQUESTS.get(type);
        if (request == null) {
            throw new IllegalArgumentException("未登记的请求类型: " + type);
        }
        // request.get() runs the constructor anew, and createRequest receives the varargs params
        // unchanged. It must return a non-null Request2, since the next line writes to it.
        Request2 request2 = request.get().createRequest(params);
        // Set after createRequest so that the id used here overrides anything the request class
        // did, and so that classes shared by several ids still report the id that was asked for.
        // The field is package-private, so only code in this package can set it.
        request2.type = type;
        return request2;
    }

    /**
     * Same as create, under another name.
     */
    public static Request2 build(int type, Object... params) {
        return create(type, params);
    }

    /**
     * Also identical to create.
     */
    public static Request2 getRequest(int type, Object... params) {
        return create(type, params);
    }
}
