/*
 * Counts the seconds a user spends on one homework screen and saves the count locally under a key
 * made from the homework id and type. A Handler re-posts message 0 once a second for as long as
 * the timer runs. start loads the saved count and begins ticking, stop and pause halt it, and
 * resume goes on without reloading. store stops the timer and saves the count, and clearCache
 * deletes the saved value and blanks the key, so later loads start at 0 and later stores do
 * nothing.
 */
package com.pelbelor.fep.aphone.util.homework;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelbelor.fep.aphone.entity.HomeworkType;
import zhl.common.utils.CacheUtils;

import zhl.common.utils.LogUtils;

public class HomeworkTimerController {

    private static final String TAG = "HomeworkTimerController";
    private HomeworkType homeworkType;

    private String timerKey;//对应作业计时的本地存储key

    /**
     * Guards stop and resume, so repeated calls neither remove messages twice nor post a second
     * tick loop.
     */
    private boolean running = false;//判断用户是否在当前界面

    private int seconds;

    private Context context;
    private int id;
    private int subId;

    /**
     * Each tick adds one second and posts the next tick one second later, so counting goes on
     * until message 0 is removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                seconds++;
                LogUtils.debug(TAG, String.valueOf(seconds));
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * With no type, timerKey stays null, so loadSeconds gives 0 and store saves nothing.
     */
    public HomeworkTimerController() {
    }

    public HomeworkTimerController(Context context, int id, HomeworkType type) {
        this.context = context;
        this.id = id;
        this.homeworkType = type;
        buildTimerKey();
    }

    public HomeworkTimerController(Context context, int id,
                                   HomeworkType type, int subId) {
        this.context = context;
        this.id = id;
        this.homeworkType = type;
        this.subId = subId;
        buildTimerKey();
    }

    /**
     * With id 12 and type name "n", EXERCISE gives "12_n", while READ_BOOK adds subId and gives
     * "12_n_3" for subId 3. Other types leave the key null.
     */
    private void buildTimerKey() {
        if(homeworkType != null) {
            switch(homeworkType) {
                case RECITE_WORD:
                case EXERCISE:
                case EXAM:
                    timerKey = id + "_" + homeworkType.getTypeName();
                    break;
                case READ_BOOK:
                    timerKey = id + "_" + homeworkType.getTypeName() + "_" + subId;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 开始计时
     */
    public void start() {
        // Pending ticks are removed first, so calling start twice does not double the counting
        // rate.
        handler.removeMessages(0);
        loadSeconds();
        handler.sendEmptyMessageDelayed(0, 1000);
        running = true;
        LogUtils.debug(TAG, "start");
    }

    /**
     * 停止计时, 表示用户已经不在当前界面
     */
    public void stop() {
        if(running) {
            running = false;
            handler.removeMessages(0);
            LogUtils.debug(TAG, "stop");
        }
    }

    /**
     * 恢复计时
     */
    public void resume() {
        if(!running) {
            handler.sendEmptyMessageDelayed(0, 1000);
            running = true;
            LogUtils.debug(TAG, "resume");
        }
    }

    /**
     * 读取本地计时
     */
    private void loadSeconds() {
        if(TextUtils.isEmpty(timerKey)) {
            this.seconds = 0;
        } else {
            this.seconds = CacheUtils.getInt(context, timerKey, 0);
        }
    }

    /**
     * 将当前计时存储到本地
     */
    public void store() {
        if(!TextUtils.isEmpty(timerKey)) {
            // The timer is stopped first, so the saved count matches the value held in memory.
            stop();
            CacheUtils.putInt(context, timerKey, seconds);
            LogUtils.debug(TAG, "store");
        }
    }

    /**
     * 清除本地缓存
     */
    public void clearCache() {
        if(!TextUtils.isEmpty(timerKey)) {
            stop();
            CacheUtils.remove(context, timerKey);
            // Blanking the key makes later store and loadSeconds calls skip the cache.
            timerKey = "";
            LogUtils.debug(TAG, "clear cache");
        }
    }

    /**
     * 将内存释放, 资源赋空，停止计时
     */
    public void release() {
        running = false;
        handler.removeMessages(0, null);
        // After this, start and resume must not be called, because they post to the now-null
        // handler.
        handler = null;
        context = null;
        homeworkType = null;
        LogUtils.debug(TAG, "release");
    }

    /**
     * 获取当前计时的时间
     */
    public int getSeconds() {
        return this.seconds;
    }

    /**
     * 重置，停止计时并将seconds值恢复为0
     */
    public void reset() {
        stop();
        this.seconds = 0;
        LogUtils.debug(TAG, "reset");
    }

    /**
     * 暂停计时（离开界面或提交前），resume() 接着计
     */
    public void pause() {
        stop();
    }

    /**
     * 用时（秒）
     */
    public int getSpendTime() {
        // Returns the same field as getSeconds.
        return seconds;
    }
}
