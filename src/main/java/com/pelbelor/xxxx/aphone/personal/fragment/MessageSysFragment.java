/*
 * Shows the user's system messages in a pull-to-refresh list. It first shows copies stored through
 * MessageDao, then fetches the newest page from the server (request type 10) and pages back
 * through older ones (type 11), using the last item's add_time as the cursor. Request results come
 * back through onSuccess/onFailure, which update the shared messages list, the refresh and load
 * widgets and the adapter. Rows carrying an audio remark play through the AudioPlayer singleton,
 * and playerListener drives the clicked row's frame animation. A ReadMessageEvent received over
 * EventBus marks messages of one type as read.
 */
package com.pelbelor.xxxx.aphone.personal.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.pelbelor.fresco.utils.FrescoUtils;
import com.pelbelor.refresh.autoload.PullToRefreshLayout;
import com.pelbelor.refresh.autoload.PullableListView;
import com.pelbelor.xxxx.aphone.R;
import com.pelbelor.xxxx.aphone.dao.MessageDao;
import com.pelbelor.xxxx.aphone.entity.MessageEn;
import com.pelbelor.xxxx.aphone.eventbus.ReadMessageEvent;
import com.pelbelor.xxxx.aphone.personal.activity.MessageMainActivity;
import com.pelbelor.xxxx.aphone.personal.entity.AudioRemarkEntity;
import com.pelbelor.xxxx.aphone.ui.RequestLoadingView;
import com.pelbelor.xxxx.aphone.ui.normal.TextView;
import com.pelbelor.xxxx.aphone.util.audio.ZHLMediaPlayer;
import com.pelbelor.xxxx.aphone.util.AudioPlayer;
import com.pelbelor.xxxx.aphone.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;
import zhl.common.base.BaseFragment;
import zhl.common.request.AbsResult;
import zhl.common.request.RequestCallback;
import zhl.common.request.RequestFactory;
import zhl.common.request.Request2;
import zhl.common.utils.JsonHp;

/**
 * 我的---消息
 *
 */
