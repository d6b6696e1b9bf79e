/*
 * Stand-in for com.google.android.play.core.tasks.Task (com.google.android.play:core 1.x), which
 * isn't served by any registry reachable here. AppUpdateManager supplies the implementation.
 */
package com.google.android.play.core.tasks;

/**
 * Declares only addOnSuccessListener; Play Core's Task also has failure listeners and getResult.
 */
public abstract class Task<ResultT> {
    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);
}
