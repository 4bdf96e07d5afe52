/*
 * Sends a recorded audio file and its text to a remote speech evaluation service and passes the
 * response text to a callback. evaluate builds the request with a per-install session id, a
 * per-user device id and the scoring parameters, then queues it on a lazily created shared request
 * queue. All state is static, including the callback reference, so overlapping evaluations share
 * one callback slot.
 */
package com.pelbelor.fep.aphone.util;

import android.content.Context;

import com.pelbelor.fep.aphone.OwnApplicationLike;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

import zhl.common.utils.DeviceUuidFactory;
import zhl.common.utils.Md5Util;

public class SpeechEvalHelper {
    /**
     * Both ids are cached in memory; an empty value means not yet computed.
     */
    private static String deviceUuid = "";
    private static String deviceIdCache = "";
    /**
     * Read once at class load; getDeviceId compares it with the current user id to notice a user
     * switch.
     */
    private static long cachedUserId = OwnApplicationLike.getUserId();
    /**
     * Weak, so a pending request does not keep the callback alive, and a collected callback means
     * the result is dropped. Each evaluate call replaces it, so an earlier request's reply reaches
     * the newest callback.
     */
    private static WeakReference<EvalCallback> callbackRef;

    private static com.android.a.p requestQueue;

    private static com.android.a.p getRequestQueue() {
        if (null == requestQueue) {
            requestQueue = com.android.a.a.v.a(OwnApplicationLike.getOauthApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Checks memory, then preferences, and only then derives a name-based UUID from the device's
     * id and stores it, so the value stays the same across launches.
     */
    private static String getDeviceUuid() {
        if (CommonUtils.isEmpty(deviceUuid)) {
            final Context context = OwnApplicationLike.getOauthApplicationContext();
            deviceUuid = PrefsHelper.getString(context, "DSGREWTDFDG_ORAL_YUN_UUID_DSGREWTDFDG");
            if (CommonUtils.isEmpty(deviceUuid)) {
                deviceUuid = UUID.nameUUIDFromBytes(DeviceUuidFactory.getDeviceUuid(context).getBytes()).toString();
                PrefsHelper.putString(context, "DSGREWTDFDG_ORAL_YUN_UUID_DSGREWTDFDG", deviceUuid);
            }
        }
        return deviceUuid;
    }

    private static String getDeviceId() {
        // Recomputed whenever the user changes, as the MD5 of a string containing the user id; if
        // hashing throws, the unhashed string is kept.
        if (cachedUserId != OwnApplicationLike.getUserId() || CommonUtils.isEmpty(deviceIdCache)) {
            cachedUserId = OwnApplicationLike.getUserId();
            deviceIdCache = "app_oral_device_id_" + cachedUserId + "_yzs";
            try {
                deviceIdCache = Md5Util.md5(deviceIdCache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceIdCache;
    }

    public static void evaluate(final EvalParams params, EvalCallback callback) {
        callbackRef = new WeakReference<>(callback);
        final EvalRequest request = new EvalRequest("http://edu.hivoice.cn:8085/eval/opus",
                new EvalRequest.EvalListener() {
                    @Override
                    public void onResult(String response, Map<String, String> headers) {
                        String url = "";
                        String str = headers.get("Session-Id");
                        if (!CommonUtils.isEmpty(str)) {
                            String[] array = str.split(":");
                            if (null != array && array.length >= 3) {
                                // For a Session-Id of "a:b:c", the playback url ends with
                                // "/c/b/a"; with fewer than three parts, url stays empty.
                                url = "http://edu.hivoice.cn/WebAudio-1.0-SNAPSHOT/audio/play/" + array[2] + "/" + array[1] + "/" + array[0];
                            }
                        }
                        if (null != callbackRef && null != callbackRef.get()) {
                            if (null != response) {
                                response = response.trim();
                            }
                            callbackRef.get().onSuccessWithUrl(response, url, params);
                        }
                    }
                },
                new com.android.a.q.a_2() {
                    @Override
                    public void a(com.android.a.w error) {
                        if (!(null == callbackRef || null == callbackRef.get())) {
                            // The error's localized message is delivered through onSuccess, with
                            // no url.
                            callbackRef.get().onSuccess(error.getLocalizedMessage(), params);
                        }
                    }
                });
        request.a(new com.android.a.f(15000, 2, 1.0f));
        final com.android.a.o httpEntity = new com.android.a.o();
        httpEntity.a("session-id", getDeviceUuid());
        httpEntity.a("appkey", "YOUR_APP_KEY");
        httpEntity.a("device-id", getDeviceId());
        httpEntity.b("mode", "B");
        httpEntity.a("score-coefficient", String.valueOf(params.getScoreCoefficient()));
        // The recording is read from the file path that was stored with setMode.
        httpEntity.a("voice", new File(params.getMode()), "application/octet-stream");
        httpEntity.b("text", params.getText());
        request.a(httpEntity);
        getRequestQueue().a(request);
    }

    public static class EvalParams {
        private float scoreCoefficient = 1.0f;
        private String text = "";
        private String mode = "";
        private Object extra;

        public EvalParams setScoreCoefficient(float scoreCoefficient) {
            this.scoreCoefficient = scoreCoefficient;
            return this;
        }

        public EvalParams setText(String text) {
            // Right single quotation marks become ASCII apostrophes, so "don’t" becomes "don't";
            // text must be non-null.
            this.text = text.replace("\u2019", "'");
            return this;
        }

        public EvalParams setMode(String mode) {
            this.mode = mode;
            return this;
        }

        public EvalParams setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public float getScoreCoefficient() {
            return scoreCoefficient;
        }

        public String getText() {
            return text;
        }

        public String getMode() {
            return mode;
        }

        public Object getExtra() {
            return extra;
        }
    }

    public interface EvalCallback {
        void onSuccess(String result, EvalParams params);

        void onSuccessWithUrl(String result, String url, EvalParams params);
    }

    /**
     * Keeps the response headers seen in a(...) so that the override of c can pass them to the
     * listener together with the body.
     */
    private static class EvalRequest extends com.android.a.a.u {
        private EvalListener listener;
        private Map<String, String> responseHeaders;

        public EvalRequest(String url, EvalListener listener, com.android.a.q.a_2 errorListener) {
            super(1, url, null, errorListener);
            this.listener = listener;
        }

        @Override
        protected void c(String result) {
            super.c(result);
            if (null != listener) {
                listener.onResult(result, responseHeaders);
            }
        }

        @Override
        protected com.android.a.q<String> a(com.android.a.k response) {
            if (null != response) {
                // responseHeaders is left unchanged when response is null.
                responseHeaders = response.c;
            }
            return super.a(response);
        }

        public interface EvalListener {
            void onResult(String result, Map<String, String> headers);
        }
    }
}