public class MessageSysFragment extends BaseFragment implements  RequestCallback,
        PullToRefreshLayout.RefreshListener, PullableListView.LoadListener
{
    /**
     * Kept across onCreateView calls, so the inflated and injected view tree is built only once
     * per fragment instance.
     */
    private View rootView;


    /**
     * These view fields are filled by ViewUtils.inject in onCreateView and stay null until then.
     */
    @ViewInject(R.id.rl_refresh_view)
    private PullToRefreshLayout refreshLayout;
    @ViewInject(R.id.pullable_list_view)
    private PullableListView listView;
    @ViewInject(R.id.rl_loading)
    private RequestLoadingView loadingView;// 请求进度、错误信息组件

    /**
     * Backs the adapter, which reads this field on every call. A refresh replaces the reference
     * and load-more appends to it, so the adapter sees either change after notifyDataSetChanged.
     */
    private List<MessageEn> messages = new ArrayList<MessageEn>();


    private MessageDao messageDao;
    private MessageAdapter adapter;

    /**
     * The frame animation of the audio icon in the row clicked last. The playback callbacks start
     * or stop this drawable.
     */
    private AnimationDrawable audioAnimation;
    private AudioPlayer audioPlayer;
    /**
     * The message whose audio was started last. Its id decides between toggling and restarting in
     * onClick, and in getView it decides which row keeps its animation running.
     */
    private MessageEn currentAudioMessage;
    /**
     * Finish, stop and pause all lead to stopAudioAnimation. Only start runs the animation, so the
     * icon moves only while audio is actually playing.
     */
    private ZHLMediaPlayer.PlaybackListener playerListener = new ZHLMediaPlayer.PlaybackListener()
    {
        @Override
        public void finish()
        {
            stopAudioAnimation();
        }

        @Override
        public void start()
        {
            if(audioAnimation != null)
            {
                audioAnimation.start();
            }
        }

        @Override
        public void stop()
        {
            stopAudioAnimation();
        }

        @Override
        public void pause()
        {
            stopAudioAnimation();
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (rootView == null)
        {
            this.rootView = inflater.inflate(R.layout.me_message_sys_ft, null);
            ViewUtils.inject(this, this.rootView);// 注入view和事件处理方法
            setListeners();
            initViews();
        }
        else
        {
            // On re-entry the cached rootView may still be attached to its old container. Android
            // throws IllegalStateException when a view that already has a parent is added again,
            // so it is detached first.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
            {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        refreshLayout.release();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // The player is released with the view because the animation it drives belongs to views
        // that are going away.
        if(audioPlayer != null)
         audioPlayer.release();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        refreshLayout.release();
    }



    @Override
    public void onStop()
    {
        super.onStop();

        // Only pauses playback, so togglePlayback can resume the same clip when the user taps it
        // again.
        if (audioPlayer != null && audioPlayer.isPlaying())
        {
            audioPlayer.pause();
        }
    }


    /**
     * 请求回调
     */
    @Override
    public void onFailure(Request2 req, String msg)
    {
        // Called both for transport errors and, from onSuccess, for results whose getR() is false.
        // Both paths therefore get the same UI handling.
        hideLoadingDialog();
        loadingView.hide();

        switch (req.getType())
        {
            // Refresh failure. Pull-to-refresh is re-enabled because loadMessages and retry
            // disable it while loading. The error view appears only when there is nothing to show,
            // so cached messages stay visible.
            case 10:
                refreshLayout.setRefreshEnabled(true);
                refreshLayout.refreshFinish(1);
                if (messages == null || messages.size() == 0)
                {
                    loadingView.showError("消息列表加载失败");
                }
                break;

            // Load-more failure only closes the footer. The list is untouched, so pulling up again
            // repeats the same cursor.
            case 11:
                listView.finishLoading(1);
                break;

            default:
                showToast(msg);
                break;

        }
    }

    @Override
    public void onSuccess(Request2 req, AbsResult result)
    {
        int requestId = req.getType();
        if (result.getR())
        {
            switch (requestId)
            {
                case 10:
                    // A non-null page is saved through the DAO before it replaces the list. On
                    // null the previous list stays, but the refresh is still finished.
                    final ArrayList<MessageEn> result_messages_new = (ArrayList<MessageEn>) result.getT();
                    if (result_messages_new != null)
                    {
                        messageDao.saveMessages(result_messages_new);

                        messages = result_messages_new;
                    }

                    // Reset because an earlier load-more may have set it to false when the older
                    // pages ran out.
                    listView.setHasMoreData(true);
                    refreshLayout.refreshFinish(0);
                    refreshLayout.setRefreshEnabled(true);
                    loadingView.showEmpty(messages, "暂无消息");
                    adapter.notifyDataSetChanged();
                    break;

                case 11:
                    ArrayList<MessageEn> result_messages_old = (ArrayList<MessageEn>) result.getT();
                    if(result_messages_old != null)
                    {
                        // Entries without add_time are dropped because onLoad parses the last
                        // entry's add_time as the next cursor. An empty string would make
                        // Integer.parseInt throw.
                        Iterator<MessageEn> iterator = result_messages_old.iterator();
                        while(iterator.hasNext())
                        {
                            if(TextUtils.isEmpty(iterator.next().add_time))
                            {
                                iterator.remove();
                            }
                        }
                    }
                    // An empty or null page ends paging. Otherwise the older entries are appended
                    // after the ones already shown.
                    if (result_messages_old == null || result_messages_old.size() == 0)
                    {
                        listView.setHasMoreData(false);
                    }
                    else
                    {
                        messages.addAll(result_messages_old);
                        adapter.notifyDataSetChanged();
                    }

                    listView.finishLoading(0);
                    break;
            }
        }
        else
        {
            onFailure(req, result.getMsg());
        }
    }

    /**
     * 上拉加载更多意图
     */
    @Override
    public void onLoad(PullableListView view)
    {
        // With nothing loaded, this falls back to a full refresh. Otherwise the cursor is the last
        // item's add_time, so "1000" sends type 11 with time 1000. If parsing fails, the current
        // time in seconds is used instead.
        if (messages == null || messages.size() == 0)
        {
            execute(RequestFactory.create(10, Integer.MAX_VALUE, 1), this);
        }
        else
        {
            int time = 0;

            try
            {
                time = Integer.parseInt(messages.get(messages.size() - 1).add_time);
            }
            catch (Exception e)
            {
                time = (int) (System.currentTimeMillis() / 1000);
            }
            execute(RequestFactory.create(11, time, 1), this);
        }
    }

    /**
     * 下拉刷新意图
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
    {
        // Uses the same request as the first load: type 10 with Integer.MAX_VALUE in the cursor
        // position that onLoad fills with a time.
        execute(RequestFactory.create(10, Integer.MAX_VALUE, 1), this);
    }


    /**
     * EventBus calls this on the main thread because of the method name. Only Read_All_Type_Msg is
     * handled: each message whose type matches is marked read, the rows are redrawn and the whole
     * list is written back. A database error is only printed.
     */
    public void onEventMainThread(ReadMessageEvent event)
    {
        switch (event.type)
        {
            case Read_All_Type_Msg:
                if (messages != null)
                {
                    for (MessageEn enity : messages)
                    {
                        if (enity.type == event.msgType)
                        {
                            enity.is_read = 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    try
                    {
                        MessageDao.getInstance().saveOrUpdateAll(messages);
                    }
                    catch (DbException e)
                    {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * 显示本地消息并请求最新消息
     */
    private void loadMessages()
    {
        // Cache first, then network. With an empty cache, pull is disabled and a loading view is
        // shown. A new list is assigned because getCount calls messages.size(). This must run
        // after the adapter is set, since it notifies it.
        messages = messageDao.getMessages();

        if (messages != null && messages.size() > 0)
        {
            adapter.notifyDataSetChanged();
        }
        else
        {
            refreshLayout.setRefreshEnabled(false);
            loadingView.showLoading("消息获取中，请稍候...");
            messages = new ArrayList<MessageEn>();
        }

        execute(RequestFactory.create(10, Integer.MAX_VALUE, 1), this);
    }

    /**
     * 判断是否是语音备注消息
     */
    private boolean isAudioRemark(String json)
    {
        // Returns true unless Gson throws JsonSyntaxException. The parsed object is thrown away;
        // getView parses again only when the message has no cached entity.
        boolean b = true;
        try
        {
            JsonHp.getGson().fromJson(json, AudioRemarkEntity.class);
        }
        catch (JsonSyntaxException e)
        {
            b = false;
        }

        return b;
    }


    /**
     * 获取Fragment 实例
     */
    public static MessageSysFragment newInstance()
    {
        return new MessageSysFragment();
    }



    /**
     * Three cases: playing pauses, paused resumes, and any other state starts the url from the
     * beginning.
     */
    private void togglePlayback(String url)
    {
        if(audioPlayer.isPlaying())
        {
            audioPlayer.pause();
        }
        else if(audioPlayer.getMediaState() == ZHLMediaPlayer.MediaState.MEDIA_PAUSED)
        {
            audioPlayer.resume();
        }
        else
        {
            startPlayback(url);
        }
    }

    private void startPlayback(String url)
    {
        // Stops any current clip before anything else, so an empty url only stops. The listener is
        // attached again before each play so callbacks reach this fragment's animation.
        audioPlayer.stop();
        if(!TextUtils.isEmpty(url))
        {
            audioPlayer.setPlaybackListener(playerListener);
            audioPlayer.play(url, null, 0);
        }
    }

    /**
     * Frame index 2 is the still image a stopped icon shows. getView sets the same frame on rows
     * that are not the current audio message.
     */
    private void stopAudioAnimation()
    {
        if(audioAnimation != null && audioAnimation.isRunning())
        {
            audioAnimation.stop();
            audioAnimation.selectDrawable(2);
        }
    }


    @Override
    public void onClick(View v)
    {
        // Called only for ll_audio rows, which getView binds to this fragment.
        switch (v.getId())
        {
            case R.id.ll_audio:

                // The previous row's animation is stopped before audioAnimation is switched to the
                // clicked row; otherwise the old row would keep animating.
                stopAudioAnimation();

                // The icon is the first child of ll_audio, and getView tagged it with its message.
                // getAudioRemarkEntity is set there before the click listener is attached.
                ImageView av = (ImageView) ((LinearLayout) v).getChildAt(0);
                audioAnimation = (AnimationDrawable) av.getDrawable();
                MessageEn en = (MessageEn) av.getTag();
                // Clicking the message already current toggles pause and resume. Clicking another
                // message restarts from its url.
                if (currentAudioMessage != null && en.id == currentAudioMessage.id)
                {
                    togglePlayback(en.getAudioRemarkEntity().audio_url);
                }
                else
                {
                    startPlayback(en.getAudioRemarkEntity().audio_url);
                }
                currentAudioMessage = en;
                break;
        }
    }



    @Override
    public void setListeners()
    {
        // Runs before initViews in onCreateView, so refresh and load callbacks are in place before
        // loadMessages starts the first request.
        refreshLayout.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
    }


    @Override
    public void initViews()
    {
        // messageDao and the adapter must exist before loadMessages, which reads the DAO and
        // notifies the adapter.
        messageDao = MessageDao.getInstance();
        loadingView.setRetryListener(new RequestLoadingView.RetryListener()
        {

            @Override
            public void retry()
            {
                // Mirrors loadMessages' empty-cache path. Pull is re-enabled in the type 10
                // branches of onSuccess and onFailure.
                refreshLayout.setRefreshEnabled(false);
                loadingView.showLoading("消息获取中，请稍候...");
                execute(RequestFactory.create(10, Integer.MAX_VALUE, 1), MessageSysFragment.this);
            }
        });

        adapter = new MessageAdapter();
        listView.setAdapter(adapter);

        loadMessages();

        audioPlayer = AudioPlayer.getInstance();
        audioPlayer.setPlaybackListener(playerListener);
    }


    /**
     * Reads the outer messages field directly instead of holding its own copy.
     */
    public class MessageAdapter extends BaseAdapter
    {

        @Override
        public MessageEn getItem(int position)
        {
            return messages.get(position);
        }


        @Override
        public int getCount()
        {
            return messages.size();
        }


        @Override
        public long getItemId(int position)
        {
            // The position serves as the id.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder viewHolder;

            // Recycles row views. A new row is inflated and injected once, and its holder is
            // stored in the view's tag.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.me_message_sys_ft_item, null);
                viewHolder = new ViewHolder();
                ViewUtils.inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final MessageEn message = getItem(position);

            // A message with is_read 0 shows the red dot.
            if (message.is_read == 0)
            {
                viewHolder.redDot.setVisibility(View.VISIBLE);
            }
            else
            {
                viewHolder.redDot.setVisibility(View.GONE);
            }
            viewHolder.titleView.setText(message.title);
            viewHolder.timeView.setText(message.add_time_str);
            viewHolder.contentView.setText(message.content);

            if(!DisplayUtil.isEmpty(message.image_url))
            {
                viewHolder.imageView.setVisibility(View.VISIBLE);
                FrescoUtils.displayImage(viewHolder.imageView, FrescoUtils.toUri(message.image_url));
            }
            else
            {
                viewHolder.imageView.setVisibility(View.GONE);
            }

            // Without a redirect url the content is cut to 2 lines unless needGoPage() is true.
            // With a url it is always shown in full.
            if(DisplayUtil.isEmpty(message.redirect_url))
            {
                viewHolder.contentView.setMaxLines(message.needGoPage() ? Integer.MAX_VALUE : 2);
            }
            else
            {
                viewHolder.contentView.setMaxLines(Integer.MAX_VALUE);
            }

            // Only type 11 messages whose remark parses as AudioRemarkEntity get the audio block.
            // The parsed entity is cached on the message, so later binds skip Gson.
            if (message.type == 11 && !TextUtils.isEmpty(message.remark) && isAudioRemark(message.remark))
            {
                AudioRemarkEntity var = message.getAudioRemarkEntity();

                if (var == null)
                {
                    var = JsonHp.getGson().fromJson(message.remark, AudioRemarkEntity.class);
                    message.setAudioRemarkEntity(var);
                }

                viewHolder.audioLayout.setVisibility(View.VISIBLE);
                // The duration text is set only when the duration is positive.
                if(var.audio_duration > 0)
                {
                    viewHolder.audioTimeView.setText(var.audio_duration + "”");
                }
                AnimationDrawable audioAnimation = (AnimationDrawable) viewHolder.audioIcon.getDrawable();
                // Because rows are recycled, a row showing any message other than the current
                // audio message is reset to the still frame. The playing row keeps animating
                // through scrolls.
                if(currentAudioMessage == null || currentAudioMessage.id != message.id)
                {
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(2);
                }

                viewHolder.audioIcon.setTag(message);
                viewHolder.audioLayout.setOnClickListener(MessageSysFragment.this);
            }
            else
            {
                viewHolder.audioLayout.setVisibility(View.GONE);
            }


            if(!DisplayUtil.isEmpty(message.tip_title))
            {
                viewHolder.tipTitleView.setText(message.tip_title);
            }
            else
            {
                // Cleared explicitly so a recycled row does not show the previous message's tip
                // title.
                viewHolder.tipTitleView.setText("");
            }

            // A new listener is bound each time so it captures this row's message. It marks the
            // message read in the DAO and hides the dot without a notify, then hands the message
            // to the host, which must be a MessageMainActivity.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (message.is_read == 0)
                    {
                        messageDao.markAsRead(message);
                        viewHolder.redDot.setVisibility(View.GONE);
                    }
                    ((MessageMainActivity) getActivity()).readAnyMessage(getActivity(), message);

                }
            });

            return convertView;

        }

        /**
         * Filled by ViewUtils.inject from the item layout's ids when a row is first inflated.
         */
        public class ViewHolder
        {
            @ViewInject(R.id.txt_msg_title)
            TextView titleView;
            @ViewInject(R.id.txt_msg_time)
            TextView timeView;
            @ViewInject(R.id.tv_tip_title)
            TextView tipTitleView;
            @ViewInject(R.id.red_dot)
            ImageView redDot;
            @ViewInject(R.id.iv_image)
            SimpleDraweeView imageView;
            @ViewInject(R.id.message)
            TextView contentView;
            @ViewInject(R.id.linear)
            View lineView;
            @ViewInject(R.id.ll_audio)
            LinearLayout audioLayout;
            @ViewInject(R.id.iv_audio)
            ImageView audioIcon;
            @ViewInject(R.id.tv_audio_time)
            TextView audioTimeView;
        }
    }
}
