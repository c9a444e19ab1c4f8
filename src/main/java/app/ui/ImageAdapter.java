/*
 * RecyclerView adapter over a list of image URLs. Each row inflates custom_image_layout and Glide
 * loads that row's URL into its image. The row also gets an ImageClickListener, which opens
 * FullImageActivity for that URL.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mitedor.wallpapers.MainActivity;
import com.mitedor.wallpapers.R;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    public final ArrayList<String> imageUrls;
    /**
     * This is the MainActivity passed in. It is used for inflating, for Glide, and by
     * ImageClickListener to start activities.
     */
    public final Context context;

    public ImageAdapter(ArrayList<String> imageUrls, MainActivity context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_image_layout, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Fails fast with a NullPointerException before Glide is reached when the adapter was
        // given no context.
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        RequestManager glide = Glide.get(context).getRequestManagerRetriever().get(context);
        String imageUrl = imageUrls.get(position);
        // Loading into holder.image replaces any earlier Glide request on a recycled row's view.
        glide.asDrawable().load(imageUrl).into(holder.image);
        // The position is captured at bind time, and each bind sets a new listener, replacing the
        // one from the row's previous use.
        ImageClickListener clickListener = new ImageClickListener(this, position);
        holder.itemView.setOnClickListener(clickListener);
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_image);
        }
    }
}
