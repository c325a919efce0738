/*
 * Shared RecyclerView adapter base for the scrapbook panels. Every item inflates the same panel
 * layout; subclasses fill its image and text in bind, react in onItemClick and supply
 * getItemCount.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrabex.apps.pic_collage_maker.R;
import com.torrabex.apps.pic_collage_maker.activity.ScrapbookActivity;

/** Base of the scrapbook's panel lists: an image and a name per item; a tap calls onItemClick. */
public abstract class PanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final ScrapbookActivity activity;

    PanelAdapter(Activity activity) {
        // Because of this cast, every subclass must be built with a ScrapbookActivity, or
        // construction throws ClassCastException.
        this.activity = (ScrapbookActivity) activity;
    }

    abstract void bind(ImageView image, TextView text, int position);

    abstract void onItemClick(int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_panel_item, parent, false);
        // An empty anonymous holder is enough, because the views are looked up by id at bind time.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        bind(view.findViewById(R.id.panelImage), view.findViewById(R.id.panelText), position);
        // The position is read at click time rather than captured at bind, so it stays right after
        // items move; it is NO_POSITION (-1) while a change is pending.
        view.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }
}
