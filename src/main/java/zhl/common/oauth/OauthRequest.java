/*
 * Sends signed JSON POST requests to an OAuth-protected service and checks the signature on each
 * reply. sendWithParams signs a parameter map and hands the resulting JSON to sendWithBody.
 * Signing joins sorted keys and values, adds the user id in front and the sign key at the end,
 * then takes the MD5. sendWithBody checks connectivity and runs doRequest on a new instance bound
 * to the caller's RequestConfig. doRequest sets up the connection and bearer token through
 * writeRequest, sends 400 replies through handleErrorCode and verifies 200 replies with
 * isResponseValid. Results are written back into the RequestConfig, and every failure leaves as an
 * HttpException.
 */
package zhl.common.oauth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

import zhl.common.request.RequestConfig;
import zhl.common.request.UserAgentHelper;
import zhl.common.utils.DateFormatUtils;
import zhl.common.utils.JsonHp;
import zhl.common.utils.LogUtils;
import zhl.common.utils.Md5Util;

/**
 * OAuth签名请求：构建带validate签名的请求体，以POST方式发送，并校验返回数据的签名。
 */
public class OauthRequest {

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";
    /**
     * Connection attempts give up after 5 seconds and reads wait up to 60 seconds, both in
     * milliseconds as HttpURLConnection expects.
     */
    private static final int CONNECT_TIMEOUT = 5000;
    private static final int READ_TIMEOUT = 60 * 1000;
    /**
     * Key under which the MD5 signature is added to outgoing bodies and read back from replies.
     */
    private static final String VALIDATE_KEY = "validate";

    /**
     * The caller's config: keys are read from it, and the response data, success flag and error
     * body are written into it, so results show up there after doRequest.
     */
    private RequestConfig request;
    /**
     * Set at the start of doRequest so that writeRequest can build the User-Agent and obtain the
     * token with it.
     */
    private Context context;
    

    /**
     * 传递一个RequestConfig数据进来在doRequest后直接改写此对象
     *
     * @param request
     */
    public OauthRequest(RequestConfig request) {
        this.request = request;
    }

    public OauthRequest() {}
    /**
     * 带参数的数据请求方法
     *
     * @param requestCache request请求对象，请求成功的数据通过request.getResponseData()获取
     * @param url
     * @param params
     * @throws HttpException
     */
    public static void sendWithParams(Context context,RequestConfig requestCache, String url,
                                      Map<String, Object> params) throws HttpException {
        // buildSignedBody puts the "validate" entry into the caller's params map itself, so the
        // map holds the signature after this call.
        String requestBody = OauthRequest.buildSignedBody(params,OauthApplicationLike.getUserId(),requestCache.getSignKey());
        OauthRequest.sendWithBody(context, requestCache, url, requestBody);
    }

