/*
 * Holder for the courseware playback control used by the AI assistant.
 */
package com.pelbelor.courseware.ai;

import com.pelbelor.courseware.PPTHomeControl;

/**
 * AI助教：持有课件的播放控制
 */
public class AIAssistantHelper {

    public PPTHomeControl pptHomeControl;
}
