/*
 * Shows NotificationItem rows in a RecyclerView and reports taps to an ItemClickListener set by
 * the caller. Binding sets only the texts and the read styling; the click listener is installed
 * once per holder and looks up the position at tap time, so it follows whichever item the holder
 * currently shows. The adapter keeps the caller's list, so after an item's read state changes, the
 * caller must notify the adapter for the styling to update.
 */
package tu.santa.biblia.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.softwap.biblia1960.R;

import java.util.ArrayList;

import tu.santa.biblia.listeners.ItemClickListener;
import tu.santa.biblia.model.NotificationItem;

/** Rows of stored notifications: title and message; an unread one has a bold title and a dot. */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.Holder> {

    private final Activity activity;
    private final ArrayList<NotificationItem> items;
    /**
     * May stay null, in which case taps are ignored; it is read on every tap, so it can be set or
     * replaced at any time.
     */
    private ItemClickListener itemClickListener;

    public NotificationAdapter(Activity activity, ArrayList<NotificationItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_notification, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.message.setText(item.getMessage());
        // Both cases are set on every bind, so a recycled holder never keeps the bold title of an
        // earlier unread item.
        holder.title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        // INVISIBLE rather than GONE keeps the dot's space in the layout for read items as well.
        holder.unreadDot.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's current itemClickListener.
     */
    class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final View unreadDot;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.notification_title);
            message = view.findViewById(R.id.notification_message);
            unreadDot = view.findViewById(R.id.unread_dot);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // NO_POSITION comes back while the item is being removed or the adapter is
                    // between updates; such taps are dropped.
                    if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }
}