    /**
     * RequestConfig传入的自己定义好的sendbody请求方法，string形式传入
     *
     * @param url
     * @param body
     * @throws HttpException
     */
    public static void sendWithBody(Context context, RequestConfig requestCache, String url,
                                    String body) throws HttpException {
    	 // Fails before any connection is opened when no usable network is reported, leaving the
    	 // RequestConfig untouched.
    	 if(!isNetworkAvailable(context))throw new HttpException("网络不可用");
        // A new instance per call keeps the context and config of separate calls apart.
        OauthRequest request = new OauthRequest(requestCache);
        request.doRequest(context,url, body);
    }
    /**
     * 是否有网络
     *
     * @param context
     * @return
     */
    private static boolean isNetworkAvailable(Context context) {
        boolean isAvaliable = false;
        // Any exception from the system service lookup is swallowed and reported as no network.
        try {
        	
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    isAvaliable = true;
                }
            }
        } catch (Exception e) {
        }
        return isAvaliable;
    }

    /**
     * Create a signed body from the given params
     *
     * @param userId
     * @return
     * @throws HttpException
     */
    private static String buildSignedBody(Map<String, Object> params, long userId, String keyName)
            throws HttpException {
        Exception exception = null;
        try {
            // The TreeMap sorts keys in natural String order, so the signed text does not depend
            // on the caller's map order. For {b:"2", a:"1"} the loop visits a, then b.
            Map<String, Object> treeMap = new TreeMap<String, Object>(
                    params);
            //将map通过string连在一起，形成md5要求的字符串
            StringBuffer md5Source = new StringBuffer("");
            Iterator<String> iterator = treeMap.keySet().iterator();
            while(iterator.hasNext()){
                    String key = iterator.next();
                    // Strings are appended raw. Other values are JSON-encoded first, so the number
                    // 5 becomes 5 and a nested map becomes its JSON text.
                    if(treeMap.get(key) instanceof String ){//防止出现int判断仍加了“”的包含在内  现有int型 Long型 str型
                            md5Source.append(key).append(treeMap.get(key));
                    }else{
                            //非字符串参数先转成json
                            String nestParams = JsonHp.toJson(treeMap.get(key));
                            //需要把带json转译符的记过!!!
                            if(nestParams != null)nestParams = nestParams.replaceAll("\\\\\"", "\"").replaceAll("\\\\\\\\\"", "\\\\\"");
                            md5Source.append(key).append(nestParams);
                    }
            }
            // Example: params {b:"2", a:"1"}, userId 7 and keyName K give "7a1b2K", whose
            // lowercase MD5 becomes the signature. A userId of 0 adds no prefix, giving "a1b2K".
            md5Source.insert(0,userId != 0?String.valueOf(userId):"").append(keyName);
            String  validateKey = Md5Util.md5(md5Source.toString()).toLowerCase();
            // The signature goes into the original map, not the sorted copy, and the whole map
            // including it is serialized as the body.
            params.put(VALIDATE_KEY, validateKey);
            return JsonHp.toJson(params);
        } catch 
        (JSONException e)  {
            exception = e;
            e.printStackTrace();
        }catch (Exception e) {
            exception = e;
            e.printStackTrace();
        }
        // Any failure while signing reaches the caller wrapped in an HttpException.
        if (exception != null) {
            throw new HttpException(exception);
        }
        return "";
    }

    /**
     * 验证返回数据的合法性
     *
     * @return
     * @throws Exception
     */
    private static Boolean isResponseValid( String result,long userId, String keyName) throws Exception {
        JsonObject jo = new JsonObject();
        // Convert the given result to a JSONObject
        jo = JsonHp.fromJson(result,JsonObject.class);
        //拼出json的util，得到后与已经有的比较
        StringBuffer sb = new StringBuffer("");
        String myMd5Key = "";// 自己得到的Md5key值
        String code ="";
          String tempUserId = "";
          if(userId != 0)tempUserId = String.valueOf(userId);
        // This is the element's JSON text, so a numeric 0 reads as 0 while a string "0" keeps its
        // quotes.
        code = jo.get("code").toString();
        StringBuffer msgBuffer = new StringBuffer(jo.get("msg").toString());
        // Drops the first and last characters, which are the quotes of the JSON string, so "ok"
        // becomes ok.
        String msg = msgBuffer.deleteCharAt(0).deleteCharAt(msgBuffer.length()-1).toString();
        JsonElement dataJo = jo.get("data");
        // A missing data key and an explicit null sign differently. Missing gives
        // userId+"code"+code+"msg"+msg+key, while null puts "datanull" between the code and "msg".
        if(dataJo == null){
        	sb.append(tempUserId).append("code").append(code).append("msg").append(msg).append(keyName);
        }else{
        	//是否解析带"\"的原则：jsonObject将导出的json数据重新组合！！字符串就必须全部转译才能重新组装为json字符串不能出现单个转译字符
        	if(dataJo == JsonNull.INSTANCE) sb.append(tempUserId).append("code").append(code).append("datanullmsg").append(msg).append(keyName);
        	else{
        		//取data数据使用md5加密取出data数据的记过这样才能保证与服务器端加密的时候是同一个数据先取出身data移除code先反着判断断点
        		int d = result.indexOf("{\"data\":");
        		sb.append(result.substring(d+"{\"data\":".length()));
        		sb.delete(sb.lastIndexOf(",\"code\""), sb.length());
				// A string data value loses its surrounding quotes, so "abc" is signed as abc.
				if(sb.toString().substring(0, 1).equals("\"")){//字符串的时候我们前后加""处理了
					sb.deleteCharAt(0);
					sb.deleteCharAt(sb.length()-1);
				}
        		sb.insert(0,tempUserId+"code"+code+"data").append("msg").append(msg).append(keyName);
        	}
        }
        // Quotes are added around the hash because toString() on the validate element returns a
        // quoted JSON string.
        myMd5Key = "\""+Md5Util.md5(sb.toString().replaceAll("\\\\\"", "\"").replaceAll("\\\\\\\\\"", "\\\\\""))+"\"";
        // A signature mismatch is rejected only when the code is 0; replies with any other code
        // pass whatever their signature.
        if (!(myMd5Key.equalsIgnoreCase(jo.get(VALIDATE_KEY).toString())) && "0".equals(code)) {
            // 如果验证出错，则证明该数据不可信，不予操作。
            return false;
        }
        return true;
    }

    public RequestConfig getRequest() {
        return request;
    }

    /**
     * 执行请求
     *
     * @param url
     * @param requestBody
     * @throws HttpException
     */
    private void doRequest(Context context,String url, String requestBody) throws HttpException {
        HttpURLConnection conn = null;
        Exception exception = null;
        String errorMsg = "";
        this.context = context;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // This must follow the context assignment above, since writeRequest reads
            // this.context. It returns null for an empty body, which the finally block then logs
            // as empty.
            requestBody = writeRequest(conn, requestBody);
            conn.connect();
            // 获得返回的的状态码
            int code = conn.getResponseCode();
            String readStream;
            // A 400 reply carries its body on the error stream.
            if (code == 400) {
                if (conn.getErrorStream() == null) {
                    throw new HttpException(400, "无法访问，请尝试重新登录");
                }
                readStream = readStream(conn.getErrorStream());
                // handleErrorCode returns a positive value only for a known ErrorCode, whose
                // message is then thrown. Otherwise 0 leads to the generic re-login message.
                int errorInt = handleErrorCode(readStream,request.getOauthServiceKey());
                if (request != null) {
                    request.setSuccess(false);
                    request.setResultType(1);
                    request.setErrorResponse(readStream);
                }
                if (errorInt > 0) {
                    String errorMessage = ErrorCode.fromCode(errorInt).getMessage();
                    throw new HttpException(errorInt, errorMessage);
                } else {
                    throw new HttpException(errorInt, "登录信息可能已过期，请尝试重新登录");
                }
            } else {
                // For other status codes of 400 and above, getInputStream throws an IOException,
                // which the IOException branch below handles.
                readStream = readStream(conn.getInputStream());
                // Only 200 replies are signature-checked; other non-400 replies are stored as they
                // are.
                if (code == 200) {
                    if (!isResponseValid(readStream,OauthApplicationLike.getUserId(),request.getSignKey()).booleanValue()) {
                        throw new HttpException( "返回数据不合法");
                    }
                }
            }
            // Reached only when nothing was thrown. The response is stored before the result code
            // is read.
            if (request != null) {
                request.setResponseData(readStream);
                if ((request.getResultCode() == 400000)) {
                    request.setMessage("数据请求失败，请重试！");
                }
            }
        } catch (ConnectException e) {
            exception = e;
            e.printStackTrace();
            errorMsg = "网络连接超时";
        } catch (HttpException e) {
            exception = e;
            e.printStackTrace();

            // An HttpException keeps its own message, falling back to the retry text when that
            // message is empty, and is rethrown unchanged at the end.
            if(DateFormatUtils.isEmpty((Object) e.getDetailMessage())){
            	errorMsg = "数据请求失败，请重试！";
            }else errorMsg = e.getDetailMessage();
            
        } catch (SocketTimeoutException e) {
            exception = e;
            e.printStackTrace();
            errorMsg = "网络连接超时";
            
        } catch (MalformedURLException e) {
    	    exception = new IOException(e.getMessage());
            exception.initCause(e);
            e.printStackTrace();
            errorMsg = "请求URL不正确！";
            
        } catch (IOException e) {
            exception = e;
            // Only messages beginning with "connection timed out", ignoring case and surrounding
            // spaces, map to the timeout text; all others get the generic retry text.
            if(exception != null && (e != null && e.getMessage() != null && e.getMessage().toLowerCase().trim().startsWith("connection timed out"))){
            	errorMsg = "网络连接超时";
            	
            }else{
            	errorMsg = "";
            }
            if ("".equals(errorMsg)) {
                errorMsg = "数据请求失败，请重试！";
            }
            e.printStackTrace();
        } catch (JSONException e) {
            exception = new IOException(e.getMessage());
            exception.initCause(e);
            e.printStackTrace();
            errorMsg = "返回数据无法解析！";
            
        } catch (Throwable e) {
            // Anything else, including runtime exceptions raised while checking the signature, is
            // wrapped with an empty message.
            exception = new IOException(e.getMessage());
            exception.initCause(e);
            e.printStackTrace();
            errorMsg = "";
         
        } finally {
            // 断开连接失败时不再打印日志
            try {
                if (conn != null) {
                    conn.disconnect();
                }
                LogUtils.info("------request----" + url + "\n"
                        + (requestBody == null ? "" : requestBody));
                if (request != null && request.getResponseData() != null) {
                    LogUtils.info("-------responed-------\n" + request.getResponseData());
                }
            } catch (Exception e) {
            }
        }
        if (exception != null) {
            // Other failures are wrapped in an HttpException carrying the chosen message, with the
            // original exception as its cause.
            if (exception instanceof HttpException) {
            	throw (HttpException) exception;
            } else {
            	throw new HttpException(errorMsg,exception);
            }
        }
    }

    private String writeRequest(HttpURLConnection conn, String postData)
            throws IOException, JSONException, DbException {

        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        //JSON
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Accept", "application/json");
        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Charset", "UTF-8");// utf-8
        conn.setRequestProperty("Content-Type", "application/json");
        conn.setRequestProperty("User-Agent", UserAgentHelper.getUserAgent(this.context));


        // The token is looked up by the config's service key and client id plus the current user
        // id. Without a token the request goes out with no Authorization header.
        TokenEntity authToken = OauthManager.getInstance(this.context).obtainToken(
                request.getOauthServiceKey(), request.getOauthClientId(),  OauthApplicationLike.getUserId());
        if (authToken != null) {
            conn.setRequestProperty("Authorization", "bearer " + authToken.access_token);
        }
        byte[] mByteArray = null;
        // Content-Length counts UTF-8 bytes, not characters, so a body of "中" gives 3. A null or
        // empty body sends no output and no length.
        if (postData != null && !postData.equals("")) {
            mByteArray = postData.getBytes("UTF-8");
            conn.setRequestProperty("Content-Length", String.valueOf(mByteArray.length));// 设置内容长度
            conn.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(mByteArray);
            out.flush();
            out.close();
        } else {
            postData = null;
        }
        return postData;
    }
    private int handleErrorCode(String result,String oauthServiceKey) {
        int errorInt = 0;
        JsonParser p = null;
        JsonElement jel = null;
        JsonObject jo = null;
        try {
            // Only text starting with { is parsed. A non-object, an unknown code or a parse
            // failure all yield 0.
            if (!DateFormatUtils.isEmpty((Object) result) && result.startsWith("{")) {
                p = new JsonParser();
                jel = p.parse(result);
                if (jel instanceof JsonObject) {
                    jo = jel.getAsJsonObject();
                    errorInt = jo.get("code").getAsInt();
                    if (ErrorCode.fromCode(errorInt) != null) {
                        LogUtils.error("---------!!!oauth system error !!!-----" + result);
                        ErrorCode eCurrent = ErrorCode.fromCode(errorInt);
                        // Known codes are also posted to the default EventBus as ErrorCode events.
                        de.greenrobot.event.EventBus.getDefault().post(eCurrent);
                        return errorInt;
                    }else errorInt = 0;
                }else errorInt = 0;
            }else errorInt = 0;
        } catch (Exception ex) {
        	errorInt = 0;
            ex.printStackTrace();
        }
        return errorInt;
    }

    private String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        // The bytes are collected whole and decoded once, so a multibyte UTF-8 character split
        // across two 1024-byte reads still decodes correctly.
        byte[] t = new byte[1024];
        int len = -1;
        while ((len = is.read(t)) != -1) {
            bout.write(t, 0, len);
        }
        byte[] data = bout.toByteArray();
        String temp = new String(data, "utf-8");
        return temp;
    }

}
