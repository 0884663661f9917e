/*
 * Shows the share images held in App in an order set by ImageResolver, one row per image with its
 * like and dislike counts. Building the view walks the resolver's positions, keeps those inside
 * the image list and starts each download at once. Finished downloads are put into a map keyed by
 * address, and the whole list is redrawn. The rows read the shared list and map. The client is
 * created with each view and its requests are cancelled when the view goes away.
 */
package tu.santa.biblia.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.softwap.biblia1960.R;

import java.util.ArrayList;
import java.util.HashMap;

import cz.msebera.android.httpclient.Header;
import tu.santa.biblia.App;
import tu.santa.biblia.activities.ImageResolver;
import tu.santa.biblia.config.ApiConfig;
import tu.santa.biblia.model.ShareImage;

/**
 * The "Imagenes" screen: the share images of App.shareImages in ImageResolver's random order,
 * each downloaded from its address and shown with its like and dislike counts.
 */
public class ImageFragment extends Fragment {
    /** Positions ImageResolver orders (0 to 390). */
    private static final int RESOLVER_RANGE = 391;

    /**
     * The images in display order; row i binds shown.get(i).
     */
    private final ArrayList<ShareImage> shown = new ArrayList<>();
    /**
     * Decoded bitmaps keyed by image address. Rows without an entry get null.
     */
    private final HashMap<String, Bitmap> bitmaps = new HashMap<>();
    private final ImageAdapter adapter = new ImageAdapter();
    private AsyncHttpClient client;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        client = new AsyncHttpClient();
        ApiConfig.configureTls(client);
        ArrayList<ShareImage> images = App.getInstance().shareImages;
        ImageResolver resolver = new ImageResolver();
        // The fragment object can outlive its view. Clearing stops a recreated view from appending
        // the images a second time.
        shown.clear();
        for (int n = 0; n < RESOLVER_RANGE; n++) {
            // Positions at or beyond the list size are skipped. With 100 images, only picks from 0
            // to 99 are shown, in the order the resolver gives them.
            int position = resolver.getPicked(n);
            if (position < images.size()) {
                shown.add(images.get(position));
                loadImage(images.get(position).getImageUrl());
            }
        }
        RecyclerView list = view.findViewById(R.id.rv_images);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops downloads that are still running, so they do not call back after the view is gone.
        client.cancelAllRequests(true);
        super.onDestroyView();
    }

    /** Downloads one image; its row shows it once it is in. */
    private void loadImage(final String url) {
        client.get(url, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                // decodeByteArray returns null for bytes it cannot decode, so that row shows no
                // bitmap.
                bitmaps.put(url, BitmapFactory.decodeByteArray(body, 0, body.length));
                // The whole list is rebound, because any number of rows may share the address that
                // just loaded.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                // The row keeps its placeholder background.
            }
        });
    }

    private class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {
        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_share_image, parent, false);
            return new ImageHolder(row);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            ShareImage image = shown.get(position);
            // The counts are already strings, so setText shows them as they are and does not read
            // them as resource ids.
            holder.likes.setText(image.getLikeCount());
            holder.dislikes.setText(image.getDislikeCount());
            // Null before the download finishes. This also clears a bitmap left on a recycled row.
            holder.image.setImageBitmap(bitmaps.get(image.getImageUrl()));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }

    private static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView likes;
        final TextView dislikes;

        ImageHolder(View row) {
            super(row);
            image = row.findViewById(R.id.iv_share_image);
            likes = row.findViewById(R.id.tv_like_count);
            dislikes = row.findViewById(R.id.tv_dislike_count);
        }
    }
}
