/*
 * Binds a list of MyFont to rows, using each font's type as the view type so header and font rows
 * get different layouts. Taps go back to the screen through FontsAdapterListener, with the row's
 * position at the moment of the tap.
 */
package ralretia.tech.bigfont.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ralretia.tech.bigfont.R;
import ralretia.tech.bigfont.models.MyFont;
import ralretia.tech.bigfont.util.Constants;

/**
 * Font size rows: each shows its percent and an apply button; custom sizes also have a delete
 * button, and a CUSTOM_HEADER row shows the list's header.
 */
public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.ViewHolder> {
    public interface FontsAdapterListener {
        void onDelete(int position);

        void onApply(int position, int percent);
    }

    private final FontsAdapterListener listener;
    private ArrayList<MyFont> fonts = new ArrayList<>();

    public FontsAdapter(FontsAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list itself, so a later delete also removes from the caller's list.
     */
    public void setFonts(ArrayList<MyFont> fonts) {
        this.fonts = fonts;
        notifyDataSetChanged();
    }

    public MyFont getFont(int position) {
        return fonts.get(position);
    }

    public void delete(int position) {
        fonts.remove(position);
        // Notifies only the removed row, so the other rows shift with an animation instead of
        // being fully rebound.
        notifyItemRemoved(position);
    }

    @Override
    public int getItemViewType(int position) {
        return fonts.get(position).getType();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // DEFAULT_FONT_SIZE and CUSTOM_FONT_SIZE both use item_font; they differ only in the
        // delete button, which is set at bind time.
        int layout = viewType == Constants.CUSTOM_HEADER ? R.layout.item_custom_header : R.layout.item_font;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyFont font = fonts.get(position);
        // The header layout has no percent or buttons to bind.
        if (font.getType() == Constants.CUSTOM_HEADER) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_percent)).setText(font.getPercent());
        // The position is read when tapped, not when bound, because rows above may have been
        // deleted since. The percent is the scale times 100 with any fraction dropped: 1.5 gives
        // 150.
        holder.itemView.findViewById(R.id.btn_apply).setOnClickListener(v ->
                listener.onApply(holder.getAdapterPosition(), (int) (font.getFontSize() * 100)));
        View delete = holder.itemView.findViewById(R.id.btn_delete);
        // GONE rather than INVISIBLE, so recommended rows don't reserve the button's space.
        delete.setVisibility(font.getType() == Constants.CUSTOM_FONT_SIZE ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> listener.onDelete(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
