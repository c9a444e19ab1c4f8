/*
 * Handles a dialog button click by showing the activity's loaded rewarded ad, then downloads the
 * image once the reward is earned. The download resolves the "image" intent extra into a storage
 * reference for the default app's bucket, checking that the link is non-empty, uses a gs, https or
 * http scheme, and belongs to the bucket. The file is saved under the last path segment of the
 * link in the public Downloads directory. Success and failure listeners are attached to the queued
 * task. A new rewarded ad load starts right after the ad is shown, and with no ad loaded the click
 * only logs.
 */
package com.mitedor.wallpapers;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;

import ads.OnUserEarnedRewardListener;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import rewarded.RewardItem;
import rewarded.RewardedAd;

import storage.FileDownloadTask;
import storage.FirebaseStorage;
import storage.StorageReference;
import storage.StorageTask;
import storage.StorageTaskScheduler;
import storage.TaskRunnable;

import storageutil.UriParser;

import app.ui.DownloadFailureListener;
import app.ui.DownloadSuccessListener;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
   /**
    * Supplies the rewarded ad, the intent holding the "image" link, the context for toasts and
    * listeners, and loadRewardedAd.
    */
   public final FullImageActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Read at click time, so whatever ad the activity's load callback last stored is used; null
      // means no ad has loaded or the last load failed.
      RewardedAd rewardedAd = this.activity.rewardedAd;
      if (rewardedAd != null) {
         rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem rewardItem) {
               Log.d("FullImageActivity", "The user earned the reward.");
               rewardItem.getType();
               rewardItem.getAmount();
               // The same "image" extra that FullImageActivity loads into its viewer, here treated
               // as a storage location.
               String firebaseLink = DownloadClickListener.this.activity.getIntent().getStringExtra("image");
               FullImageActivity activity = DownloadClickListener.this.activity;
               FirebaseApp firebaseApp = FirebaseApp.getInstance();
               FirebaseOptions options = firebaseApp.getOptions();
               String bucket = options.getStorageBucket();
               FirebaseStorage storage;
               if (bucket == null) {
                  storage = FirebaseStorage.getInstance(firebaseApp, null);
               } else {
                  try {
                     storage = FirebaseStorage.getInstance(firebaseApp, UriParser.parse("gs://" + options.getStorageBucket()));
                  } catch (UnsupportedEncodingException e) {
                     Log.e("FirebaseStorage", "Unable to parse bucket:".concat(bucket), e);
                     throw new IllegalArgumentException("The storage Uri could not be parsed.");
                  }
               }

               // A null or empty link makes Preconditions throw IllegalArgumentException, since
               // TextUtils.isEmpty is true for both.
               Preconditions.checkArgument(!TextUtils.isEmpty(firebaseLink), "location must not be null or empty");
               String lowerCaseLink = firebaseLink.toLowerCase();
               if (!lowerCaseLink.startsWith("gs://") && !lowerCaseLink.startsWith("https://")
                       && !lowerCaseLink.startsWith("http://")) {
                  throw new IllegalArgumentException("The storage Uri could not be parsed.");
               }

               Uri parsedUrl;
               StorageReference reference;
               try {
                  parsedUrl = UriParser.parse(firebaseLink);
                  if (parsedUrl == null) {
                     throw new IllegalArgumentException("The storage Uri could not be parsed.");
                  }

                  String storageUrl = storage.bucket;
                  Preconditions.checkArgument(TextUtils.isEmpty(storageUrl) || parsedUrl.getAuthority().equalsIgnoreCase(storageUrl),
                          "The supplied bucketname does not match the storage bucket of the current instance.");
                  reference = new StorageReference(parsedUrl, storage);
               } catch (UnsupportedEncodingException e) {
                  Log.e("FirebaseStorage", "Unable to parse location:".concat(firebaseLink), e);
                  throw new IllegalArgumentException("The storage Uri could not be parsed.");
               }

               // The file name is the last path segment. Example:
               // "/photos/sea.jpg" gives "sea.jpg", and a path ending in '/' gives an empty name.
               String path = parsedUrl.getPath();
               int indexOfLastSlash = path.lastIndexOf('/');
               String fileName = indexOfLastSlash != -1 ? path.substring(indexOfLastSlash + 1) : path;

               // The download target is built from the public Downloads directory and the derived
               // name, and is passed on as a file URI.
               File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
               File localFile = new File(directory, fileName);
               Toast.makeText(activity, "Downloading...", Toast.LENGTH_SHORT).show();
               Uri localUri = Uri.fromFile(localFile);
               StorageTask task = new FileDownloadTask(reference, localUri);
               // Queue the download only when the task could move to the queued state
               if (task.tryChangeState(StorageTask.QUEUED)) {
                  TaskRunnable runnable = new TaskRunnable(task);
                  StorageTaskScheduler.downloadExecutor.execute(runnable);
               }
               DownloadSuccessListener successListener = new DownloadSuccessListener(activity);
               task.successManager.addListener(null, successListener);
               DownloadFailureListener failureListener = new DownloadFailureListener(activity);
               task.failureManager.addListener(null, failureListener);
            }
         });
         // The reload starts right after show rather than after the reward, so the next click can
         // use a fresh ad; until that load finishes, rewardedAd still refers to the ad just shown.
         this.activity.loadRewardedAd();
      } else {
         Log.d("FullImageActivity", "The rewarded ad wasn't ready yet.");
      }
   }

   public DownloadClickListener(FullImageActivity activity) {
      this.activity = activity;
   }
}
