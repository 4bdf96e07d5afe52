package zhl.common.request;

/**
 * 业务接口请求类
 */
public abstract class ZhlBaseRequest extends BaseRequest {
}
