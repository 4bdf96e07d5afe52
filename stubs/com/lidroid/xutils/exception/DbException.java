/*
 * Stand-in for xUtils (com.lidroid.xutils), written from the app's calls: the checked exception
 * that the database calls throw.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
