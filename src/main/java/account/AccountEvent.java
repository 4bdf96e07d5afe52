package account;

/**
 * 登录账号变了（换号、重新登录）
 */
public class AccountEvent {
}
