/*
 * Holds courseware playback state: the current presentation, the zero-based current page and the
 * host listener that decides whether a page is locked. toWhichPage sets currentPage to the index
 * of the slide whose numeric id, as text, equals the given id. A missing presentation, missing
 * slides or unknown id leaves the page unchanged.
 */
package com.pelbelor.courseware;

import com.pelbelor.courseware.entity.Presentation;

/**
 * 课件播放控制：当前课件、当前页和宿主的回调
 */
public class PPTHomeControl {

    //当前课件
    public Presentation infoEntity;
    //宿主回调（是否加锁等）
    public PPTHomeListener listener;
    //当前页，从0开始
    public int currentPage;

    /**
     * 跳到 slideId 所在的页；没有这一页时停在原页
     */
    public void toWhichPage(String slideId) {
        if (infoEntity == null || infoEntity.slides == null) {
            return;
        }
        for (int i = 0; i < infoEntity.slides.size(); i++) {
            if (String.valueOf(infoEntity.slides.get(i).id).equals(slideId)) {
                currentPage = i;
                return;
            }
        }
    }

    public interface PPTHomeListener {
        /**
         * @param pageNumber 页码
         * @return 该页是否需要加锁
         */
        boolean isNeedLock(int pageNumber);
    }
}
