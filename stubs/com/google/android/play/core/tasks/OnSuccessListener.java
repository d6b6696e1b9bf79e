/*
 * Stand-in for com.google.android.play.core.tasks.OnSuccessListener (com.google.android.play:core
 * 1.x), which isn't served by any registry reachable here.
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
