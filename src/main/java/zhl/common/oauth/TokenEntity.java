/*
 * Plain holder for one stored OAuth token with no logic of its own; the token expires at
 * currentTimestamp plus expires_in, both counted in seconds.
 */
package zhl.common.oauth;

/**
 * oauth令牌，存于zhl_common_oauth_tokenentity表
 */
public class TokenEntity {
    public int id;
    public String access_token;
    public String refresh_token;
    /** 有效秒数 */
    public long expires_in;
    /** 取得令牌时的秒数 */
    public long currentTimestamp;
    public String account;
    /** 1 用户登录的令牌，0 客户端令牌 */
    public int accessLogin;
    public long user_id;
}
