/*
 * Handles a dialog button click by showing the activity's loaded rewarded ad. Once the reward is
 * earned, it takes the displayed bitmap and opens a single-choice dialog for Home, Lock or Both,
 * whose OK button hands the choice, the WallpaperManager and the bitmap to
 * WallpaperChoiceListener. A new rewarded ad load starts right after the ad is shown. Without a
 * loaded ad, the click only logs.
 */
package com.mitedor.wallpapers;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import ads.OnUserEarnedRewardListener;

import rewarded.RewardItem;
import rewarded.RewardedAd;

import ui.CancelClickListener;
import ui.ChoiceSelectionListener;
import app.ui.WallpaperChoiceListener;

public final class SetWallpaperClickListener implements DialogInterface.OnClickListener {
   public final FullImageActivity activity;

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      RewardedAd rewardedAd = this.activity.rewardedAd;
      if (rewardedAd != null) {
         rewardedAd.show(this.activity, new OnUserEarnedRewardListener() {
            @Override
            public final void onUserEarnedReward(RewardItem rewardItem) {
               Log.d("FullImageActivity", "The user earned the reward.");
               rewardItem.getType();
               rewardItem.getAmount();
               FullImageActivity activity = SetWallpaperClickListener.this.activity;
               // The bitmap is captured once here, before the choice dialog opens.
               Bitmap bitmap = ((BitmapDrawable) activity.imageView.getDrawable()).getBitmap();
               WallpaperManager myWallpaperManager = WallpaperManager.getInstance(activity.getApplicationContext());
               // A one-element array passed by reference to both the selection listener and the OK
               // listener, so both see the same slot; -1 matches the setSingleChoiceItems argument
               // that leaves no item preselected.
               int[] which = new int[]{-1};
               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
               builder.setTitle("Set wallpaper as...");
               builder.setSingleChoiceItems(new String[]{"Home", "Lock", "Both"}, -1, new ChoiceSelectionListener(which));
               builder.setPositiveButton("OK", new WallpaperChoiceListener(activity, which, myWallpaperManager, bitmap));
               builder.setNegativeButton("Cancel", new CancelClickListener());
               builder.create().show();
            }
         });
         this.activity.loadRewardedAd();
      } else {
         Log.d("FullImageActivity", "The rewarded ad wasn't ready yet.");
      }
   }

   public SetWallpaperClickListener(FullImageActivity activity) {
      this.activity = activity;
   }
}
