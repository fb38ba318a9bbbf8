/*
 * Callback interface for the four lifecycle stages of a GenericTask, each given the task that
 * fired it.
 */
package com.gt.lookstore.utils;

import android.os.Bundle;

public interface TaskListener {
	public void onPreExecute(GenericTask task);

	public void onPostExecute(GenericTask task,Bundle args);

	public void onProgressUpdate(GenericTask task,Bundle progress);

	public void onCancelled(GenericTask task,Bundle result);
}
