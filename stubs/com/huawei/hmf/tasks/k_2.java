/*
 * Stand-in for the HMS foundation task library (com.huawei.hmf.tasks), served only from Huawei's repository.
 * k_2: obfuscated name of its Task, the pending result of an asynchronous HMS call; the project only names it as a
 * return type of its own sign-in interfaces.
 */
package com.huawei.hmf.tasks;

public abstract class k_2<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
