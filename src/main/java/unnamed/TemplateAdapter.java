/*
 * Builds a flat row list for a RecyclerView template grid: the constructor groups templates by
 * slot count into ascending sections, each preceded by an Integer header row. The view type of
 * each row comes from that Integer or TemplateLayout distinction. Binding turns header rows into
 * TextViews whose gravity and side margins follow two settable fields, and turns template rows
 * into SlotsView drawings that report taps to the listener. Both setters rebind every row, so a
 * change shows without rebuilding the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrabex.apps.pic_collage_maker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Templates in sections by photo count, each section led by a header row ("3 photos"). */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header rows' view type (they span the row). */
    public static final int VIEW_HEADER = 1;
    private final Context context;
    private final TemplateListeners.TemplateClickListener listener;
    /** Header rows hold the section's photo count (Integer), the others a TemplateLayout. */
    private final List<Object> rows = new ArrayList<>();
    /** The headers' text gravity. */
    private int headerDisplay;
    /** Headers keep fixed side margins, else none. */
    private boolean marginsFixed;

    public TemplateAdapter(Context context, int headerDisplay, List<TemplateLayout> templates,
            TemplateListeners.TemplateClickListener listener) {
        this.context = context;
        this.headerDisplay = headerDisplay;
        this.listener = listener;
        // TreeSet drops duplicate counts and iterates them in ascending order; for example,
        // templates with 3, 2 and 3 slots give counts {2, 3}.
        TreeSet<Integer> counts = new TreeSet<>();
        for (TemplateLayout template : templates) {
            counts.add(template.getSlots().size());
        }
        // Each section rescans all templates and keeps their input order, so the 3, 2, 3 example
        // yields rows [2, T1, 3, T0, T2].
        for (int count : counts) {
            rows.add(count);
            for (TemplateLayout template : templates) {
                if (template.getSlots().size() == count) {
                    rows.add(template);
                }
            }
        }
    }

    public void setMarginsFixed(boolean marginsFixed) {
        this.marginsFixed = marginsFixed;
        // Rebinds every row so that existing headers pick up the new margins straight away.
        notifyDataSetChanged();
    }

    public void setHeaderDisplay(int headerDisplay) {
        this.headerDisplay = headerDisplay;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not an Integer is a template and gets view type 0.
        return rows.get(position) instanceof Integer ? VIEW_HEADER : 0;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == VIEW_HEADER ? R.layout.template_header : R.layout.template_item;
        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated root.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof Integer) {
            // The header layout's root must be a TextView, and its layout params must be
            // MarginLayoutParams for the cast two lines below.
            TextView header = (TextView) holder.itemView;
            header.setText(row + " photos");
            header.setGravity(headerDisplay);
            // Converts 16 dp to pixels: at density 2.0 this is 32 px on each side, and a header
            // without fixed margins gets 0.
            int margin = marginsFixed ? Math.round(16 * context.getResources().getDisplayMetrics().density) : 0;
            ((ViewGroup.MarginLayoutParams) header.getLayoutParams()).setMargins(margin, 0, margin, 0);
            return;
        }
        // The template layout's root must be a SlotsView for the cast that follows.
        TemplateLayout template = (TemplateLayout) row;
        ((SlotsView) holder.itemView).template = template;
        // Needed because a recycled view would otherwise keep showing the drawing of the template
        // it was bound to before.
        holder.itemView.invalidate();
        // The listener is replaced on every bind, so a recycled view reports the template bound
        // now and not an earlier one.
        holder.itemView.setOnClickListener(v -> listener.onTemplateClick(template));
    }

    /** Draws a template's slots as grey rectangles. */
    public static class SlotsView extends View {
        private final Paint paint = new Paint();
        TemplateLayout template;

        public SlotsView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setColor(0xFF9E9E9E);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Slot rectangles are fractions and are scaled here by the view's current size;
            // binding must set template before the first draw.
            int w = getWidth();
            int h = getHeight();
            for (TemplateImageSlot slot : template.getSlots()) {
                RectF r = slot.rect;
                // Each edge is inset by 2 px to leave gaps between slots: slot (0, 0, 0.5, 1) in a
                // 200 x 100 view is drawn from (2, 2) to (98, 98).
                canvas.drawRect(r.left * w + 2, r.top * h + 2, r.right * w - 2, r.bottom * h - 2, paint);
            }
        }
    }
}
