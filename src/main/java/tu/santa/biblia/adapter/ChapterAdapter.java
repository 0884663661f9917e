/*
 * Fills the chapter-jump dialog with the numbers 1 to chapterCount and ties each one to the
 * ViewPager behind the dialog. A tap moves the pager to the page whose index is the number minus
 * one and then dismisses the dialog, so the adapter holds both the dialog and the pager it acts
 * on.
 */
package tu.santa.biblia.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.softwap.biblia1960.R;

/** The chapter numbers of the chapter-jump dialog; a tap moves the pager there and closes the dialog. */
public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.Holder> {

    private final Context context;
    private final int chapterCount;
    private final Dialog dialog;
    private final ViewPager pager;

    public ChapterAdapter(Context context, int chapterCount, Dialog dialog, ViewPager pager) {
        this.context = context;
        this.chapterCount = chapterCount;
        this.dialog = dialog;
        this.pager = pager;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_chapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Pages are 0-based and labels 1-based: position 4 shows "5" and moves the pager to index
        // 4, the fifth chapter.
        holder.number.setText(String.valueOf(position + 1));
        // The listener is replaced on every bind, so a recycled holder jumps to the chapter it
        // currently shows.
        holder.number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return chapterCount;
    }

    /**
     * Static, because the holder only caches the number view and needs nothing from the adapter.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;

        Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.chapter_number);
        }
    }
}
