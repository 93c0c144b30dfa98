package account;

/**
 * Told that the account's data (rights, free card) was refreshed after a login.
 */
public interface LoginCallback {
    void onRefresh();
}
