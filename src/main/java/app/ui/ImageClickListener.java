/*
 * Opens FullImageActivity for one grid item. It reads the URL at the stored position from the
 * adapter's list, passes it under the "image" extra, and starts the activity from the adapter's
 * context.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.mitedor.wallpapers.FullImageActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, FullImageActivity.class);
        intent.putExtra("image", adapter.imageUrls.get(position));
        adapter.context.startActivity(intent);
    }
}
